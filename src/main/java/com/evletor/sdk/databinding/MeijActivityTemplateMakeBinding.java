/*
 * Binds meij_activity_template_make, a RelativeLayout root with thirteen views: a
 * TemplateFrameLayout, a FrameLayout, three ImageViews, a LinearLayout, two RelativeLayouts, a
 * TabLayout, three TextViews and a ViewPager. Every binding goes through bind, either directly on
 * an existing tree or after an inflate overload. bind checks the thirteen IDs in field order and
 * passes all of them to the private constructor at once, so no partly filled binding can exist.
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
import com.evletor.sdk.widget.TemplateFrameLayout;
import com.evletor.sdk.widget.tab.TabLayout;

public final class MeijActivityTemplateMakeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TemplateFrameLayout flContent;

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
   * Receives every view already resolved. Only bind calls it, which is why it can be private and
   * skip its own null checks.
   */
  private MeijActivityTemplateMakeBinding(@NonNull RelativeLayout rootView,
      @NonNull TemplateFrameLayout flContent, @NonNull FrameLayout flCover, @NonNull ImageView ivBg,
      @NonNull ImageView ivClose, @NonNull ImageView ivCoverLeftBottom,
      @NonNull LinearLayout llBottom, @NonNull RelativeLayout rlCover, @NonNull RelativeLayout rlTitle,
      @NonNull TabLayout tabLayout, @NonNull TextView textSave, @NonNull TextView textTitle,
      @NonNull TextView tvCover, @NonNull ViewPager viewPager) {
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
  public static MeijActivityTemplateMakeBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root gets no layout params from a container, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeijActivityTemplateMakeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view as the layout root for bind. The addView
    // below gives the attached result when one is requested.
    View root = inflater.inflate(R.layout.meij_activity_template_make, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeijActivityTemplateMakeBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out and is reported by ID.
    int id;
    missingId: {
      // With thirteen lookups, the reported ID is the first missing one in this order. For
      // example, if fl_content through rl_title all resolve and tabLayout is missing, id is
      // R.id.tabLayout and the last four views are never searched.
      id = R.id.fl_content;
      TemplateFrameLayout flContent = rootView.findViewById(id);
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

      // The RelativeLayout cast comes after every ID check, so a wrong root type surfaces as
      // ClassCastException rather than a missing-view error.
      return new MeijActivityTemplateMakeBinding((RelativeLayout) rootView, flContent, flCover,
          ivBg, ivClose, ivCoverLeftBottom, llBottom, rlCover, rlTitle, tabLayout, textSave,
          textTitle, tvCover, viewPager);
    }
    // Only reached through a break, so id always holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
