/*
 * Binds the image-detail layout to typed views. inflate inflates the layout and passes the root to
 * bind, which checks six required children by ID and wraps them with the RelativeLayout root. If
 * any ID is absent, bind stops at the first missing one and throws a NullPointerException naming
 * it, so a half-filled binding never escapes.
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

public final class MeijActivityFaceImgDetailBinding implements ViewBinding {
    /**
     * Root view, returned through getRoot and never replaced after construction.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivItemImage;

    /**
     * Despite the ll prefix, the layout and this field use a RelativeLayout here; the lookup in
     * bind is typed to match.
     */
    @NonNull
    public final RelativeLayout llT;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvSave;

    @NonNull
    public final TextView tvTitle;

    /**
     * Called only from bind, after each argument has been found, so all fields are non-null from
     * the start.
     */
    private MeijActivityFaceImgDetailBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView ivBack, @NonNull ImageView ivItemImage, @NonNull RelativeLayout llT,
            @NonNull TextView tvDesc, @NonNull TextView tvSave, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.ivItemImage = ivItemImage;
        this.llT = llT;
        this.tvDesc = tvDesc;
        this.tvSave = tvSave;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MeijActivityFaceImgDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MeijActivityFaceImgDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attachToRoot false gives the root proper LayoutParams but leaves
        // attaching to the next step.
        View root = inflater.inflate(R.layout.meij_activity_face_img_detail, parent, false);
        // addView is called directly on the parent, so attachToParent true needs a non-null
        // parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MeijActivityFaceImgDetailBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; a missing one breaks out to report its ID.
        int id;
        // On a failed lookup the break skips the constructor; id still holds the last value
        // assigned, which is the missing view's ID.
        missingId: {
            id = R.id.ivBack;
            ImageView ivBack = rootView.findViewById(id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.ivItemImage;
            ImageView ivItemImage = rootView.findViewById(id);
            if (ivItemImage == null) {
                break missingId;
            }

            id = R.id.llT;
            RelativeLayout llT = rootView.findViewById(id);
            if (llT == null) {
                break missingId;
            }

            id = R.id.tvDesc;
            TextView tvDesc = rootView.findViewById(id);
            if (tvDesc == null) {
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

            // Reached only when all six views exist; a root of another type throws
            // ClassCastException at this cast.
            return new MeijActivityFaceImgDetailBinding((RelativeLayout) rootView, ivBack,
                    ivItemImage, llT, tvDesc, tvSave, tvTitle);
        }
        // A layout without llT, for instance, produces a message ending in ":id/llT", because
        // getResourceName returns package:type/entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
