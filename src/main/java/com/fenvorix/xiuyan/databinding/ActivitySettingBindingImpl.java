/*
 * Keeps the settings screen in step with SettingVM. Four LiveData values are observed in local
 * slots. A change in any of them, or a new vm, sets a dirty bit and requests a rebind, and
 * executeBindings then re-sets only the views whose mask matches. The avatar image goes through a
 * static adapter on VipVM rather than a standard one. Row clicks call SettingVM methods, rebound
 * only when the vm is replaced or the whole binding is invalidated.
 */
package com.fenvorix.xiuyan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.fenvorix.xiuyan.setting.SettingVM;
import com.fenvorix.xiuyan.vip.VipVM;

/**
 * Binding of activity_setting. LiveData slots: 0 vm.nickName, 1 vm.cache, 2 vm.version,
 * 3 vm.avatarId (shown through the "avatarId" adapter); the rows call the SettingVM handlers.
 * Dirty bits: 0x1 to 0x8 the slots, 0x10 vm replaced, 0x20 full rebind.
 */
public class ActivitySettingBindingImpl extends ActivitySettingBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No entries, so mapBindings finds every view through binding tags alone.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final androidx.constraintlayout.utils.widget.ImageFilterView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;

    public ActivitySettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots. Indices 7 and 8 become btnOut and logOff.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivitySettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local field slots, one for each observed LiveData.
        super(bindingComponent, root, 4
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[8]
            );
        // The two public views get their tags cleared here, because the loop below covers only
        // indices 0 to 6.
        this.btnOut.setTag(null);
        this.logOff.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView2 = (androidx.constraintlayout.utils.widget.ImageFilterView) bindings[2];
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView6 = (android.widget.TextView) bindings[6];
        for (int i = 0; i <= 6; i++) {
            ((View) bindings[i]).setTag(null);
        }
        setRootTag(root);
        // Replaces the all-ones initial value with the full-rebind bit 0x20, so the first pass
        // runs every block.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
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
        // Any other id returns false and leaves the binding unchanged.
        if (4 == variableId) {
            setVm((SettingVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable SettingVM Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        // Notifies property listeners. The views change only when the requested rebind runs.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot n sets bit 1 << n.
        if (localFieldId >= 0 && localFieldId < 4 && fieldId == com.fenvorix.xiuyan.BR._all) {
            synchronized(this) {
                    // Example: an avatarId change in slot 3 sets 1L << 3 = 0x8. Slots outside 0 to
                    // 3, or other field ids, return false.
                    mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a bit set during this pass is kept for the
            // next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SettingVM vm = mVm;
        // 0x31 is nickName's 0x1 plus vm 0x10 plus full rebind 0x20. A cache change gives only
        // 0x2, which misses this mask and hits 0x32, so only the cache text is reset.
        if ((dirtyFlags & 0x31L) != 0) {
            MutableLiveData<String> vmNickName = vm == null ? null : vm.nickName;
            updateLiveDataRegistration(0, vmNickName);
            TextViewBindingAdapter.setText(this.mboundView3, vmNickName == null ? null : vmNickName.getValue());
        }
        if ((dirtyFlags & 0x32L) != 0) {
            MutableLiveData<String> vmCache = vm == null ? null : vm.cache;
            updateLiveDataRegistration(1, vmCache);
            TextViewBindingAdapter.setText(this.mboundView5, vmCache == null ? null : vmCache.getValue());
        }
        if ((dirtyFlags & 0x34L) != 0) {
            MutableLiveData<String> vmVersion = vm == null ? null : vm.version;
            updateLiveDataRegistration(2, vmVersion);
            TextViewBindingAdapter.setText(this.mboundView6, vmVersion == null ? null : vmVersion.getValue());
        }
        if ((dirtyFlags & 0x38L) != 0) {
            MutableLiveData<String> vmAvatarId = vm == null ? null : vm.avatarId;
            updateLiveDataRegistration(3, vmAvatarId);
            // The image view and the avatar string go to VipVM.setAvatarId. The string is null
            // when there is no vm or no LiveData.
            VipVM.setAvatarId(this.mboundView2, vmAvatarId == null ? null : vmAvatarId.getValue());
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // These handlers depend only on which vm is set. A null vm clears all four listeners.
            this.mboundView1.setOnClickListener(vm == null ? null : vm::ivBack);
            this.mboundView4.setOnClickListener(vm == null ? null : vm::clearCache);
            this.btnOut.setOnClickListener(vm == null ? null : vm::btnLogout);
            this.logOff.setOnClickListener(vm == null ? null : vm::cancelled);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
