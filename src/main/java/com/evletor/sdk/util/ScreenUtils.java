/*
 * Converts dp values to pixels and reads screen and status-bar sizes in pixels from the display
 * metrics of the application held in Config.APPLICATION, which every method reads, so it must be
 * set before any call.
 */
package com.evletor.sdk.util;

import android.content.res.Resources;

import com.evletor.common.Config;

public class ScreenUtils {

    private static final String TAG = "ScreenUtils";

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px
     */
    public static int dp2px(float dpValue) {
        float scale = Config.APPLICATION.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel: 10 dp at density 2.75 gives
        // 27.5 + 0.5 = 28.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int getScreenWidth() {
        return Config.APPLICATION.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Config.APPLICATION.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 获取屏幕高度-状态栏
     */
    public static int getScreenHeightWithoutStatusBar() {
        return getScreenHeight() - getStatusBarHeight();
    }

    public static int getStatusBarHeight() {
        Resources resources = Config.APPLICATION.getResources();
        // The height is looked up by name among the platform's own "android" dimen resources, not
        // the app's.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");

        return resources.getDimensionPixelSize(resourceId);
    }

}
