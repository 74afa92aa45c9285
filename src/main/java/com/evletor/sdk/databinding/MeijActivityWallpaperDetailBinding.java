/*
 * Binds meij_activity_wallpaper_detail: a RelativeLayout root with ivClose as an ImageFilterView,
 * ivCover as an ImageView and textSave as a TextView. inflate delegates to bind, which resolves
 * the three views in that order and throws on the first one that is absent.
 */
package com.evletor.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;

import com.evletor.sdk.R;

public final class MeijActivityWallpaperDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as ConstraintLayout's ImageFilterView, unlike the plain ImageView ivClose in the
   * other bindings. The layout must declare that class for bind's typed assignment to succeed.
   */
  @NonNull
  public final ImageFilterView ivClose;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView textSave;

  private MeijActivityWallpaperDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageFilterView ivClose, @NonNull ImageView ivCover, @NonNull TextView textSave) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivCover = ivCover;
    this.textSave = textSave;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeijActivityWallpaperDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeijActivityWallpaperDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false in the inflate call so that bind gets the layout root itself. A requested
    // attach is done by addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.meij_activity_wallpaper_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeijActivityWallpaperDetailBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out and is reported by ID.
    int id;
    missingId: {
      id = R.id.ivClose;
      ImageFilterView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivCover;
      ImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.text_save;
      TextView textSave = rootView.findViewById(id);
      if (textSave == null) {
        break missingId;
      }

      // Constructed only once all three lookups return non-null. The RelativeLayout cast fails
      // with ClassCastException if the root is of another class.
      return new MeijActivityWallpaperDetailBinding((RelativeLayout) rootView, ivClose, ivCover,
          textSave);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
