package com.fenvorix.xiuyan.base;

import com.evletor.common.UserManager;

/**
 * App constants. BASE_URL (ending in "/") and APPEXPID are read from assets/xiuyan.properties by
 * MyApplication.onCreate, before any view model is built.
 */
public class Cons {
    /**
     * Not final. Empty until MyApplication.onCreate fills it.
     */
    public static String BASE_URL = "";
    public static String APPEXPID = "";
    /**
     * Compared with BaseResponse.statusCode.
     */
    public static final int SUCCESS_CODE = 1;

    public static final String FLAG_USER_PRIVACY = "FLAG_USER_PRIVACY";
    /** Preference key of the logged-in user's JSON; UserManager reads the same key. */
    public static final String USER_INFO = UserManager.USER_INFO;
    /** Prefix of the request signs MD5(SIGN_ARG + path). */
    public static final String SIGN_ARG = "local-sign-arg";
    /** WeChat app id: made up, no real WeChat app accepts it. */
    public static final String WXAPI = "wx0000000000000000";
    /** Expected app signature of AntiHijackingUtils.onCheckSignature: empty, so no signature passes. */
    public static final String sign = "";

    /**
     * Action strings for WeChat login and payment success.
     */
    public static final String loginSuccessWx = "com.fenvorix.xiuyan.LOGIN_SUCCESS_WX";
    public static final String paySuccessWx = "com.fenvorix.xiuyan.PAY_SUCCESS_WX";
}
