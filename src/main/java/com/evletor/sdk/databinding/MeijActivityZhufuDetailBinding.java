/*
 * Wraps the meij_activity_zhufu_detail layout so callers reach its six views through typed final
 * fields instead of repeated lookups. The inflate overloads build the view tree and pass its root
 * to bind. bind can also be called directly on a tree that already exists. bind looks up every
 * view by id in a fixed order and either returns a fully populated binding or throws, so no field
 * of a created instance is null.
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

public final class MeijActivityZhufuDetailBinding implements ViewBinding {
  /**
   * Reachable only through getRoot. bind casts the passed root to RelativeLayout, so a root of any
   * other type fails there with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView textSave;

  @NonNull
  public final TextView textTitle;

  private MeijActivityZhufuDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivClose, @NonNull ImageView ivCover, @NonNull LinearLayout llBottom,
      @NonNull RelativeLayout rlTitle, @NonNull TextView textSave, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivCover = ivCover;
    this.llBottom = llBottom;
    this.rlTitle = rlTitle;
    this.textSave = textSave;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeijActivityZhufuDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and is not attached; the
    // caller must add getRoot() somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeijActivityZhufuDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false whatever attachToParent says, so inflate returns the layout's
    // own root. Passing true would make it return parent instead, and bind would search the wrong
    // tree.
    View root = inflater.inflate(R.layout.meij_activity_zhufu_detail, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null when attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeijActivityZhufuDetailBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivCover;
      ImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = rootView.findViewById(id);
      if (llBottom == null) {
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

      id = R.id.text_title;
      TextView textTitle = rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      return new MeijActivityZhufuDetailBinding((RelativeLayout) rootView, ivClose, ivCover,
          llBottom, rlTitle, textSave, textTitle);
    }
    // Reaching this line means the block above was left through break, so id names exactly one
    // view, the first missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
