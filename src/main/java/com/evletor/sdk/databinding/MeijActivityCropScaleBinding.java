/*
 * Binds the meij_activity_crop_scale layout, a RelativeLayout screen built around a UCropView
 * inside a FrameLayout, to fourteen typed fields. These are width and height inputs, two radio
 * buttons, a RecyclerView, a custom-size row, top and bottom bars, several images and a next text.
 * inflate creates the tree and bind resolves every child by id. It returns the binding only when
 * all fourteen exist, and otherwise throws a NullPointerException naming the first missing id.
 */
package com.evletor.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evletor.sdk.R;
import com.yalantis.ucrop.view.UCropView;

public final class MeijActivityCropScaleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etHeight;

  @NonNull
  public final EditText etWidth;

  @NonNull
  public final ImageView imageViewLogo;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivSuo;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llCustom;

  @NonNull
  public final RadioButton rbCustomSize;

  @NonNull
  public final RadioButton rbScale;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final RecyclerView sizeRl;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final UCropView ucrop;

  @NonNull
  public final FrameLayout ucropFrame;

  /**
   * Private, so instances come only from bind after every view has been found non-null.
   */
  private MeijActivityCropScaleBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText etHeight, @NonNull EditText etWidth, @NonNull ImageView imageViewLogo,
      @NonNull ImageView ivClose, @NonNull ImageView ivSuo, @NonNull LinearLayout llBottom,
      @NonNull LinearLayout llCustom, @NonNull RadioButton rbCustomSize,
      @NonNull RadioButton rbScale, @NonNull RelativeLayout rlTop, @NonNull RecyclerView sizeRl,
      @NonNull TextView tvNext, @NonNull UCropView ucrop, @NonNull FrameLayout ucropFrame) {
    this.rootView = rootView;
    this.etHeight = etHeight;
    this.etWidth = etWidth;
    this.imageViewLogo = imageViewLogo;
    this.ivClose = ivClose;
    this.ivSuo = ivSuo;
    this.llBottom = llBottom;
    this.llCustom = llCustom;
    this.rbCustomSize = rbCustomSize;
    this.rbScale = rbScale;
    this.rlTop = rlTop;
    this.sizeRl = sizeRl;
    this.tvNext = tvNext;
    this.ucrop = ucrop;
    this.ucropFrame = ucropFrame;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeijActivityCropScaleBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching; the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeijActivityCropScaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.meij_activity_crop_scale, parent, false);
    if (attachToParent) {
      // addView runs here rather than in inflate, so bind always receives the layout root; a null
      // parent with the flag set fails with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeijActivityCropScaleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.et_height;
      // et_height is checked before et_width, so when both are absent the error names et_height.
      EditText etHeight = rootView.findViewById(id);
      if (etHeight == null) {
        break missingId;
      }

      id = R.id.et_width;
      EditText etWidth = rootView.findViewById(id);
      if (etWidth == null) {
        break missingId;
      }

      id = R.id.image_view_logo;
      ImageView imageViewLogo = rootView.findViewById(id);
      if (imageViewLogo == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivSuo;
      ImageView ivSuo = rootView.findViewById(id);
      if (ivSuo == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = rootView.findViewById(id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.llCustom;
      LinearLayout llCustom = rootView.findViewById(id);
      if (llCustom == null) {
        break missingId;
      }

      id = R.id.rbCustomSize;
      // rbCustomSize and rbScale are bound independently; nothing here links their checked states.
      RadioButton rbCustomSize = rootView.findViewById(id);
      if (rbCustomSize == null) {
        break missingId;
      }

      id = R.id.rbScale;
      RadioButton rbScale = rootView.findViewById(id);
      if (rbScale == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = rootView.findViewById(id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.sizeRl;
      // Nothing here sets an adapter or layout manager on sizeRl.
      RecyclerView sizeRl = rootView.findViewById(id);
      if (sizeRl == null) {
        break missingId;
      }

      id = R.id.tvNext;
      TextView tvNext = rootView.findViewById(id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.ucrop;
      // The ucrop id must resolve to a uCrop UCropView; the cast on assignment throws
      // ClassCastException for any other view.
      UCropView ucrop = rootView.findViewById(id);
      if (ucrop == null) {
        break missingId;
      }

      id = R.id.ucrop_frame;
      // ucrop_frame is the last lookup, so it is reported only when all thirteen earlier views
      // were found.
      FrameLayout ucropFrame = rootView.findViewById(id);
      if (ucropFrame == null) {
        break missingId;
      }

      // Arguments follow the lookup order and the constructor's parameter order; the root must be
      // a RelativeLayout.
      return new MeijActivityCropScaleBinding((RelativeLayout) rootView, etHeight, etWidth,
          imageViewLogo, ivClose, ivSuo, llBottom, llCustom, rbCustomSize, rbScale, rlTop, sizeRl,
          tvNext, ucrop, ucropFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
