package com.fenvorix.xiuyan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Picture;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evletor.cloudstub.CloudStub;
import com.fenvorix.backend.BackendServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app: `mvn -q test -Dtest=StartApp [-Dclicks=同意,变装,我的]`. Launches the manifest's
 * launcher activity, taps each label of -Dclicks (in the topmost window that shows it), follows the started
 * activities, prints each screen's texts and saves it to target/screens/NN-Activity.png.
 * Not a *Test, so a plain `mvn test` leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    /**
     * Shared by the whole class; stopped in stopNetwork once every test has run.
     */
    private static BackendServer backend;

    /** The stand-ins are up before the application is created, as a device's network is before an app starts. */
    @BeforeClass
    public static void network() throws Exception {
        backend = TestApp.startBackend(true);  // where the settings point, and the fixed hosts on 127.0.0.2:80
        CloudStub.start();  // the outside AI services, on 127.0.0.3
    }

    @AfterClass
    public static void stopNetwork() {
        // Frees the ports, so another test JVM waiting in TestApp.startBackend can bind them.
        backend.stop();
        CloudStub.stop();
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The manifest's launcher activity, as a device's home screen would start it.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<? extends Activity> controller = launch(intent);
        Activity activity = controller.get();
        int screen = 1;
        show(screen++, activity);
        // Labels are tapped once each, in order; a label that no shown text equals fails the run
        // in tap.
        for (String label : System.getProperty("clicks", "同意,变装,我的").split(",")) {
            System.out.println("-- click '" + label + "'");
            tap(label);
            idle();
            // Takes the earliest started activity off Robolectric's queue; a tap that starts none
            // keeps the current activity.
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                // A finishing activity is taken down fully; otherwise it is only stopped, as one
                // left on the back stack.
                if (activity.isFinishing()) {
                    controller.pause().stop().destroy();
                } else {
                    controller.pause().stop();
                    // As the system does for a stopped activity.
                    activity.getWindow().getDecorView().setVisibility(View.INVISIBLE);
                }
                controller = launch(next);
                activity = controller.get();
            }
            // Shown even when no activity started, since a tap may open a dialog or switch a tab
            // instead.
            show(screen++, activity);
        }
    }

    private static ActivityController<? extends Activity> launch(Intent intent) throws ClassNotFoundException {
        // Robolectric does not resolve intents, so the class is built straight from the component
        // name.
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup runs create, start, postCreate, resume and makes the window visible.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
        idle();
        return controller;
    }

    /** Runs 1.5 s of the main looper, drawing the windows between steps so that scrolls and animations go on. */
    private static void idle() {
        // 15 steps of 100 ms give the 1.5 s.
        for (int i = 0; i < 15; i++) {
            for (View root : windows()) {
                // Robolectric does not draw on its own, so drawing into a throwaway Picture drives
                // scrolls and animations; max(1) gives a window not yet laid out a 1×1 canvas.
                root.draw(new Picture().beginRecording(Math.max(1, root.getWidth()), Math.max(1, root.getHeight())));
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private static List<View> windows() {
        List<View> roots = new ArrayList<>();
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            if (root.isShown()) {
                // Inserting at 0 puts the last-added window first; List.sort is stable, so among
                // windows of equal type the latest stays ahead.
                roots.add(0, root);
            }
        }
        // Topmost first: a dialog shown from onCreate was added before its activity's window.
        roots.sort((a, b) -> ((WindowManager.LayoutParams) b.getLayoutParams()).type - ((WindowManager.LayoutParams) a.getLayoutParams()).type);
        return roots;
    }

    /** Taps the middle of the text showing the label, in the topmost window that has it. */
    private static void tap(String label) {
        for (View root : windows()) {
            View view = find(root, label);
            if (view != null) {
                int[] at = new int[2];
                view.getLocationInWindow(at);
                // Coordinates relative to the window, as root.dispatchTouchEvent expects; a 200×48
                // view at (40,100) is tapped at (140,124).
                float x = at[0] + view.getWidth() / 2f;
                float y = at[1] + view.getHeight() / 2f;
                long now = SystemClock.uptimeMillis();
                // Both events share one down time, forming one gesture; the UP 50 ms later keeps
                // it a tap, not a long press.
                root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
                root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
                return;
            }
        }
        throw new AssertionError("nothing labelled '" + label + "' on screen");
    }

    private static View find(View view, String label) {
        // Hidden or fully clipped views are skipped, so text scrolled out of sight is not matched.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return null;
        }
        // Whole-text match: "同意" does not match a longer text that contains it.
        if (view instanceof TextView && label.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Depth first, in child order; the first match wins.
                View found = find(((ViewGroup) view).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void show(int screen, Activity activity) {
        String name = activity.getClass().getSimpleName();
        System.out.println("== screen " + screen + ": " + activity.getClass().getName() + (activity.isFinishing() ? " (finishing)" : ""));
        for (View root : windows()) {
            List<String> texts = new ArrayList<>();
            collect(root, texts);
            // The activity's decor view is marked "activity"; dialogs and other windows are marked
            // "window".
            System.out.println("   [" + (root == activity.getWindow().getDecorView() ? "activity" : "window") + "] " + String.join(" | ", texts));
        }
        // Screen 3 of MainActivity gives 03-MainActivity.png.
        System.out.println("   -> " + save(screenshot(), String.format("%02d-%s", screen, name)));
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString().replace('\n', ' '));
        }
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null) {
            // The adapter's full count, including items not laid out on screen.
            texts.add("<list of " + ((RecyclerView) view).getAdapter().getItemCount() + " items>");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** The shown windows, bottom first, dimmed behind dialogs; smaller (floating) windows centred on the largest. */
    private static Bitmap screenshot() {
        List<View> roots = windows();
        View base = roots.get(0);
        for (View root : roots) {
            // Ties keep the earlier, that is the upper, window.
            if (root.getWidth() * root.getHeight() > base.getWidth() * base.getHeight()) {
                base = root;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(base.getWidth(), base.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Bottom window first, so upper windows paint over lower ones.
        for (int i = roots.size() - 1; i >= 0; i--) {
            View root = roots.get(i);
            WindowManager.LayoutParams lp = (WindowManager.LayoutParams) root.getLayoutParams();
            if ((lp.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                // dimAmount runs from 0 to 1; 0.6 gives alpha 153 over all that lies beneath this
                // window.
                canvas.drawColor(Color.argb((int) (255 * lp.dimAmount), 0, 0, 0));
            }
            int save = canvas.save();
            // At xhdpi a 720×1280 base and a 600×400 dialog give an offset of (60,440).
            canvas.translate((bitmap.getWidth() - root.getWidth()) / 2f, (bitmap.getHeight() - root.getHeight()) / 2f);
            root.draw(canvas);
            canvas.restoreToCount(save);
        }
        return bitmap;
    }

    private static File save(Bitmap bitmap, String name) {
        // -Dscreens.dir moves the output.
        File dir = new File(System.getProperty("screens.dir", "target/screens"));
        dir.mkdirs();
        File file = new File(dir, name + ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return file;
    }
}
