/*
 * Binds meij_progress_dialog, whose FrameLayout root also serves as dialogView, to a close image,
 * a CircleProgressBar and a message text. inflate creates the tree detached and optionally adds it
 * to parent. bind then casts the root and resolves the three children in order, throwing with the
 * resource name of the first one not found.
 */
package com.evletor.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evletor.sdk.R;
import com.evletor.sdk.widget.CircleProgressBar;

public final class MeijProgressDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout dialogView;

  @NonNull
  public final ImageView imgclose;

  @NonNull
  public final CircleProgressBar pbProgress;

  @NonNull
  public final TextView tvMessage;

  private MeijProgressDialogBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout dialogView, @NonNull ImageView imgclose,
      @NonNull CircleProgressBar pbProgress, @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.dialogView = dialogView;
    this.imgclose = imgclose;
    this.pbProgress = pbProgress;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeijProgressDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeijProgressDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached with parent gives the root layout params from parent. attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.meij_progress_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeijProgressDialogBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a FrameLayout throws
      // ClassCastException even when children are also missing. dialogView and getRoot() return
      // the same object.
      FrameLayout dialogView = (FrameLayout) rootView;

      id = R.id.imgclose;
      ImageView imgclose = rootView.findViewById(id);
      if (imgclose == null) {
        break missingId;
      }

      id = R.id.pbProgress;
      // The generic findViewById result is cast on assignment, so a view with this id of another
      // type throws ClassCastException rather than breaking out.
      CircleProgressBar pbProgress = rootView.findViewById(id);
      if (pbProgress == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      return new MeijProgressDialogBinding((FrameLayout) rootView, dialogView, imgclose, pbProgress,
          tvMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
