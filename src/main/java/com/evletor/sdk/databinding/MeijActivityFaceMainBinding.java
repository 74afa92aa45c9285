/*
 * Binds the face main-screen layout to typed views. The inflate overloads inflate the layout and
 * pass it to bind, which looks up five required children by ID, including a TabLayout and a
 * ViewPager. It stores them with the LinearLayout root and throws a NullPointerException naming
 * the first ID it cannot find.
 */
package com.evletor.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.evletor.sdk.R;
import com.evletor.sdk.widget.tab.TabLayout;

public final class MeijActivityFaceMainBinding implements ViewBinding {
    /**
     * Unlike the other layouts here, this root is a LinearLayout, and getRoot and the cast in bind
     * use that type.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivCover;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final TextView tvTitle;

    /**
     * The androidx ViewPager found in the layout; wiring it to tabLayout or an adapter is left to
     * the code that uses this binding.
     */
    @NonNull
    public final ViewPager viewPager;

    /**
     * Private; bind is the only caller and supplies views it has already checked for null.
     */
    private MeijActivityFaceMainBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
            @NonNull ImageView ivCover, @NonNull TabLayout tabLayout, @NonNull TextView tvTitle,
            @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.ivCover = ivCover;
        this.tabLayout = tabLayout;
        this.tvTitle = tvTitle;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MeijActivityFaceMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MeijActivityFaceMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only supplies LayoutParams here; attachment happens in the step
        // below.
        View root = inflater.inflate(R.layout.meij_activity_face_main, parent, false);
        // A true flag with a null parent would fail at addView, so callers must pass a parent
        // whenever they ask for attachment.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MeijActivityFaceMainBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; a missing one breaks out to report its ID.
        int id;
        // Breaking out of this block skips the return, leaving id set to the view that could not
        // be found.
        missingId: {
            id = R.id.ivBack;
            ImageView ivBack = rootView.findViewById(id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.ivCover;
            ImageView ivCover = rootView.findViewById(id);
            if (ivCover == null) {
                break missingId;
            }

            id = R.id.tabLayout;
            TabLayout tabLayout = rootView.findViewById(id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.viewPager;
            ViewPager viewPager = rootView.findViewById(id);
            if (viewPager == null) {
                break missingId;
            }

            // Only reached after all five lookups succeed; the cast requires the root to be a
            // LinearLayout, or ClassCastException is thrown.
            return new MeijActivityFaceMainBinding((LinearLayout) rootView, ivBack, ivCover,
                    tabLayout, tvTitle, viewPager);
        }
        // A missing viewPager, for example, yields a message ending in ":id/viewPager", resolved
        // by getResourceName.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
