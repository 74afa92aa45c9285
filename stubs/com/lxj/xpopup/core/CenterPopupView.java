// Stand-in for XPopup's CenterPopupView: shows the subclass's layout in a centred dialog window until dismissed.
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.lxj.xpopup.enums.PopupAnimation;

public abstract class CenterPopupView extends FrameLayout {
    private PopupAnimation animation = PopupAnimation.ScaleAlphaFromCenter;
    private boolean autoOpenSoftInput;
    private Dialog dialog;

    public CenterPopupView(Context context) {
        super(context);
    }

    /** The layout shown inside the popup. */
    protected abstract int getImplLayoutId();

    /** Called once, after the layout is inflated and before the popup first shows. */
    protected void onCreate() {
    }

    /** Taken from XPopup.Builder. */
    public void setOptions(PopupAnimation popupAnimation, boolean openSoftInput) {
        animation = popupAnimation;
        autoOpenSoftInput = openSoftInput;
    }

    public CenterPopupView show() {
        if (dialog == null) {
            LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, true);
            dialog = new Dialog(getContext());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(this);
            dialog.setCanceledOnTouchOutside(true);
            Window window = dialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setSoftInputMode(autoOpenSoftInput ? WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
                    : WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            onCreate();
        }
        dialog.show();
        if (animation == PopupAnimation.ScaleAlphaFromCenter) {
            setScaleX(0.8f);
            setScaleY(0.8f);
            setAlpha(0f);
            animate().scaleX(1f).scaleY(1f).alpha(1f).setDuration(200).start();
        }
        return this;
    }

    /**
     * Closes at once; XPopup plays the popup's exit animation before it goes.
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
