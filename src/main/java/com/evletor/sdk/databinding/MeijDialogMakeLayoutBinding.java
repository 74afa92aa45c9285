/*
 * Binds meij_dialog_make_layout, a LinearLayout root holding a FrameLayout ivClose and ImageViews
 * ivPai and ivSelect. inflate creates the tree without attaching it during inflation and then
 * passes it to bind. bind collects the three views by id and either returns the binding or throws,
 * naming the first id it could not find.
 */
package com.evletor.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evletor.sdk.R;

public final class MeijDialogMakeLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed FrameLayout here, although ivClose is an ImageView in other bindings. The view under
   * R.id.ivClose in this layout must therefore be a FrameLayout, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final FrameLayout ivClose;

  @NonNull
  public final ImageView ivPai;

  @NonNull
  public final ImageView ivSelect;

  private MeijDialogMakeLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout ivClose, @NonNull ImageView ivPai, @NonNull ImageView ivSelect) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivPai = ivPai;
    this.ivSelect = ivSelect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeijDialogMakeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeijDialogMakeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout root because the third argument is false. Returning parent
    // instead would make bind search the wrong tree.
    View root = inflater.inflate(R.layout.meij_dialog_make_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeijDialogMakeLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.ivClose;
      // The result of findViewById is cast to FrameLayout on assignment, so a wrong view class
      // under this id fails here rather than at the null check.
      FrameLayout ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivPai;
      ImageView ivPai = rootView.findViewById(id);
      if (ivPai == null) {
        break missingId;
      }

      id = R.id.ivSelect;
      ImageView ivSelect = rootView.findViewById(id);
      if (ivSelect == null) {
        break missingId;
      }

      // Reached only when ivClose, ivPai and ivSelect were all found; the cast requires a
      // LinearLayout root.
      return new MeijDialogMakeLayoutBinding((LinearLayout) rootView, ivClose, ivPai, ivSelect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
