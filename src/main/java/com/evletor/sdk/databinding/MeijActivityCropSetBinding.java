/*
 * Binds the crop-settings layout to typed view references in one immutable holder. Both inflate
 * overloads inflate the layout and end in bind, which looks up ten child views by ID and passes
 * them with the root to the private constructor. If any listed ID is absent, bind throws a
 * NullPointerException naming that ID, so a partly filled binding is never returned.
 */
package com.evletor.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evletor.sdk.R;

public final class MeijActivityCropSetBinding implements ViewBinding {
    /**
     * Outermost view of the inflated layout; it stays private and is reached only through getRoot,
     * as the ViewBinding interface expects.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Like every public field here, this is final and never null once bind has returned, so
     * callers need no null checks.
     */
    @NonNull
    public final EditText etHeight;

    @NonNull
    public final EditText etWidth;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivOriginal;

    @NonNull
    public final LinearLayout llBottom;

    @NonNull
    public final LinearLayout llSize;

    @NonNull
    public final RelativeLayout rlTop;

    @NonNull
    public final TextView tvHandle;

    @NonNull
    public final TextView tvImageInfo;

    @NonNull
    public final TextView tvReset;

    /**
     * Private, so instances come only from bind, which has already checked that every argument was
     * found in the layout.
     */
    private MeijActivityCropSetBinding(@NonNull RelativeLayout rootView,
            @NonNull EditText etHeight, @NonNull EditText etWidth, @NonNull ImageView ivClose,
            @NonNull ImageView ivOriginal, @NonNull LinearLayout llBottom,
            @NonNull LinearLayout llSize, @NonNull RelativeLayout rlTop, @NonNull TextView tvHandle,
            @NonNull TextView tvImageInfo, @NonNull TextView tvReset) {
        this.rootView = rootView;
        this.etHeight = etHeight;
        this.etWidth = etWidth;
        this.ivClose = ivClose;
        this.ivOriginal = ivOriginal;
        this.llBottom = llBottom;
        this.llSize = llSize;
        this.rlTop = rlTop;
        this.tvHandle = tvHandle;
        this.tvImageInfo = tvImageInfo;
        this.tvReset = tvReset;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MeijActivityCropSetBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater cannot build layout params for the root's layout_
        // attributes, and the view is left detached for the caller to place.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MeijActivityCropSetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed but attachToRoot is false, so the inflater uses it only to build
        // matching LayoutParams for the root; attaching is left to the step below.
        View root = inflater.inflate(R.layout.meij_activity_crop_set, parent, false);
        // When attachToParent is true, parent must not be null, because addView is called on it
        // directly; the view is attached before bind runs.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MeijActivityCropSetBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; a missing one breaks out to report its ID.
        int id;
        // A failed lookup exits the block past the constructor call, and id still holds the ID
        // just tried. Lookups run in field order, so if both et_height and et_width are absent,
        // only et_height is reported.
        missingId: {
            id = R.id.et_height;
            EditText etHeight = rootView.findViewById(id);
            if (etHeight == null) {
                break missingId;
            }

            id = R.id.et_width;
            EditText etWidth = rootView.findViewById(id);
            if (etWidth == null) {
                break missingId;
            }

            id = R.id.ivClose;
            ImageView ivClose = rootView.findViewById(id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.iv_original;
            ImageView ivOriginal = rootView.findViewById(id);
            if (ivOriginal == null) {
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

            id = R.id.rl_top;
            RelativeLayout rlTop = rootView.findViewById(id);
            if (rlTop == null) {
                break missingId;
            }

            id = R.id.tv_handle;
            TextView tvHandle = rootView.findViewById(id);
            if (tvHandle == null) {
                break missingId;
            }

            id = R.id.tv_image_info;
            TextView tvImageInfo = rootView.findViewById(id);
            if (tvImageInfo == null) {
                break missingId;
            }

            id = R.id.tv_reset;
            TextView tvReset = rootView.findViewById(id);
            if (tvReset == null) {
                break missingId;
            }

            // Reached only after all ten lookups succeed; the cast throws ClassCastException if
            // the root passed in is not a RelativeLayout.
            return new MeijActivityCropSetBinding((RelativeLayout) rootView, etHeight, etWidth,
                    ivClose, ivOriginal, llBottom, llSize, rlTop, tvHandle, tvImageInfo, tvReset);
        }
        // getResourceName returns the full package:type/entry name, so a missing et_width gives a
        // message ending in ":id/et_width".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
