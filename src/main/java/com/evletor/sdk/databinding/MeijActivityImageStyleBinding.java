/*
 * Holds typed references to the views of the meij_activity_image_style layout: a RelativeLayout
 * root with a RecyclerView, three ImageViews and two TextViews. inflate builds the tree and passes
 * the root to bind. bind resolves each child by id in declaration order and either returns a fully
 * populated binding or throws NullPointerException naming the first id that found nothing.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evletor.sdk.R;

public final class MeijActivityImageStyleBinding implements ViewBinding {
    /**
     * Private root, returned by getRoot and cast to RelativeLayout in bind.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RecyclerView ageRY;

    @NonNull
    public final ImageView ivAdd;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivCover;

    @NonNull
    public final TextView tvSave;

    @NonNull
    public final TextView tvTitle;

    /**
     * ivAdd, ivBack and ivCover are adjacent ImageView parameters, so their order must match the
     * call in bind. A swap would compile and bind the wrong views.
     */
    private MeijActivityImageStyleBinding(@NonNull RelativeLayout rootView,
            @NonNull RecyclerView ageRY, @NonNull ImageView ivAdd, @NonNull ImageView ivBack,
            @NonNull ImageView ivCover, @NonNull TextView tvSave, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ageRY = ageRY;
        this.ivAdd = ivAdd;
        this.ivBack = ivBack;
        this.ivCover = ivCover;
        this.tvSave = tvSave;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MeijActivityImageStyleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MeijActivityImageStyleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached so that the parent only supplies LayoutParams. If attachToParent is
        // true with a null parent, addView below throws NullPointerException.
        View root = inflater.inflate(R.layout.meij_activity_image_style, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MeijActivityImageStyleBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its id.
        int id;
        // id keeps the id of the lookup in progress. For example, if ageRY and ivAdd resolve but
        // ivBack does not, id is R.id.ivBack at the break, and ivCover, tvSave and tvTitle are
        // never searched.
        missingId: {
            id = R.id.ageRY;
            RecyclerView ageRY = rootView.findViewById(id);
            if (ageRY == null) {
                break missingId;
            }

            id = R.id.ivAdd;
            ImageView ivAdd = rootView.findViewById(id);
            if (ivAdd == null) {
                break missingId;
            }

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

            // Reached only after all six checks pass. The cast throws ClassCastException for any
            // root other than a RelativeLayout.
            return new MeijActivityImageStyleBinding((RelativeLayout) rootView, ageRY, ivAdd, ivBack,
                    ivCover, tvSave, tvTitle);
        }
        // Converts the failing id to its package:type/name resource name so the exception names
        // the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
