/*
 * Declares the typed binding for the fragment_corss_dress layout. It exposes a TabLayout and a
 * ViewPager plus a bindable CrossDressVM slot whose setter the subclass implements. The inflate
 * overloads build a new view tree from R.layout.fragment_corss_dress, while bind wraps a tree that
 * already exists. The overloads without a component argument pass DataBindingUtil's default
 * component on.
 */
package com.fenvorix.xiuyan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.evletor.sdk.widget.tab.TabLayout;
import com.fenvorix.xiuyan.R;
import com.fenvorix.xiuyan.cross_dress.CrossDressVM;

public abstract class FragmentCorssDressBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Protected so the subclass can store it; getViewModel returns it unchanged, which is null
   * before a model is set.
   */
  @Bindable
  protected CrossDressVM mViewModel;

  /**
   * The subclass passes tabLayout and viewPager in this order from its bindings array.
   */
  protected FragmentCorssDressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabLayout tabLayout, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  /**
   * The subclass decides whether setting a model causes any rebinding.
   */
  public abstract void setViewModel(@Nullable CrossDressVM viewModel);

  @Nullable
  public CrossDressVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentCorssDressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument overload with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCorssDressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the new tree to root; with false, root only supplies layout
    // parameters.
    return ViewDataBinding.<FragmentCorssDressBinding>inflateInternal(inflater, R.layout.fragment_corss_dress, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCorssDressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCorssDressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false gives a detached tree without parent layout parameters.
    return ViewDataBinding.<FragmentCorssDressBinding>inflateInternal(inflater, R.layout.fragment_corss_dress, null, false, component);
  }

  public static FragmentCorssDressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCorssDressBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of an inflated fragment_corss_dress layout.
    return (FragmentCorssDressBinding)bind(component, view, R.layout.fragment_corss_dress);
  }
}
