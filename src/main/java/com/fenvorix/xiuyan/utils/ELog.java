/*
 * Logging helpers whose methods throw away every message.
 */
package com.fenvorix.xiuyan.utils;

/**
 * 日志工具，当前不输出任何日志
 */
public class ELog {
    //TAG
    private static String TAG = "======";

    public static void d(String msg) {
    }

    public static void e(String msg) {
    }
}
