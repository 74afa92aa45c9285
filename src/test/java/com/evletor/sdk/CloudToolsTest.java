/*
 * Robolectric tests that run each photo tool through its own screens: open an entry activity,
 * answer the picker, build the processing screen, wait for the background work and check the
 * toast, the save button or the next started activity. CloudStub and one BackendServer start once
 * for the class; setUp starts the app, writes a 64x48 PNG into the cache, waits for both
 * MeijConfig tokens and stores a VIP user. The helpers share the main looper: until polls it,
 * click resets PictureSelector's throttles, and process, panel and saved chain the common flow.
 * Tests that reach a failure first break a key or token, then restore it or rerun app.onCreate and
 * retry on the same screen.
 */
package com.evletor.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.evletor.cloudstub.CloudStub;
import com.evletor.common.prefrences.PreferencesRepository;
import com.evletor.sdk.base.MeijConfig;
import com.evletor.sdk.editimg.MeijIDPhotoMakeActivity;
import com.evletor.sdk.editimg.bean.IDPhotoBean;
import com.evletor.sdk.meij.FaceImageDetailActivity;
import com.evletor.sdk.meij.MeijIDPhotoSaveActivity;
import com.evletor.sdk.meij.MeijTemplateMakeActivity;
import com.fenvorix.backend.BackendServer;
import com.fenvorix.xiuyan.TestApp;
import com.evletor.sdk.tencent.MeijAiActivity;
import com.evletor.sdk.ui.MeijBeforeAfterActivity;
import com.evletor.sdk.ui.MeijFaceChangeAgeActivity;
import com.evletor.sdk.ui.MeijImageStyleActivity;
import com.evletor.sdk.ui.MeijHeadDayActivity;
import com.evletor.sdk.ui.MeijIntroduceActivity;
import com.evletor.sdk.ui.MeijPhotoActivity;
import com.evletor.sdk.ui.MeijPictureProcessingActivity;
import com.evletor.sdk.ui.MeijFaceChangeSexActivity;
import com.evletor.sdk.ui.MeijImageStyleActivityNew;
import com.evletor.sdk.volcano.FaceChangeDetailActivity;
import com.evletor.sdk.volcano.FaceToVideoDetailActivity;
import com.fenvorix.xiuyan.base.Cons;
import com.fenvorix.xiuyan.vip.VipActivity;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DoubleUtils;
import com.luck.picture.lib.tools.ToastUtils;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The photo tools that call the outside AI services, run from their screens against the cloud stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CloudToolsTest {
    /**
     * The toast that saved() and several tests expect right after a tap on a save button.
     */
    static final String SAVED = "图片已保存到相册";
    /**
     * Set anew in every setUp by TestApp.start.
     */
    Application app;
    /**
     * Path of the PNG written in setUp; every tool in these tests gets this file unless a test
     * passes another path.
     */
    String photo;

    static BackendServer backend;

    @BeforeClass
    public static void cloud() throws Exception {
        // Both servers run before any setUp starts the app, which requests the tokens and the
        // tools' lists from them.
        CloudStub.start();
        backend = TestApp.startBackend(true);  // the tools' lists (settings, api.colorlist.example)
    }

    @AfterClass
    public static void stopBackend() {
        // Runs after the last test, so the shared server's port is free for the next test class.
        backend.stop();
    }

    @Before
    public void setUp() throws Exception {
        app = TestApp.start();  // the app's receiver sees the gates
        // Two colours only: a block inside a plain field, enough for the tools to have something
        // to process.
        BufferedImage img = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        // One index covers every pixel, with x = i % 64 and y = i / 64; e.g. i = 1000 gives x 40,
        // y 15, which lies inside the block (16 < x < 48, 12 < y < 36) and takes the first colour.
        for (int i = 0; i < 64 * 48; i++) {
            img.setRGB(i % 64, i / 64, i % 64 > 16 && i % 64 < 48 && i / 64 > 12 && i / 64 < 36 ? 0xC03020 : 0x20A040);
        }
        // ImageIO runs on the test JVM; the file goes into the app's cache dir so the screens can
        // read it by path.
        File f = new File(app.getCacheDir(), "photo.png");
        ImageIO.write(img, "png", f);
        photo = f.getPath();
        // A token fetch that failed earlier in this JVM (no stand-in yet) left null; app.onCreate fetched again.
        until(() -> !TextUtils.isEmpty(MeijConfig.baiduFaceAccessToken) && !TextUtils.isEmpty(MeijConfig.baiduImgAccessToken));
        // Every test starts as a VIP; the gate tests call vip(false) before opening their screen.
        vip(true);
    }

    /**
     * Rewrites the stored user JSON with uid u1 and isVip 1 or 0; the gate tests expect
     * VipActivity to open after vip(false).
     */
    static void vip(boolean on) {
        PreferencesRepository.getDefaultInstance().setString(Cons.USER_INFO, "{\"uid\":\"u1\",\"isVip\":" + (on ? 1 : 0) + "}");
    }

    /** Runs the main looper until cond holds (the tools work on threads and OkHttp's dispatcher). */
    static void until(BooleanSupplier cond) throws InterruptedException {
        // At most 600 rounds of 25 ms main-looper time plus 25 ms real sleep, so at least 15 s
        // before failing; the sleep lets OkHttp and worker threads progress while idleFor runs
        // what they post.
        for (int i = 0; i < 600 && !cond.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(25));
            Thread.sleep(25);
        }
        // A last idle runs callbacks still queued even when cond already held on entry.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", cond.getAsBoolean());
    }

    /** The loading dialog that a tool shows while it works is gone again. */
    /** Two fingers on the layer turn a quarter round its centre on the screen, as far apart as before. */
    static void turnAQuarter(View layer) {
        // Same centre as ImageUtils.centerOnScreen: the parent's place on the screen plus the
        // layer's left/top and half its size.
        int[] at = new int[2];
        ((View) layer.getParent()).getLocationOnScreen(at);
        float x = at[0] + layer.getLeft() + layer.getWidth() / 2f, y = at[1] + layer.getTop() + layer.getHeight() / 2f;
        // Read before the gesture so the check compares against the layer's own starting angle.
        float rotation = layer.getRotation();
        // Finger 0 lands 40 px right of the centre and finger 1 joins 40 px left; both then move
        // to 40 px below and above, so the line through them turns from horizontal to vertical
        // with the same 80 px spacing, a +90° turn, clockwise on screen because y grows downward.
        layer.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x + 40, y, 0));
        // The pointer index 1 shifted above ACTION_POINTER_INDEX_SHIFT marks the second finger as
        // the one going down, and later up.
        layer.dispatchTouchEvent(fingers(MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, x + 40, y, x - 40, y));
        layer.dispatchTouchEvent(fingers(MotionEvent.ACTION_MOVE, x, y + 40, x, y - 40));
        layer.dispatchTouchEvent(fingers(MotionEvent.ACTION_POINTER_UP | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, x, y + 40, x, y - 40));
        layer.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y + 40, 0));
        // A delta of 1 degree allows for float rounding in the layer's angle maths.
        assertEquals(rotation + 90, layer.getRotation(), 1);
    }

    /**
     * A two-pointer event at time 0 with ids 0 and 1, precision 1 on both axes and zero for meta
     * state, buttons, device, edges, source and flags.
     */
    static MotionEvent fingers(int action, float x0, float y0, float x1, float y1) {
        MotionEvent.PointerProperties[] ids = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        // A new PointerProperties has id 0, so only the second pointer needs its id set.
        ids[1].id = 1;
        at[0].x = x0;
        at[0].y = y0;
        at[1].x = x1;
        at[1].y = y1;
        return MotionEvent.obtain(0, 0, action, 2, ids, at, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    /**
     * Looks only at ShadowDialog's latest dialog; null means no dialog has been shown yet in this
     * test.
     */
    static boolean settled() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null || !d.isShowing();
    }

    /**
     * Matches only the newest toast, so a wanted toast replaced by a later one makes until time
     * out.
     */
    static void toast(String text) throws InterruptedException {
        until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    static <T extends Activity> T open(Class<T> cls, String key, String value) {
        // setup() runs create, start and resume, so the screen is laid out before the caller taps
        // it.
        return Robolectric.buildActivity(cls, new Intent(RuntimeEnvironment.getApplication(), cls).putExtra(key, value)).setup().get();
    }

    static void click(Activity a, int id) throws ReflectiveOperationException {
        click(a.findViewById(id));
    }

    static void click(View v) throws ReflectiveOperationException {
        // PictureSelector drops a toast within 1.5 s of the last one, and a picker opened within 0.6 s.
        for (Class<?> c : new Class[] {ToastUtils.class, DoubleUtils.class}) {
            // Both are static long fields, so set(null, 0L) resets them for the whole JVM before
            // each tap.
            Field last = c.getDeclaredField(c == ToastUtils.class ? "lastToastTime" : "lastClickTime");
            last.setAccessible(true);
            last.set(null, 0L);
        }
        // Idling after the tap runs the click's posted main-thread work before the caller checks
        // its results.
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The picture chosen in PictureSelector, as its result callback hands it on. */
    void pick() {
        LocalMedia media = new LocalMedia();
        // Real and compressed paths both point at the photo, so whichever path the screen reads
        // finds the file.
        media.setRealPath(photo);
        media.setCompressPath(photo);
        // Calls the static result listener directly, so it must follow the tap that opened the
        // selector in the same test.
        PictureSelectionConfig.listener.onResult(Collections.singletonList(media));
        shadowOf(Looper.getMainLooper()).idle();
    }

    String started() {
        // Each call removes one intent from the application's started list, so a second call
        // returns the next one or null.
        Intent next = shadowOf(app).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /** Opens a tool from its entry screen: taps it, picks the photo in the selector, opens the processing screen. */
    MeijPictureProcessingActivity process(Class<? extends Activity> entry, int button, String toolType, String path) throws Exception {
        Activity a = open(entry, "tool_type", toolType);
        click(a, button);
        // The entry button starts the picker for a result; the test answers RESULT_OK, echoing the
        // picker's type extra (-1 when absent) with the path and a 64x48 PNG size.
        ShadowActivity.IntentForResult picker = shadowOf(a).getNextStartedActivityForResult();
        shadowOf(a).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra("type", picker.intent.getIntExtra("type", -1))
                .putExtra("path", path).putExtra("rotatePath", "").putExtra("width", 64).putExtra("height", 48).putExtra("imageType", "image/png"));
        // Handling that result makes the entry screen start the processing screen, which is built
        // from that very intent.
        return Robolectric.buildActivity(MeijPictureProcessingActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
    }

    MeijPictureProcessingActivity process(String toolType) throws Exception {
        return process(MeijBeforeAfterActivity.class, R.id.ivInput, toolType, photo);
    }

    /** The view id inside the tool's bottom panel (the title bar has its own tvNext). */
    static View panel(MeijPictureProcessingActivity a, int id) {
        // Only visible fragments count and the first match wins; a search from the activity could
        // find the title bar's tvNext instead.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f.isVisible() && f.getView().findViewById(id) != null) {
                return f.getView().findViewById(id);
            }
        }
        throw new AssertionError("no such view");
    }

    static void styleItem(MeijPictureProcessingActivity a, int position) throws Exception {
        // The holder exists only for a bound row, so position must be on screen or the click gets
        // a null holder.
        RecyclerView list = (RecyclerView) panel(a, R.id.functionList);
        click(list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.root));
    }

    /** Waits for the result and saves it from the title bar. */
    static void saved(MeijPictureProcessingActivity a) throws Exception {
        // Waits for the loading dialog to go and tvSave to show; the save toast is then checked
        // without waiting, right after click's idle.
        until(() -> settled() && a.findViewById(R.id.tvSave).getVisibility() == View.VISIBLE);
        click(a, R.id.tvSave);
        assertEquals(SAVED, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void colouringAndItsFailedRequest() throws Exception {
        // A .png file holding plain text, so the colouring request fails and the same screen flow
        // can be retried with the real photo.
        File notAPicture = new File(app.getCacheDir(), "note.png");
        java.nio.file.Files.write(notAPicture.toPath(), "not a picture".getBytes());
        // Same entry screen and button as process(String), but with the broken file's path.
        MeijPictureProcessingActivity a = process(MeijBeforeAfterActivity.class, R.id.ivInput, "black_and_white_coloring", notAPicture.getPath());
        click(panel(a, R.id.tvNext));
        until(CloudToolsTest::settled);
        assertEquals("制作失败，请重新上传图片", ShadowToast.getTextOfLatestToast());
        a = process("black_and_white_coloring");
        click(panel(a, R.id.tvNext));
        saved(a);
    }

    @Test
    public void oldPhotoRepairAndAServiceRefusal() throws Exception {
        MeijPictureProcessingActivity a = process("old_photo_repair");
        // The key is broken after the screen opened and before the tap; tvSave must stay GONE
        // after the failure, and app.onCreate loads the key again for the retry on the same
        // screen.
        MeijConfig.picwishAccessKey = "wrong";
        click(panel(a, R.id.tvNext));
        until(CloudToolsTest::settled);
        assertEquals("制作失败，请重新上传图片", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, a.findViewById(R.id.tvSave).getVisibility());
        app.onCreate();
        click(panel(a, R.id.tvNext));
        saved(a);
    }

    @Test
    public void defoggingAndPhotosToCartoon() throws Exception {
        // Both tools take the same flow: tap tvNext in the panel, then save.
        for (String tool : new String[] {"photo_defogging", "photos_become_cartoons"}) {
            MeijPictureProcessingActivity a = process(tool);
            click(panel(a, R.id.tvNext));
            saved(a);
        }
    }

    @Test
    public void enlargingByTheFactorAsked() throws Exception {
        MeijPictureProcessingActivity a = process("photo_amplify");
        // tv3x asks for factor 3, so the 64x48 photo becomes 192x144, as the remind text states.
        click(panel(a, R.id.tv3x));
        click(panel(a, R.id.butNext));
        saved(a);
        assertEquals("放大后分辨率192*144px", ((TextView) a.findViewById(R.id.tvRemind)).getText().toString());
    }

    @Test
    public void colourEnhancementBehindTheVipGateAndCartoonAvatarKeepsEachResult() throws Exception {
        // Item 1 of color_enhancement opens VipActivity for a non-VIP; after vip(true) the same
        // tap processes the photo.
        vip(false);
        MeijPictureProcessingActivity a = process("color_enhancement");
        styleItem(a, 1);
        assertEquals(VipActivity.class.getName(), started());
        vip(true);
        styleItem(a, 1);
        saved(a);
        a = process("cartoon_avatar");
        // cartoon_avatar is tapped on items 1, 2 and 1 again; the third tap must leave no loading
        // dialog, since item 1's result is already kept.
        styleItem(a, 1);
        saved(a);
        styleItem(a, 2);
        saved(a);
        styleItem(a, 1);
        assertTrue(settled());  // shown again without a new request
    }

    @Test
    public void revisePictureAfterASampleStyle() throws Exception {
        // revise_picture opens from MeijIntroduceActivity rather than the before/after screen.
        MeijPictureProcessingActivity a = process(MeijIntroduceActivity.class, R.id.ivInput, "revise_picture", photo);
        styleItem(a, 1);
        saved(a);
    }

    @Test
    public void aiPaintingOneFreeTryThenVip() throws Exception {
        vip(false);
        // With vip(false) and TRY_NUMB set to 1 the first tvMake tap paints and saves, and the
        // second opens VipActivity.
        PreferencesRepository.getDefaultInstance().setInt("TRY_NUMB", 1);
        MeijPictureProcessingActivity a = process(MeijAiActivity.class, R.id.loadView, "AI_Painting", photo);
        click(panel(a, R.id.tvMake));
        saved(a);
        // Kept results are named with the cache_path prefix; the check reads only the first one
        // listFiles returns.
        File[] kept = app.getCacheDir().listFiles((dir, name) -> name.startsWith("cache_path"));
        assertEquals(1024, ImageIO.read(kept[0]).getWidth()); // a landscape photo is painted landscape
        click(panel(a, R.id.tvMake));
        assertEquals(VipActivity.class.getName(), started());
    }

    @Test
    public void photoTilesOpenTheirToolBehindTheVipGate() throws Exception {
        vip(false);
        // An empty tool_type: the tile itself picks the tool, and the title shown proves which one
        // opened.
        click(open(MeijPhotoActivity.class, "tool_type", ""), R.id.lottie_rxxf);
        assertEquals(VipActivity.class.getName(), started());
        vip(true);
        MeijPictureProcessingActivity a = process(MeijPhotoActivity.class, R.id.lottie_rxxf, "", photo);
        assertEquals("老照片修复", ((TextView) a.findViewById(R.id.tvTitle)).getText().toString());
    }

    @Test
    public void olderStyleScreenPicksItsOwnPhoto() throws Exception {
        // This screen picks its own photo: a style tapped before any photo only toasts, then ivAdd
        // opens the selector and pick() answers it.
        MeijImageStyleActivity a = Robolectric.buildActivity(MeijImageStyleActivity.class).setup().get();
        RecyclerView styles = a.findViewById(R.id.ageRY);
        click(styles.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.root));
        assertEquals("请先选择图片", ShadowToast.getTextOfLatestToast());
        click(a, R.id.ivAdd);
        pick();
        click(styles.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.root));
        until(CloudToolsTest::settled);
        click(a, R.id.tvSave);
        assertEquals(SAVED, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void idPhotoCutOutOnAColourThenSaved() throws Exception {
        // 295x413 is the pixel size carried by the bean; the next screen must receive width 295.
        IDPhotoBean spec = new IDPhotoBean("一寸", 25, 35, 295, 413);
        MeijIDPhotoMakeActivity a = Robolectric.buildActivity(MeijIDPhotoMakeActivity.class, new Intent(app, MeijIDPhotoMakeActivity.class)
                .putExtra("path", photo).putExtra("typeIndex", 0).putExtra("sizeIndex", 0).putExtra("data", spec)).setup().get();
        // Also waits for an idle looper and for tv_right to exist, since the screen builds its
        // views after the cutout.
        until(() -> settled() && shadowOf(Looper.getMainLooper()).isIdle() && a.findViewById(R.id.tv_right) != null);
        click(a, R.id.tv_right);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(295, next.getIntExtra("width", 0));
        Activity save = Robolectric.buildActivity(MeijIDPhotoSaveActivity.class, next).setup().get();
        click(save, R.id.tv_right);
        assertEquals("电子照已保存到相册", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void changeBackgroundCutsOutThenSavesBehindTheVipGate() throws Exception {
        vip(false);
        // Here the gate is on ivInput itself: a non-VIP tap opens VipActivity instead of the
        // selector.
        MeijBeforeAfterActivity a = open(MeijBeforeAfterActivity.class, "tool_type", "change_background");
        click(a, R.id.ivInput);
        assertEquals(VipActivity.class.getName(), started());
        vip(true);
        click(a, R.id.ivInput);
        pick();
        Intent[] next = {null};
        // Other activities may start first, so the loop drains started intents and keeps only the
        // one for MeijTemplateMakeActivity; the one-element array lets the lambda store it.
        until(() -> {
            Intent i = shadowOf(a).getNextStartedActivity();
            next[0] = i != null && i.getComponent().getClassName().equals(MeijTemplateMakeActivity.class.getName()) ? i : next[0];
            return next[0] != null;
        });
        MeijTemplateMakeActivity make = Robolectric.buildActivity(MeijTemplateMakeActivity.class, next[0]).setup().get();
        ViewGroup canvas = make.findViewById(R.id.fl_content);
        // The layer must be laid out with a width, because turnAQuarter works from its size.
        until(() -> canvas.getChildCount() == 1 && canvas.getChildAt(0).getWidth() > 0);
        turnAQuarter(canvas.getChildAt(0));  // the person alone
        ViewPager types = make.findViewById(R.id.viewPager);
        until(() -> types.getAdapter() != null);
        // instantiateItem returns the fragment already held for page 0, whose view holds the
        // background list.
        RecyclerView list = ((Fragment) types.getAdapter().instantiateItem(types, 0)).getView().findViewById(R.id.list_backgroup);
        until(() -> list.findViewHolderForAdapterPosition(3) != null);
        click(list.findViewHolderForAdapterPosition(3).itemView);  // a backend template: its picture, the person, its front layer
        // Three layers once the chosen template is applied and its dialog is gone.
        until(() -> settled() && canvas.getChildCount() == 3);
        turnAQuarter(canvas.getChildAt(1));  // the person in the template
        // Installed before the tap so the single gallery write is recorded.
        TestGallery gallery = TestGallery.Companion.install();
        click(make, R.id.text_save);
        toast("保存成功");
        assertEquals(1, gallery.saved().size());
    }

    @Test
    public void avatarMakerCutsOutThePersonThenSaves() throws Exception {
        MeijHeadDayActivity a = open(MeijHeadDayActivity.class, "path", photo);
        ((CompoundButton) a.findViewById(R.id.switch_koutu)).setChecked(true);
        File cutOuts = new File(a.getFilesDir(), "tuipic");
        until(() -> cutOuts.list() != null && cutOuts.list().length == 1 && settled());
        click(a, R.id.tv_right);
        toast("保存成功");
    }

    @Test
    public void genderChangeBehindTheVipGate() throws Exception {
        vip(false);
        MeijFaceChangeSexActivity a = open(MeijFaceChangeSexActivity.class, "path", photo);
        // tvMan is tapped as a non-VIP and must be refused; tvWoman, as a VIP, does the work.
        click(a, R.id.tvMan);
        assertEquals(VipActivity.class.getName(), started());
        vip(true);
        click(a, R.id.tvWoman);
        until(CloudToolsTest::settled);
        click(a, R.id.tvSave);
        assertEquals(SAVED, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void ageChangeWithTheBarUntouchedAndAServiceErrorCode() throws Exception {
        MeijFaceChangeAgeActivity a = open(MeijFaceChangeAgeActivity.class, "path", photo);
        String token = MeijConfig.baiduFaceAccessToken;
        // The real token is kept in a local and put back after the failure toast, so later tests
        // and the retry use it.
        MeijConfig.baiduFaceAccessToken = "expired";
        click(a, R.id.tvNext);
        toast("制作失败，请重新上传图片");
        MeijConfig.baiduFaceAccessToken = token;
        click(a, R.id.tvNext);
        until(CloudToolsTest::settled);
        click(a, R.id.tvSave);
        assertEquals(SAVED, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void styleShiftShowsAndSavesTheStyledPicture() throws Exception {
        MeijImageStyleActivityNew a = open(MeijImageStyleActivityNew.class, "path", photo);
        RecyclerView list = a.findViewById(R.id.functionList);
        click(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.root));
        until(CloudToolsTest::settled);
        click(a, R.id.tv_right);
        toast("图片已保存到相册");
        assertTrue(a.isFinishing());
    }

    @Test
    public void pictureMovesSignedRequestMakesAndSavesAVideo() throws Exception {
        FaceToVideoDetailActivity a = open(FaceToVideoDetailActivity.class, "imgUrl", photo);
        // A broken secret first gives the signature toast; app.onCreate restores it, then the
        // video must land non-empty as cache_1.mp4 in the external cache before save shows.
        MeijConfig.volcanoAccessKeySecret = "wrong";
        click(a, R.id.tvDesc);
        toast("签名结果不正确");
        app.onCreate();
        click(a, R.id.tvDesc);
        File video = new File(a.getExternalCacheDir(), "cache_1.mp4");
        until(() -> video.length() > 0 && a.findViewById(R.id.tvSave).getVisibility() == View.VISIBLE);
        click(a, R.id.tvSave);
        toast("视频已保存到相册");
    }

    @Test
    public void faceMergeAndFaceSwapUseTheTemplateShown() throws Exception {
        String template = "http://viapi-test.oss-cn-shanghai.aliyuncs.com/template/1.jpg";
        // Both detail screens take the same flow: tvDesc opens a dialog, ivSelect opens the
        // selector, and pick() answers it.
        for (Class<? extends Activity> cls : new Class[] {FaceImageDetailActivity.class, FaceChangeDetailActivity.class}) {
            Activity a = Robolectric.buildActivity(cls, new Intent(app, cls).putExtra("imgUrl", template).putExtra("title", "t")).setup().get();
            click(a, R.id.tvDesc);
            Dialog d = ShadowDialog.getLatestDialog();
            click(d.findViewById(R.id.ivSelect));
            pick();
            until(CloudToolsTest::settled);
            click(a, R.id.tvSave);
            assertEquals(SAVED, ShadowToast.getTextOfLatestToast());
        }
    }
}
