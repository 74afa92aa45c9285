/*
 * Wraps the meij_fragment_palace layout, a LinearLayout root holding one RecyclerView
 * listviewPalace. Callers create it with inflate, which always delegates to bind, or with bind on
 * an existing tree. bind fails with a NullPointerException naming the resource when the list is
 * absent, so the field is never null.
 */
package com.evletor.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evletor.sdk.R;

public final class MeijFragmentPalaceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView listviewPalace;

  private MeijFragmentPalaceBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView listviewPalace) {
    this.rootView = rootView;
    this.listviewPalace = listviewPalace;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeijFragmentPalaceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the caller must attach the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeijFragmentPalaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is fixed to false so that this call returns the inflated root; attaching is
    // handled below.
    View root = inflater.inflate(R.layout.meij_fragment_palace, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeijFragmentPalaceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.listview_palace;
      // The search covers rootView and its descendants, and a non-RecyclerView under this ID
      // throws ClassCastException.
      RecyclerView listviewPalace = rootView.findViewById(id);
      if (listviewPalace == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, and any other root type throws here.
      return new MeijFragmentPalaceBinding((LinearLayout) rootView, listviewPalace);
    }
    // id can only be R.id.listview_palace at this point, the single lookup that can break out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
