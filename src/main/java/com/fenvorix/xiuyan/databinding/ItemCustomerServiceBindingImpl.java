/*
 * Binds one customer-service list row to a ServiceBean in both directions: the bean's title, num
 * and info fill two text views and a button, its ivBg picks the image through
 * CustomerServiceAdapter.setImgRes, and its bgColor tints the button. Edits to any of the three
 * texts flow back into the same bean through inverse listeners. Changes are batched in
 * mDirtyFlags, where bit 0x1 marks a new bean and bit 0x2 a full invalidation. setData or
 * invalidateAll set a bit and request a rebind, and executeBindings later reads and clears the
 * bits under the object lock and does only the matching work.
 */
package com.fenvorix.xiuyan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemCustomerServiceBindingImpl extends ItemCustomerServiceBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener btnServiceandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of data.info
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(btnService);
            // Reads mData once into a local, so the null check and the setter use the same
            // reference.
            com.fenvorix.xiuyan.data.ServiceBean data = mData;
            if (data != null) {
                data.setInfo(text);
            }
        }
    };
    private androidx.databinding.InverseBindingListener mboundView2androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of data.title
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView2);
            com.fenvorix.xiuyan.data.ServiceBean data = mData;
            if (data != null) {
                data.setTitle(text);
            }
        }
    };
    private androidx.databinding.InverseBindingListener mboundView3androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of data.num
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView3);
            com.fenvorix.xiuyan.data.ServiceBean data = mData;
            if (data != null) {
                data.setNum(text);
            }
        }
    };

    public ItemCustomerServiceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the five tagged views into an array indexed by tag: 0 is the root,
        // 1 the image, 2 and 3 the text views and 4 the button. No included layouts or id-only
        // views are expected.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemCustomerServiceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields of the bean are watched, which is
        // why onFieldChange returns false. The views refresh only through setData or
        // invalidateAll.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[4]
            , (android.widget.ImageView) bindings[1]
            );
        // Clears the binding markers the layout put on these views once they have been mapped.
        this.btnService.setTag(null);
        this.iv.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Starts with only bit 0x2 set, so the first executeBindings both fills the views and
        // attaches the text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning replaces any pending bits instead of adding to them. No work is lost,
                // because 0x2 matches both masks in executeBindings.
                mDirtyFlags = 0x2L;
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
        // Variable id 1 is the data variable. Any other id returns false, and a value of the wrong
        // type fails the cast.
        if (1 == variableId) {
            setData((com.fenvorix.xiuyan.data.ServiceBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.fenvorix.xiuyan.data.ServiceBean Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property 1 to observers of this binding, then schedules executeBindings instead
        // of updating the views right away.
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
            // Copying and clearing the flags under the lock means bits set while the views are
            // being updated start a fresh pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int dataIvBg = 0;
        java.lang.String dataTitle = null;
        com.fenvorix.xiuyan.data.ServiceBean data = mData;
        java.lang.String dataInfo = null;
        java.lang.String dataNum = null;
        int dataBg_Color = 0;

        // Example: after setData alone the flags are 0x1, so 0x1 & 0x3 is non-zero and the views
        // are refilled, while 0x1 & 0x2 is zero and the watchers are not attached again.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null bean the texts stay null and the image resource and color stay 0,
                // and these defaults are still pushed to the views.
                if (data != null) {
                    // read data.title
                    dataTitle = data.getTitle();
                    // read data.info
                    dataInfo = data.getInfo();
                    // read data.num
                    dataNum = data.getNum();
                    // read data.ivBg
                    dataIvBg = data.getIvBg();
                    // read data.bgColor
                    dataBg_Color = data.getBgColor();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnService, dataInfo);
            com.fenvorix.xiuyan.adapter.CustomerServiceAdapter.setImgRes(this.iv, dataIvBg);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, dataTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, dataNum);
            // setBackgroundTintList exists only from API 21, so on older devices bgColor is not
            // applied.
            if (getBuildSdkInt() >= 21) {
                this.btnService.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(dataBg_Color));
            }
        }
        // Watchers are attached only on a full invalidation. The listener objects are fixed fields
        // that read mData when they fire, so they need no re-attachment when the bean changes.
        if ((dirtyFlags & 0x2L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.btnService, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, btnServiceandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView2, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView2androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView3, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView3androidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
