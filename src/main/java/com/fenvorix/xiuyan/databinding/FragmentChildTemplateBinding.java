/*
 * Declares the typed binding for the fragment_child_template layout. It exposes four views (a
 * LinearLayout rlNone, two RecyclerViews rlType and rvFind, and a SmartRefreshLayout swipeFind)
 * plus a bindable TemplateChildVM slot whose setter the subclass implements. The inflate overloads
 * build a new view tree from R.layout.fragment_child_template, while bind wraps a tree that
 * already exists. The overloads without a component argument pass DataBindingUtil's default
 * component on.
 */
package com.fenvorix.xiuyan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.fenvorix.xiuyan.R;
import com.fenvorix.xiuyan.template.TemplateChildVM;

public abstract class FragmentChildTemplateBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout rlNone;

  @NonNull
  public final RecyclerView rlType;

  @NonNull
  public final RecyclerView rvFind;

  @NonNull
  public final SmartRefreshLayout swipeFind;

  /**
   * Protected so the subclass can store the model; getViewModel returns it unchanged, which is
   * null until a model is set.
   */
  @Bindable
  protected TemplateChildVM mViewModel;

  /**
   * The subclass passes the views in this order from its bindings array; _localFieldCount is the
   * number of observable fields it watches.
   */
  protected FragmentChildTemplateBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout rlNone, RecyclerView rlType, RecyclerView rvFind,
      SmartRefreshLayout swipeFind) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlNone = rlNone;
    this.rlType = rlType;
    this.rvFind = rvFind;
    this.swipeFind = swipeFind;
  }

  /**
   * The subclass decides whether setting a model triggers any rebinding.
   */
  public abstract void setViewModel(@Nullable TemplateChildVM viewModel);

  @Nullable
  public TemplateChildVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentChildTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument overload with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChildTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the new tree to root; with false, root only supplies layout
    // parameters.
    return ViewDataBinding.<FragmentChildTemplateBinding>inflateInternal(inflater, R.layout.fragment_child_template, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentChildTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChildTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false gives a detached tree without parent layout parameters.
    return ViewDataBinding.<FragmentChildTemplateBinding>inflateInternal(inflater, R.layout.fragment_child_template, null, false, component);
  }

  public static FragmentChildTemplateBinding bind(@NonNull View view) {
    // Wraps an existing view instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentChildTemplateBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of an inflated fragment_child_template layout.
    return (FragmentChildTemplateBinding)bind(component, view, R.layout.fragment_child_template);
  }
}
