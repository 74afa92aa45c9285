/*
 * Abstract binding for activity_vip. It exposes the seven views that carry ids in the layout as
 * public final fields and holds the VipVM that ActivityVipBindingImpl binds into the profile,
 * agreement and button views. Callers obtain an instance through the inflate or bind overloads and
 * then call setViewModel; until then getViewModel returns null and the implementation binds nulls.
 */
package com.fenvorix.xiuyan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.fenvorix.xiuyan.R;
import com.fenvorix.xiuyan.vip.VipVM;

/**
 * Binding of activity_vip: profile, packages, payment choice and the pay button of VipVM.
 */
public abstract class ActivityVipBinding extends ViewDataBinding {
  /**
   * These id-carrying views are filled once by the subclass constructor from its mapped array and
   * are never reassigned; the implementation sets no expression on them, so calling code drives
   * them directly.
   */
  @NonNull
  public final RecyclerView goodsRl;

  @NonNull
  public final LottieAnimationView laPay;

  @NonNull
  public final LinearLayout llAliPay;

  @NonNull
  public final LinearLayout llWxPay;

  @NonNull
  public final ImageView ivAli;

  @NonNull
  public final ImageView ivWx;

  @NonNull
  public final TextView tvAgree;

  @Bindable
  protected VipVM mViewModel;

  /**
   * The local field count tells the base class how many observable slots the subclass uses; the
   * VIP implementation passes four.
   */
  protected ActivityVipBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView goodsRl, LottieAnimationView laPay, LinearLayout llAliPay, LinearLayout llWxPay, ImageView ivAli, ImageView ivWx, TextView tvAgree) {
    super(_bindingComponent, _root, _localFieldCount);
    this.goodsRl = goodsRl;
    this.laPay = laPay;
    this.llAliPay = llAliPay;
    this.llWxPay = llWxPay;
    this.ivAli = ivAli;
    this.ivWx = ivWx;
    this.tvAgree = tvAgree;
  }

  public abstract void setViewModel(@Nullable VipVM viewModel);

  @Nullable
  public VipVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Default-component overload; attachToRoot chooses whether the inflated tree is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityVipBinding>inflateInternal(inflater, R.layout.activity_vip, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, which suits an activity's setContentView.
   */
  @NonNull
  public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityVipBinding>inflateInternal(inflater, R.layout.activity_vip, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_vip.
   */
  public static ActivityVipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVipBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityVipBinding)bind(component, view, R.layout.activity_vip);
  }
}
