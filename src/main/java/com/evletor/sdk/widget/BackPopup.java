/*
 * Shows a centred XPopup dialog built from its own layout. The cancel image only dismisses it. The
 * ok image calls the OnDismissPop callback and does not dismiss the dialog itself, so the callback
 * must be set through setDismissPop before the user taps ok.
 */
package com.evletor.sdk.widget;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lxj.xpopup.core.CenterPopupView;
import com.evletor.sdk.R;

public class BackPopup extends CenterPopupView {
    private Context mContext;
    FrameLayout mExpressContainer;
    private ImageView ivOk, ivCancel;
    public interface OnDismissPop {
        void ok();
    }

    OnDismissPop dismissPop;


    public BackPopup(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.meij_dialog_back_layout;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ivOk = findViewById(R.id.ivOk);
        ivCancel = findViewById(R.id.ivCancel);
        ivCancel.setOnClickListener(v -> dismiss());
        ivOk.setOnClickListener(v -> {
            dismissPop.ok();
        });

        mExpressContainer = findViewById(R.id.nval);


    }

    public void setDismissPop(OnDismissPop dismissPop) {
        this.dismissPop = dismissPop;
    }


}
