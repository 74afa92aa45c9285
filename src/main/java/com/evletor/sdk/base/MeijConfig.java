/*
 * Keeps the SDK's global settings in public static fields: service keys and tokens, the API and
 * resource hosts, and the app id. Each is written by a setter and read directly elsewhere.
 * initConfig fills Config with the context, authority and broadcast values, then registers default
 * SmartRefreshLayout headers and footers. The two token setters fetch on new threads, so their
 * fields change after the call returns. Login state, VIP state and the trial count are handed on
 * to UserManager and PreferencesRepository.
 */
package com.evletor.sdk.base;

import android.content.Context;

import androidx.annotation.NonNull;

import com.evletor.common.Config;
import com.evletor.common.UserManager;
import com.evletor.common.prefrences.PreferencesRepository;
import com.evletor.sdk.aliyun.utils.AuthService;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

public class MeijConfig {
    /**
     * Key fields start empty and take whatever their setter is given, with no check for null or
     * blank values.
     */
    public static String volcanoAccessKeyId = "";
    public static String volcanoAccessKeySecret = "";
    public static String aliyunAccessKeyId = "";
    public static String aliyunAccessKeySecret = "";
    public static String baiduFaceAccessToken = "";
    public static String baiduImgAccessToken = "";
    /**
     * Only setHostResourcesAppId replaces this default host.
     */
    public static String BASE_EVLETOR = "http://api.vendor-host.example/appsystem/";
    /**
     * BASE_URL and APP_ID stay empty until one of the setHost methods or setAppId runs.
     */
    public static String BASE_URL = "";
    public static String APP_ID = "";

    public static String picwishAccessKey = "";

    public static void initConfig(Context context, String authority, String loginVipBroad) {
        Config.APPLICATION = context;
        Config.AUTHORITIES = authority;
        Config.LOGIN_VIP_BROAD = loginVipBroad;
        // The creators are set as static SmartRefreshLayout defaults, shared across the whole
        // process rather than tied to this context.
        initRefresh();
    }

    public static void setVolcanoKey(String accessKeyId, String accessKeySecret) {
        volcanoAccessKeyId = accessKeyId;
        volcanoAccessKeySecret = accessKeySecret;
    }

    public static void setAliyunKey(String accessKeyId, String accessKeySecret) {
        aliyunAccessKeyId = accessKeyId;
        aliyunAccessKeySecret = accessKeySecret;
    }

    public static void setBaiduyunFaceKey(String apiKey, String secretKey) {
        // getAuth runs off the calling thread, and the token keeps its previous value, empty at
        // first, until that request returns.
        new Thread(() -> baiduFaceAccessToken = AuthService.getAuth(apiKey, secretKey)).start();
    }

    public static void setBaiduyunImgKey(String apiKey, String secretKey) {
        // Each call starts its own thread, so after two quick calls the request that finishes last
        // sets the image token.
        new Thread(() -> baiduImgAccessToken = AuthService.getAuth(apiKey, secretKey)).start();
    }

    public static void setPicwishAppKey(String accessKey) {
        picwishAccessKey = accessKey;
    }

    /**
     * Unlike setHostAppId, this also replaces BASE_EVLETOR, the resource host.
     */
    public static void setHostResourcesAppId(String url, String resourceUrl, String appId) {
        BASE_URL = url;
        BASE_EVLETOR = resourceUrl;
        APP_ID = appId;
    }

    /**
     * Leaves BASE_EVLETOR at whatever it held before.
     */
    public static void setHostAppId(String url,String appId) {
        BASE_URL = url;
        APP_ID = appId;
    }

    public static void setAppId(String appId) {
        APP_ID = appId;
    }

    public static void setTryNumb(final int number) {
        // Stores the count in the default preferences under TRY_NUMB, replacing any earlier value.
        PreferencesRepository.getDefaultInstance().setInt("TRY_NUMB", number);
    }

    public static boolean isLogin() {
        return UserManager.getInstance().isLogin();
    }

    public static boolean isVip() {
        return UserManager.getInstance().isVip();
    }

    private static void initRefresh() {
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @NonNull
            @Override
            public RefreshHeader createRefreshHeader(@NonNull Context context, @NonNull RefreshLayout layout) {
                // A fresh header is built for each layout that asks for a default; the footer
                // below is created the same way.
                return new MaterialHeader(context);
            }
        });
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @NonNull
            @Override
            public RefreshFooter createRefreshFooter(@NonNull Context context, @NonNull RefreshLayout layout) {
                return new ClassicsFooter(context);
            }
        });
    }
}
