/*
 * Abstract binding for activity_main. It exposes a ViewPager and, for each of three bottom tabs, a
 * container, a label and a plain view, along with a bindable MainVM. The subclass binds nothing to
 * the view model, so callers drive these views directly through the public fields. Instances come
 * from the static inflate and bind methods, which hand the layout id to the ViewDataBinding
 * helpers.
 */
package com.fenvorix.xiuyan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.fenvorix.xiuyan.R;
import com.fenvorix.xiuyan.main.MainVM;

/**
 * Binding of activity_main: the page pager and the bottom bar of three tabs.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
  /**
   * The page pager. It is set once from the mapped view array and never reassigned, as is every
   * field below.
   */
  @NonNull
  public final ViewPager vp;

  /**
   * Each tab has a container (ll), a label (tv) and a plain view (v). The three groups share the
   * suffixes Main, CrossDressing and Mine, which is how the fields pair up.
   */
  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final LinearLayout llCrossDressing;

  @NonNull
  public final LinearLayout llMine;

  @NonNull
  public final TextView tvMain;

  @NonNull
  public final TextView tvCrossDressing;

  @NonNull
  public final TextView tvMine;

  /**
   * Typed only as View, so anything beyond the View API needs a cast.
   */
  @NonNull
  public final View vMain;

  @NonNull
  public final View vCrossDressing;

  @NonNull
  public final View vMine;

  /**
   * Held for callers only: the subclass's setViewModel stores it without any rebind or property
   * notification.
   */
  @Bindable
  protected MainVM mViewModel;

  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount, ViewPager vp, LinearLayout llMain, LinearLayout llCrossDressing, LinearLayout llMine, TextView tvMain, TextView tvCrossDressing, TextView tvMine, View vMain, View vCrossDressing, View vMine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.vp = vp;
    this.llMain = llMain;
    this.llCrossDressing = llCrossDressing;
    this.llMine = llMine;
    this.tvMain = tvMain;
    this.tvCrossDressing = tvCrossDressing;
    this.tvMine = tvMine;
    this.vMain = vMain;
    this.vCrossDressing = vCrossDressing;
    this.vMine = vMine;
  }

  public abstract void setViewModel(@Nullable MainVM viewModel);

  @Nullable
  public MainVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. With attachToRoot false, the root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the view gets no parent layout parameters and stays unattached.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  public static ActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    // For a view already inflated from activity_main. The cast relies on the helper building a
    // binding for that layout id.
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
