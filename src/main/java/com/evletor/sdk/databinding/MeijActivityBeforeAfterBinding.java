/*
 * Ties the meij_activity_before_after layout to three fields, a CustomBeforeAfter comparison view
 * and two image views, so callers avoid repeated lookups; both inflate overloads end in bind.
 */
package com.evletor.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evletor.sdk.R;
import com.talvinia.views.beforeafter.CustomBeforeAfter;

public final class MeijActivityBeforeAfterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomBeforeAfter beforeAfter;

  @NonNull
  public final ImageView ivDes;

  @NonNull
  public final ImageView ivInput;

  private MeijActivityBeforeAfterBinding(@NonNull LinearLayout rootView,
      @NonNull CustomBeforeAfter beforeAfter, @NonNull ImageView ivDes,
      @NonNull ImageView ivInput) {
    this.rootView = rootView;
    this.beforeAfter = beforeAfter;
    this.ivDes = ivDes;
    this.ivInput = ivInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeijActivityBeforeAfterBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout attributes from XML are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeijActivityBeforeAfterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is still passed so the root gets layout params that fit it, but attaching is left to
    // the addView below.
    View root = inflater.inflate(R.layout.meij_activity_before_after, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeijActivityBeforeAfterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.before_after;
      // findViewById searches the whole tree under rootView, and the assignment casts to
      // CustomBeforeAfter, so a view with this id but of another type throws ClassCastException
      // instead of reaching the null check.
      CustomBeforeAfter beforeAfter = rootView.findViewById(id);
      if (beforeAfter == null) {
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

      // Only reached when all three lookups succeed; the root itself must be a LinearLayout.
      return new MeijActivityBeforeAfterBinding((LinearLayout) rootView, beforeAfter, ivDes,
          ivInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
