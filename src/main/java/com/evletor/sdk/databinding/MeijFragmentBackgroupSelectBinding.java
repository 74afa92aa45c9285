/*
 * Binds the meij_fragment_backgroup_select layout, a SmartRefreshLayout root containing a
 * RecyclerView, to typed fields. inflate creates the tree and passes it to bind. bind checks for
 * the one required child and returns an instance only when that child exists, so callers never see
 * null fields.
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

public final class MeijFragmentBackgroupSelectBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final RecyclerView listBackgroup;

  @NonNull
  public final SmartRefreshLayout swpRefresh;

  private MeijFragmentBackgroupSelectBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull RecyclerView listBackgroup, @NonNull SmartRefreshLayout swpRefresh) {
    this.rootView = rootView;
    this.listBackgroup = listBackgroup;
    this.swpRefresh = swpRefresh;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeijFragmentBackgroupSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is detached, and the caller must add getRoot() to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeijFragmentBackgroupSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; the real attach step comes below, and only on
    // request.
    View root = inflater.inflate(R.layout.meij_fragment_backgroup_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeijFragmentBackgroupSelectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.list_backgroup;
      RecyclerView listBackgroup = rootView.findViewById(id);
      if (listBackgroup == null) {
        break missingId;
      }

      // No separate lookup is made: the root is cast and reused as swpRefresh, so both fields
      // point at one SmartRefreshLayout.
      SmartRefreshLayout swpRefresh = (SmartRefreshLayout) rootView;

      return new MeijFragmentBackgroupSelectBinding((SmartRefreshLayout) rootView, listBackgroup,
          swpRefresh);
    }
    // Reached only through break. getResourceName turns the failing id into its resource name for
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
