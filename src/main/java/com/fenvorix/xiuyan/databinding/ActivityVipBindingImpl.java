/*
 * Concrete binding for activity_vip that pushes VipVM state into the views. executeBindings takes
 * a snapshot of the dirty bits, and each of its blocks refreshes only the views whose bits are
 * set. Bits reach mDirtyFlags in three ways: invalidateAll sets the full-rebind bit, setViewModel
 * sets the replacement bit, and onFieldChange sets one bit per observed LiveData slot. The
 * agreement checkbox also writes back to viewModel.cbXy through an inverse listener.
 */
package com.fenvorix.xiuyan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.fenvorix.xiuyan.R;
import com.fenvorix.xiuyan.vip.VipVM;

/**
 * Binding of activity_vip. LiveData slots: 0 viewModel.avatarId ("avatarId" adapter),
 * 1 viewModel.userName, 2 viewModel.userLevel, 3 viewModel.cbXy (two-way with the agreement box).
 * Dirty bits: 0x1 to 0x8 the slots, 0x10 viewModel replaced, 0x20 full rebind.
 */
public class ActivityVipBindingImpl extends ActivityVipBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Views that have ids but no expressions get array indexes 7 to 13, after the seven
        // expression-bound views at 0 to 6; the constructor passes them to the superclass fields
        // in this same order.
        sViewsWithIds.put(R.id.goodsRl, 7);
        sViewsWithIds.put(R.id.laPay, 8);
        sViewsWithIds.put(R.id.llAliPay, 9);
        sViewsWithIds.put(R.id.llWxPay, 10);
        sViewsWithIds.put(R.id.ivAli, 11);
        sViewsWithIds.put(R.id.ivWx, 12);
        sViewsWithIds.put(R.id.tvAgree, 13);
    }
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
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.view.View mboundView5;
    @NonNull
    private final android.widget.CheckBox mboundView6;
    /**
     * Runs when the user toggles the box and copies isChecked into viewModel.cbXy. Through slot 3
     * this can lead to a rebind that writes the same value back, but
     * CompoundButtonBindingAdapter.setChecked skips a value equal to the current one, so the loop
     * stops there. Nothing is written while the view model or its cbXy is null.
     */
    private InverseBindingListener mboundView6androidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            VipVM viewModel = mViewModel;
            if (viewModel != null && viewModel.cbXy != null) {
                viewModel.cbXy.setValue(mboundView6.isChecked());
            }
        }
    };

    public ActivityVipBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 14 entries: the root and six expression-bound views, then the seven
        // id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityVipBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of watched LiveData slots and matches the four
        // updateLiveDataRegistration indexes used in executeBindings.
        super(bindingComponent, root, 4
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (com.airbnb.lottie.LottieAnimationView) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[13]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView2 = (androidx.constraintlayout.utils.widget.ImageFilterView) bindings[2];
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView5 = (android.view.View) bindings[5];
        this.mboundView6 = (android.widget.CheckBox) bindings[6];
        // Clears the tags of the seven expression-bound views, indexes 0 to 6, before setRootTag
        // stores this binding on the root.
        for (int i = 0; i <= 6; i++) {
            ((View) bindings[i]).setTag(null);
        }
        setRootTag(root);
        // Sets the full-rebind bit, which every mask in executeBindings includes, so each block
        // runs once before any value changes.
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
        // 3 is the variable id this binding accepts for viewModel; any other id is refused with
        // false.
        if (3 == variableId) {
            setViewModel((VipVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable VipVM ViewModel) {
        // Bit 0x10 makes the next pass read every LiveData again from the new model and rebuild
        // the click handlers; notifyPropertyChanged(3) tells property listeners that the viewModel
        // variable changed.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    /**
     * Only whole-value changes of slots 0 to 3 are accepted; any other slot or field id returns
     * false and leaves the flags as they are. For example, a new userName value arrives as slot 1
     * and sets 0x2.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot n sets bit 1 << n.
        if (localFieldId >= 0 && localFieldId < 4 && fieldId == com.fenvorix.xiuyan.BR._all) {
            synchronized(this) {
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
            // Copies the flags and then clears them under the lock, so a change reported during
            // this pass sets bits for a later pass instead of being wiped out.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        VipVM viewModel = mViewModel;
        // 0x31 is slot 0's bit plus the replacement and full-rebind bits, and each later mask
        // follows the same pattern for its own slot. For example, if only cbXy changes, dirtyFlags
        // is 0x8, so only the 0x38 block runs.
        if ((dirtyFlags & 0x31L) != 0) {
            MutableLiveData<String> avatarId = viewModel == null ? null : viewModel.avatarId;
            // Re-registers slot 0 on the current avatarId, so the LiveData of a replaced model is
            // no longer watched; with a null model the slot is cleared.
            updateLiveDataRegistration(0, avatarId);
            // The image goes through VipVM's static setter, which receives null until both the
            // model and its value exist.
            VipVM.setAvatarId(this.mboundView2, avatarId == null ? null : avatarId.getValue());
        }
        if ((dirtyFlags & 0x32L) != 0) {
            MutableLiveData<String> userName = viewModel == null ? null : viewModel.userName;
            updateLiveDataRegistration(1, userName);
            TextViewBindingAdapter.setText(this.mboundView3, userName == null ? null : userName.getValue());
        }
        if ((dirtyFlags & 0x34L) != 0) {
            MutableLiveData<String> userLevel = viewModel == null ? null : viewModel.userLevel;
            updateLiveDataRegistration(2, userLevel);
            TextViewBindingAdapter.setText(this.mboundView4, userLevel == null ? null : userLevel.getValue());
        }
        if ((dirtyFlags & 0x38L) != 0) {
            MutableLiveData<Boolean> cbXy = viewModel == null ? null : viewModel.cbXy;
            updateLiveDataRegistration(3, cbXy);
            // safeUnbox turns a null Boolean into false, so a missing model or an unset cbXy
            // leaves the box unchecked.
            CompoundButtonBindingAdapter.setChecked(this.mboundView6, safeUnbox(cbXy == null ? null : cbXy.getValue()));
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // The inverse listener reads mViewModel when it fires, so it is installed only on a
            // full rebind and keeps working across view model swaps.
            CompoundButtonBindingAdapter.setListeners(this.mboundView6, null, mboundView6androidCheckedAttrChanged);
        }
        // The method references are rebuilt only when the model is replaced or on a full rebind,
        // and LiveData changes leave them alone; a null model removes all three handlers.
        if ((dirtyFlags & 0x30L) != 0) {
            this.mboundView1.setOnClickListener(viewModel == null ? null : viewModel::ivBack);
            this.mboundView2.setOnClickListener(viewModel == null ? null : viewModel::avatarClick);
            this.mboundView5.setOnClickListener(viewModel == null ? null : viewModel::btnPayClick);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
