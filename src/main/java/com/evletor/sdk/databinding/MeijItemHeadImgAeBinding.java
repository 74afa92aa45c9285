/*
 * Gives typed access to the meij_item_head_img_ae layout, which has a CardView root holding an
 * image and two text views. inflate builds the tree and defers to bind. bind looks up ivItemImage,
 * tvSave and tvTitle in that order and fails on the first one not found. The resulting holder is
 * immutable and exposes each child as a public field.
 */
package com.evletor.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.evletor.sdk.R;

public final class MeijItemHeadImgAeBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final ImageView ivItemImage;

    @NonNull
    public final TextView tvSave;

    @NonNull
    public final TextView tvTitle;

    private MeijItemHeadImgAeBinding(@NonNull CardView rootView,
                                     @NonNull ImageView ivItemImage, @NonNull TextView tvSave,
                                     @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivItemImage = ivItemImage;
        this.tvSave = tvSave;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static MeijItemHeadImgAeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MeijItemHeadImgAeBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // Parent is used only to build the root's layout params. Attaching happens below, and only
        // when requested, which needs a non-null parent.
        View root = inflater.inflate(R.layout.meij_item_head_img_ae, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MeijItemHeadImgAeBinding bind(@NonNull View rootView) {
        int id;
        // Every break leaves the block with id set to the lookup that just failed, so later
        // lookups are skipped once one view is missing.
        missingId:
        {
            id = R.id.ivItemImage;
            ImageView ivItemImage = rootView.findViewById(id);
            if (ivItemImage == null) {
                break missingId;
            }

            id = R.id.tvSave;
            TextView tvSave = rootView.findViewById(id);
            if (tvSave == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root must be a CardView, or this cast throws ClassCastException after all three
            // lookups have succeeded.
            return new MeijItemHeadImgAeBinding((CardView) rootView, ivItemImage, tvSave, tvTitle);
        }
        // Example: with tvSave absent, id equals R.id.tvSave here, and its resource name ends up
        // in the NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
