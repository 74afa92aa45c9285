/*
 * Binds the meij_activity_palace_save layout, rooted at a RelativeLayout, to five required views:
 * an ImageView, two LinearLayouts, a RelativeLayout and a TextView. inflate builds the tree and
 * hands it to bind. bind finds the views in order and returns a holder whose fields are final and
 * non-null, or throws, naming the first view that is missing.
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

public final class MeijActivityPalaceSaveBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llCover;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView textSave;

  /**
   * The constructor is private, so instances come only from bind, which passes views it has
   * already checked for null.
   */
  private MeijActivityPalaceSaveBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivClose,
      @NonNull LinearLayout llBottom, @NonNull LinearLayout llCover, @NonNull RelativeLayout rlTitle,
      @NonNull TextView textSave) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.llBottom = llBottom;
    this.llCover = llCover;
    this.rlTitle = rlTitle;
    this.textSave = textSave;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeijActivityPalaceSaveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeijActivityPalaceSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching returns the new root itself, so bind
    // receives the layout's RelativeLayout and not the parent.
    View root = inflater.inflate(R.layout.meij_activity_palace_save, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeijActivityPalaceSaveBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      // ll_bottom and rl_title are also looked up by the palace cover binding. R.id values are
      // shared across the app, but each lookup is scoped to this rootView's subtree, so each
      // binding finds its own views.
      id = R.id.ll_bottom;
      LinearLayout llBottom = rootView.findViewById(id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.llCover;
      LinearLayout llCover = rootView.findViewById(id);
      if (llCover == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = rootView.findViewById(id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.text_save;
      TextView textSave = rootView.findViewById(id);
      if (textSave == null) {
        break missingId;
      }

      return new MeijActivityPalaceSaveBinding((RelativeLayout) rootView, ivClose, llBottom, llCover,
          rlTitle, textSave);
    }
    // getResourceName turns the int id back into its package:type/entry name so the exception can
    // identify the view. For example, if llCover is absent, the message ends with id/llCover.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
