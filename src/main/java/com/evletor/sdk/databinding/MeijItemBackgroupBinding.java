/*
 * Gives typed access to the meij_item_backgroup layout: a PreviewFrameLayout root holding an info
 * button, a cover image and a name label. inflate builds the tree and defers to bind. bind
 * resolves each required child by ID in a fixed order and stops at the first one missing. The
 * previewFrame field is not looked up; it is the root itself, so it and getRoot return the same
 * object.
 */
package com.evletor.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evletor.sdk.R;
import com.evletor.sdk.widget.ExtTextView;
import com.evletor.sdk.widget.PreviewFrameLayout;

public final class MeijItemBackgroupBinding implements ViewBinding {
    @NonNull
    private final PreviewFrameLayout rootView;

    @NonNull
    public final ExtTextView btnInfo;

    @NonNull
    public final ImageView ivCover;

    /**
     * Same object as rootView; bind takes it from the root rather than finding it by ID.
     */
    @NonNull
    public final PreviewFrameLayout previewFrame;

    @NonNull
    public final TextView tvName;

    private MeijItemBackgroupBinding(@NonNull PreviewFrameLayout rootView,
                                     @NonNull ExtTextView btnInfo, @NonNull ImageView ivCover,
                                     @NonNull PreviewFrameLayout previewFrame,
                                     @NonNull TextView tvName) {
        this.rootView = rootView;
        this.btnInfo = btnInfo;
        this.ivCover = ivCover;
        this.previewFrame = previewFrame;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public PreviewFrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MeijItemBackgroupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MeijItemBackgroupBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // Parent is passed only so the root gets layout params suited to it. addView below needs a
        // non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.meij_item_backgroup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MeijItemBackgroupBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // The lookups run in the order btn_info, iv_cover, tvName. id is reassigned before
            // each one, so a break leaves the failing ID behind for the error message.
            id = R.id.btn_info;
            ExtTextView btnInfo = rootView.findViewById(id);
            if (btnInfo == null) {
                break missingId;
            }

            id = R.id.iv_cover;
            ImageView ivCover = rootView.findViewById(id);
            if (ivCover == null) {
                break missingId;
            }

            // There is no null check here: bind needs a PreviewFrameLayout root and throws
            // ClassCastException otherwise. That happens only after the two lookups above have
            // succeeded.
            PreviewFrameLayout previewFrame = (PreviewFrameLayout) rootView;

            id = R.id.tvName;
            TextView tvName = rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            return new MeijItemBackgroupBinding((PreviewFrameLayout) rootView, btnInfo, ivCover,
                    previewFrame, tvName);
        }
        // Turns the failing integer ID into its resource name. For example, a missing tvName gives
        // a message ending in that ID's qualified name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
