/*
 * Robolectric tests of the account screens (phone and WeChat login, VIP purchase, customer
 * service, help, settings) and of the content lists, all run against one BackendServer started per
 * class. Tests act on real screens, then check what the server recorded (SMS codes, orders, VIP
 * state) or call it directly with post(), which decodes the base64 reply as JSON. await polls the
 * main looper, loggedIn makes a new phone user each call, pageAndOpen waits for a list's pages and
 * taps its first item, and saveNeedsVip checks the logged-out refusal before the VIP save. The
 * WeChat test stops the shared server and starts a new one, so server can be replaced mid-class.
 */
package com.fenvorix.xiuyan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.view.ViewGroup;
import android.graphics.Bitmap;
import com.evletor.sdk.TestGallery;
import com.evletor.sdk.entity.BackgroupEntity;
import com.evletor.sdk.entity.TemplateEntity;
import com.evletor.sdk.util.BackgroupTemplate;
import com.evletor.sdk.meij.TemplatePreviewActivity;
import com.evletor.sdk.meij.ZipTemplateMakeActivity;
import com.evletor.sdk.ui.MeijHeadListActivity;
import com.evletor.sdk.ui.MeijMaterailActivity;
import com.evletor.sdk.ui.MeijReplaceImageActivity;
import com.evletor.sdk.ui.MeijZipReplaceImageActivity;
import com.evletor.sdk.widget.BackgroupFrameLayout;
import java.io.File;
import java.io.FileOutputStream;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import com.evletor.sdk.meij.MeijWallpaterDetailActivity;
import com.evletor.sdk.meij.MeijZhufuDetailActivity;
import com.evletor.sdk.meij.PlayActivity;
import com.evletor.sdk.meij.TemplateDetailActivity;
import com.evletor.sdk.meij.FaceImageDetailActivity;
import com.fenvorix.xiuyan.main.MainActivity;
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
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** The account jobs (login, VIP, customer service, help, settings) and the content lists, run from their screens against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BackendJobsTest {
    /**
     * Replaced when the WeChat login test restarts the backend, so always read through this field,
     * never kept in a local.
     */
    static BackendServer server;
    /**
     * Static across tests; each loggedIn call increments it first, so the first phone is
     * 13900000001 and no phone is used twice in one run.
     */
    private static long phones = 13900000000L;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = TestApp.startBackend(false);
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
    }

    @Before
    public void receiverOnThisTestsApplication() throws ReflectiveOperationException {
        TestApp.start();
    }

    /** Idles the main looper until the condition holds (the app's requests run on other threads). */
    static void await(BooleanSupplier condition) throws InterruptedException {
        // At most 200 rounds of 50 ms looper time plus 50 ms sleep, at least 10 s, before the
        // assertion fails.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        // A last idle runs callbacks still queued even when the condition already held on entry.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(condition.getAsBoolean());
    }

    /** The shown view whose text is exactly this. */
    static View text(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches text that contains the query regardless of case, so the loop
        // below keeps only an exact match.
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (text.contentEquals(((TextView) view).getText())) {
                return view;
            }
        }
        // The customer service test catches this error while it polls for the text.
        throw new AssertionError("no view shows " + text);
    }

    static JsonObject post(String path, String... form) throws Exception {
        FormBody.Builder body = new FormBody.Builder();
        // form holds key and value pairs in turn, so it must have even length; an odd one throws
        // on form[i + 1].
        for (int i = 0; i < form.length; i += 2) {
            body.add(form[i], form[i + 1]);
        }
        // A blocking call on the test thread; the reply body is base64 of a JSON object, decoded
        // and then parsed.
        String reply = new OkHttpClient().newCall(new Request.Builder().url(Cons.BASE_URL + path).post(body.build()).build())
                .execute().body().string();
        return JsonParser.parseString(new String(Base64.getDecoder().decode(reply))).getAsJsonObject();
    }

    /** Logs a new phone user in on the server and stores it as LoginVM does; returns the phone. */
    static String loggedIn() throws Exception {
        String phone = String.valueOf(++phones);
        // The server records the code it sends, and smsCode reads it back for validCode.
        post("app/member/u/sendCode", "account", phone);
        post("app/member/u/validCode", "account", phone, "code", server.smsCode(phone));
        // Only the reply's data object is stored, as the same USER_INFO string the app's
        // UserManager reads.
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
        // An empty phone must toast and leave the button text as it was, so no sending started.
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        assertEquals(idle, getCode.getText().toString());

        String phone = "13700000001";
        ((TextView) login.findViewById(R.id.etPhone)).setText(phone);
        getCode.performClick();
        await(() -> server.smsCode(phone) != null);
        // Once a code is sent the button text differs from its idle text.
        assertFalse(idle.contentEquals(getCode.getText()));

        ((TextView) login.findViewById(R.id.etCode)).setText("000000".equals(server.smsCode(phone)) ? "111111" : "000000");
        text(login, "登录").performClick();
        // Without the agreement ticked, login first shows a dialog; tvYes goes on, and the server
        // refuses the wrong code.
        Dialog remind = ShadowDialog.getLatestDialog();
        assertTrue(remind.isShowing());
        remind.findViewById(R.id.tvYes).performClick();
        await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(UserManager.getInstance().isLogin());

        // Ticking the agreement skips the dialog, and the real code logs in and finishes the
        // screen.
        login.findViewById(R.id.checkAgree).performClick();
        ((TextView) login.findViewById(R.id.etCode)).setText(server.smsCode(phone));
        text(login, "登录").performClick();
        await(() -> UserManager.getInstance().isLogin());
        assertTrue(login.isFinishing());
    }

    /** WeChat's part: its answer to the auth request, sent to the app's WXEntryActivity. */
    static void weChatAnswers(MyApplication app) {
        SendAuth.Resp resp = new SendAuth.Resp();
        // nanoTime makes each answer's code unique, so the failed and the successful answers in
        // one test send different codes.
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
        // send starts the target activity on the app; that intent is then built as WXEntryActivity
        // so its onCreate handles the answer.
        MMessageActV2.send(app, args);
        Robolectric.buildActivity(WXEntryActivity.class, shadowOf(app).getNextStartedActivity()).setup();
    }

    @Test
    public void weChatLoginTakesTheCodeFromWeChatsAnswer() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.initAboutOther();
        WxLoginActivity screen = Robolectric.buildActivity(WxLoginActivity.class).setup().get();
        screen.findViewById(R.id.checkAgree).performClick();
        screen.findViewById(R.id.wxLogin).performClick();

        server.stop();  // a failed request: the screen stays, logged out
        try {
            weChatAnswers(app);
            await(() -> "登录失败，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(screen.isFinishing() || UserManager.getInstance().isLogin());
        } finally {
            // In finally so the next part and later tests get a running server even when an
            // assertion above fails; startBackend assigns the new one.
            server = null;
            startBackend();
        }

        weChatAnswers(app);
        await(() -> UserManager.getInstance().isLogin());
        // The WeChat user's nickname comes from the server.
        assertTrue(UserManager.getInstance().getLoginData().getNickname().startsWith("微信用户"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void buyingVipMakesAnOrderThatStaysUnpaid() throws Exception {
        VipActivity loggedOut = Robolectric.buildActivity(VipActivity.class).setup().get();
        ((View) text(loggedOut, "立即开通").getParent()).performClick();
        assertEquals(WxLoginActivity.class.getName(), shadowOf(loggedOut).getNextStartedActivity().getComponent().getClassName());

        loggedIn();
        ((MyApplication) RuntimeEnvironment.getApplication()).initAboutOther();  // after the start's consent
        VipActivity vip = Robolectric.buildActivity(VipActivity.class).setup().get();
        RecyclerView goods = vip.findViewById(R.id.goodsRl);
        // Waits for three goods both in the adapter and laid out, since a child is tapped next.
        await(() -> goods.getAdapter().getItemCount() == 3 && goods.getChildCount() == 3);
        goods.getChildAt(1).performClick();
        // Order count before the tap, so the new order is found at that index.
        int before = server.orders().size();
        ((View) text(vip, "立即开通").getParent()).performClick();
        await(() -> server.orders().size() == before + 1);
        JsonObject order = server.orders().get(before);
        assertEquals("vip-year", order.get("goodsId").getAsString());
        // The order stays unpaid and the screen then toasts.
        assertFalse(order.get("paid").getAsBoolean());
        await(() -> "未安装微信".equals(ShadowToast.getTextOfLatestToast()));

        // With the other payment chosen a second order is made at before + 1, and the user is
        // still not VIP.
        vip.findViewById(R.id.llAliPay).performClick();
        ((View) text(vip, "立即开通").getParent()).performClick();
        await(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("alipay", server.orders().get(before + 1).get("payType").getAsString());
        assertFalse(UserManager.getInstance().isVip());
    }

    @Test
    public void customerServiceShowsTheContactsOfGetappAndCopiesTheEmail() throws Exception {
        CustomerServiceActivity screen = Robolectric.buildActivity(CustomerServiceActivity.class).setup().get();
        RecyclerView items = screen.findViewById(R.id.rvItem);
        // text() throws until the number is shown, so the lambda turns that error into false to
        // keep polling.
        await(() -> {
            try {
                return text(screen, "800100001") != null && items.findViewHolderForAdapterPosition(2) != null;
            } catch (AssertionError notYet) {
                return false;
            }
        });
        // Item 2's button copies its contact, which lands as the clipboard's first item.
        items.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.btnService).performClick();
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("service@xiuyan.example", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void helpOpensTheDocumentsServedByTheBackend() throws Exception {
        new SplashVM(RuntimeEnvironment.getApplication());  // the start stores the document ids
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        ((View) text(help, "隐私政策").getParent()).performClick();
        Intent open = shadowOf(help).getNextStartedActivity();
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, open).setup().get();
        // findView returns the first WebView in the page's view tree.
        WebView web = findView(page.getWindow().getDecorView(), WebView.class);
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.startsWith(Cons.BASE_URL + "app/article/u/protocolDetail?id="));
        // The URL is fetched directly to check that the server serves a page with that title.
        String html = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().string();
        assertTrue(html.contains("隐私政策"));
    }

    @Test
    public void settingsLogOutAndCancelTheAccount() throws Exception {
        // Each half logs a new user in, so cancelling never touches the user that logged out.
        loggedIn();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        text(settings, "退出登录").performClick();
        // btnSave confirms logging out in the dialog; tv_sub confirms cancelling below.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnSave).performClick();
        await(() -> !UserManager.getInstance().isLogin());
        assertEquals("退出成功", ShadowToast.getTextOfLatestToast());

        loggedIn();
        String uid = UserManager.getInstance().getUserId();
        settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        text(settings, "注销账号").performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sub).performClick();
        await(() -> !UserManager.getInstance().isLogin());
        // After cancelling, the server no longer answers memberInfo for the old uid with success.
        assertFalse(post("app/member/memberInfo", "uid", uid).get("success").getAsBoolean());
    }

    /** MainActivity, on the Cross-dress page at this tab; returns the tab's fragment. */
    static Fragment crossDressTab(MainActivity main, int tab) throws Exception {
        main.findViewById(R.id.llCrossDressing).performClick();
        // getItem(1) must return the page fragment already attached, since its view is used next.
        Fragment crossDress = ((FragmentPagerAdapter) ((ViewPager) main.findViewById(R.id.vp)).getAdapter()).getItem(1);
        ViewPager tabs = crossDress.getView().findViewById(R.id.viewPager);
        tabs.setCurrentItem(tab);
        // Idling after setCurrentItem creates the tab's fragment before instantiateItem returns
        // it.
        shadowOf(Looper.getMainLooper()).idle();
        return (Fragment) tabs.getAdapter().instantiateItem(tabs, tab);
    }

    /** Waits for the tab's first page, scrolls to its end for the next (when it pages), taps the first item. */
    static Intent pageAndOpen(Activity screen, View page, int listId, int firstPage, int all) throws Exception {
        RecyclerView list = page.findViewById(listId);
        // First the exact first page size; while all is larger, it scrolls to the end twice: e.g.
        // with 20 and 25, the first scroll loads five more and the second asks past the end, where
        // the count must stay 25.
        await(() -> list.getAdapter().getItemCount() == firstPage);
        for (int i = 0; i < 2 && all > firstPage; i++) {  // the second scroll asks past the end
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            await(() -> list.getAdapter().getItemCount() == all);
        }
        // Scrolling back binds the holder at position 0 so it can be tapped.
        list.scrollToPosition(0);
        await(() -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The intent the tapped item started from this screen, or null when it started none.
        return shadowOf(screen).getNextStartedActivity();
    }

    /** The first tab's page of an SDK list screen, once its tabs have come. */
    static View firstTab(Activity screen, int tabs) throws Exception {
        ViewPager pager = findView(screen.getWindow().getDecorView(), ViewPager.class);
        // The tabs come from the server, so the pager first waits for exactly that many.
        await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == tabs);
        return ((Fragment) pager.getAdapter().instantiateItem(pager, 0)).getView();
    }

    /** Saves from a detail screen: refused (login asked) when logged out, saved for a VIP. */
    static void saveNeedsVip(Class<? extends Activity> screen, Intent open, int saveId, BooleanSupplier saved) throws Exception {
        Activity loggedOut = Robolectric.buildActivity(screen, open).setup().get();
        // Logged out, the save tap must open WxLoginActivity, seen on the application's started
        // list.
        loggedOut.findViewById(saveId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(WxLoginActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // Marks the new user VIP on the server, then stores the fresh memberInfo so the local user
        // carries it too.
        server.setVip(loggedIn(), 2, "");
        PreferencesRepository.getDefaultInstance().setString(Cons.USER_INFO,
                post("app/member/memberInfo", "uid", UserManager.getInstance().getUserId()).get("data").toString());
        // A new screen from the same intent, so the second tap runs with the VIP user.
        Activity vip = Robolectric.buildActivity(screen, open).setup().get();
        vip.findViewById(saveId).performClick();
        await(saved);
    }

    @Test
    public void homeBannerShowsTheBackendsBannersAndItsVipTitleAsksForLogin() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The banner view's first child is its ViewPager; it must hold three pages with a laid-out
        // child before the first is tapped.
        ViewPager banner = (ViewPager) ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(0);
        await(() -> banner.getAdapter() != null && banner.getAdapter().getCount() == 3 && banner.getChildCount() > 0);
        banner.getChildAt(0).performClick();
        assertEquals(WxLoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void mineShowsTheMemberAndTheVipTheServerKeeps() throws Exception {
        // loggedIn stores the user before setVip, so the VIP title and expiry show only if the
        // Mine page reloads the member from the server.
        server.setVip(loggedIn(), 1, "2027-12-31");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.llMine).performClick();
        await(() -> "超级会员".contentEquals(((TextView) main.findViewById(R.id.tvDes)).getText()));
        assertNotNull(text(main, "有效期至 2027-12-31"));
        assertTrue(UserManager.getInstance().isVip());
        assertNotNull(text(main, UserManager.getInstance().getLoginData().getNickname()));
    }

    @Test
    public void faceTemplatesShowWithTheAdFlagAndOpenTheFaceScreen() throws Exception {
        // The ad flag is on before MainActivity starts; 20 and 20 means the tab holds a single
        // page.
        PreferencesRepository.getDefaultInstance().setBoolean(UserManager.PREFERENCE_OPEN_ADV, true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent open = pageAndOpen(main, crossDressTab(main, 0).getView(), R.id.rvFind, 20, 20);
        assertEquals(FaceImageDetailActivity.class.getName(), open.getComponent().getClassName());
        assertTrue(open.getStringExtra("imgUrl").endsWith("/files/f-ancient-1.png"));
    }

    @Test
    public void backgroundTemplatesOpenTheirDetailPages() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // 25 items over two pages, and the detail pager must hold all 25.
        Intent open = pageAndOpen(main, crossDressTab(main, 0).getView(), R.id.rvFind, 20, 25);
        assertEquals(TemplateDetailActivity.class.getName(), open.getComponent().getClassName());
        Activity detail = Robolectric.buildActivity(TemplateDetailActivity.class, open).setup().get();
        ViewPager pages = findView(detail.getWindow().getDecorView(), ViewPager.class);
        await(() -> pages.getAdapter() != null && pages.getAdapter().getCount() == 25);
    }

    @Test
    public void wallpapersPageAndSaveForVip() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent open = pageAndOpen(main, crossDressTab(main, 1).getView(), R.id.rvFind, 20, 20);
        assertTrue(open.getStringExtra("imgUrl").endsWith("/files/w-scenery-1.png"));
        // Installed before saveNeedsVip so the VIP save's gallery write is recorded.
        TestGallery gallery = TestGallery.Companion.install();
        saveNeedsVip(MeijWallpaterDetailActivity.class, open, R.id.text_save, () -> !gallery.saved().isEmpty());
    }

    @Test
    public void greetingsPageAndSaveForVip() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent open = pageAndOpen(main, crossDressTab(main, 2).getView(), R.id.rvFind, 20, 20);
        assertEquals(MeijZhufuDetailActivity.class.getName(), open.getComponent().getClassName());
        TestGallery gallery = TestGallery.Companion.install();
        saveNeedsVip(MeijZhufuDetailActivity.class, open, R.id.text_save, () -> !gallery.saved().isEmpty());
    }

    @Test
    public void videoMaterialsPlayAndDownloadForVip() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View page = crossDressTab(main, 3).getView();
        // All 25 come in the first page; item 0 opens a video, and item 1 is opened below.
        Intent open = pageAndOpen(main, page, R.id.rvFind, 25, 25);
        assertEquals(PlayActivity.class.getName(), open.getComponent().getClassName());
        saveNeedsVip(PlayActivity.class, open, R.id.btnDownload, () -> "素材已保存到手机相册".equals(ShadowToast.getTextOfLatestToast()));
        // the next material is an image: it reaches the album too
        ((RecyclerView) page.findViewById(R.id.rvFind)).findViewHolderForAdapterPosition(1).itemView.performClick();
        Activity image = Robolectric.buildActivity(PlayActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        TestGallery gallery = TestGallery.Companion.install();
        image.findViewById(R.id.btnDownload).performClick();
        await(() -> !gallery.saved().isEmpty());
    }

    @Test
    public void avatarListsDownloadAndSave() throws Exception {
        // The controller is kept so the screen can be destroyed while a download runs.
        ActivityController<MeijHeadListActivity> screen = Robolectric.buildActivity(MeijHeadListActivity.class, new Intent().putExtra("id", "avatar")).setup();
        Activity heads = screen.get();
        TestGallery gallery = TestGallery.Companion.install();
        // Two tabs, 20 items then 25 on the first one.
        View page = firstTab(heads, 2);
        pageAndOpen(heads, page, R.id.aeRy, 20, 25);
        await(() -> gallery.saved().size() == 1);
        // tapped again and left before the download ends: still saved
        ((RecyclerView) page.findViewById(R.id.aeRy)).findViewHolderForAdapterPosition(0).itemView.performClick();
        // The screen is destroyed right after the second tap; the second save must still reach the
        // gallery.
        screen.pause().stop().destroy();
        await(() -> gallery.saved().size() == 2);
    }

    @Test
    public void materialsByTagOpenThePlayer() throws Exception {
        Activity materials = Robolectric.buildActivity(MeijMaterailActivity.class).setup().get();
        Intent open = pageAndOpen(materials, firstTab(materials, 2), R.id.recyclerView, 25, 25);
        assertEquals(PlayActivity.class.getName(), open.getComponent().getClassName());
    }

    @Test
    public void templateTabsOpenTheTemplateDetail() throws Exception {
        Activity templates = Robolectric.buildActivity(MeijReplaceImageActivity.class).setup().get();
        Intent open = pageAndOpen(templates, firstTab(templates, 2), R.id.list_backgroup, 20, 25);
        assertEquals(TemplateDetailActivity.class.getName(), open.getComponent().getClassName());
    }

    @Test
    public void zipBackgroundsPreviewAndBuildTheTemplate() throws Exception {
        Activity backgrounds = Robolectric.buildActivity(MeijZipReplaceImageActivity.class).setup().get();
        Intent open = pageAndOpen(backgrounds, firstTab(backgrounds, 2), R.id.list_backgroup, 20, 25);
        assertEquals(TemplatePreviewActivity.class.getName(), open.getComponent().getClassName());
        // The preview intent carries the template's zip, passed on with a local 40x60 PNG as the
        // person.
        String zip = ((BackgroupEntity) open.getSerializableExtra("data")).getZip();
        File person = new File(RuntimeEnvironment.getApplication().getCacheDir(), "person.png");
        Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(person));
        Activity make = Robolectric.buildActivity(ZipTemplateMakeActivity.class,
                new Intent().putExtra("zip", zip).putExtra("local", person.getPath())).setup().get();
        BackgroupFrameLayout canvas = findView(make.getWindow().getDecorView(), BackgroupFrameLayout.class);
        // The canvas gets its layers once the zip is read.
        await(() -> canvas.getChildCount() > 0);
    }

    @Test
    public void aTemplateOfOnlyItsFourLayersIsRead() {
        StringBuilder slots = new StringBuilder(), skins = new StringBuilder();
        // Builds a template JSON with four slots and a skin box (1, 2, 30, 40) for each; parse
        // must return all four in slot order.
        for (String name : new String[] {"background", "person", "foreground1", "foreground2"}) {
            slots.append(slots.length() == 0 ? "" : ",").append("{\"name\":\"").append(name).append("\",\"fullname\":\"").append(name).append(".png\"}");
            skins.append(skins.length() == 0 ? "" : ",").append("\"").append(name).append("\":{\"").append(name).append("\":{\"x\":1,\"y\":2,\"width\":30,\"height\":40}}");
        }
        TemplateEntity[] layers = BackgroupTemplate.Companion.parse("{\"slots\":[" + slots + "],\"skins\":{\"default\":{" + skins + "}}}");
        assertEquals(4, layers.length);
        assertEquals("foreground2.png", layers[3].getFullname());
    }

    @SuppressWarnings("unchecked")
    static <T extends View> T findView(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return (T) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = findView(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
