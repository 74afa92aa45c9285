/*
 * Binds the meij_activity_photo_selector layout, which names no child views, so the binding holds
 * only its FrameLayout root. inflate creates the tree and bind wraps it.
 */
package com.evletor.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evletor.sdk.R;

public final class MeijActivityPhotoSelectorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private MeijActivityPhotoSelectorBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeijActivityPhotoSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeijActivityPhotoSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing a parent still matters, because its layout params shape the root even though
    // attaching is done only by addView.
    View root = inflater.inflate(R.layout.meij_activity_photo_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeijActivityPhotoSelectorBinding bind(@NonNull View rootView) {
    // With no child lookups, the only checks are this null test and the FrameLayout cast below,
    // which throws ClassCastException for any other root type.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new MeijActivityPhotoSelectorBinding((FrameLayout) rootView);
  }
}
