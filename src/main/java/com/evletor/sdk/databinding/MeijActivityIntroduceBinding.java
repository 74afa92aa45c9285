/*
 * Binds the views of the meij_activity_introduce layout to typed fields. inflate builds the view
 * tree from that layout and hands its root to bind. bind looks up three required child views by id
 * and stores them, with the root, in a new instance whose fields are final. The root must be a
 * FrameLayout and each child must exist with its declared type, or bind throws before any object
 * is built.
 */
package com.evletor.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;

import com.evletor.sdk.R;

public final class MeijActivityIntroduceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageFilterView img;

  @NonNull
  public final ImageView ivDes;

  @NonNull
  public final ImageView ivInput;

  private MeijActivityIntroduceBinding(@NonNull FrameLayout rootView, @NonNull ImageFilterView img,
      @NonNull ImageView ivDes, @NonNull ImageView ivInput) {
    this.rootView = rootView;
    this.img = img;
    this.ivDes = ivDes;
    this.ivInput = ivInput;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeijActivityIntroduceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeijActivityIntroduceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params suited to it, and
    // attaching happens below. A null parent is therefore fine when attachToParent is false, but
    // causes a NullPointerException at addView when it is true.
    View root = inflater.inflate(R.layout.meij_activity_introduce, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeijActivityIntroduceBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    // Lookups run in field order and stop at the first absent view, so if img and ivInput are both
    // absent, only img is reported.
    missingId: {
      id = R.id.img;
      ImageFilterView img = rootView.findViewById(id);
      if (img == null) {
        break missingId;
      }

      id = R.id.ivDes;
      ImageView ivDes = rootView.findViewById(id);
      if (ivDes == null) {
        break missingId;
      }

      id = R.id.ivInput;
      ImageView ivInput = rootView.findViewById(id);
      if (ivInput == null) {
        break missingId;
      }

      return new MeijActivityIntroduceBinding((FrameLayout) rootView, img, ivDes, ivInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
