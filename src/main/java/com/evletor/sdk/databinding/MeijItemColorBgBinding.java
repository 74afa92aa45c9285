/*
 * Gives typed access to the meij_item_color_bg layout, which has a LinearLayout root and a single
 * child found under v_color. inflate builds the tree and hands it to bind. bind performs the one
 * lookup and either returns the holder or throws with the missing ID's name.
 */
package com.evletor.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evletor.sdk.R;

public final class MeijItemColorBgBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as a plain View, so bind accepts whatever view class carries v_color in the layout.
     */
    @NonNull
    public final View vColor;

    private MeijItemColorBgBinding(@NonNull LinearLayout rootView, @NonNull View vColor) {
        this.rootView = rootView;
        this.vColor = vColor;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MeijItemColorBgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MeijItemColorBgBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        // The root is inflated against parent for layout params but not attached. The optional
        // addView requires a non-null parent.
        View root = inflater.inflate(R.layout.meij_item_color_bg, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MeijItemColorBgBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.v_color;
            View vColor = rootView.findViewById(id);
            if (vColor == null) {
                break missingId;
            }

            return new MeijItemColorBgBinding((LinearLayout) rootView, vColor);
        }
        // Reached only when v_color is absent, so the message always names that ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
