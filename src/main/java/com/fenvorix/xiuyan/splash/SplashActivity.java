/*
 * Launch screen that either holds startup behind the dialog from DialogUtil.initDialog or, when no
 * dialog is returned or it is already showing, requests the ad config and moves on after a
 * one-second timer. When the dialog is dismissed, a stored privacy flag decides between going on
 * to MainActivity and simply finishing. Both paths to MainActivity call
 * MyApplication.INSTANCE.initAboutOther first.
 */
package com.fenvorix.xiuyan.splash;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.KeyEvent;

import com.gyf.immersionbar.ImmersionBar;
import com.evletor.common.prefrences.PreferencesRepository;
import com.fenvorix.xiuyan.MyApplication;
import com.fenvorix.xiuyan.R;
import com.fenvorix.xiuyan.base.BaseActivity;
import com.fenvorix.xiuyan.base.Cons;
import com.fenvorix.xiuyan.databinding.ActivitySplashBinding;
import com.fenvorix.xiuyan.main.MainActivity;
import com.fenvorix.xiuyan.utils.DialogUtil;

public class SplashActivity extends BaseActivity<SplashVM, ActivitySplashBinding> {
    private Dialog dialog;
    /**
     * Total time and interval are both 1000 ms, so onFinish runs about one second after start.
     */
    private CountDown countDown = new CountDown(1000, 1000);

    @Override
    public int getContentViewId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initData() {
        super.initData();
        if (dialog == null) {
            dialog = DialogUtil.initDialog(this);
        }
        // If initDialog returned null, or the dialog is already showing, the timer branch runs
        // instead.
        if (dialog != null && !dialog.isShowing()) {
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog1) {
                    // The flag defaults to false, so if nothing was stored, dismissing the dialog
                    // finishes this activity without opening MainActivity.
                    if (PreferencesRepository.getDefaultInstance().getBoolean(Cons.FLAG_USER_PRIVACY, false)) {
                        // The request starts inside initAd whether or not anything observes it;
                        // this observer ignores the result, and the lasting effect is the
                        // preference SplashVM writes.
                        viewModel.initAd().observe(SplashActivity.this, show -> {
                        });//同意隐私政策后请求广告接口
                        MyApplication.INSTANCE.initAboutOther();
                        startActivity(new Intent(SplashActivity.this, MainActivity.class));
                        finish();
                    }else {
                        finish();
                    }
                }
            });
        } else {
            viewModel.initAd().observe(this, show -> {
            });//直接请求广告接口
            countDown.start();
        }
    }

    @Override
    public void dealCommon() {
        ImmersionBar.with(this).fitsSystemWindows(false)
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(false).init();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed, so the user cannot leave before the dialog or the timer decides.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer keeps a pending onFinish from starting MainActivity after this
        // activity is destroyed.
        countDown.cancel();
    }

    private class CountDown extends CountDownTimer {
        public CountDown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            MyApplication.INSTANCE.initAboutOther();
            startActivity(new Intent(SplashActivity.this, MainActivity.class));
            finish();
        }
    }
}
