/*
 * Forwards every received broadcast to the one CallBack given to setCallBackListener and ignores
 * the intent's contents, so the callback must be set before the first broadcast arrives.
 */
package com.fenvorix.xiuyan.vip;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class PaySuccessWxReceiver extends BroadcastReceiver {
    private CallBack callBack;

    public void onReceive(Context context, Intent intent) {
        this.callBack.callBack();
    }

    interface CallBack {
        void callBack();
    }

    public void setCallBackListener(CallBack callBack) {
        this.callBack = callBack;
    }


}
