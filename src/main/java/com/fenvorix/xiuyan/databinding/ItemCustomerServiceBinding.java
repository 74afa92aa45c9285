/*
 * Declares the button, the image view and the ServiceBean variable bound by the
 * item_customer_service layout. It also provides inflate and bind factories that return a binding
 * for that layout. Concrete subclasses implement setData.
 */
package com.fenvorix.xiuyan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvorix.xiuyan.R;
import com.fenvorix.xiuyan.data.ServiceBean;

public abstract class ItemCustomerServiceBinding extends ViewDataBinding {
  @NonNull
  public final Button btnService;

  @NonNull
  public final ImageView iv;

  /**
   * getData returns this field as it stands, and setData is left to subclasses.
   */
  @Bindable
  protected ServiceBean mData;

  /**
   * _localFieldCount is the number of observed fields and is passed through to ViewDataBinding
   * unchanged.
   */
  protected ItemCustomerServiceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnService, ImageView iv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnService = btnService;
    this.iv = iv;
  }

  public abstract void setData(@Nullable ServiceBean data);

  @Nullable
  public ServiceBean getData() {
    return mData;
  }

  @NonNull
  public static ItemCustomerServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCustomerServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates item_customer_service and wraps it in a binding, attaching it to root only when
    // attachToRoot is true.
    return ViewDataBinding.<ItemCustomerServiceBinding>inflateInternal(inflater, R.layout.item_customer_service, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCustomerServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the inflated view is not added to any
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCustomerServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemCustomerServiceBinding>inflateInternal(inflater, R.layout.item_customer_service, null, false, component);
  }

  public static ItemCustomerServiceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCustomerServiceBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemCustomerServiceBinding)bind(component, view, R.layout.item_customer_service);
  }
}
