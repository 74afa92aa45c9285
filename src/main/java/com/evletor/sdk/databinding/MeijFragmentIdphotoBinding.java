/*
 * Gives typed access to the meij_fragment_idphoto layout: a SmartRefreshLayout root with a
 * RecyclerView aeRy inside. Callers obtain an instance from inflate or bind. bind requires aeRy to
 * be present and treats the root as the refresh layout.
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

public final class MeijFragmentIdphotoBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final RecyclerView aeRy;

  @NonNull
  public final SmartRefreshLayout swpRefresh;

  private MeijFragmentIdphotoBinding(@NonNull SmartRefreshLayout rootView,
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
  public static MeijFragmentIdphotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeijFragmentIdphotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false here, so only the explicit addView below can attach the
    // root.
    View root = inflater.inflate(R.layout.meij_fragment_idphoto, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeijFragmentIdphotoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.aeRy;
      // findViewById searches rootView and its descendants, and the typed assignment throws
      // ClassCastException if the view with this ID is not a RecyclerView.
      RecyclerView aeRy = rootView.findViewById(id);
      if (aeRy == null) {
        break missingId;
      }

      // The cast reuses the root as swpRefresh, and a different root type fails here with
      // ClassCastException rather than the missing-view message.
      SmartRefreshLayout swpRefresh = (SmartRefreshLayout) rootView;

      return new MeijFragmentIdphotoBinding((SmartRefreshLayout) rootView, aeRy, swpRefresh);
    }
    // The resource name, not the raw integer, goes into the message so the absent view can be
    // identified.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
