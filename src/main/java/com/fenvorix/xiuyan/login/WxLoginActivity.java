/*
 * Hosts the WeChat login screen, which uses the same LoginVM as the phone login screen. It draws
 * behind a transparent status bar with dark icons, and it finishes on loginSuccess or
 * finishSuccess. A local receiver for Cons.loginSuccessWx passes the WeChat code to
 * viewModel.loginWx. The mobile-login button replaces this screen with LoginActivity. The receiver
 * is registered in initData and unregistered in onDestroy.
 */
package com.fenvorix.xiuyan.login;

import android.content.Intent;
import android.content.IntentFilter;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.gyf.immersionbar.ImmersionBar;
import com.fenvorix.xiuyan.R;
import com.fenvorix.xiuyan.base.BaseActivity;
import com.fenvorix.xiuyan.base.Cons;
import com.fenvorix.xiuyan.databinding.ActivityWxloginBinding;

public class WxLoginActivity extends BaseActivity<LoginVM, ActivityWxloginBinding> {

    private LoginSuccessWxReceiver loginSuccessWxReceiver;

    @Override
    public void dealCommon() {
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_wxlogin;
    }

    @Override
    public void initData() {
        super.initData();
        binding.setViewModel(viewModel);
        viewModel.loginSuccess.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean) {
                    finish();
                }
            }
        });
        viewModel.finishSuccess.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean) {
                    finish();
                }
            }
        });

        loginSuccessWxReceiver = new LoginSuccessWxReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Cons.loginSuccessWx);
        // Not exported, so only in-app broadcasts reach it; delivery runs on the main thread after
        // initData returns, after the callback below has been set.
        ContextCompat.registerReceiver(this, loginSuccessWxReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
        loginSuccessWxReceiver.setCallBackListener(new LoginSuccessWxReceiver.CallBack() {
            @Override
            public void callBack(String code) {
                viewModel.loginWx(WxLoginActivity.this, code);
            }
        });

        // Finishing after starting LoginActivity swaps the screens, so pressing back there does
        // not return here.
        binding.mobileLogin.setOnClickListener(view -> {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the registration in initData, so the receiver does not outlive the activity.
        unregisterReceiver(loginSuccessWxReceiver);

    }
}
