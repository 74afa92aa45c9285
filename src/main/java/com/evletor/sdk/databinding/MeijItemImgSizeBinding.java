/*
 * Gives typed access to the meij_item_img_size layout, which has a LinearLayout root and one
 * required ImageView. inflate builds the tree and defers to bind. bind resolves iv_backgroup and
 * wraps it with the root in an immutable holder, or throws naming that ID when it is absent.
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

import com.evletor.sdk.R;

public final class MeijItemImgSizeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivBackgroup;

    private MeijItemImgSizeBinding(@NonNull LinearLayout rootView,
                                   @NonNull ImageView ivBackgroup) {
        this.rootView = rootView;
        this.ivBackgroup = ivBackgroup;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MeijItemImgSizeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MeijItemImgSizeBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        // Parent is passed only for layout params. Attaching happens below when requested and
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.meij_item_img_size, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MeijItemImgSizeBinding bind(@NonNull View rootView) {
        int id;
        // With a single lookup, any break leaves id equal to R.id.iv_backgroup.
        missingId:
        {
            id = R.id.iv_backgroup;
            ImageView ivBackgroup = rootView.findViewById(id);
            if (ivBackgroup == null) {
                break missingId;
            }

            // The root must be a LinearLayout; any other type throws ClassCastException here.
            return new MeijItemImgSizeBinding((LinearLayout) rootView, ivBackgroup);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
