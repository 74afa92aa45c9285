/*
 * Turns the meij_item_img_to_img layout into a holder of typed view references. Both inflate
 * overloads inflate the layout and then call bind, which looks up the required child and builds
 * the holder. The root must be a LinearLayout, and llBg is that same root object, so llBg and
 * getRoot() return one view.
 */
package com.evletor.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evletor.sdk.R;

public final class MeijItemImgToImgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBackgroup;

  @NonNull
  public final LinearLayout llBg;

  private MeijItemImgToImgBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivBackgroup, @NonNull LinearLayout llBg) {
    this.rootView = rootView;
    this.ivBackgroup = ivBackgroup;
    this.llBg = llBg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeijItemImgToImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeijItemImgToImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attachToRoot false lets the inflater build layout params for
    // parent without adding the view. The addView below attaches it only on request, so parent
    // must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.meij_item_img_to_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeijItemImgToImgBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.iv_backgroup;
      ImageView ivBackgroup = rootView.findViewById(id);
      if (ivBackgroup == null) {
        break missingId;
      }

      LinearLayout llBg = (LinearLayout) rootView;

      return new MeijItemImgToImgBinding((LinearLayout) rootView, ivBackgroup, llBg);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // missing child readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
