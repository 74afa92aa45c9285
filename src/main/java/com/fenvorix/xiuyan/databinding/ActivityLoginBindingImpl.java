/*
 * Connects the login screen with LoginVM in both directions. When an observed LiveData changes,
 * onFieldChange sets its bit and executeBindings pushes the new value into the matching view. When
 * the user types or taps, the InverseBindingListeners write the view's value into the LiveData,
 * which comes back as a field change. The remaining taps are routed to LoginVM handler methods,
 * which are rebound whenever the view model is replaced.
 */
package com.fenvorix.xiuyan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.fenvorix.xiuyan.login.LoginVM;

/**
 * Binding of activity_login. LiveData slots: 0 viewModel.phone and 1 viewModel.code (two-way with
 * the fields), 2 viewModel.getCode (the code button's label), 3 viewModel.cbXy (two-way with the
 * agreement box). Dirty bits: 0x1 to 0x8 the slots, 0x10 viewModel replaced, 0x20 full rebind.
 */
public class ActivityLoginBindingImpl extends ActivityLoginBinding {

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
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;
    @NonNull
    private final android.widget.TextView mboundView10;
    /**
     * Runs when etPhone's text changes, once the watcher is installed on a full rebind. It copies
     * the text into viewModel.phone and does nothing while there is no view model or no phone
     * LiveData.
     */
    private InverseBindingListener etPhoneandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            LoginVM viewModel = mViewModel;
            if (viewModel != null && viewModel.phone != null) {
                viewModel.phone.setValue(TextViewBindingAdapter.getTextString(etPhone));
            }
        }
    };
    /**
     * Same as the phone listener, for etCode and viewModel.code.
     */
    private InverseBindingListener etCodeandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            LoginVM viewModel = mViewModel;
            if (viewModel != null && viewModel.code != null) {
                viewModel.code.setValue(TextViewBindingAdapter.getTextString(etCode));
            }
        }
    };
    /**
     * Writes the box's checked state into cbXy, under the same null checks.
     */
    private InverseBindingListener checkAgreeandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            LoginVM viewModel = mViewModel;
            if (viewModel != null && viewModel.cbXy != null) {
                viewModel.cbXy.setValue(checkAgree.isChecked());
            }
        }
    };

    public ActivityLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots, indices 0 to 10. Indices 2 to 5 become the public fields of the base
        // class.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local field slots, one for each observed LiveData.
        super(bindingComponent, root, 4
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.CheckBox) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView10 = (android.widget.TextView) bindings[10];
        // Clears the mapping tag on all eleven views, the public ones included.
        for (int i = 0; i <= 10; i++) {
            ((View) bindings[i]).setTag(null);
        }
        setRootTag(root);
        // Overwrites the all-ones initial value with the full-rebind bit 0x20, so the first pass
        // runs every block, including the listener installs.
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
        if (3 == variableId) {
            setViewModel((LoginVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable LoginVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        // Notifies property listeners. The views change only when the requested rebind runs.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot n sets bit 1 << n.
        if (localFieldId >= 0 && localFieldId < 4 && fieldId == com.fenvorix.xiuyan.BR._all) {
            synchronized(this) {
                    // Example: a change to getCode in slot 2 sets 1L << 2 = 0x4. Slots outside 0
                    // to 3, or other field ids, return false.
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
            // Snapshot and clear under the lock, so bits set during this pass survive for the next
            // one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LoginVM viewModel = mViewModel;
        // 0x31 is phone's bit 0x1 plus the vm bit 0x10 plus the full-rebind bit 0x20. A code
        // change alone gives 0x2, which misses this mask, so the phone text is left alone.
        if ((dirtyFlags & 0x31L) != 0) {
            MutableLiveData<String> phone = viewModel == null ? null : viewModel.phone;
            updateLiveDataRegistration(0, phone);
            // When the text came from typing, the LiveData already holds the same string and the
            // adapter's setText leaves the field unchanged. That ends the two-way loop.
            TextViewBindingAdapter.setText(this.etPhone, phone == null ? null : phone.getValue());
        }
        if ((dirtyFlags & 0x32L) != 0) {
            MutableLiveData<String> code = viewModel == null ? null : viewModel.code;
            updateLiveDataRegistration(1, code);
            TextViewBindingAdapter.setText(this.etCode, code == null ? null : code.getValue());
        }
        if ((dirtyFlags & 0x34L) != 0) {
            MutableLiveData<String> getCode = viewModel == null ? null : viewModel.getCode;
            updateLiveDataRegistration(2, getCode);
            TextViewBindingAdapter.setText(this.tvGetCode, getCode == null ? null : getCode.getValue());
        }
        if ((dirtyFlags & 0x38L) != 0) {
            MutableLiveData<Boolean> cbXy = viewModel == null ? null : viewModel.cbXy;
            updateLiveDataRegistration(3, cbXy);
            // safeUnbox turns a null Boolean into false, so the box is unchecked until cbXy holds
            // a value.
            CompoundButtonBindingAdapter.setChecked(this.checkAgree, safeUnbox(cbXy == null ? null : cbXy.getValue()));
        }
        // Only on a full rebind, because the listeners read mViewModel at each change and need not
        // be reinstalled when the view model is replaced.
        if ((dirtyFlags & 0x20L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.etPhone, null, null, null, etPhoneandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.etCode, null, null, null, etCodeandroidTextAttrChanged);
            CompoundButtonBindingAdapter.setListeners(this.checkAgree, null, checkAgreeandroidCheckedAttrChanged);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // These handlers depend only on which view model is set, not on any LiveData. A null
            // view model clears all seven listeners.
            this.mboundView1.setOnClickListener(viewModel == null ? null : viewModel::ivBackClick);
            this.tvGetCode.setOnClickListener(viewModel == null ? null : viewModel::getCode);
            this.mboundView6.setOnClickListener(viewModel == null ? null : viewModel::xieyi);
            this.mboundView7.setOnClickListener(viewModel == null ? null : viewModel::yinsi);
            this.mboundView8.setOnClickListener(viewModel == null ? null : viewModel::login);
            this.mboundView9.setOnClickListener(viewModel == null ? null : viewModel::LoginWx);
            this.mboundView10.setOnClickListener(viewModel == null ? null : viewModel::tvBackClick);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
