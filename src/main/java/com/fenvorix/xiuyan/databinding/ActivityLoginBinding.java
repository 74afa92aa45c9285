/*
 * Abstract binding for activity_login. It exposes the phone and code fields, the get-code label
 * and the agreement check box, and holds a LoginVM as a bindable property that the subclass binds
 * to these views. Callers get an instance through the static inflate and bind methods, which pass
 * the layout id to the ViewDataBinding helpers.
 */
package com.fenvorix.xiuyan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvorix.xiuyan.R;
import com.fenvorix.xiuyan.login.LoginVM;

/**
 * Binding of activity_login: phone and code fields, agreement box and the login actions of LoginVM.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {
  /**
   * Set once from the mapped view array. The subclass writes viewModel.phone into it and copies
   * typed text back from it.
   */
  @NonNull
  public final EditText etPhone;

  /**
   * Two-way like etPhone, but paired with viewModel.code.
   */
  @NonNull
  public final EditText etCode;

  /**
   * Both its text and its click listener come from the view model, so it shows nothing and ignores
   * taps while none is set.
   */
  @NonNull
  public final TextView tvGetCode;

  /**
   * Two-way: its checked state follows viewModel.cbXy, and user taps write back to that LiveData.
   */
  @NonNull
  public final CheckBox checkAgree;

  /**
   * Written only by the subclass's setViewModel. The input listeners read this field at each
   * change, so typed values go to whichever model is set at that moment.
   */
  @Bindable
  protected LoginVM mViewModel;

  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText etPhone, EditText etCode, TextView tvGetCode, CheckBox checkAgree) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etPhone = etPhone;
    this.etCode = etCode;
    this.tvGetCode = tvGetCode;
    this.checkAgree = checkAgree;
  }

  public abstract void setViewModel(@Nullable LoginVM viewModel);

  @Nullable
  public LoginVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. With attachToRoot false, the root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the view gets no parent layout parameters and stays unattached.
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, null, false, component);
  }

  public static ActivityLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // For a view already inflated from activity_login. The cast relies on the helper building a
    // binding for that layout id.
    return (ActivityLoginBinding)bind(component, view, R.layout.activity_login);
  }
}
