/*
 * Binds the meij_activity_picture_processing layout, rooted at a LinearLayout, to seven required
 * views. One of them is an included title layout exposed as its own MeijAliTitleBinding. inflate
 * builds the tree and calls bind. bind finds each view in order, wraps the title subtree by
 * delegating to MeijAliTitleBinding.bind, and then passes everything to the private constructor.
 * The first absent view ends the chain with a NullPointerException naming it, and no binding is
 * returned.
 */
package com.evletor.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evletor.sdk.R;
import com.talvinia.views.beforeafter.BeforeAfter;

public final class MeijActivityPictureProcessingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field holds a nested binding object for the included title, not a View.
   */
  @NonNull
  public final MeijAliTitleBinding aliTitle;

  @NonNull
  public final BeforeAfter beforeAfter;

  @NonNull
  public final FrameLayout expressContainer;

  @NonNull
  public final ImageView ivOriginal;

  @NonNull
  public final ImageView ivRenderings;

  @NonNull
  public final ImageView ivShort;

  @NonNull
  public final TextView tvRemind;

  private MeijActivityPictureProcessingBinding(@NonNull LinearLayout rootView,
      @NonNull MeijAliTitleBinding aliTitle, @NonNull BeforeAfter beforeAfter,
      @NonNull FrameLayout expressContainer, @NonNull ImageView ivOriginal,
      @NonNull ImageView ivRenderings, @NonNull ImageView ivShort, @NonNull TextView tvRemind) {
    this.rootView = rootView;
    this.aliTitle = aliTitle;
    this.beforeAfter = beforeAfter;
    this.expressContainer = expressContainer;
    this.ivOriginal = ivOriginal;
    this.ivRenderings = ivRenderings;
    this.ivShort = ivShort;
    this.tvRemind = tvRemind;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeijActivityPictureProcessingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeijActivityPictureProcessingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.meij_activity_picture_processing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeijActivityPictureProcessingBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ali_title;
      // The included title is fetched as a plain View, because only its presence is checked here.
      // Resolving its inner views is left to MeijAliTitleBinding.bind.
      View aliTitle = rootView.findViewById(id);
      if (aliTitle == null) {
        break missingId;
      }
      // This nested bind runs before the remaining lookups, and any exception it throws propagates
      // unchanged. If a later view turns out to be missing, the nested binding built here is
      // simply discarded.
      MeijAliTitleBinding binding_aliTitle = MeijAliTitleBinding.bind(aliTitle);

      id = R.id.before_after;
      // beforeAfter must be a BeforeAfter from com.talvinia.views.beforeafter, or the cast fails.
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

      id = R.id.ivRenderings;
      ImageView ivRenderings = rootView.findViewById(id);
      if (ivRenderings == null) {
        break missingId;
      }

      id = R.id.ivShort;
      ImageView ivShort = rootView.findViewById(id);
      if (ivShort == null) {
        break missingId;
      }

      id = R.id.tvRemind;
      TextView tvRemind = rootView.findViewById(id);
      if (tvRemind == null) {
        break missingId;
      }

      // The argument order must match the constructor: the nested title binding, then the
      // BeforeAfter, the FrameLayout, the three ImageViews and the TextView.
      return new MeijActivityPictureProcessingBinding((LinearLayout) rootView, binding_aliTitle,
          beforeAfter, expressContainer, ivOriginal, ivRenderings, ivShort, tvRemind);
    }
    // Because id is updated before each lookup, a missing tvRemind gives a message ending in
    // id/tvRemind, even though the six views before it were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
