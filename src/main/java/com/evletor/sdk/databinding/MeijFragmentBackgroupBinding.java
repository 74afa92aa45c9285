/*
 * Holds direct references to the views of the meij_fragment_backgroup layout, whose root is a
 * SmartRefreshLayout around a RecyclerView. Both inflate overloads end in bind, and bind can also
 * take a tree inflated elsewhere. bind looks each required child up once and throws as soon as one
 * is absent, so every field of a returned instance is non-null.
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

public final class MeijFragmentBackgroupBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final RecyclerView listBackgroup;

  @NonNull
  public final SmartRefreshLayout swpRefresh;

  private MeijFragmentBackgroupBinding(@NonNull SmartRefreshLayout rootView,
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
  public static MeijFragmentBackgroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeijFragmentBackgroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false means the parent only supplies layout params, and the
    // inflated root, not the parent, is what gets bound.
    View root = inflater.inflate(R.layout.meij_fragment_backgroup, parent, false);
    // Attaching happens here instead of inside inflate, and it requires a non-null parent whenever
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeijFragmentBackgroupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.list_backgroup;
      RecyclerView listBackgroup = rootView.findViewById(id);
      if (listBackgroup == null) {
        break missingId;
      }

      // swpRefresh is the root itself, so it and rootView hold the same object, and a root that is
      // not a SmartRefreshLayout throws ClassCastException here.
      SmartRefreshLayout swpRefresh = (SmartRefreshLayout) rootView;

      return new MeijFragmentBackgroupBinding((SmartRefreshLayout) rootView, listBackgroup,
          swpRefresh);
    }
    // id still holds the ID that failed when the block is left by break, so the message names that
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
