/*
 * Binds meij_dialog_back_layout, a RelativeLayout root holding ImageViews ivCancel and ivOk and a
 * FrameLayout nval. bind looks them up in that order and returns a binding holding all three, or
 * throws NullPointerException naming the first missing id. Both inflate overloads end in bind.
 */
package com.evletor.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evletor.sdk.R;

public final class MeijDialogBackLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivOk;

  /**
   * Held as a FrameLayout, so bind requires the view under id nval to be that class or a subclass.
   */
  @NonNull
  public final FrameLayout nval;

  private MeijDialogBackLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivCancel, @NonNull ImageView ivOk, @NonNull FrameLayout nval) {
    this.rootView = rootView;
    this.ivCancel = ivCancel;
    this.ivOk = ivOk;
    this.nval = nval;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeijDialogBackLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeijDialogBackLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is called with false so it returns the layout root; a true value of attachToParent
    // is honoured by addView below.
    View root = inflater.inflate(R.layout.meij_dialog_back_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeijDialogBackLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Example: if ivCancel and ivOk exist but nval does not, id ends as R.id.nval, the block
    // breaks, and the message names nval.
    missingId: {
      id = R.id.ivCancel;
      ImageView ivCancel = rootView.findViewById(id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.ivOk;
      ImageView ivOk = rootView.findViewById(id);
      if (ivOk == null) {
        break missingId;
      }

      id = R.id.nval;
      FrameLayout nval = rootView.findViewById(id);
      if (nval == null) {
        break missingId;
      }

      // The cast ties this binding to a RelativeLayout root; a different root element type throws
      // ClassCastException here.
      return new MeijDialogBackLayoutBinding((RelativeLayout) rootView, ivCancel, ivOk, nval);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
