/*
 * Holds typed references to the views of the meij_activity_idphoto_save layout: a ConstraintLayout
 * root with ivIdphoto and eight TextViews. The TextViews form four pairs in which each value
 * field, such as tvName, has a matching field ending in Tag. inflate creates the tree and passes
 * the root to bind. bind resolves the nine children by id in order and returns a binding only when
 * all are present; otherwise it throws NullPointerException naming the first missing id.
 */
package com.evletor.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evletor.sdk.R;

public final class MeijActivityIdphotoSaveBinding implements ViewBinding {
    /**
     * Typed ConstraintLayout because bind casts the root to that class; private and returned
     * through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivIdphoto;

    @NonNull
    public final TextView tvBgcolor;

    @NonNull
    public final TextView tvBgcolorTag;

    @NonNull
    public final TextView tvMm;

    @NonNull
    public final TextView tvMmTag;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvNameTag;

    @NonNull
    public final TextView tvPx;

    @NonNull
    public final TextView tvPxTag;

    /**
     * All eight TextView parameters share one type, so swapping two arguments would still compile
     * but bind the wrong views. The order must match the call in bind.
     */
    private MeijActivityIdphotoSaveBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivIdphoto, @NonNull TextView tvBgcolor,
            @NonNull TextView tvBgcolorTag, @NonNull TextView tvMm, @NonNull TextView tvMmTag,
            @NonNull TextView tvName, @NonNull TextView tvNameTag, @NonNull TextView tvPx,
            @NonNull TextView tvPxTag) {
        this.rootView = rootView;
        this.ivIdphoto = ivIdphoto;
        this.tvBgcolor = tvBgcolor;
        this.tvBgcolorTag = tvBgcolorTag;
        this.tvMm = tvMm;
        this.tvMmTag = tvMmTag;
        this.tvName = tvName;
        this.tvNameTag = tvNameTag;
        this.tvPx = tvPx;
        this.tvPxTag = tvPxTag;
    }

    /**
     * Returns the same root object bind was given.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MeijActivityIdphotoSaveBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the root receives no LayoutParams from a container and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MeijActivityIdphotoSaveBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if any, only shapes LayoutParams here. Attaching is done by addView, which
        // needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.meij_activity_idphoto_save, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MeijActivityIdphotoSaveBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its id.
        int id;
        // id holds the id being searched when a break runs. Example: if iv_idphoto through
        // tv_mm_tag resolve but tv_name does not, the message names tv_name, and the last three
        // lookups are skipped.
        missingId: {
            id = R.id.iv_idphoto;
            ImageView ivIdphoto = rootView.findViewById(id);
            if (ivIdphoto == null) {
                break missingId;
            }

            id = R.id.tv_bgcolor;
            TextView tvBgcolor = rootView.findViewById(id);
            if (tvBgcolor == null) {
                break missingId;
            }

            id = R.id.tv_bgcolor_tag;
            TextView tvBgcolorTag = rootView.findViewById(id);
            if (tvBgcolorTag == null) {
                break missingId;
            }

            id = R.id.tv_mm;
            TextView tvMm = rootView.findViewById(id);
            if (tvMm == null) {
                break missingId;
            }

            id = R.id.tv_mm_tag;
            TextView tvMmTag = rootView.findViewById(id);
            if (tvMmTag == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_name_tag;
            TextView tvNameTag = rootView.findViewById(id);
            if (tvNameTag == null) {
                break missingId;
            }

            id = R.id.tv_px;
            TextView tvPx = rootView.findViewById(id);
            if (tvPx == null) {
                break missingId;
            }

            id = R.id.tv_px_tag;
            TextView tvPxTag = rootView.findViewById(id);
            if (tvPxTag == null) {
                break missingId;
            }

            // Runs only when all nine lookups succeed. The cast throws ClassCastException if the
            // root is not a ConstraintLayout.
            return new MeijActivityIdphotoSaveBinding((ConstraintLayout) rootView, ivIdphoto,
                    tvBgcolor, tvBgcolorTag, tvMm, tvMmTag, tvName, tvNameTag, tvPx, tvPxTag);
        }
        // getResourceName gives the package:type/name form of the failing id for the exception
        // text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
