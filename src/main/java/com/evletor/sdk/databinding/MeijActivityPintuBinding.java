/*
 * Binds the meij_activity_pintu layout, which names no child views, so the binding holds only its
 * FrameLayout root; inflate creates the tree and bind wraps it.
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

public final class MeijActivityPintuBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private MeijActivityPintuBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeijActivityPintuBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout params, and the
    // root stays detached from any hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeijActivityPintuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.meij_activity_pintu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeijActivityPintuBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Only the root type is checked here: a root that is not a FrameLayout throws
    // ClassCastException.
    return new MeijActivityPintuBinding((FrameLayout) rootView);
  }
}
