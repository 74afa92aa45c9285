/*
 * Binds the sex-change layout to typed views. The inflate overloads inflate the layout and pass
 * the root to bind, which finds six required children by ID and stores them with the
 * RelativeLayout root in final fields. If any child is missing, bind throws a NullPointerException
 * naming its ID instead of returning a binding.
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

public final class MeijActivityFaceChangeSexBinding implements ViewBinding {
    /**
     * Outermost layout view; kept private and returned by getRoot.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Every public field is assigned once in the constructor and is non-null, since bind rejects
     * layouts lacking any of them.
     */
    @NonNull
    public final ImageView ivAdd;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivCover;

    @NonNull
    public final TextView tvMan;

    @NonNull
    public final TextView tvSave;

    @NonNull
    public final TextView tvWoman;

    /**
     * Private so that instances exist only after bind has validated every view.
     */
    private MeijActivityFaceChangeSexBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView ivAdd, @NonNull ImageView ivBack, @NonNull ImageView ivCover,
            @NonNull TextView tvMan, @NonNull TextView tvSave, @NonNull TextView tvWoman) {
        this.rootView = rootView;
        this.ivAdd = ivAdd;
        this.ivBack = ivBack;
        this.ivCover = ivCover;
        this.tvMan = tvMan;
        this.tvSave = tvSave;
        this.tvWoman = tvWoman;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MeijActivityFaceChangeSexBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MeijActivityFaceChangeSexBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Giving the parent while passing false lets the inflater size the root with the parent's
        // LayoutParams type without attaching it yet.
        View root = inflater.inflate(R.layout.meij_activity_face_change_sex, parent, false);
        // Requires a non-null parent when true, since addView is called on it without a check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MeijActivityFaceChangeSexBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; a missing one breaks out to report its ID.
        int id;
        // A missing view jumps past the return to the error path below, with id still set to the
        // failing ID; only the first absent view is reported.
        missingId: {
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

            id = R.id.tvMan;
            TextView tvMan = rootView.findViewById(id);
            if (tvMan == null) {
                break missingId;
            }

            id = R.id.tvSave;
            TextView tvSave = rootView.findViewById(id);
            if (tvSave == null) {
                break missingId;
            }

            id = R.id.tvWoman;
            TextView tvWoman = rootView.findViewById(id);
            if (tvWoman == null) {
                break missingId;
            }

            // Only reachable once all six views are found; a root that is not a RelativeLayout
            // fails the cast with ClassCastException.
            return new MeijActivityFaceChangeSexBinding((RelativeLayout) rootView, ivAdd, ivBack,
                    ivCover, tvMan, tvSave, tvWoman);
        }
        // getResourceName turns the numeric ID into a readable name, so a missing tvWoman yields a
        // message ending in ":id/tvWoman".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
