/*
 * Binds a home tools row to a ToolsBean: the bean's resId sets the main image through
 * HomeToolsAdapter.setImgRes, and its isFree flag shows or hides ivFree. Dirty bit 0x2 marks a new
 * bean and 0x4 a full invalidation. setData or invalidateAll set these bits and request a rebind,
 * and executeBindings clears them and updates both views whenever either bit is set. The click
 * handler is only stored.
 */
package com.fenvorix.xiuyan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemHomeToolsBindingImpl extends ItemHomeToolsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;

    public ItemHomeToolsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The layout holds three tagged views: 0 is the FrameLayout root, 1 the main image and 2
        // the ivFree image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemHomeToolsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            );
        this.ivFree.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 2 is the onClick variable and id 1 the data variable. Any other id returns false.
        if (2 == variableId) {
            setOnClick((com.fenvorix.xiuyan.adapter.HomeToolsAdapter) variable);
        }
        else if (1 == variableId) {
            setData((com.fenvorix.xiuyan.data.ToolsBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnClick(@Nullable com.fenvorix.xiuyan.adapter.HomeToolsAdapter OnClick) {
        // Unlike setData, this sets no dirty bit and requests no rebind, so a new handler does not
        // by itself refresh the views.
        this.mOnClick = OnClick;
    }
    @Override
    public void setData(@Nullable com.fenvorix.xiuyan.data.ToolsBean Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int dataResId = 0;
        boolean dataIsFree = false;
        com.fenvorix.xiuyan.data.ToolsBean data = mData;
        int ivFreeVisibility = 0;

        // Mask 0x6 covers both the data bit 0x2 and the full-invalidation bit 0x4.
        if ((dirtyFlags & 0x6L) != 0) {



                // With a null bean, resId stays 0 and isFree stays false, so ivFree ends up GONE.
                if (data != null) {
                    // read data.resId
                    dataResId = data.getResId();
                    // read data.isFree
                    dataIsFree = data.isFree();
                }
            // Bits 0x10 and 0x8 record which branch of isFree was taken, in the local copy of the
            // flags only.
            if((dirtyFlags & 0x6L) != 0) {
                if(dataIsFree) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read data.isFree ? View.VISIBLE : View.GONE
                ivFreeVisibility = ((dataIsFree) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Example: setData with a bean whose isFree is true gives flags 0x2, which matches the
        // mask, so ivFree becomes VISIBLE and the image takes that bean's resId. With isFree
        // false, ivFree becomes GONE and takes no layout space.
        if ((dirtyFlags & 0x6L) != 0) {

            this.ivFree.setVisibility(ivFreeVisibility);
            com.fenvorix.xiuyan.adapter.HomeToolsAdapter.setImgRes(this.mboundView1, dataResId);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
