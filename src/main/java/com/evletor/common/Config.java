package com.evletor.common;

import android.content.Context;

/**
 * Process-wide values shared by the SDK and the host app; MeijConfig.initConfig fills them.
 */
public class Config {
    /** The application context. */
    public static Context APPLICATION;
    /** The FileProvider authority of the host app. */
    public static String AUTHORITIES;
    /** Local broadcast action sent when a tool needs login or VIP. */
    public static String LOGIN_VIP_BROAD;
}
