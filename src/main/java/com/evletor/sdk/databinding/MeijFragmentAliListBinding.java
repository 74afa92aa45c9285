/*
 * Binds meij_fragment_ali_list, a LinearLayout root holding a RecyclerView functionList, an
 * ImageView ivToVip and a TextView tvTitle. inflate builds the tree and bind pulls out the three
 * views by id. bind returns a binding only when all three exist, otherwise throwing
 * NullPointerException with the missing id's resource name.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evletor.sdk.R;

public final class MeijFragmentAliListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The binding only stores this reference; nothing here configures the RecyclerView.
   */
  @NonNull
  public final RecyclerView functionList;

  @NonNull
  public final ImageView ivToVip;

  @NonNull
  public final TextView tvTitle;

  private MeijFragmentAliListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView functionList, @NonNull ImageView ivToVip, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.functionList = functionList;
    this.ivToVip = ivToVip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeijFragmentAliListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, leaving the caller to place getRoot() in a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeijFragmentAliListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The returned root is the layout itself, which
    // is what bind needs.
    View root = inflater.inflate(R.layout.meij_fragment_ali_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeijFragmentAliListBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Lookups run in field order, so with functionList present but ivToVip and tvTitle missing,
    // the break happens at ivToVip and tvTitle is not searched.
    missingId: {
      id = R.id.functionList;
      RecyclerView functionList = rootView.findViewById(id);
      if (functionList == null) {
        break missingId;
      }

      id = R.id.ivToVip;
      ImageView ivToVip = rootView.findViewById(id);
      if (ivToVip == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root and throws ClassCastException for any other root
      // type, even after every lookup succeeds.
      return new MeijFragmentAliListBinding((LinearLayout) rootView, functionList, ivToVip,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
