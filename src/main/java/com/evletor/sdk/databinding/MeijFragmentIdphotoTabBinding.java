/*
 * Binds the meij_fragment_idphoto_tab layout, whose root SmartRefreshLayout wraps the RecyclerView
 * aeRy. inflate produces the tree and delegates to bind. bind verifies aeRy exists, reuses the
 * root for swpRefresh, and otherwise throws a NullPointerException carrying the missing resource
 * name.
 */
package com.evletor.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evletor.sdk.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class MeijFragmentIdphotoTabBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final RecyclerView aeRy;

  @NonNull
  public final SmartRefreshLayout swpRefresh;

  private MeijFragmentIdphotoTabBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull RecyclerView aeRy, @NonNull SmartRefreshLayout swpRefresh) {
    this.rootView = rootView;
    this.aeRy = aeRy;
    this.swpRefresh = swpRefresh;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeijFragmentIdphotoTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false), so the caller must place getRoot() in a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeijFragmentIdphotoTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here while attachToParent is false lets the root receive layout params from
    // that parent without being added to it.
    View root = inflater.inflate(R.layout.meij_fragment_idphoto_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeijFragmentIdphotoTabBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.aeRy;
      RecyclerView aeRy = rootView.findViewById(id);
      if (aeRy == null) {
        break missingId;
      }

      // swpRefresh is not looked up by ID: it is the root, so both fields refer to the same view.
      SmartRefreshLayout swpRefresh = (SmartRefreshLayout) rootView;

      return new MeijFragmentIdphotoTabBinding((SmartRefreshLayout) rootView, aeRy, swpRefresh);
    }
    // id holds R.id.aeRy here, because that is the only lookup that can break out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
