/*
 * Binds meij_activity_result_page, whose root is a RelativeLayout, to five views: an ImageView, a
 * LinearLayout and three TextViews. Construction runs inflate, then bind, then the private
 * constructor. bind throws before construction if any of the five is absent, so every public field
 * of a returned binding is non-null.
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

public final class MeijActivityResultPageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivResult;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final TextView tvImageInfo;

  @NonNull
  public final TextView tvReset;

  @NonNull
  public final TextView tvSave;

  private MeijActivityResultPageBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivResult, @NonNull LinearLayout llBottom, @NonNull TextView tvImageInfo,
      @NonNull TextView tvReset, @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.ivResult = ivResult;
    this.llBottom = llBottom;
    this.tvImageInfo = tvImageInfo;
    this.tvReset = tvReset;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeijActivityResultPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, leaving the root detached for the caller to
    // place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeijActivityResultPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.meij_activity_result_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeijActivityResultPageBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out and is reported by ID.
    int id;
    missingId: {
      // Example of the failure path: if iv_result and ll_bottom resolve but tv_image_info does
      // not, id stays R.id.tv_image_info, the block is left, and tv_reset and tv_save are not
      // looked up.
      id = R.id.iv_result;
      ImageView ivResult = rootView.findViewById(id);
      if (ivResult == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = rootView.findViewById(id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.tv_image_info;
      TextView tvImageInfo = rootView.findViewById(id);
      if (tvImageInfo == null) {
        break missingId;
      }

      id = R.id.tv_reset;
      TextView tvReset = rootView.findViewById(id);
      if (tvReset == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = rootView.findViewById(id);
      if (tvSave == null) {
        break missingId;
      }

      // The cast needs a RelativeLayout root. Calling bind on any other view type fails here with
      // ClassCastException, after all lookups have passed.
      return new MeijActivityResultPageBinding((RelativeLayout) rootView, ivResult, llBottom,
          tvImageInfo, tvReset, tvSave);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
