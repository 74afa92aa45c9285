/*
 * Binds meij_activity_template_detail, a LinearLayout root holding ivClose and a
 * VerticalViewPager. Both inflate overloads end in bind, which requires both views to be found
 * before calling the private constructor.
 */
package com.evletor.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evletor.sdk.R;
import com.evletor.sdk.widget.VerticalViewPager;

public final class MeijActivityTemplateDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  /**
   * VerticalViewPager is a widget of this SDK. bind's typed assignment throws ClassCastException
   * if the view with this ID is of another class.
   */
  @NonNull
  public final VerticalViewPager viewPager;

  private MeijActivityTemplateDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivClose, @NonNull VerticalViewPager viewPager) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeijActivityTemplateDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeijActivityTemplateDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false in the inflater call so the returned view is the layout root. A true
    // attachToParent then adds it to parent, which must be non-null in that case.
    View root = inflater.inflate(R.layout.meij_activity_template_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeijActivityTemplateDetailBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out and is reported by ID.
    int id;
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      // Reached only when ivClose was found. If viewPager is missing, id still holds
      // R.id.viewPager and the thrown message names it.
      id = R.id.viewPager;
      VerticalViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new MeijActivityTemplateDetailBinding((LinearLayout) rootView, ivClose, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
