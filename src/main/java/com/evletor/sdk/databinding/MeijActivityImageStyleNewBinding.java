/*
 * Holds typed references to the views of the meij_activity_image_style_new layout: a LinearLayout
 * root holding a BeforeAfter view, a FrameLayout and an ImageView. inflate builds the tree and
 * passes its root to bind. bind looks up the three children by id and returns a binding only if
 * all exist; otherwise it throws NullPointerException with the first missing id.
 */
package com.evletor.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evletor.sdk.R;
import com.talvinia.views.beforeafter.BeforeAfter;

public final class MeijActivityImageStyleNewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The layout must place a BeforeAfter at before_after. Any other class there makes the
     * implicit cast in bind throw ClassCastException.
     */
    @NonNull
    public final BeforeAfter beforeAfter;

    @NonNull
    public final FrameLayout expressContainer;

    @NonNull
    public final ImageView ivOriginal;

    private MeijActivityImageStyleNewBinding(@NonNull LinearLayout rootView,
            @NonNull BeforeAfter beforeAfter, @NonNull FrameLayout expressContainer,
            @NonNull ImageView ivOriginal) {
        this.rootView = rootView;
        this.beforeAfter = beforeAfter;
        this.expressContainer = expressContainer;
        this.ivOriginal = ivOriginal;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MeijActivityImageStyleNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MeijActivityImageStyleNewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only sizes the root's LayoutParams. addView below does the attaching and
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.meij_activity_image_style_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MeijActivityImageStyleNewBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its id.
        int id;
        // The ids mix snake_case and camelCase, so each must match the layout exactly. If
        // before_after resolves but express_container does not, id holds R.id.express_container at
        // the break.
        missingId: {
            id = R.id.before_after;
            BeforeAfter beforeAfter = rootView.findViewById(id);
            if (beforeAfter == null) {
                break missingId;
            }

            id = R.id.express_container;
            FrameLayout expressContainer = rootView.findViewById(id);
            if (expressContainer == null) {
                break missingId;
            }

            id = R.id.ivOriginal;
            ImageView ivOriginal = rootView.findViewById(id);
            if (ivOriginal == null) {
                break missingId;
            }

            // The root cast to LinearLayout runs only after all three lookups succeed.
            return new MeijActivityImageStyleNewBinding((LinearLayout) rootView, beforeAfter,
                    expressContainer, ivOriginal);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
