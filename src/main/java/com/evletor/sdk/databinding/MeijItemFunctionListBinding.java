/*
 * Gives typed access to the meij_item_function_list layout: a LinearLayout root with an icon, a
 * second image, a FrameLayout and a title. inflate builds the tree and passes it to bind. bind
 * resolves the four required children in order and stops at the first one missing. The root field
 * is a child found by ID and is not the view that getRoot returns.
 */
package com.evletor.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;

import com.evletor.sdk.R;

public final class MeijItemFunctionListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageFilterView icon;

    @NonNull
    public final ImageView ivVip;

    /**
     * Despite its name, this is a child FrameLayout found by R.id.root, distinct from the
     * LinearLayout held in rootView.
     */
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final TextView tvTitle;

    private MeijItemFunctionListBinding(@NonNull LinearLayout rootView,
                                        @NonNull ImageFilterView icon, @NonNull ImageView ivVip,
                                        @NonNull FrameLayout root, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.icon = icon;
        this.ivVip = ivVip;
        this.root = root;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MeijItemFunctionListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MeijItemFunctionListBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        // The local root here is the whole inflated tree, unrelated to the root field set later by
        // bind.
        View root = inflater.inflate(R.layout.meij_item_function_list, parent, false);
        // parent must be non-null when attachToParent is true, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MeijItemFunctionListBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run as icon, ivVip, root, tvTitle, with id updated before each. Whichever is the
        // first absent child becomes the ID reported below.
        missingId:
        {
            id = R.id.icon;
            ImageFilterView icon = rootView.findViewById(id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.ivVip;
            ImageView ivVip = rootView.findViewById(id);
            if (ivVip == null) {
                break missingId;
            }

            id = R.id.root;
            FrameLayout root = rootView.findViewById(id);
            if (root == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root must be a LinearLayout; any other type throws ClassCastException here.
            return new MeijItemFunctionListBinding((LinearLayout) rootView, icon, ivVip, root,
                    tvTitle);
        }
        // Example: if icon and ivVip are found but R.id.root is not, id holds R.id.root, and its
        // resource name appears in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
