/*
 * Binds the format-choice layout to typed views. The inflate overloads inflate the layout and end
 * in bind, which finds seven required children by ID and keeps them with the RelativeLayout root
 * in final fields. Except for llFormat in place of the size inputs and the image-info text, its
 * IDs match the crop-settings layout. Any missing ID makes bind throw a NullPointerException that
 * names it.
 */
package com.evletor.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evletor.sdk.R;

public final class MeijActivityFormatBinding implements ViewBinding {
    /**
     * Root of the layout, kept private and exposed through getRoot.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivOriginal;

    @NonNull
    public final LinearLayout llBottom;

    /**
     * Container found under ll_format; what goes into it is decided by the code that uses this
     * binding.
     */
    @NonNull
    public final LinearLayout llFormat;

    @NonNull
    public final RelativeLayout rlTop;

    @NonNull
    public final TextView tvHandle;

    @NonNull
    public final TextView tvReset;

    /**
     * Private; bind calls it only after all seven views have been found, so every field is
     * non-null.
     */
    private MeijActivityFormatBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivClose,
            @NonNull ImageView ivOriginal, @NonNull LinearLayout llBottom,
            @NonNull LinearLayout llFormat, @NonNull RelativeLayout rlTop,
            @NonNull TextView tvHandle, @NonNull TextView tvReset) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.ivOriginal = ivOriginal;
        this.llBottom = llBottom;
        this.llFormat = llFormat;
        this.rlTop = rlTop;
        this.tvHandle = tvHandle;
        this.tvReset = tvReset;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MeijActivityFormatBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MeijActivityFormatBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With a parent given, the inflater builds LayoutParams suited to it while attachToRoot
        // stays false; attaching happens just below.
        View root = inflater.inflate(R.layout.meij_activity_format, parent, false);
        // addView runs directly on parent, so a true flag needs a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MeijActivityFormatBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; a missing one breaks out to report its ID.
        int id;
        // A failed lookup leaves the block at once, and id still names the view that was not
        // found; later views are not checked.
        missingId: {
            id = R.id.ivClose;
            ImageView ivClose = rootView.findViewById(id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.iv_original;
            ImageView ivOriginal = rootView.findViewById(id);
            if (ivOriginal == null) {
                break missingId;
            }

            id = R.id.ll_bottom;
            LinearLayout llBottom = rootView.findViewById(id);
            if (llBottom == null) {
                break missingId;
            }

            id = R.id.ll_format;
            LinearLayout llFormat = rootView.findViewById(id);
            if (llFormat == null) {
                break missingId;
            }

            id = R.id.rl_top;
            RelativeLayout rlTop = rootView.findViewById(id);
            if (rlTop == null) {
                break missingId;
            }

            id = R.id.tv_handle;
            TextView tvHandle = rootView.findViewById(id);
            if (tvHandle == null) {
                break missingId;
            }

            id = R.id.tv_reset;
            TextView tvReset = rootView.findViewById(id);
            if (tvReset == null) {
                break missingId;
            }

            // Only executes after every lookup succeeded; a non-RelativeLayout root throws
            // ClassCastException at the cast.
            return new MeijActivityFormatBinding((RelativeLayout) rootView, ivClose, ivOriginal,
                    llBottom, llFormat, rlTop, tvHandle, tvReset);
        }
        // For example, a missing ll_format gives a message ending in ":id/ll_format", built from
        // getResourceName.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
