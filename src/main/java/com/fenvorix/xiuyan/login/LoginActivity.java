/*
 * Hosts the phone-number and verification-code login screen backed by LoginVM. It finishes when
 * the view model reports a successful login or a back or cancel tap. It also listens for the local
 * Cons.loginSuccessWx broadcast and hands the code it carries to viewModel.loginWx. That completes
 * a WeChat sign-in started from this screen. The receiver is registered in initData and must be
 * unregistered in onDestroy.
 */
package com.fenvorix.xiuyan.login;

import android.content.IntentFilter;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.fenvorix.xiuyan.R;
import com.fenvorix.xiuyan.base.BaseActivity;
import com.fenvorix.xiuyan.base.Cons;
import com.fenvorix.xiuyan.databinding.ActivityLoginBinding;

public class LoginActivity extends BaseActivity<LoginVM, ActivityLoginBinding> {

    private LoginSuccessWxReceiver loginSuccessWxReceiver;
    @Override
    public int getContentViewId() {
        return R.layout.activity_login;
    }

    @Override
    public void initData() {
        super.initData();
        binding.setViewModel(viewModel);
        // loginSuccess starts as false in LoginVM, so the observer's first delivery does not close
        // the screen; only a later true does.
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
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from inside this app.
        ContextCompat.registerReceiver(this, loginSuccessWxReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
        // onReceive calls the callback without a null check. Broadcasts to a receiver registered
        // without a handler arrive on the main thread, so none can land before this line runs in
        // the same call.
        loginSuccessWxReceiver.setCallBackListener(new LoginSuccessWxReceiver.CallBack() {
            @Override
            public void callBack(String code) {
                viewModel.loginWx(LoginActivity.this,code);
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData, so the receiver does not outlive the activity.
        unregisterReceiver(loginSuccessWxReceiver);

    }
}
