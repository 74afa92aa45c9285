/*
 * Declares the binding for the home tools item layout. It holds the ivFree image view and two
 * bindable variables, a ToolsBean as data and a HomeToolsAdapter as click handler, whose setters
 * the concrete binding implements. The static inflate and bind methods all resolve to the
 * item_home_tools layout, either inflating it or wrapping a view that is already inflated. They
 * use DataBindingUtil's default component unless one is passed.
 */
package com.fenvorix.xiuyan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvorix.xiuyan.R;
import com.fenvorix.xiuyan.adapter.HomeToolsAdapter;
import com.fenvorix.xiuyan.data.ToolsBean;

public abstract class ItemHomeToolsBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivFree;

    protected ItemHomeToolsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivFree) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivFree = ivFree;
    }

    public abstract void setData(@Nullable ToolsBean Data);

    /**
     * Returns the last value given to setData, or null before any was set.
     */
    @Nullable
    public ToolsBean getData() {
        return mData;
    }

    public abstract void setOnClick(@Nullable HomeToolsAdapter OnClick);

    @Nullable
    public HomeToolsAdapter getOnClick() {
        return mOnClick;
    }

    @NonNull
    public static ItemHomeToolsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument form using DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemHomeToolsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemHomeToolsBinding>inflateInternal(inflater, R.layout.item_home_tools, root, attachToRoot, component);
    }
    @NonNull
    public static ItemHomeToolsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemHomeToolsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passing a null parent and false leaves the returned root detached, for the caller to
        // add.
        return ViewDataBinding.<ItemHomeToolsBinding>inflateInternal(inflater, R.layout.item_home_tools, null, false, component);
    }
    public static ItemHomeToolsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemHomeToolsBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the view being the root of an item_home_tools layout.
        return (ItemHomeToolsBinding)bind(component, view, R.layout.item_home_tools);
    }
    @Bindable
    @Nullable
    protected ToolsBean mData;
    @Bindable
    @Nullable
    protected HomeToolsAdapter mOnClick;
}
