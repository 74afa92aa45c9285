/*
 * Binds the meij_fragment_template_detail layout, a RelativeLayout root with an ImageView, a
 * LinearLayout and a TextView, to typed fields. inflate builds the tree and always finishes in
 * bind. bind searches ivCover, ll_bottom and text_make in that order and returns only when all
 * three exist. The first miss throws a NullPointerException naming that resource.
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

public final class MeijFragmentTemplateDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final TextView textMake;

  private MeijFragmentTemplateDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivCover, @NonNull LinearLayout llBottom, @NonNull TextView textMake) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.llBottom = llBottom;
    this.textMake = textMake;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeijFragmentTemplateDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is returned detached, because no parent is supplied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeijFragmentTemplateDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the inflated root is what gets bound.
    View root = inflater.inflate(R.layout.meij_fragment_template_detail, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeijFragmentTemplateDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If ivCover is missing, the scan stops at once, and ll_bottom and text_make are never
      // searched.
      id = R.id.ivCover;
      ImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      // A view with this ID must be a LinearLayout, or the assignment throws ClassCastException.
      LinearLayout llBottom = rootView.findViewById(id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.text_make;
      TextView textMake = rootView.findViewById(id);
      if (textMake == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all three children are found.
      return new MeijFragmentTemplateDetailBinding((RelativeLayout) rootView, ivCover, llBottom,
          textMake);
    }
    // id was reassigned before each search, so it names the first child that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
