/*
 * Gives typed access to the meij_item_id_photo layout: a RelativeLayout root with an image and two
 * text views. inflate builds the tree and defers to bind. bind finds iv, tvDesc and tvName by ID
 * and stops at the first one missing. The root field is not looked up; it is the root view itself,
 * so it and getRoot return the same object.
 */
package com.evletor.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evletor.sdk.R;

public final class MeijItemIdPhotoBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView iv;

    /**
     * Same object as rootView, taken from the root in bind rather than found by ID.
     */
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvName;

    private MeijItemIdPhotoBinding(@NonNull RelativeLayout rootView, @NonNull ImageView iv,
                                   @NonNull RelativeLayout root, @NonNull TextView tvDesc,
                                   @NonNull TextView tvName) {
        this.rootView = rootView;
        this.iv = iv;
        this.root = root;
        this.tvDesc = tvDesc;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MeijItemIdPhotoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MeijItemIdPhotoBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        // Parent is passed so the root gets layout params suited to it. Attaching is the separate
        // step below and requires a non-null parent.
        View root = inflater.inflate(R.layout.meij_item_id_photo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MeijItemIdPhotoBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.iv;
            ImageView iv = rootView.findViewById(id);
            if (iv == null) {
                break missingId;
            }

            // Cast without a check: a non-RelativeLayout root throws ClassCastException here,
            // after iv has been found but before the text views are searched.
            RelativeLayout root = (RelativeLayout) rootView;

            // id is reassigned before each lookup, so a break leaves the ID of the first missing
            // view.
            id = R.id.tvDesc;
            TextView tvDesc = rootView.findViewById(id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            return new MeijItemIdPhotoBinding((RelativeLayout) rootView, iv, root, tvDesc, tvName);
        }
        // Example: if tvDesc is found but tvName is not, id equals R.id.tvName, and its resource
        // name is put into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
