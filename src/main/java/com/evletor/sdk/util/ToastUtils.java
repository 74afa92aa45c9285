/*
 * Both overloads end in one Toast.makeText call on the application context rather than the
 * caller's; the two-argument form passes Toast.LENGTH_SHORT as the duration.
 */
package com.evletor.sdk.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts for the SDK screens.
 */
public class ToastUtils {

    public static void show(Context context, String message) {
        show(context, message, Toast.LENGTH_SHORT);
    }

    public static void show(Context context, String message, int duration) {
        Toast.makeText(context.getApplicationContext(), message, duration).show();
    }
}
