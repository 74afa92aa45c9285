/*
 * Declares the typed binding for the activity_wxlogin layout. It holds final references to seven
 * views (a checkbox, a close image, a logo container and four text views) and a bindable LoginVM
 * slot, while the concrete subclass supplies setViewModel and all binding logic. Every static
 * inflate and bind factory ends in ViewDataBinding with R.layout.activity_wxlogin, either building
 * a new view tree or wrapping one that already exists. The overloads without a component argument
 * pass DataBindingUtil's default component on.
 */
package com.fenvorix.xiuyan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvorix.xiuyan.R;
import com.fenvorix.xiuyan.login.LoginVM;

public abstract class ActivityWxloginBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkAgree;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout logoView;

  @NonNull
  public final TextView mobileLogin;

  @NonNull
  public final TextView wxLogin;

  @NonNull
  public final TextView xieyi;

  @NonNull
  public final TextView yinsi;

  /**
   * Protected so the implementation can read it while binding views; getViewModel returns whatever
   * was last stored, which is null before any model is set.
   */
  @Bindable
  protected LoginVM mViewModel;

  /**
   * The subclass passes the views in this order, taken from its mapped bindings array;
   * _localFieldCount tells the base class how many observable fields the subclass watches.
   */
  protected ActivityWxloginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkAgree, ImageView ivClose, LinearLayout logoView, TextView mobileLogin,
      TextView wxLogin, TextView xieyi, TextView yinsi) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkAgree = checkAgree;
    this.ivClose = ivClose;
    this.logoView = logoView;
    this.mobileLogin = mobileLogin;
    this.wxLogin = wxLogin;
    this.xieyi = xieyi;
    this.yinsi = yinsi;
  }

  /**
   * The subclass stores the model here and marks the binding dirty, so the views refresh on the
   * next binding pass.
   */
  public abstract void setViewModel(@Nullable LoginVM viewModel);

  @Nullable
  public LoginVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityWxloginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Convenience form that forwards to the four-argument overload with the default binding
    // component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWxloginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout parameters, as in LayoutInflater.
    return ViewDataBinding.<ActivityWxloginBinding>inflateInternal(inflater, R.layout.activity_wxlogin, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWxloginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWxloginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false returns a detached tree that has no parent layout
    // parameters.
    return ViewDataBinding.<ActivityWxloginBinding>inflateInternal(inflater, R.layout.activity_wxlogin, null, false, component);
  }

  public static ActivityWxloginBinding bind(@NonNull View view) {
    // Wraps an already inflated view instead of creating a new one, again using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWxloginBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of an inflated activity_wxlogin layout.
    return (ActivityWxloginBinding)bind(component, view, R.layout.activity_wxlogin);
  }
}
