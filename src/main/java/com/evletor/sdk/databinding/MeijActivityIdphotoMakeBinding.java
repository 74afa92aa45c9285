/*
 * Holds typed references to the views of the meij_activity_idphoto_make layout: a RelativeLayout
 * root and eight children, including a SegmentedControlView, a TabLayout, a ViewPager and a
 * RecyclerView. inflate builds the tree and passes the root to bind. bind looks up each child by
 * id in declaration order and either returns a binding with every field set or throws
 * NullPointerException naming the first missing id. The ids ll_bottom, scv_tab, tabLayout and
 * viewPager also appear in MeijActivityHeadDayBinding. Each bind searches only from its own root,
 * so the two lookups do not mix.
 */
package com.evletor.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.dld.view.SegmentedControlView;
import com.evletor.sdk.R;
import com.evletor.sdk.widget.tab.TabLayout;

public final class MeijActivityIdphotoMakeBinding implements ViewBinding {
    /**
     * Kept private and reachable through getRoot. bind casts the root to RelativeLayout to fill
     * it.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final FrameLayout flPerson;

    @NonNull
    public final ImageView ivPerson;

    @NonNull
    public final LinearLayout llBottom;

    @NonNull
    public final LinearLayout llSize;

    @NonNull
    public final RecyclerView rvBgcolor;

    @NonNull
    public final SegmentedControlView scvTab;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager viewPager;

    /**
     * Private, so only bind can build an instance, and only after all eight lookups returned
     * non-null views.
     */
    private MeijActivityIdphotoMakeBinding(@NonNull RelativeLayout rootView,
            @NonNull FrameLayout flPerson, @NonNull ImageView ivPerson,
            @NonNull LinearLayout llBottom, @NonNull LinearLayout llSize,
            @NonNull RecyclerView rvBgcolor, @NonNull SegmentedControlView scvTab,
            @NonNull TabLayout tabLayout, @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.flPerson = flPerson;
        this.ivPerson = ivPerson;
        this.llBottom = llBottom;
        this.llSize = llSize;
        this.rvBgcolor = rvBgcolor;
        this.scvTab = scvTab;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    /**
     * Returns the root held since construction. It is the view to place on screen, and the public
     * fields are its descendants.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MeijActivityIdphotoMakeBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's own layout_ size attributes get no LayoutParams, and the view
        // is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MeijActivityIdphotoMakeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that inflate only borrows the parent for LayoutParams.
        // Attaching happens in the branch below.
        View root = inflater.inflate(R.layout.meij_activity_idphoto_make, parent, false);
        // A true flag with a null parent throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MeijActivityIdphotoMakeBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its id.
        int id;
        // id tracks the current lookup so the throw can name it. Example: if fl_person and
        // iv_person resolve but ll_bottom does not, the message names ll_bottom, and ll_size
        // onward are skipped.
        missingId: {
            id = R.id.fl_person;
            FrameLayout flPerson = rootView.findViewById(id);
            if (flPerson == null) {
                break missingId;
            }

            id = R.id.iv_person;
            ImageView ivPerson = rootView.findViewById(id);
            if (ivPerson == null) {
                break missingId;
            }

            id = R.id.ll_bottom;
            LinearLayout llBottom = rootView.findViewById(id);
            if (llBottom == null) {
                break missingId;
            }

            id = R.id.ll_size;
            LinearLayout llSize = rootView.findViewById(id);
            if (llSize == null) {
                break missingId;
            }

            id = R.id.rv_bgcolor;
            RecyclerView rvBgcolor = rootView.findViewById(id);
            if (rvBgcolor == null) {
                break missingId;
            }

            id = R.id.scv_tab;
            SegmentedControlView scvTab = rootView.findViewById(id);
            if (scvTab == null) {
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

            // Reached only after all eight checks pass. The root cast throws ClassCastException if
            // the layout's root is not a RelativeLayout.
            return new MeijActivityIdphotoMakeBinding((RelativeLayout) rootView, flPerson, ivPerson,
                    llBottom, llSize, rvBgcolor, scvTab, tabLayout, viewPager);
        }
        // Converts the failing numeric id into its package:type/name resource name for a readable
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
