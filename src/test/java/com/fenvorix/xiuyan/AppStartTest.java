package com.fenvorix.xiuyan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.evletor.common.prefrences.PreferencesRepository;
import com.evletor.sdk.tencent.MeijAiActivity;
import com.evletor.sdk.ui.MeijBeforeAfterActivity;
import com.fenvorix.xiuyan.base.Cons;
import com.fenvorix.xiuyan.cross_dress.CrossDressFragment;
import com.fenvorix.xiuyan.home.HomeFragment;
import com.fenvorix.xiuyan.main.MainActivity;
import com.fenvorix.xiuyan.mine.MineFragment;
import com.fenvorix.xiuyan.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The start from the launcher to the main screen, its bottom bar and the Home tool grid. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /**
     * 1.5 s covers the delays the splash and main screens post.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
    }

    @Test
    public void agreeingOpensMainScreenWithItsThreePages() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // tv_sub agrees: the privacy flag is stored, and MainActivity starts.
        dialog.findViewById(R.id.tv_sub).performClick();
        idle();
        assertTrue(PreferencesRepository.getDefaultInstance().getBoolean(Cons.FLAG_USER_PRIVACY, false));
        assertTrue(splash.isFinishing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        idle();
        ViewPager vp = main.findViewById(R.id.vp);
        assertEquals(3, vp.getAdapter().getCount());
        FragmentPagerAdapter pages = (FragmentPagerAdapter) vp.getAdapter();
        // All three pages are already added once the main screen is idle, not only the shown one.
        assertTrue(pages.getItem(0) instanceof HomeFragment && pages.getItem(0).isAdded());
        assertTrue(pages.getItem(1) instanceof CrossDressFragment && pages.getItem(1).isAdded());
        assertTrue(pages.getItem(2) instanceof MineFragment && pages.getItem(2).isAdded());
    }

    @Test
    public void decliningClosesTheApp() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // tv_exit declines: the splash finishes, starts nothing and leaves the flag false.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_exit).performClick();
        idle();
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(PreferencesRepository.getDefaultInstance().getBoolean(Cons.FLAG_USER_PRIVACY, false));
    }

    @Test
    public void laterStartsSkipTheDialog() {
        // With the flag already set, no dialog shows and MainActivity starts only after the delay.
        PreferencesRepository.getDefaultInstance().setBoolean(Cons.FLAG_USER_PRIVACY, true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(splash).getNextStartedActivity());
        idle();
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void bottomBarSwitchesPages() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager vp = main.findViewById(R.id.vp);
        // Bottom bar order: Main 0, Cross-dress 1, Mine 2; only the chosen tab's marker is
        // visible.
        main.findViewById(R.id.llMine).performClick();
        assertEquals(2, vp.getCurrentItem());
        assertEquals(View.VISIBLE, main.findViewById(R.id.vMine).getVisibility());
        assertEquals(View.INVISIBLE, main.findViewById(R.id.vMain).getVisibility());
        main.findViewById(R.id.llCrossDressing).performClick();
        assertEquals(1, vp.getCurrentItem());
        assertEquals(View.VISIBLE, main.findViewById(R.id.vCrossDressing).getVisibility());
        assertEquals(View.INVISIBLE, main.findViewById(R.id.vMine).getVisibility());
        main.findViewById(R.id.llMain).performClick();
        assertEquals(0, vp.getCurrentItem());
        assertEquals(View.VISIBLE, main.findViewById(R.id.vMain).getVisibility());
    }

    @Test
    public void toolTapOpensItsScreenWithToolType() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        RecyclerView grid = main.findViewById(R.id.rlVertical);
        // The Home grid lists 20 tools.
        assertEquals(20, grid.getAdapter().getItemCount());
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent ai = shadowOf(main).getNextStartedActivity();
        assertEquals(MeijAiActivity.class.getName(), ai.getComponent().getClassName());
        assertEquals("AI_Painting", ai.getStringExtra("tool_type"));
        // A tap stores the tool's flag; each default is the opposite value, so the check proves
        // the write.
        assertFalse(PreferencesRepository.getDefaultInstance().getBoolean("AI_Painting", true));

        // Row 15 is bound only after scrolling to it.
        grid.scrollToPosition(15);
        idle();
        grid.findViewHolderForAdapterPosition(15).itemView.performClick();
        Intent free = shadowOf(main).getNextStartedActivity();
        assertEquals(MeijBeforeAfterActivity.class.getName(), free.getComponent().getClassName());
        assertEquals("picture_compression", free.getStringExtra("tool_type"));
        assertTrue(PreferencesRepository.getDefaultInstance().getBoolean("picture_compression", false));
    }
}
