/*
 * Gives typed access to the two TextViews of the meij_fragment_two_button layout. inflate builds
 * the view tree and passes its root to bind. bind finds each required child by ID and wraps it,
 * with the root, in an immutable holder. Callers read tvOriginal and tvResult directly and show
 * getRoot.
 */
package com.evletor.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evletor.sdk.R;

public final class MeijFragmentTwoButtonBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvOriginal;

    @NonNull
    public final TextView tvResult;

    private MeijFragmentTwoButtonBinding(@NonNull ConstraintLayout rootView,
                                         @NonNull TextView tvOriginal, @NonNull TextView tvResult) {
        this.rootView = rootView;
        this.tvOriginal = tvOriginal;
        this.tvResult = tvResult;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MeijFragmentTwoButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MeijFragmentTwoButtonBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater size the root's layout params
        // for parent without adding it. Adding is a separate step below, and it requires parent to
        // be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.meij_fragment_two_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MeijFragmentTwoButtonBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block is the single exit for a failed lookup. Each break leaves id holding
        // the ID that was just searched, so only the first missing view is reported.
        missingId:
        {
            id = R.id.tvOriginal;
            TextView tvOriginal = rootView.findViewById(id);
            if (tvOriginal == null) {
                break missingId;
            }

            id = R.id.tvResult;
            TextView tvResult = rootView.findViewById(id);
            if (tvResult == null) {
                break missingId;
            }

            return new MeijFragmentTwoButtonBinding((ConstraintLayout) rootView, tvOriginal,
                    tvResult);
        }
        // Example: if tvOriginal is found but tvResult is not, id still equals R.id.tvResult here,
        // so the message carries that ID's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
