/*
 * Abstract data-binding class for the activity_help layout. It holds that layout's four views that
 * have ids as final fields and a HelpVM in mViewModel, and it leaves setViewModel to a subclass.
 * Instances are built through static inflate and bind methods that all end in
 * ViewDataBinding.inflateInternal or bind with R.layout.activity_help.
 */
package com.fenvorix.xiuyan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvorix.xiuyan.R;
import com.fenvorix.xiuyan.mine.HelpVM;

public abstract class ActivityHelpBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clFback;

  @NonNull
  public final ConstraintLayout clPri;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final View viewLine1;

  /**
   * Set only through the subclass's setViewModel; getViewModel returns null until then.
   */
  @Bindable
  protected HelpVM mViewModel;

  /**
   * The four views are stored as given and never reassigned; the count of observable fields goes
   * to ViewDataBinding.
   */
  protected ActivityHelpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clFback, ConstraintLayout clPri, ImageView ivBack, View viewLine1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clFback = clFback;
    this.clPri = clPri;
    this.ivBack = ivBack;
    this.viewLine1 = viewLine1;
  }

  public abstract void setViewModel(@Nullable HelpVM viewModel);

  @Nullable
  public HelpVM getViewModel() {
    return mViewModel;
  }

  /**
   * attachToParent decides whether the inflated root is added to parent; the default binding
   * component is used.
   */
  @NonNull
  public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ActivityHelpBinding>inflateInternal(inflater, R.layout.activity_help, parent, attachToParent, component);
  }

  @NonNull
  public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Works like the parent-less inflate above, but with an explicit binding component.
   */
  @NonNull
  @Deprecated
  public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityHelpBinding>inflateInternal(inflater, R.layout.activity_help, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_help, using the default component.
   */
  public static ActivityHelpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHelpBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityHelpBinding)bind(component, view, R.layout.activity_help);
  }
}
