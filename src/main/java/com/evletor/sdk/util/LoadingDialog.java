/*
 * Keeps one app-wide loading dialog in a static field. showLoading creates it on the first call
 * and shows it, and cancelLoading stops its animation, cancels it and clears the field so the next
 * show builds a new one. The back key and an outside touch can't dismiss the dialog, and its
 * window is transparent and laid out under the system bars.
 */
package com.evletor.sdk.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.evletor.sdk.R;

public class LoadingDialog extends Dialog {

    private LottieAnimationView loadView;

    public LoadingDialog(@NonNull Context context) {
        super(context);
    }

    public LoadingDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }


    /**
     * Builds the dialog that is actually shown, with the meij_common_dialog style; the instance it
     * is called on serves only to reach this method.
     */
    private LoadingDialog create(Context context) {
        LoadingDialog loadDlg = new LoadingDialog(context, R.style.meij_common_dialog);
        loadDlg.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true consumes the back key so it can't close the dialog; other keys
                // are passed on.
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });

        if (null != loadDlg.loadView) {
            loadDlg.loadView.playAnimation();
        }

        return loadDlg;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.meij_loading_dialog);

        setCanceledOnTouchOutside(false);

        Window window = getWindow();
        View decorView = window.getDecorView();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);
        window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL);

        loadView = findViewById(R.id.loadView);
    }

    public static void showLoading(Context context) {
        // The first caller's context stays with the dialog until cancelLoading clears it.
        if (m_dlgLoading == null){
            m_dlgLoading = new LoadingDialog(context).create(context);
        }
        m_dlgLoading.show();
    }

    public static void cancelLoading() {
        if (null != m_dlgLoading) {

            if (null != m_dlgLoading.loadView) {
                m_dlgLoading.loadView.cancelAnimation();
            }

            m_dlgLoading.cancel();
            m_dlgLoading = null;
        }
    }

    private static LoadingDialog m_dlgLoading = null;
}
