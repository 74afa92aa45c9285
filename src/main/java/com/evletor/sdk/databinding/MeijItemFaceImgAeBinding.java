/*
 * Gives typed access to the meij_item_face_img_ae layout, which has a CardView root holding an
 * image and a title. inflate builds the tree and defers to bind. bind looks up ivItemImage, then
 * tvTitle, and fails on the first one not found. The finished holder exposes both children as
 * final fields and the card as its root.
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

public final class MeijItemFaceImgAeBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final ImageView ivItemImage;

    @NonNull
    public final TextView tvTitle;

    private MeijItemFaceImgAeBinding(@NonNull CardView rootView,
                                     @NonNull ImageView ivItemImage, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivItemImage = ivItemImage;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static MeijItemFaceImgAeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MeijItemFaceImgAeBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // Parent supplies layout params during inflation, but only the explicit addView attaches
        // the root. Calling with attachToParent true and a null parent is not supported.
        View root = inflater.inflate(R.layout.meij_item_face_img_ae, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MeijItemFaceImgAeBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup reassigns id before searching. Example: if ivItemImage exists but tvTitle
        // does not, the break happens with id equal to R.id.tvTitle.
        missingId:
        {
            id = R.id.ivItemImage;
            ImageView ivItemImage = rootView.findViewById(id);
            if (ivItemImage == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root must be a CardView, otherwise this cast throws ClassCastException after
            // both lookups have passed.
            return new MeijItemFaceImgAeBinding((CardView) rootView, ivItemImage, tvTitle);
        }
        // Converts the failing ID into its resource name so the NullPointerException names the
        // missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
