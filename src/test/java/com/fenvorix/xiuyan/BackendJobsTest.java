package com.fenvorix.xiuyan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evletor.common.UserManager;
import com.evletor.common.prefrences.PreferencesRepository;
import com.fenvorix.backend.BackendServer;
import com.fenvorix.xiuyan.base.Cons;
import com.fenvorix.xiuyan.customer_service.CustomerServiceActivity;
import com.fenvorix.xiuyan.login.LoginActivity;
import com.fenvorix.xiuyan.login.WxLoginActivity;
import com.fenvorix.xiuyan.mine.HelpActivity;
import com.fenvorix.xiuyan.setting.SettingActivity;
import com.fenvorix.xiuyan.splash.SplashVM;
import com.fenvorix.xiuyan.vip.VipActivity;
import com.fenvorix.xiuyan.webview.WebViewActivity;
import com.fenvorix.xiuyan.wxapi.WXEntryActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Base64;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** The account jobs (A6-A8, A10-A12), run from their screens against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BackendJobsTest {
    static BackendServer server;
    private static long phones = 13900000000L;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = BackendServer.start(18080);
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
    }

    /** Idles the main looper until the condition holds (the app's requests run on other threads). */
    static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(condition.getAsBoolean());
    }

    /** The shown view whose text is exactly this. */
    static View text(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (text.contentEquals(((TextView) view).getText())) {
                return view;
            }
        }
        throw new AssertionError("no view shows " + text);
    }

    static JsonObject post(String path, String... form) throws Exception {
        FormBody.Builder body = new FormBody.Builder();
        for (int i = 0; i < form.length; i += 2) {
            body.add(form[i], form[i + 1]);
        }
        String reply = new OkHttpClient().newCall(new Request.Builder().url(Cons.BASE_URL + path).post(body.build()).build())
                .execute().body().string();
        return JsonParser.parseString(new String(Base64.getDecoder().decode(reply))).getAsJsonObject();
    }

    /** Logs a new phone user in on the server and stores it as LoginVM does; returns the phone. */
    static String loggedIn() throws Exception {
        String phone = String.valueOf(++phones);
        post("app/member/u/sendCode", "account", phone);
        post("app/member/u/validCode", "account", phone, "code", server.smsCode(phone));
        PreferencesRepository.getDefaultInstance().setString(Cons.USER_INFO,
                post("app/member/u/login_v1", "account", phone).get("data").toString());
        return phone;
    }

    @Test
    public void phoneLoginSendsAndChecksTheSmsCode() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TextView getCode = login.findViewById(R.id.tvGetCode);
        String idle = getCode.getText().toString();
        getCode.performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        assertEquals(idle, getCode.getText().toString());

        String phone = "13700000001";
        ((TextView) login.findViewById(R.id.etPhone)).setText(phone);
        getCode.performClick();
        await(() -> server.smsCode(phone) != null);
        assertFalse(idle.contentEquals(getCode.getText()));

        ((TextView) login.findViewById(R.id.etCode)).setText("000000".equals(server.smsCode(phone)) ? "111111" : "000000");
        text(login, "登录").performClick();
        Dialog remind = ShadowDialog.getLatestDialog();
        assertTrue(remind.isShowing());
        remind.findViewById(R.id.tvYes).performClick();
        await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(UserManager.getInstance().isLogin());

        login.findViewById(R.id.checkAgree).performClick();
        ((TextView) login.findViewById(R.id.etCode)).setText(server.smsCode(phone));
        text(login, "登录").performClick();
        await(() -> UserManager.getInstance().isLogin());
        assertTrue(login.isFinishing());
    }

    @Test
    public void weChatLoginTakesTheCodeFromWeChatsAnswer() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.initAboutOther();
        WxLoginActivity screen = Robolectric.buildActivity(WxLoginActivity.class).setup().get();
        screen.findViewById(R.id.checkAgree).performClick();
        screen.findViewById(R.id.wxLogin).performClick();

        // WeChat's part: its answer to the auth request, sent to the app's WXEntryActivity
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "wx-code-" + System.nanoTime();
        resp.errCode = 0;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXEntryActivity.class.getName();
        args.content = "weixin://sendresp";
        args.bundle = bundle;
        args.flags = MMessageActV2.Args.INVALID_FLAGS;
        MMessageActV2.send(app, args);
        Robolectric.buildActivity(WXEntryActivity.class, shadowOf(app).getNextStartedActivity()).setup();

        await(() -> UserManager.getInstance().isLogin());
        assertTrue(UserManager.getInstance().getLoginData().getNickname().startsWith("微信用户"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void buyingVipMakesAnOrderThatStaysUnpaid() throws Exception {
        VipActivity loggedOut = Robolectric.buildActivity(VipActivity.class).setup().get();
        ((View) text(loggedOut, "立即开通").getParent()).performClick();
        assertEquals(WxLoginActivity.class.getName(), shadowOf(loggedOut).getNextStartedActivity().getComponent().getClassName());

        loggedIn();
        VipActivity vip = Robolectric.buildActivity(VipActivity.class).setup().get();
        RecyclerView goods = vip.findViewById(R.id.goodsRl);
        await(() -> goods.getAdapter().getItemCount() == 3 && goods.getChildCount() == 3);
        goods.getChildAt(1).performClick();
        int before = server.orders().size();
        ((View) text(vip, "立即开通").getParent()).performClick();
        await(() -> server.orders().size() == before + 1);
        JsonObject order = server.orders().get(before);
        assertEquals("vip-year", order.get("goodsId").getAsString());
        assertFalse(order.get("paid").getAsBoolean());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(UserManager.getInstance().isVip());
    }

    @Test
    public void customerServiceShowsTheContactsOfGetapp() throws Exception {
        CustomerServiceActivity screen = Robolectric.buildActivity(CustomerServiceActivity.class).setup().get();
        await(() -> {
            try {
                return text(screen, "800100001") != null && text(screen, "service@xiuyan.example") != null;
            } catch (AssertionError notYet) {
                return false;
            }
        });
    }

    @Test
    public void helpOpensTheDocumentsServedByTheBackend() throws Exception {
        new SplashVM(RuntimeEnvironment.getApplication());  // the start stores the document ids
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        ((View) text(help, "隐私政策").getParent()).performClick();
        Intent open = shadowOf(help).getNextStartedActivity();
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, open).setup().get();
        WebView web = findWebView(page.getWindow().getDecorView());
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.startsWith(Cons.BASE_URL + "app/article/u/protocolDetail?id="));
        String html = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().string();
        assertTrue(html.contains("隐私政策"));
    }

    private static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                WebView found = findWebView(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void settingsLogOutAndCancelTheAccount() throws Exception {
        loggedIn();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        text(settings, "退出登录").performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnSave).performClick();
        await(() -> !UserManager.getInstance().isLogin());
        assertEquals("退出成功", ShadowToast.getTextOfLatestToast());

        loggedIn();
        String uid = UserManager.getInstance().getUserId();
        settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        text(settings, "注销账号").performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sub).performClick();
        await(() -> !UserManager.getInstance().isLogin());
        assertFalse(post("app/member/memberInfo", "uid", uid).get("success").getAsBoolean());
    }
}
