/*
 * Binds the meij_activity_zip_template_make layout, whose RelativeLayout root holds thirteen views
 * reached by id, among them a BackgroupFrameLayout, a TabLayout and a ViewPager. The two inflate
 * overloads produce a view tree and delegate to bind. bind also works on its own for a tree
 * inflated elsewhere. Every field is final and set once in the private constructor, so an instance
 * holds all thirteen views or is never created.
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
import androidx.viewpager.widget.ViewPager;

import com.evletor.sdk.R;
import com.evletor.sdk.widget.BackgroupFrameLayout;
import com.evletor.sdk.widget.tab.TabLayout;

public final class MeijActivityZipTemplateMakeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BackgroupFrameLayout flContent;

  @NonNull
  public final FrameLayout flCover;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivCoverLeftBottom;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final RelativeLayout rlCover;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView textSave;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView tvCover;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private, so instances come only from bind, which passes the views in the same order as the
   * field list.
   */
  private MeijActivityZipTemplateMakeBinding(@NonNull RelativeLayout rootView,
      @NonNull BackgroupFrameLayout flContent, @NonNull FrameLayout flCover, @NonNull ImageView ivBg,
      @NonNull ImageView ivClose, @NonNull ImageView ivCoverLeftBottom, @NonNull LinearLayout llBottom,
      @NonNull RelativeLayout rlCover, @NonNull RelativeLayout rlTitle, @NonNull TabLayout tabLayout,
      @NonNull TextView textSave, @NonNull TextView textTitle, @NonNull TextView tvCover,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.flCover = flCover;
    this.ivBg = ivBg;
    this.ivClose = ivClose;
    this.ivCoverLeftBottom = ivCoverLeftBottom;
    this.llBottom = llBottom;
    this.rlCover = rlCover;
    this.rlTitle = rlTitle;
    this.tabLayout = tabLayout;
    this.textSave = textSave;
    this.textTitle = textTitle;
    this.tvCover = tvCover;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeijActivityZipTemplateMakeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeijActivityZipTemplateMakeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed through here. Inflating with true would return parent rather
    // than the layout root, so bind would then look for these ids in parent's tree.
    View root = inflater.inflate(R.layout.meij_activity_zip_template_make, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeijActivityZipTemplateMakeBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Lookups run in the same order as the constructor arguments, and only the first missing id is
    // reported. For example, with fl_content and tv_cover both absent, the message names
    // fl_content and tv_cover is never looked up.
    missingId: {
      id = R.id.fl_content;
      BackgroupFrameLayout flContent = rootView.findViewById(id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.fl_cover;
      FrameLayout flCover = rootView.findViewById(id);
      if (flCover == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_cover_left_bottom;
      ImageView ivCoverLeftBottom = rootView.findViewById(id);
      if (ivCoverLeftBottom == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = rootView.findViewById(id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.rl_cover;
      RelativeLayout rlCover = rootView.findViewById(id);
      if (rlCover == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = rootView.findViewById(id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      // findViewById searches rootView and all its descendants, so these views may sit at any
      // depth. If two views share an id, only one of them is returned.
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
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

      id = R.id.tv_cover;
      TextView tvCover = rootView.findViewById(id);
      if (tvCover == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout. bind on a root of any other type
      // throws ClassCastException here even when every id resolves.
      return new MeijActivityZipTemplateMakeBinding((RelativeLayout) rootView, flContent, flCover,
          ivBg, ivClose, ivCoverLeftBottom, llBottom, rlCover, rlTitle, tabLayout, textSave,
          textTitle, tvCover, viewPager);
    }
    // getResourceName turns the numeric id back into its package-qualified name, of the form
    // package:id/tv_cover, so the exception names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
