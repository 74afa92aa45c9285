/*
 * Gives typed access to the meij_item_id_photo_tab layout: a LinearLayout root with three text
 * views. inflate builds the tree and hands it to bind. bind casts the root, then resolves tv_mm,
 * tv_name and tv_px in that order, stopping at the first one missing. The root field and getRoot
 * return the same LinearLayout.
 */
package com.evletor.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evletor.sdk.R;

public final class MeijItemIdPhotoTabBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Same object as rootView; bind takes it from the root rather than finding it by ID.
     */
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView tvMm;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvPx;

    private MeijItemIdPhotoTabBinding(@NonNull LinearLayout rootView,
                                      @NonNull LinearLayout root, @NonNull TextView tvMm,
                                      @NonNull TextView tvName, @NonNull TextView tvPx) {
        this.rootView = rootView;
        this.root = root;
        this.tvMm = tvMm;
        this.tvName = tvName;
        this.tvPx = tvPx;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MeijItemIdPhotoTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MeijItemIdPhotoTabBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        // Parent supplies layout params during inflation. The optional addView below needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.meij_item_id_photo_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MeijItemIdPhotoTabBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // This cast runs before any lookup, so a root of the wrong type throws
            // ClassCastException before any missing-ID check can run.
            LinearLayout root = (LinearLayout) rootView;

            // From here on, id is reassigned before each lookup, so a break leaves the first
            // absent ID behind.
            id = R.id.tv_mm;
            TextView tvMm = rootView.findViewById(id);
            if (tvMm == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_px;
            TextView tvPx = rootView.findViewById(id);
            if (tvPx == null) {
                break missingId;
            }

            return new MeijItemIdPhotoTabBinding((LinearLayout) rootView, root, tvMm, tvName, tvPx);
        }
        // Example: with tv_mm and tv_name present but tv_px missing, id equals R.id.tv_px, and its
        // resource name is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
