/*
 * Binds the meij_activity_palace_cover layout, rooted at a RelativeLayout, to nine required views.
 * These include a custom MFrameLayout and a Material Components TabLayout alongside a ViewPager2.
 * inflate creates the tree and passes its root to bind. bind finds each view in a fixed order and
 * builds one holder with final fields. If any view is absent, it stops at that view and throws a
 * NullPointerException naming it.
 */
package com.evletor.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.evletor.sdk.R;
import com.evletor.sdk.widget.MFrameLayout;

public final class MeijActivityPalaceCoverBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MFrameLayout flContent;

  @NonNull
  public final FrameLayout flSave;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final RelativeLayout rlTitle;

  /**
   * tabPalace uses the Material Components TabLayout, not com.evletor.sdk.widget.tab.TabLayout as
   * the make_ae and material bindings do. The layout must therefore declare the Material class, or
   * the typed lookup throws ClassCastException.
   */
  @NonNull
  public final TabLayout tabPalace;

  @NonNull
  public final TextView textSave;

  @NonNull
  public final TextView textTitle;

  /**
   * The field is declared with its fully qualified name even though ViewPager2 is also imported;
   * both refer to the same androidx.viewpager2 class.
   */
  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 viewpagePalace;

  private MeijActivityPalaceCoverBinding(@NonNull RelativeLayout rootView,
      @NonNull MFrameLayout flContent, @NonNull FrameLayout flSave, @NonNull ImageView ivClose,
      @NonNull LinearLayout llBottom, @NonNull RelativeLayout rlTitle,
      @NonNull TabLayout tabPalace, @NonNull TextView textSave, @NonNull TextView textTitle,
      @NonNull androidx.viewpager2.widget.ViewPager2 viewpagePalace) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.flSave = flSave;
    this.ivClose = ivClose;
    this.llBottom = llBottom;
    this.rlTitle = rlTitle;
    this.tabPalace = tabPalace;
    this.textSave = textSave;
    this.textTitle = textTitle;
    this.viewpagePalace = viewpagePalace;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeijActivityPalaceCoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeijActivityPalaceCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.meij_activity_palace_cover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeijActivityPalaceCoverBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.fl_content;
      // findViewById searches the whole subtree from the root, so these views may sit at any
      // depth, not only as direct children of the RelativeLayout.
      MFrameLayout flContent = rootView.findViewById(id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.fl_save;
      FrameLayout flSave = rootView.findViewById(id);
      if (flSave == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = rootView.findViewById(id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = rootView.findViewById(id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tab_palace;
      TabLayout tabPalace = rootView.findViewById(id);
      if (tabPalace == null) {
        break missingId;
      }

      id = R.id.text_save;
      TextView textSave = rootView.findViewById(id);
      if (textSave == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.viewpage_palace;
      androidx.viewpager2.widget.ViewPager2 viewpagePalace = rootView.findViewById(id);
      if (viewpagePalace == null) {
        break missingId;
      }

      // This line is reached only when all nine lookups have succeeded. The RelativeLayout cast is
      // the last check, and it throws ClassCastException for any other root type.
      return new MeijActivityPalaceCoverBinding((RelativeLayout) rootView, flContent, flSave, ivClose,
          llBottom, rlTitle, tabPalace, textSave, textTitle, viewpagePalace);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
