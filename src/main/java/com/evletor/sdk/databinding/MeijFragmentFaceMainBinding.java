/*
 * Wraps the meij_fragment_face_main layout, whose root SmartRefreshLayout holds the RecyclerView
 * aeRy. inflate builds the tree and always hands it to bind. bind resolves aeRy by ID, reuses the
 * root as swpRefresh, and throws a NullPointerException naming the ID if aeRy cannot be found.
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

public final class MeijFragmentFaceMainBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final RecyclerView aeRy;

  @NonNull
  public final SmartRefreshLayout swpRefresh;

  private MeijFragmentFaceMainBinding(@NonNull SmartRefreshLayout rootView,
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
  public static MeijFragmentFaceMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the result is an unattached tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeijFragmentFaceMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.meij_fragment_face_main, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeijFragmentFaceMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.aeRy;
      RecyclerView aeRy = rootView.findViewById(id);
      if (aeRy == null) {
        break missingId;
      }

      // The refresh layout is the root view itself rather than a child, so swpRefresh and
      // getRoot() return the same object.
      SmartRefreshLayout swpRefresh = (SmartRefreshLayout) rootView;

      return new MeijFragmentFaceMainBinding((SmartRefreshLayout) rootView, aeRy, swpRefresh);
    }
    // The labeled block ends in a return, so control reaches here only when a lookup broke out
    // with id set to the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
