/*
 * Maps the meij_activity_crop layout onto nine typed fields, among them the ZoomImageView content
 * view, the close and result images, the top bar, two rows and the crop, reset and save texts.
 * Both inflate overloads lead into bind. bind looks up each child by id in field order, then
 * either returns a binding holding the LinearLayout root or throws naming the first id not found.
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
import com.evletor.sdk.widget.ZoomImageView;

public final class MeijActivityCropBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZoomImageView flContent;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivResult;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llResult;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView tvCrop;

  @NonNull
  public final TextView tvReset;

  @NonNull
  public final TextView tvSave;

  private MeijActivityCropBinding(@NonNull LinearLayout rootView,
      @NonNull ZoomImageView flContent, @NonNull ImageView ivClose, @NonNull ImageView ivResult,
      @NonNull LinearLayout llBottom, @NonNull LinearLayout llResult,
      @NonNull RelativeLayout rlTop, @NonNull TextView tvCrop, @NonNull TextView tvReset,
      @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.ivClose = ivClose;
    this.ivResult = ivResult;
    this.llBottom = llBottom;
    this.llResult = llResult;
    this.rlTop = rlTop;
    this.tvCrop = tvCrop;
    this.tvReset = tvReset;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeijActivityCropBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form for standalone use: no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeijActivityCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets its layout params type apply to the root, even though attaching
    // waits for addView.
    View root = inflater.inflate(R.layout.meij_activity_crop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeijActivityCropBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.fl_content;
      // The lookup casts to ZoomImageView, so the fl_content view must be that class or a
      // subclass.
      ZoomImageView flContent = rootView.findViewById(id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_result;
      ImageView ivResult = rootView.findViewById(id);
      if (ivResult == null) {
        break missingId;
      }

      // ll_bottom and, below, tv_reset are the same R ids the compress binding uses; findViewById
      // only searches this tree, so they do not clash.
      id = R.id.ll_bottom;
      LinearLayout llBottom = rootView.findViewById(id);
      if (llBottom == null) {
        break missingId;
      }

      // Ids mix styles, llResult beside rl_top, and each must match the layout exactly or the
      // lookup returns null.
      id = R.id.llResult;
      LinearLayout llResult = rootView.findViewById(id);
      if (llResult == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = rootView.findViewById(id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.tv_crop;
      TextView tvCrop = rootView.findViewById(id);
      if (tvCrop == null) {
        break missingId;
      }

      id = R.id.tv_reset;
      TextView tvReset = rootView.findViewById(id);
      if (tvReset == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = rootView.findViewById(id);
      if (tvSave == null) {
        break missingId;
      }

      // Only reached after all nine checks pass; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new MeijActivityCropBinding((LinearLayout) rootView, flContent, ivClose, ivResult,
          llBottom, llResult, rlTop, tvCrop, tvReset, tvSave);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
