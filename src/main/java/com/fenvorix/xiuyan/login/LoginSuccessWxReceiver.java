/*
 * Receives the app-local WeChat login broadcast, pulls its "code" extra and forwards it to the
 * listener set by the hosting activity.
 */
package com.fenvorix.xiuyan.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class LoginSuccessWxReceiver extends BroadcastReceiver {

    private CallBack callBack;

    @Override
    public void onReceive(Context context, Intent intent) {
        // The code may be null when the extra is absent; it is passed on unchanged to the
        // callback.
        String code = intent.getStringExtra("code");
        callBack.callBack(code);
    }

    public void setCallBackListener(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Package-private, so only classes in the login package can implement it.
     */
    interface CallBack{
        void callBack(String string);
    }
}
