/*
 * Binds the head-crop layout: the inflate overloads inflate it and pass the root to bind. bind
 * requires a single child, a HeadCropFrameLayout found under fl_content, and stores it with the
 * RelativeLayout root. If that child is absent, bind throws a NullPointerException naming its ID.
 */
package com.evletor.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evletor.sdk.R;
import com.evletor.sdk.widget.HeadCropFrameLayout;

public final class MeijActivityHeadCropBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final HeadCropFrameLayout flContent;

    /**
     * Private; bind calls it only after fl_content has been found.
     */
    private MeijActivityHeadCropBinding(@NonNull RelativeLayout rootView,
            @NonNull HeadCropFrameLayout flContent) {
        this.rootView = rootView;
        this.flContent = flContent;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MeijActivityHeadCropBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MeijActivityHeadCropBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies LayoutParams only; attaching, when asked for, is done by the
        // following addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.meij_activity_head_crop, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MeijActivityHeadCropBinding bind(@NonNull View rootView) {
        // A missing required view breaks out to report its ID.
        int id;
        // Even with one lookup, the labeled block keeps the same error path: a missing view skips
        // the return and reports id.
        missingId: {
            id = R.id.fl_content;
            HeadCropFrameLayout flContent = rootView.findViewById(id);
            if (flContent == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a RelativeLayout.
            return new MeijActivityHeadCropBinding((RelativeLayout) rootView, flContent);
        }
        // A missing fl_content produces a message ending in ":id/fl_content".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
