/*
 * Abstract binding for the activity_introduce layout. It holds the before/after view as a public
 * field and the IntroduceVM as a bindable property, while the subclass does the binding work.
 * Callers get an instance through the static inflate and bind methods rather than the constructor.
 * Each of those passes the layout id to the ViewDataBinding helpers, which build the concrete
 * binding.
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

import com.fenvorix.xiuyan.R;
import com.fenvorix.xiuyan.introduce.IntroduceVM;
import com.talvinia.views.beforeafter.CustomeBeforeAfterView;

/**
 * Binding of activity_introduce: title, back button and the before/after picture.
 */
public abstract class ActivityIntroduceBinding extends ViewDataBinding {
  /**
   * The only view exposed by id. It is set once in the constructor from the view array that the
   * subclass maps, and never changes.
   */
  @NonNull
  public final CustomeBeforeAfterView beforeAfter;

  /**
   * Read by getVm and written only through the subclass's setVm, which also schedules the rebind.
   * A null value is allowed: the title is then shown empty and the back button has no listener.
   */
  @Bindable
  protected IntroduceVM mVm;

  protected ActivityIntroduceBinding(Object _bindingComponent, View _root, int _localFieldCount, CustomeBeforeAfterView beforeAfter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.beforeAfter = beforeAfter;
  }

  public abstract void setVm(@Nullable IntroduceVM vm);

  @Nullable
  public IntroduceVM getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityIntroduceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component. With attachToRoot false, the root only supplies layout
    // parameters and the view is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityIntroduceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityIntroduceBinding>inflateInternal(inflater, R.layout.activity_introduce, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityIntroduceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityIntroduceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the view is inflated without parent layout parameters and is left
    // unattached.
    return ViewDataBinding.<ActivityIntroduceBinding>inflateInternal(inflater, R.layout.activity_introduce, null, false, component);
  }

  public static ActivityIntroduceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityIntroduceBinding bind(@NonNull View view, @Nullable Object component) {
    // Meant for a view already inflated from activity_introduce. The cast relies on the helper
    // building a binding for that layout id.
    return (ActivityIntroduceBinding)bind(component, view, R.layout.activity_introduce);
  }
}
