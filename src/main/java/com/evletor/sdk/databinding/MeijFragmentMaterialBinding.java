/*
 * Maps the meij_fragment_material layout onto typed fields. Its RelativeLayout root contains a
 * RequestResultStatusView, a RecyclerView and a SmartRefreshLayout. Unlike bindings whose root is
 * the refresh layout, here the SmartRefreshLayout srl is a child located by ID, while swpRefresh
 * is the root RelativeLayout. bind checks emptyView, recyclerView and srl in that order and throws
 * on the first one absent.
 */
package com.evletor.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evletor.sdk.R;
import com.evletor.sdk.widget.RequestResultStatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class MeijFragmentMaterialBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RequestResultStatusView emptyView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A descendant of the root, found by ID, not the root itself.
   */
  @NonNull
  public final SmartRefreshLayout srl;

  /**
   * Same object as rootView, because bind assigns the cast root to both.
   */
  @NonNull
  public final RelativeLayout swpRefresh;

  private MeijFragmentMaterialBinding(@NonNull RelativeLayout rootView,
      @NonNull RequestResultStatusView emptyView, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout srl, @NonNull RelativeLayout swpRefresh) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
    this.srl = srl;
    this.swpRefresh = swpRefresh;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeijFragmentMaterialBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the caller attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeijFragmentMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends only layout params here; attaching waits for the explicit check below.
    View root = inflater.inflate(R.layout.meij_fragment_material, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeijFragmentMaterialBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.emptyView;
      // A view with this ID that is not a RequestResultStatusView throws ClassCastException here
      // instead of a NullPointerException.
      RequestResultStatusView emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.srl;
      SmartRefreshLayout srl = rootView.findViewById(id);
      if (srl == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a RelativeLayout throws
      // ClassCastException once all three children exist.
      RelativeLayout swpRefresh = (RelativeLayout) rootView;

      return new MeijFragmentMaterialBinding((RelativeLayout) rootView, emptyView, recyclerView, srl,
          swpRefresh);
    }
    // With three lookups, the message names the first of emptyView, recyclerView or srl that was
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
