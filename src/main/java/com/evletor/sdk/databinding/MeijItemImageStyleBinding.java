/*
 * Gives typed access to the meij_item_image_style layout, which has a LinearLayout root and one
 * required TextView. inflate builds the tree and passes it to bind. bind takes the root as the
 * root field and resolves tvName, or throws naming that ID. The holder's root field and getRoot
 * refer to the same view.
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

public final class MeijItemImageStyleBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Same object as rootView, taken from the root in bind instead of found by ID.
     */
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView tvName;

    private MeijItemImageStyleBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout root,
                                      @NonNull TextView tvName) {
        this.rootView = rootView;
        this.root = root;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MeijItemImageStyleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MeijItemImageStyleBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        // The root is inflated against parent for layout params but attached only through the
        // addView below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.meij_item_image_style, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MeijItemImageStyleBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // The cast comes first, so a root of the wrong type throws ClassCastException before
            // tvName is searched.
            LinearLayout root = (LinearLayout) rootView;

            id = R.id.tvName;
            TextView tvName = rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            return new MeijItemImageStyleBinding((LinearLayout) rootView, root, tvName);
        }
        // Only tvName is looked up, so the message always names R.id.tvName.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
