/*
 * Static helpers that work through a Context: package version and manifest meta-data lookups,
 * device identifiers, opening a QQ chat, and copying text to the clipboard with a confirmation
 * toast.
 */
package com.fenvorix.xiuyan.utils;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

public class Utils {

    public static int getVerCode(Context context) {
        PackageInfo info = packageInfo(context);
        // 0 here, and an empty string in getVersion, stand for a failed package lookup.
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersion(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? "" : info.versionName;
    }

    /**
     * Looks up this app's own package, so NameNotFoundException is not expected; if it happens, it
     * maps to null for both callers.
     */
    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * A meta-data value of the manifest's application element, or "" when absent.
     */
    public static String getAppMetaData(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // get returns an Object, so String.valueOf also accepts numeric meta-data: an integer
            // value 5 comes back as "5".
            if (info.metaData != null && info.metaData.get(key) != null) {
                return String.valueOf(info.metaData.get(key));
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return "";
    }

    /**
     * The device's id (ANDROID_ID), sent as facilityId.
     */
    @SuppressLint("HardwareIds")
    public static String getUniqueID(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A null or empty id becomes "", so callers never receive null.
        return TextUtils.isEmpty(id) ? "" : id;
    }

    public static String getDeviceName() {
        // For example, manufacturer Acme with model X1 gives "Acme X1".
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    /**
     * Opens a QQ chat with the given number; a toast tells when QQ is not installed.
     */
    public static void goQQ(Context context, String qq) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + qq));
            // NEW_TASK lets the chat start from a context that is not an Activity, such as the
            // application.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            ToastUtil.showLong(context, "请先安装QQ");
        }
    }

    public static void copyContentToClipboard(Context context, String content) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip label is fixed; the toast confirms the copy after the clip is set.
        cm.setPrimaryClip(ClipData.newPlainText("Label", content));
        ToastUtil.showLong(context, "复制成功");
    }
}
