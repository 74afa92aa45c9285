/*
 * Gives typed access to the meij_item_backgroup_select layout, which has a LinearLayout root and
 * one required ImageView. inflate builds the tree and passes its root to bind. bind resolves
 * iv_backgroup and wraps both views in an immutable holder whose fields callers read directly.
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

public final class MeijItemBackgroupSelectBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivBackgroup;

    private MeijItemBackgroupSelectBinding(@NonNull LinearLayout rootView,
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
    public static MeijItemBackgroupSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MeijItemBackgroupSelectBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent,
                                                         boolean attachToParent) {
        // Parent is given only so the root receives matching layout params. Attaching is a
        // separate step below and requires parent to be non-null.
        View root = inflater.inflate(R.layout.meij_item_backgroup_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MeijItemBackgroupSelectBinding bind(@NonNull View rootView) {
        int id;
        // There is only one lookup, so any break leaves id equal to R.id.iv_backgroup, and the
        // exception always names that view.
        missingId:
        {
            id = R.id.iv_backgroup;
            ImageView ivBackgroup = rootView.findViewById(id);
            if (ivBackgroup == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException rather than
            // the NullPointerException used for missing views.
            return new MeijItemBackgroupSelectBinding((LinearLayout) rootView, ivBackgroup);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
