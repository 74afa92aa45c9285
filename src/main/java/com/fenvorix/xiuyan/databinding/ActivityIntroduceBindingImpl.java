/*
 * Keeps the introduce screen in step with its IntroduceVM. Either setVm or a change to the
 * titleName LiveData sets a bit in mDirtyFlags and requests a rebind. executeBindings later reads
 * and clears those bits and pushes only the affected values into the views. Every read and write
 * of the bits happens under the object's lock, so a bit set while a pass is running is kept for
 * the next pass.
 */
package com.fenvorix.xiuyan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.fenvorix.xiuyan.R;

/**
 * Binding of activity_introduce: the title shows vm.titleName (observed in slot 0) and the back
 * button calls vm.ivBack. Dirty bits: 0x1 titleName changed, 0x2 vm replaced, 0x4 full rebind.
 */
public class ActivityIntroduceBindingImpl extends ActivityIntroduceBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The before/after view has no binding expression, so this entry is what gives it index 3
        // in the array that mapBindings fills.
        sViewsWithIds.put(R.id.beforeAfter, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public ActivityIntroduceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: indices 0 to 2 hold the root, back image and title text found by their
        // binding tags, and index 3 holds the before/after view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityIntroduceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, slot 0, which is used to observe titleName.
        super(bindingComponent, root, 1
            , (com.talvinia.views.beforeafter.CustomeBeforeAfterView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag each bound view carried for mapping, so the views' tags are free once
        // they are linked to fields.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Runs after the field initializer, so the all-ones starting value is replaced by the
        // full-rebind bit 0x4 before the first pass.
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
        // Any other variable id leaves the binding unchanged and returns false, telling the caller
        // this binding has no such variable.
        if (4 == variableId) {
            setVm((com.fenvorix.xiuyan.introduce.IntroduceVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.fenvorix.xiuyan.introduce.IntroduceVM Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies property listeners of the bindable vm. The views themselves only change when
        // executeBindings runs after the requested rebind.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // LiveData changes arrive as slot 0 with the whole-object field id. Any other slot or
        // field id returns false and sets no bit.
        if (localFieldId == 0 && fieldId == com.fenvorix.xiuyan.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags under the lock means a change flagged while the views
            // are being updated sets fresh bits and causes another pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fenvorix.xiuyan.introduce.IntroduceVM vm = mVm;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmTitleName = vm == null ? null : vm.titleName;
        // 0x7 covers all three bits. A titleName change gives 0x1, which hits this mask, so the
        // text is reset. A new vm gives 0x2, which also hits it and moves the observer to the new
        // vm's LiveData; a null vm unregisters it.
        if ((dirtyFlags & 0x7L) != 0) {
            updateLiveDataRegistration(0, vmTitleName);
            TextViewBindingAdapter.setText(this.mboundView2, vmTitleName == null ? null : vmTitleName.getValue());
        }
        // 0x6 leaves out 0x1, so a title change alone does not touch the listener. A null vm
        // removes it.
        if ((dirtyFlags & 0x6L) != 0) {
            this.mboundView1.setOnClickListener(vm == null ? null : vm::ivBack);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.titleName
        flag 1 (0x2L): vm
        flag 2 (0x4L): null
    flag mapping end*/
}
