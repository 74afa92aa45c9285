/*
 * Abstract binding for fragment_mine. It exposes twelve id-carrying views from the profile area,
 * the VIP entry and the menu rows as public final fields, and keeps a MineVM reference for a
 * subclass to bind through the abstract setViewModel. Callers get an instance through the inflate
 * or bind overloads and set the view model afterwards; until then getViewModel returns null.
 */
package com.fenvorix.xiuyan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvorix.xiuyan.R;
import com.fenvorix.xiuyan.mine.MineVM;

/**
 * Binding of fragment_mine: profile, VIP entry and the menu, driven by MineVM.
 */
public abstract class FragmentMineBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor; the subclass supplies these views from its mapped view
   * array.
   */
  @NonNull
  public final FrameLayout frAvatar;

  @NonNull
  public final ImageFilterView ivAvatar;

  @NonNull
  public final ImageView ivGoToVip;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final ImageView ivVipIcon;

  @NonNull
  public final TextView tvCustomerService;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvHelp;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSetting;

  @NonNull
  public final View v1;

  @NonNull
  public final View v2;

  @Bindable
  protected MineVM mViewModel;

  /**
   * The parameters follow the fields in name order. Same-typed views, such as the five TextViews,
   * could be swapped without a compile error, so the argument order matters.
   */
  protected FragmentMineBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout frAvatar, ImageFilterView ivAvatar, ImageView ivGoToVip, ImageView ivVip, ImageView ivVipIcon, TextView tvCustomerService, TextView tvDes, TextView tvHelp, TextView tvName, TextView tvSetting, View v1, View v2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frAvatar = frAvatar;
    this.ivAvatar = ivAvatar;
    this.ivGoToVip = ivGoToVip;
    this.ivVip = ivVip;
    this.ivVipIcon = ivVipIcon;
    this.tvCustomerService = tvCustomerService;
    this.tvDes = tvDes;
    this.tvHelp = tvHelp;
    this.tvName = tvName;
    this.tvSetting = tvSetting;
    this.v1 = v1;
    this.v2 = v2;
  }

  /**
   * Each subclass decides which views react when a new model is set.
   */
  public abstract void setViewModel(@Nullable MineVM viewModel);

  @Nullable
  public MineVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Default-component inflate; attachToRoot decides whether the new tree is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMineBinding>inflateInternal(inflater, R.layout.fragment_mine, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, for setContentView or for a caller that attaches the root itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMineBinding>inflateInternal(inflater, R.layout.fragment_mine, null, false, component);
  }

  public static FragmentMineBinding bind(@NonNull View view) {
    // Binds an existing fragment_mine view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMineBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentMineBinding)bind(component, view, R.layout.fragment_mine);
  }
}
