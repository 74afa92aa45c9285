/*
 * Binds the meij_fragment_img_to_img layout, a ConstraintLayout root with a RecyclerView, a
 * SeekBar, four TextViews and a plain View, to typed fields. inflate creates the tree and
 * delegates to bind. bind checks each of the seven children in order and stops at the first one
 * absent, reporting its resource name in a NullPointerException.
 */
package com.evletor.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evletor.sdk.R;

public final class MeijFragmentImgToImgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rlType;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView tvAllPre;

  @NonNull
  public final TextView tvMake;

  @NonNull
  public final TextView tvPre;

  @NonNull
  public final TextView tvXsd;

  /**
   * Declared as View, so the child with this ID may be of any view class.
   */
  @NonNull
  public final View v1;

  private MeijFragmentImgToImgBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rlType, @NonNull SeekBar seekBar, @NonNull TextView tvAllPre,
      @NonNull TextView tvMake, @NonNull TextView tvPre, @NonNull TextView tvXsd,
      @NonNull View v1) {
    this.rootView = rootView;
    this.rlType = rlType;
    this.seekBar = seekBar;
    this.tvAllPre = tvAllPre;
    this.tvMake = tvMake;
    this.tvPre = tvPre;
    this.tvXsd = tvXsd;
    this.v1 = v1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeijFragmentImgToImgBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form supplies no parent, so the result is a detached tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeijFragmentImgToImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.meij_fragment_img_to_img, parent, false);
    // attachToParent true with a null parent would fail at addView, so a parent must be supplied
    // whenever attaching is requested.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeijFragmentImgToImgBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order of lookups is rlType, seekBar, tvAllPre, tvMake, tvPre, tvXsd, v1. For example, if
      // tvMake is missing, the message names R.id.tvMake, and tvPre, tvXsd and v1 are not
      // searched.
      id = R.id.rlType;
      RecyclerView rlType = rootView.findViewById(id);
      if (rlType == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = rootView.findViewById(id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tvAllPre;
      // findViewById infers its return type from this variable, so a non-TextView with this ID
      // throws ClassCastException here.
      TextView tvAllPre = rootView.findViewById(id);
      if (tvAllPre == null) {
        break missingId;
      }

      id = R.id.tvMake;
      TextView tvMake = rootView.findViewById(id);
      if (tvMake == null) {
        break missingId;
      }

      id = R.id.tvPre;
      TextView tvPre = rootView.findViewById(id);
      if (tvPre == null) {
        break missingId;
      }

      id = R.id.tvXsd;
      TextView tvXsd = rootView.findViewById(id);
      if (tvXsd == null) {
        break missingId;
      }

      // Last check: once v1 is found, every field is set and the constructor cannot receive a
      // null.
      id = R.id.v1;
      View v1 = rootView.findViewById(id);
      if (v1 == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so inflating a different root type fails here after
      // every child lookup has passed.
      return new MeijFragmentImgToImgBinding((ConstraintLayout) rootView, rlType, seekBar, tvAllPre,
          tvMake, tvPre, tvXsd, v1);
    }
    // id still names the child whose lookup triggered the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
