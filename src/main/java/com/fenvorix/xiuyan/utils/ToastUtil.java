/*
 * Shows toasts while skipping a repeat of the last message shown within 2000 ms, using static
 * fields shared across all callers. It also checks whether app notifications are enabled and
 * converts dp to pixels using the application's display density.
 */
package com.fenvorix.xiuyan.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import androidx.core.app.NotificationManagerCompat;

import com.fenvorix.xiuyan.MyApplication;

public class ToastUtil {
    /**
     * Text and time of the last toast actually shown, shared across every call and thread.
     */
    private static String lastShowMsg;
    private static String curShowMsg;
    private static long lastShowTime ;
    /**
     * Window in milliseconds during which an identical message is dropped.
     */
    private static int TOAST_DURATION = 2000;
    /**
     * Short toast at the bottom; if calling directly throws, the same call is posted to the main
     * looper.
     */
    public static void show(Context context, String curShowMsg) {
        try {
            ToastUtil.show(context, curShowMsg, Toast.LENGTH_SHORT, Gravity.BOTTOM);
        } catch (Exception e) {
            // The toast is posted to the main thread, so this thread returns at once.
            new Handler(Looper.getMainLooper()).post(() ->
                    ToastUtil.show(context, curShowMsg, Toast.LENGTH_SHORT, Gravity.BOTTOM));
        }
    }

    /**
     * Same fallback as show(), but long and centred.
     */
    public static void showLong(Context context, String curShowMsg) {
        try {
            ToastUtil.show(context, curShowMsg, Toast.LENGTH_LONG, Gravity.CENTER);
        } catch (Exception e) {
            new Handler(Looper.getMainLooper()).post(() ->
                    ToastUtil.show(context, curShowMsg, Toast.LENGTH_LONG, Gravity.CENTER));
        }
    }

    private static Object iNotificationManagerObj;

    public static void show(Context context, String curShowMsg, int duration, int gravity) {

        // Null or empty messages are ignored and do not change the stored state.
        if (TextUtils.isEmpty(curShowMsg)) {
            return;
        }

        ToastUtil.curShowMsg = curShowMsg;

        long currentTime = System.currentTimeMillis();
        // Example: "A" at t=0 is shown; "A" again at t=1500 is skipped because 1500 is not above
        // 2000; "A" at t=2500 is shown; "B" is shown at any time because it differs from the last
        // text.
        if (!ToastUtil.curShowMsg.equals(lastShowMsg)) {
            Toast toast = Toast.makeText(context, "", duration);
            toast.setText(curShowMsg);
            // The offset of 180 dp is measured from the edge set by gravity, or from the centre
            // when gravity is CENTER.
            toast.setGravity(gravity, 0, dp2px(180));
            toast.show();
            lastShowTime = currentTime;
            lastShowMsg = ToastUtil.curShowMsg;
        }else{
            if(currentTime - lastShowTime > TOAST_DURATION){
                Toast toast = Toast.makeText(context, "", duration);
                toast.setText(curShowMsg);
                toast.setGravity(gravity, 0, dp2px(180));
                toast.show();
                // The time is updated only when a toast is shown, so skipped repeats do not extend
                // the window.
                lastShowTime = currentTime;
                lastShowMsg = ToastUtil.curShowMsg;
            }
        }

    }

    /**
     * Returns false when the user has blocked notifications for this app.
     */
    public static boolean isNotificationEnabled(Context context) {

        boolean areNotificationsEnabled = NotificationManagerCompat.from(context)
                .areNotificationsEnabled();
        return areNotificationsEnabled;
    }
    public static int dp2px(float dpVal) {
        // Adding 0.5 before the int cast rounds to the nearest pixel for positive values: 3 dp at
        // density 1.5 gives 4.5 + 0.5 = 5. MyApplication.INSTANCE must be set before this is
        // called.
        return (int) (dpVal * MyApplication.INSTANCE.getResources().getDisplayMetrics().density + 0.5f);
    }

}
