/*
 * Supplies the introduction screen's data-bound state; ivBack posts true to backSuccess, which
 * IntroduceActivity observes to close itself.
 */
package com.fenvorix.xiuyan.introduce;

import android.app.Application;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.fenvorix.xiuyan.base.BaseVM;

public class IntroduceVM extends BaseVM {
    public MutableLiveData<Boolean> backSuccess = new MutableLiveData<>();
    /**
     * Not read by IntroduceActivity itself; only the layout could reach it through the bound vm.
     */
    public MutableLiveData<String> titleName = new MutableLiveData<>();
    public IntroduceVM(@NonNull Application application) {
        super(application);
    }

    public void ivBack(View view){
        backSuccess.setValue(true);
    }

}
