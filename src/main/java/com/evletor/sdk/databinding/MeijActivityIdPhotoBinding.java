/*
 * Holds typed references to the views of the meij_activity_id_photo layout: a LinearLayout root
 * holding ivBanner, tabLayout and viewPager. inflate creates the tree and delegates to bind. bind
 * resolves the three children by id in that order and throws NullPointerException naming the first
 * id that finds nothing, so a returned binding has no null fields.
 */
package com.evletor.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.evletor.sdk.R;
import com.evletor.sdk.widget.tab.TabLayout;

public final class MeijActivityIdPhotoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivBanner;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager viewPager;

    private MeijActivityIdPhotoBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBanner,
            @NonNull TabLayout tabLayout, @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.ivBanner = ivBanner;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MeijActivityIdPhotoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MeijActivityIdPhotoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attach false the parent only supplies LayoutParams. When attachToParent is true,
        // parent must be non-null for the addView below.
        View root = inflater.inflate(R.layout.meij_activity_id_photo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MeijActivityIdPhotoBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its id.
        int id;
        // If ivBanner is found but tabLayout is not, id equals R.id.tabLayout at the break, and
        // viewPager is never searched.
        missingId: {
            id = R.id.ivBanner;
            ImageView ivBanner = rootView.findViewById(id);
            if (ivBanner == null) {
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

            // The cast throws ClassCastException unless the root is a LinearLayout.
            return new MeijActivityIdPhotoBinding((LinearLayout) rootView, ivBanner, tabLayout,
                    viewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
