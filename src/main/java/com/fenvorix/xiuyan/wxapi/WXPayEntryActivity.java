/*
 * Receives WeChat Pay's callback. handleIntent routes the response to onResp, which either
 * broadcasts a success within this app or shows a failure toast, and the activity then closes.
 */
package com.fenvorix.xiuyan.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.fenvorix.xiuyan.MyApplication;
import com.fenvorix.xiuyan.base.Cons;
import com.fenvorix.xiuyan.utils.ToastUtil;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * WeChat Pay's result: a paid order is announced to the VIP screen as Cons.paySuccessWx.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without the shared API object, or with an intent it does not accept, there is nothing to
        // handle, so the screen closes.
        if (MyApplication.mWXAPI == null || !MyApplication.mWXAPI.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Responses of any other type are ignored apart from closing the activity.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                // No order data travels with the broadcast; receivers only learn that the payment
                // succeeded.
                sendBroadcast(new Intent(Cons.paySuccessWx).setPackage(getPackageName()));
            } else {
                // Any code other than OK, including a user cancel, is shown as a payment failure.
                ToastUtil.showLong(this, "支付失败");
            }
        }
        finish();
    }
}
