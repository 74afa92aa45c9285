package com.fenvorix.xiuyan;

import android.app.Application;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.evletor.sdk.base.MeijConfig;
import com.fenvorix.xiuyan.base.Cons;
import com.fenvorix.xiuyan.receiver.LoginVipReceiver;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Hands the SDK its hosts and keys from assets/xiuyan.properties and routes the SDK's login/VIP
 * broadcast; the WeChat API is set up only after privacy consent (initAboutOther).
 */
public class MyApplication extends Application {
    public static final String LOGIN_VIP_BROAD = "com.fenvorix.xiuyan.LOGIN_VIP_BROAD";
    public static MyApplication INSTANCE;
    public static IWXAPI mWXAPI;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so code run during the rest of onCreate can reach the instance.
        INSTANCE = this;
        Properties p = new Properties();
        // A missing or unreadable file stops the app at start rather than letting it run without
        // hosts and keys.
        try (InputStream in = getAssets().open("xiuyan.properties")) {
            p.load(in);
        } catch (IOException e) {
            throw new IllegalStateException("assets/xiuyan.properties", e);
        }
        // There is no default, so an absent base.url leaves BASE_URL null.
        Cons.BASE_URL = p.getProperty("base.url");
        // Defaults to an empty string. The SDK host call below reads this same value.
        Cons.APPEXPID = p.getProperty("meij.app.id", "");
        // The FileProvider authority has to match the one declared in the manifest: the package
        // name plus .fileprovider.
        MeijConfig.initConfig(this, getPackageName() + ".fileprovider", LOGIN_VIP_BROAD);
        MeijConfig.setHostResourcesAppId(p.getProperty("meij.base.url"), p.getProperty("meij.base.evletor"), Cons.APPEXPID);
        MeijConfig.setVolcanoKey(p.getProperty("volcano.key.id"), p.getProperty("volcano.key.secret"));
        MeijConfig.setAliyunKey(p.getProperty("aliyun.key.id"), p.getProperty("aliyun.key.secret"));
        MeijConfig.setBaiduyunFaceKey(p.getProperty("baidu.face.api.key"), p.getProperty("baidu.face.secret.key"));
        MeijConfig.setBaiduyunImgKey(p.getProperty("baidu.img.api.key"), p.getProperty("baidu.img.secret.key"));
        MeijConfig.setPicwishAppKey(p.getProperty("picwish.key"));
        // The SDK sends this broadcast through LocalBroadcastManager, which a manifest receiver never gets.
        LocalBroadcastManager.getInstance(this).registerReceiver(new LoginVipReceiver(), new IntentFilter(LOGIN_VIP_BROAD));
    }

    /**
     * Set-up that waits for the user's privacy consent.
     */
    public void initAboutOther() {
        // Runs only when called after consent. Until then mWXAPI stays null.
        mWXAPI = WXAPIFactory.createWXAPI(this, Cons.WXAPI, true);
        mWXAPI.registerApp(Cons.WXAPI);
    }
}
