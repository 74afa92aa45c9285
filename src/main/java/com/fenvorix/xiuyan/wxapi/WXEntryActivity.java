/*
 * Receives WeChat's callback for a login request. handleIntent passes the response to onResp,
 * which broadcasts a granted auth code within this app, and the activity then closes.
 */
package com.fenvorix.xiuyan.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.fenvorix.xiuyan.MyApplication;
import com.fenvorix.xiuyan.base.Cons;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * WeChat's login result: a granted SendAuth code goes to the login screens as Cons.loginSuccessWx.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no API object, or an intent that handleIntent does not accept, there is no callback
        // to wait for, so the screen closes at once.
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
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            // setPackage limits delivery to receivers inside this app.
            sendBroadcast(new Intent(Cons.loginSuccessWx).setPackage(getPackageName())
                    .putExtra("code", ((SendAuth.Resp) resp).code));
        }
        // Cancelled or refused logins send nothing; the activity just closes.
        finish();
    }
}
