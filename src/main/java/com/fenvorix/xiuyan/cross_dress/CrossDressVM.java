/*
 * View model for the cross-dress screen that only passes the Application on to BaseVM.
 */
package com.fenvorix.xiuyan.cross_dress;

import android.app.Application;

import com.fenvorix.xiuyan.base.BaseVM;

public class CrossDressVM extends BaseVM {

    public CrossDressVM(Application application) {
        super(application);
    }
}
