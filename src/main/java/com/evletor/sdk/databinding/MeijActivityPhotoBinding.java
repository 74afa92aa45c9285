/*
 * Binds the meij_activity_photo layout, rooted at a LinearLayout, to an ImageView and three
 * LottieAnimationView views from the Lottie library. inflate builds the tree and passes it to
 * bind. bind resolves all four views in order and returns them in one holder, or throws a
 * NullPointerException naming the first absent view.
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

import com.airbnb.lottie.LottieAnimationView;
import com.evletor.sdk.R;

public final class MeijActivityPhotoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  /**
   * The three Lottie fields only hold references. No animation is loaded or started here, so
   * playback is left to the code that holds the binding.
   */
  @NonNull
  public final LottieAnimationView lottieRxxf;

  @NonNull
  public final LottieAnimationView lottieZpqw;

  @NonNull
  public final LottieAnimationView lottieZpss;

  private MeijActivityPhotoBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull LottieAnimationView lottieRxxf, @NonNull LottieAnimationView lottieZpqw,
      @NonNull LottieAnimationView lottieZpss) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.lottieRxxf = lottieRxxf;
    this.lottieZpqw = lottieZpqw;
    this.lottieZpss = lottieZpss;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeijActivityPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // This is a shortcut for inflate with no parent and no attaching. The caller must then place
    // getRoot() into a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeijActivityPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.meij_activity_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeijActivityPhotoBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.lottie_rxxf;
      // Each Lottie view in the layout must be a LottieAnimationView or a subclass. Otherwise the
      // typed assignment throws ClassCastException instead of reaching the null check.
      LottieAnimationView lottieRxxf = rootView.findViewById(id);
      if (lottieRxxf == null) {
        break missingId;
      }

      id = R.id.lottie_zpqw;
      LottieAnimationView lottieZpqw = rootView.findViewById(id);
      if (lottieZpqw == null) {
        break missingId;
      }

      id = R.id.lottie_zpss;
      LottieAnimationView lottieZpss = rootView.findViewById(id);
      if (lottieZpss == null) {
        break missingId;
      }

      return new MeijActivityPhotoBinding((LinearLayout) rootView, ivClose, lottieRxxf, lottieZpqw,
          lottieZpss);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
