/*
 * Binds the meij_fragment_one_button layout, a LinearLayout root with a single TextView tvNext.
 * inflate produces the tree and hands it to bind. bind returns an instance only if tvNext exists,
 * and otherwise throws with its resource name.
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

public final class MeijFragmentOneButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvNext;

  private MeijFragmentOneButtonBinding(@NonNull LinearLayout rootView, @NonNull TextView tvNext) {
    this.rootView = rootView;
    this.tvNext = tvNext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeijFragmentOneButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeijFragmentOneButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.meij_fragment_one_button, parent, false);
    // Adding to the parent happens only here, and only when asked, which needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeijFragmentOneButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvNext;
      // The typed assignment also requires the view to be a TextView, or a ClassCastException is
      // thrown.
      TextView tvNext = rootView.findViewById(id);
      if (tvNext == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new MeijFragmentOneButtonBinding((LinearLayout) rootView, tvNext);
    }
    // Reached only when tvNext was not found, so id is always R.id.tvNext here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
