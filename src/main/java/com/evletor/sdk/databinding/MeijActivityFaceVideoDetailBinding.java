/*
 * Binds the video-detail layout to typed views. inflate inflates the layout and passes the root to
 * bind, which finds seven required children, including a VideoView, and stores them with the
 * RelativeLayout root. It shares the image-detail screen's IDs and adds the video view. A layout
 * missing any ID makes bind throw a NullPointerException naming it.
 */
package com.evletor.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evletor.sdk.R;

public final class MeijActivityFaceVideoDetailBinding implements ViewBinding {
    /**
     * Root view, returned by getRoot.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivItemImage;

    /**
     * A RelativeLayout despite its ll prefix; bind looks it up with that type.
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
     * The VideoView from the layout; setting its source and playback is left to the code that uses
     * this binding.
     */
    @NonNull
    public final VideoView video;

    /**
     * Only bind calls this, and it first confirms that each argument exists, so no field is ever
     * null.
     */
    private MeijActivityFaceVideoDetailBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView ivBack, @NonNull ImageView ivItemImage, @NonNull RelativeLayout llT,
            @NonNull TextView tvDesc, @NonNull TextView tvSave, @NonNull TextView tvTitle,
            @NonNull VideoView video) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.ivItemImage = ivItemImage;
        this.llT = llT;
        this.tvDesc = tvDesc;
        this.tvSave = tvSave;
        this.tvTitle = tvTitle;
        this.video = video;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MeijActivityFaceVideoDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MeijActivityFaceVideoDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the parent is used only to create the root's LayoutParams; the
        // conditional below attaches it.
        View root = inflater.inflate(R.layout.meij_activity_face_video_detail, parent, false);
        // attachToParent true must come with a non-null parent, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MeijActivityFaceVideoDetailBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; a missing one breaks out to report its ID.
        int id;
        // Each lookup sets id first, so when a break leaves the block early, id identifies the
        // first view that was absent.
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

            id = R.id.video;
            VideoView video = rootView.findViewById(id);
            if (video == null) {
                break missingId;
            }

            // Reached only after all seven views are found; a root that is not a RelativeLayout
            // throws ClassCastException here.
            return new MeijActivityFaceVideoDetailBinding((RelativeLayout) rootView, ivBack,
                    ivItemImage, llT, tvDesc, tvSave, tvTitle, video);
        }
        // If video is missing, for example, the exception message ends in ":id/video", taken from
        // the resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
