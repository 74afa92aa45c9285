/*
 * Gives the meij_activity_compress screen typed access to nine child views: the original image, a
 * seek bar with key, value and info texts, the handle and reset texts, and two containers. inflate
 * creates the RelativeLayout root and bind resolves each child by id in a fixed order. One failed
 * lookup stops the rest and names that id in a NullPointerException.
 */
package com.evletor.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evletor.sdk.R;

public final class MeijActivityCompressBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivOriginal;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final RelativeLayout llSize;

  @NonNull
  public final SeekBar sbComp;

  @NonNull
  public final TextView tvCompKey;

  @NonNull
  public final TextView tvCompValue;

  @NonNull
  public final TextView tvHandle;

  @NonNull
  public final TextView tvImageInfo;

  @NonNull
  public final TextView tvReset;

  private MeijActivityCompressBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivOriginal, @NonNull LinearLayout llBottom,
      @NonNull RelativeLayout llSize, @NonNull SeekBar sbComp, @NonNull TextView tvCompKey,
      @NonNull TextView tvCompValue, @NonNull TextView tvHandle, @NonNull TextView tvImageInfo,
      @NonNull TextView tvReset) {
    this.rootView = rootView;
    this.ivOriginal = ivOriginal;
    this.llBottom = llBottom;
    this.llSize = llSize;
    this.sbComp = sbComp;
    this.tvCompKey = tvCompKey;
    this.tvCompValue = tvCompValue;
    this.tvHandle = tvHandle;
    this.tvImageInfo = tvImageInfo;
    this.tvReset = tvReset;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeijActivityCompressBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached tree; the caller has to place the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeijActivityCompressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.meij_activity_compress, parent, false);
    if (attachToParent) {
      // Only works when parent is non-null; the flag is not passed to inflate, so attaching
      // happens exactly once, here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeijActivityCompressBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups run in field order: if iv_original and tv_reset are both absent, the message names
      // only iv_original, since the first break ends the block.
      id = R.id.iv_original;
      ImageView ivOriginal = rootView.findViewById(id);
      if (ivOriginal == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = rootView.findViewById(id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_size;
      // The view with id ll_size has to be a RelativeLayout; the generic findViewById casts on
      // assignment, so a LinearLayout there fails with ClassCastException.
      RelativeLayout llSize = rootView.findViewById(id);
      if (llSize == null) {
        break missingId;
      }

      id = R.id.sb_comp;
      // sbComp is bound as a plain SeekBar; nothing here sets its range or listener.
      SeekBar sbComp = rootView.findViewById(id);
      if (sbComp == null) {
        break missingId;
      }

      id = R.id.tv_comp_key;
      TextView tvCompKey = rootView.findViewById(id);
      if (tvCompKey == null) {
        break missingId;
      }

      id = R.id.tv_comp_value;
      TextView tvCompValue = rootView.findViewById(id);
      if (tvCompValue == null) {
        break missingId;
      }

      id = R.id.tv_handle;
      TextView tvHandle = rootView.findViewById(id);
      if (tvHandle == null) {
        break missingId;
      }

      id = R.id.tv_image_info;
      TextView tvImageInfo = rootView.findViewById(id);
      if (tvImageInfo == null) {
        break missingId;
      }

      id = R.id.tv_reset;
      TextView tvReset = rootView.findViewById(id);
      if (tvReset == null) {
        break missingId;
      }

      // The root cast to RelativeLayout matches getRoot's return type; any other root type throws
      // ClassCastException.
      return new MeijActivityCompressBinding((RelativeLayout) rootView, ivOriginal, llBottom,
          llSize, sbComp, tvCompKey, tvCompValue, tvHandle, tvImageInfo, tvReset);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
