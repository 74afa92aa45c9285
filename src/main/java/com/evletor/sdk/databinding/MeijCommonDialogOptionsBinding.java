/*
 * Binds meij_common_dialog_options, a LinearLayout root with TextViews btnCancel and btnSure, a
 * plain View common_dialog_vertical_line, LinearLayouts llBottom and llTop, and TextViews
 * tvMessage and tvTitle. bind resolves all seven by id in that order and hands them to the private
 * constructor. inflate only creates the tree and routes it through bind, so both paths share the
 * same check for missing views.
 */
package com.evletor.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evletor.sdk.R;

public final class MeijCommonDialogOptionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnSure;

  /**
   * Declared as plain View, so a view of any class under that id satisfies the lookup, but callers
   * get no type-specific methods through this field.
   */
  @NonNull
  public final View commonDialogVerticalLine;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  private MeijCommonDialogOptionsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnCancel, @NonNull TextView btnSure,
      @NonNull View commonDialogVerticalLine, @NonNull LinearLayout llBottom,
      @NonNull LinearLayout llTop, @NonNull TextView tvMessage, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSure = btnSure;
    this.commonDialogVerticalLine = commonDialogVerticalLine;
    this.llBottom = llBottom;
    this.llTop = llTop;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeijCommonDialogOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeijCommonDialogOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the layout's own root, which is what bind expects; attaching
    // happens only through addView below.
    View root = inflater.inflate(R.layout.meij_common_dialog_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeijCommonDialogOptionsBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // The first null lookup ends the search, so a layout missing both btnSure and tvTitle is
    // reported as missing btnSure.
    missingId: {
      id = R.id.btnCancel;
      TextView btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnSure;
      TextView btnSure = rootView.findViewById(id);
      if (btnSure == null) {
        break missingId;
      }

      id = R.id.common_dialog_vertical_line;
      // The target type is View itself, so this lookup can fail only by returning null, never by a
      // ClassCastException.
      View commonDialogVerticalLine = rootView.findViewById(id);
      if (commonDialogVerticalLine == null) {
        break missingId;
      }

      id = R.id.llBottom;
      LinearLayout llBottom = rootView.findViewById(id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.llTop;
      LinearLayout llTop = rootView.findViewById(id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order. Several parameters share
      // the types TextView and LinearLayout, so swapping two of them would still compile.
      return new MeijCommonDialogOptionsBinding((LinearLayout) rootView, btnCancel, btnSure,
          commonDialogVerticalLine, llBottom, llTop, tvMessage, tvTitle);
    }
    // id was last set to the id that failed its lookup, and the resolved name goes into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
