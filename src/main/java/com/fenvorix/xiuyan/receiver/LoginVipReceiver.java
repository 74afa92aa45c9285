package com.fenvorix.xiuyan.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.evletor.common.UserManager;
import com.fenvorix.xiuyan.login.WxLoginActivity;
import com.fenvorix.xiuyan.vip.VipActivity;

/**
 * Routes a "com.fenvorix.xiuyan.LOGIN_VIP_BROAD" broadcast: a signed-out user goes to WeChat
 * login, a signed-in non-member goes to the VIP page, and a member gets nothing.
 */
public class LoginVipReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            String action = intent.getAction();
            if (TextUtils.equals(action, "com.fenvorix.xiuyan.LOGIN_VIP_BROAD")) {
                if(!UserManager.getInstance().isLogin()) {//未登录
                    Intent intent1 = new Intent(context, WxLoginActivity.class);
                    // A receiver's context is not an Activity, so starting an activity from it
                    // needs FLAG_ACTIVITY_NEW_TASK or startActivity throws.
                    intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent1);
                }else {//已登录但不是会员
                    if(!UserManager.getInstance().isVip()) {
                        Intent intent1 = new Intent(context, VipActivity.class);
                        intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent1);
                    }
                }
            }
        }
    }
}
