/*
 * Holds typed references to the four children of the meij_item_matarial layout, whose root is a
 * RelativeLayout. inflate creates the view tree detached and hands the root to bind. bind checks
 * the children one at a time and builds the holder only once all are found; otherwise it throws,
 * naming the first missing child.
 */
package com.evletor.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.evletor.sdk.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class MeijItemMatarialBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final CircleImageView circle;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivPlay;

  private MeijItemMatarialBinding(@NonNull RelativeLayout rootView, @NonNull CardView cardView,
      @NonNull CircleImageView circle, @NonNull ImageView ivBg, @NonNull ImageView ivPlay) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.circle = circle;
    this.ivBg = ivBg;
    this.ivPlay = ivPlay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeijItemMatarialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeijItemMatarialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and parent only supplies layout params. The explicit
    // addView below does the attaching, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.meij_item_matarial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeijItemMatarialBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // findViewById searches rootView and its descendants in the order cardView, circle, ivBg,
    // ivPlay. If both circle and ivPlay are absent, the exception names circle.
    missingId: {
      id = R.id.cardView;
      CardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.circle;
      CircleImageView circle = rootView.findViewById(id);
      if (circle == null) {
        break missingId;
      }

      id = R.id.ivBg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      ImageView ivPlay = rootView.findViewById(id);
      if (ivPlay == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the given view is not a RelativeLayout, even when
      // all four children were found.
      return new MeijItemMatarialBinding((RelativeLayout) rootView, cardView, circle, ivBg,
          ivPlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
