// Stand-in for XPopup's entry class: its Builder sets up a custom popup before it is shown.
package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.enums.PopupAnimation;

public class XPopup {

    public static class Builder {
        private PopupAnimation animation = PopupAnimation.ScaleAlphaFromCenter;
        private boolean autoOpenSoftInput;

        /**
         * This stub ignores the context; XPopup's Builder keeps it for the popup it builds.
         */
        public Builder(Context context) {
        }

        public Builder popupAnimation(PopupAnimation popupAnimation) {
            animation = popupAnimation;
            return this;
        }

        public Builder autoOpenSoftInput(boolean open) {
            autoOpenSoftInput = open;
            return this;
        }

        public CenterPopupView asCustom(CenterPopupView popup) {
            popup.setOptions(animation, autoOpenSoftInput);
            return popup;
        }
    }
}
