/*
 * Holds typed references to the views of the meij_activity_head_day layout: a RelativeLayout root
 * and twelve child views, so callers avoid repeated lookups. Control runs from inflate to bind to
 * the private constructor. inflate builds the tree from the layout resource, optionally attaches
 * it to a parent, and passes the root to bind. bind looks up each child by id in a fixed order and
 * either returns a complete binding or throws, so every public field is set once and is never null
 * afterwards. Callers that already hold an inflated tree can call bind directly.
 */
package com.evletor.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.dld.view.SegmentedControlView;
import com.evletor.sdk.R;
import com.evletor.sdk.widget.HeadDayFrameLayout;
import com.evletor.sdk.widget.tab.TabLayout;

public final class MeijActivityHeadDayBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot. It is typed RelativeLayout because bind casts
     * the root to that class.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * The layout must place a HeadDayFrameLayout at fl_content. If another class sits there, the
     * implicit cast on the findViewById result in bind throws ClassCastException.
     */
    @NonNull
    public final HeadDayFrameLayout flContent;

    @NonNull
    public final FrameLayout flCover;

    @NonNull
    public final FrameLayout flHead;

    @NonNull
    public final FrameLayout flKoutu;

    @NonNull
    public final LinearLayout llBottom;

    @NonNull
    public final LinearLayout llHead;

    @NonNull
    public final RelativeLayout rlCover;

    @NonNull
    public final RecyclerView rvColor;

    @NonNull
    public final SegmentedControlView scvTab;

    @NonNull
    public final Switch switchKoutu;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager viewPager;

    /**
     * Private, so instances come only from bind, which has already null-checked every argument.
     * The order of the twelve view arguments must match the call in bind.
     */
    private MeijActivityHeadDayBinding(@NonNull RelativeLayout rootView,
            @NonNull HeadDayFrameLayout flContent, @NonNull FrameLayout flCover,
            @NonNull FrameLayout flHead, @NonNull FrameLayout flKoutu,
            @NonNull LinearLayout llBottom, @NonNull LinearLayout llHead,
            @NonNull RelativeLayout rlCover, @NonNull RecyclerView rvColor,
            @NonNull SegmentedControlView scvTab, @NonNull Switch switchKoutu,
            @NonNull TabLayout tabLayout, @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.flContent = flContent;
        this.flCover = flCover;
        this.flHead = flHead;
        this.flKoutu = flKoutu;
        this.llBottom = llBottom;
        this.llHead = llHead;
        this.rlCover = rlCover;
        this.rvColor = rvColor;
        this.scvTab = scvTab;
        this.switchKoutu = switchKoutu;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    /**
     * Returns the same view object that bind received, not a copy.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Passes no parent, so the inflated root gets no LayoutParams from a parent and is attached
     * nowhere.
     */
    @NonNull
    public static MeijActivityHeadDayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MeijActivityHeadDayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching, so the parent only supplies the
        // root's LayoutParams. The attach step is done by addView below.
        View root = inflater.inflate(R.layout.meij_activity_head_day, parent, false);
        // If attachToParent is true, parent must be non-null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MeijActivityHeadDayBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its id.
        int id;
        // id always holds the id of the lookup in progress, and each break jumps past the return
        // to the throw below. For example, if fl_content and fl_cover are found but fl_head is
        // not, id equals R.id.fl_head at the break, and the later views are never searched.
        missingId: {
            id = R.id.fl_content;
            HeadDayFrameLayout flContent = rootView.findViewById(id);
            if (flContent == null) {
                break missingId;
            }

            id = R.id.fl_cover;
            FrameLayout flCover = rootView.findViewById(id);
            if (flCover == null) {
                break missingId;
            }

            id = R.id.fl_head;
            FrameLayout flHead = rootView.findViewById(id);
            if (flHead == null) {
                break missingId;
            }

            id = R.id.fl_koutu;
            FrameLayout flKoutu = rootView.findViewById(id);
            if (flKoutu == null) {
                break missingId;
            }

            id = R.id.ll_bottom;
            LinearLayout llBottom = rootView.findViewById(id);
            if (llBottom == null) {
                break missingId;
            }

            id = R.id.ll_head;
            LinearLayout llHead = rootView.findViewById(id);
            if (llHead == null) {
                break missingId;
            }

            id = R.id.rl_cover;
            RelativeLayout rlCover = rootView.findViewById(id);
            if (rlCover == null) {
                break missingId;
            }

            id = R.id.rv_color;
            RecyclerView rvColor = rootView.findViewById(id);
            if (rvColor == null) {
                break missingId;
            }

            id = R.id.scv_tab;
            SegmentedControlView scvTab = rootView.findViewById(id);
            if (scvTab == null) {
                break missingId;
            }

            id = R.id.switch_koutu;
            Switch switchKoutu = rootView.findViewById(id);
            if (switchKoutu == null) {
                break missingId;
            }

            id = R.id.tabLayout;
            TabLayout tabLayout = rootView.findViewById(id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.viewPager;
            ViewPager viewPager = rootView.findViewById(id);
            if (viewPager == null) {
                break missingId;
            }

            // Reached only when all twelve lookups succeed. The cast then throws
            // ClassCastException if the root is not a RelativeLayout.
            return new MeijActivityHeadDayBinding((RelativeLayout) rootView, flContent, flCover,
                    flHead, flKoutu, llBottom, llHead, rlCover, rvColor, scvTab, switchKoutu,
                    tabLayout, viewPager);
        }
        // getResourceName turns the numeric id into its package:type/name form, so the message
        // shows a readable id rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
