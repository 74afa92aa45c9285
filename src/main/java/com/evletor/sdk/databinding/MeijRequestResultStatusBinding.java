/*
 * Binds meij_request_result_status, a LinearLayout with one image and two text views, to a holder
 * of final fields. Both inflate overloads end in bind, which resolves the image, then the action
 * text, then the hint text, each by its layout id. The holder is created only after all three are
 * found. The first missing one ends the lookup with a NullPointerException carrying its resource
 * name.
 */
package com.evletor.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evletor.sdk.R;

public final class MeijRequestResultStatusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView layoutRequestResultStatusIv;

  @NonNull
  public final TextView layoutRequestResultStatusTvAction;

  @NonNull
  public final TextView layoutRequestResultStatusTvHint;

  private MeijRequestResultStatusBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView layoutRequestResultStatusIv,
      @NonNull TextView layoutRequestResultStatusTvAction,
      @NonNull TextView layoutRequestResultStatusTvHint) {
    this.rootView = rootView;
    this.layoutRequestResultStatusIv = layoutRequestResultStatusIv;
    this.layoutRequestResultStatusTvAction = layoutRequestResultStatusTvAction;
    this.layoutRequestResultStatusTvHint = layoutRequestResultStatusTvHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeijRequestResultStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, so the root comes
    // back without them until something adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeijRequestResultStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens only through the addView below, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.meij_request_result_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeijRequestResultStatusBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.layout_request_result_status_iv;
      ImageView layoutRequestResultStatusIv = rootView.findViewById(id);
      if (layoutRequestResultStatusIv == null) {
        break missingId;
      }

      id = R.id.layout_request_result_status_tv_action;
      TextView layoutRequestResultStatusTvAction = rootView.findViewById(id);
      if (layoutRequestResultStatusTvAction == null) {
        break missingId;
      }

      id = R.id.layout_request_result_status_tv_hint;
      // If the image and action text exist but the hint does not, id was last set here, so the
      // message ends with the resource name of layout_request_result_status_tv_hint.
      TextView layoutRequestResultStatusTvHint = rootView.findViewById(id);
      if (layoutRequestResultStatusTvHint == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after every child was
      // found.
      return new MeijRequestResultStatusBinding((LinearLayout) rootView,
          layoutRequestResultStatusIv, layoutRequestResultStatusTvAction,
          layoutRequestResultStatusTvHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
