/*
 * Wraps the meij_item_palace layout, whose whole tree is a single ImageView. bind does no child
 * lookups: imageType is the root itself, so imageType and getRoot() refer to the same view.
 */
package com.evletor.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evletor.sdk.R;

public final class MeijItemPalaceBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView imageType;

  private MeijItemPalaceBinding(@NonNull ImageView rootView, @NonNull ImageView imageType) {
    this.rootView = rootView;
    this.imageType = imageType;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static MeijItemPalaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeijItemPalaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params. A true attachToParent with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.meij_item_palace, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeijItemPalaceBinding bind(@NonNull View rootView) {
    // A null root is rejected at once with a NullPointerException carrying the text "rootView". A
    // root that is not an ImageView fails at the cast instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ImageView imageType = (ImageView) rootView;

    return new MeijItemPalaceBinding((ImageView) rootView, imageType);
  }
}
