/*
 * Holds no state of its own and only passes the application to BaseVM.
 */
package com.fenvorix.xiuyan.main;

import android.app.Application;

import androidx.annotation.NonNull;

import com.fenvorix.xiuyan.base.BaseVM;

public class MainVM extends BaseVM {

    public MainVM(@NonNull Application application) {
        super(application);
    }

}
