/*
 * Binds the age-change layout to typed views: the inflate overloads inflate the layout and hand
 * the root to bind, which finds seven required children by ID. The result holds these children and
 * the RelativeLayout root, none of them null. If any ID is missing, bind throws a
 * NullPointerException naming it.
 */
package com.evletor.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evletor.sdk.R;

public final class MeijActivityFaceChangeAgeBinding implements ViewBinding {
    /**
     * Root of the inflated layout, exposed only through getRoot.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivAdd;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivCover;

    /**
     * Held here only as a found view; its range and listeners are whatever the layout and the
     * calling code set.
     */
    @NonNull
    public final SeekBar seekBar;

    @NonNull
    public final TextView tvAge;

    @NonNull
    public final TextView tvNext;

    @NonNull
    public final TextView tvSave;

    /**
     * Only bind calls this, after every view has been found, so each final field is non-null from
     * construction on.
     */
    private MeijActivityFaceChangeAgeBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView ivAdd, @NonNull ImageView ivBack, @NonNull ImageView ivCover,
            @NonNull SeekBar seekBar, @NonNull TextView tvAge, @NonNull TextView tvNext,
            @NonNull TextView tvSave) {
        this.rootView = rootView;
        this.ivAdd = ivAdd;
        this.ivBack = ivBack;
        this.ivCover = ivCover;
        this.seekBar = seekBar;
        this.tvAge = tvAge;
        this.tvNext = tvNext;
        this.tvSave = tvSave;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MeijActivityFaceChangeAgeBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent and no attachment; the caller must place
        // getRoot() in a view tree.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MeijActivityFaceChangeAgeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the parent only supplies LayoutParams; attachment
        // is done separately just below.
        View root = inflater.inflate(R.layout.meij_activity_face_change_age, parent, false);
        // A null parent with attachToParent set to true would fail at addView, so callers must
        // pair true with a real parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MeijActivityFaceChangeAgeBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; a missing one breaks out to report its ID.
        int id;
        // Leaving this labeled block skips the constructor; because id was set just before the
        // failed lookup, it names the first missing view in lookup order.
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

            id = R.id.seek_bar;
            SeekBar seekBar = rootView.findViewById(id);
            if (seekBar == null) {
                break missingId;
            }

            id = R.id.tvAge;
            TextView tvAge = rootView.findViewById(id);
            if (tvAge == null) {
                break missingId;
            }

            id = R.id.tvNext;
            TextView tvNext = rootView.findViewById(id);
            if (tvNext == null) {
                break missingId;
            }

            id = R.id.tvSave;
            TextView tvSave = rootView.findViewById(id);
            if (tvSave == null) {
                break missingId;
            }

            // Runs only when all seven lookups found a view; casting a root that is not a
            // RelativeLayout throws ClassCastException.
            return new MeijActivityFaceChangeAgeBinding((RelativeLayout) rootView, ivAdd, ivBack,
                    ivCover, seekBar, tvAge, tvNext, tvSave);
        }
        // For example, a layout without seek_bar produces "Missing required view with ID: "
        // followed by the resource name ending in ":id/seek_bar".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
