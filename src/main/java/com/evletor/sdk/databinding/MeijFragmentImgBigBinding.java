/*
 * Exposes the meij_fragment_img_big layout, a ConstraintLayout root with six Buttons and a plain
 * View, as final fields. inflate builds the tree and passes it to bind. bind looks up the seven
 * children in a fixed order and either returns a fully populated instance or throws at the first
 * child not found.
 */
package com.evletor.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evletor.sdk.R;

public final class MeijFragmentImgBigBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button butNext;

  @NonNull
  public final Button tv2x;

  @NonNull
  public final Button tv3x;

  @NonNull
  public final Button tv4x;

  @NonNull
  public final Button tvBase;

  @NonNull
  public final Button tvEnhance;

  /**
   * Typed as View, so any view class carrying this ID passes the lookup.
   */
  @NonNull
  public final View vLine;

  private MeijFragmentImgBigBinding(@NonNull ConstraintLayout rootView, @NonNull Button butNext,
      @NonNull Button tv2x, @NonNull Button tv3x, @NonNull Button tv4x, @NonNull Button tvBase,
      @NonNull Button tvEnhance, @NonNull View vLine) {
    this.rootView = rootView;
    this.butNext = butNext;
    this.tv2x = tv2x;
    this.tv3x = tv3x;
    this.tv4x = tv4x;
    this.tvBase = tvBase;
    this.tvEnhance = tvEnhance;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeijFragmentImgBigBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root stays detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeijFragmentImgBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root, not the parent, is what gets bound, because attachToParent is passed as
    // false.
    View root = inflater.inflate(R.layout.meij_fragment_img_big, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeijFragmentImgBigBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run butNext, tv2x, tv3x, tv4x, tvBase, tvEnhance, vLine. If tv3x is absent, id is
      // left at R.id.tv3x, and tv4x onward are never searched.
      id = R.id.butNext;
      Button butNext = rootView.findViewById(id);
      if (butNext == null) {
        break missingId;
      }

      id = R.id.tv2x;
      // A view found under this ID that is not a Button throws ClassCastException at this
      // assignment, not the missing-view exception.
      Button tv2x = rootView.findViewById(id);
      if (tv2x == null) {
        break missingId;
      }

      id = R.id.tv3x;
      Button tv3x = rootView.findViewById(id);
      if (tv3x == null) {
        break missingId;
      }

      id = R.id.tv4x;
      Button tv4x = rootView.findViewById(id);
      if (tv4x == null) {
        break missingId;
      }

      id = R.id.tvBase;
      Button tvBase = rootView.findViewById(id);
      if (tvBase == null) {
        break missingId;
      }

      id = R.id.tvEnhance;
      Button tvEnhance = rootView.findViewById(id);
      if (tvEnhance == null) {
        break missingId;
      }

      id = R.id.vLine;
      View vLine = rootView.findViewById(id);
      if (vLine == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all seven children are found, so a wrong
      // root type shows up only on an otherwise complete layout.
      return new MeijFragmentImgBigBinding((ConstraintLayout) rootView, butNext, tv2x, tv3x, tv4x,
          tvBase, tvEnhance, vLine);
    }
    // The exception names whichever lookup failed first, since id is reassigned before each
    // search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
