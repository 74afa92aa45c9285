/*
 * Connects a LoginVM to the login screen through a two-way link between checkAgree and
 * viewModel.cbXy, plus four click listeners that forward taps on ivClose, wxLogin, xieyi and yinsi
 * to LoginVM methods. Each change sets a bit in mDirtyFlags under the object's lock: 0x1 for the
 * cbXy value, 0x2 for the view model and 0x4 for full setup. requestRebind later runs
 * executeBindings, which snapshots and clears the bits and updates only the views they affect.
 * cbXy is observed as LiveData slot 0, so its updates reach onFieldChange and set bit 0x1.
 */
package com.fenvorix.xiuyan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import com.fenvorix.xiuyan.R;

public class ActivityWxloginBindingImpl extends ActivityWxloginBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The views with binding expressions (slots 1 to 5) are found by their tags; these two
        // views have ids but no expressions, so they get slots 6 and 7 for mapBindings to place
        // them.
        sViewsWithIds.put(R.id.logoView, 6);
        sViewsWithIds.put(R.id.mobileLogin, 7);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // variables
    @Nullable
    private OnClickListenerImpl mViewModelIvBackClickAndroidViewViewOnClickListener;
    /**
     * The listener objects are cached across binding passes; executeBindings creates each one once
     * and afterwards only repoints it at the current view model.
     */
    @Nullable
    private OnClickListenerImpl1 mViewModelLoginWxAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl2 mViewModelXieyiAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl3 mViewModelYinsiAndroidViewViewOnClickListener;
    // listeners
    private InverseBindingListener checkAgreeandroidCheckedAttrChanged = new InverseBindingListener() {

        // Runs when the checkbox's checked state changes and copies isChecked into viewModel.cbXy.
        // It does nothing if either the view model or cbXy is null.
        @Override
        public void onChange() {
            // Pushes the checkbox state back into viewModel.cbXy
            boolean callbackArg_0 = checkAgree.isChecked();
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.fenvorix.xiuyan.login.LoginVM viewModel = mViewModel;
            // viewModel.cbXy != null
            boolean viewModelCbXyJavaLangObjectNull = false;
            // viewModel.cbXy
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelCbXy = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelCbXy = viewModel.cbXy;

                viewModelCbXyJavaLangObjectNull = (viewModelCbXy) != (null);
                if (viewModelCbXyJavaLangObjectNull) {




                    // Setting cbXy fires onFieldChange slot 0, which marks 0x1 and pushes the same
                    // value back to the checkbox; setChecked skips the write when the state
                    // already matches, so the round trip ends there.
                    viewModelCbXy.setValue(((boolean) (callbackArg_0)));
                }
            }
        }
    };

    public ActivityWxloginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the total slot count: the root is at 0, the tagged views at 1 to 5 and the id-only
        // views at 6 and 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityWxloginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 tells the base class there is one observed field, the cbXy LiveData in slot 0. Each
        // cast pairs a slot with a constructor parameter; for example, bindings[3] is checkAgree
        // and bindings[1] is ivClose.
        super(bindingComponent, root, 1
            , (android.widget.CheckBox) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the tags that were used to locate these views during mapping.
        this.checkAgree.setTag(null);
        this.ivClose.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.wxLogin.setTag(null);
        this.xieyi.setTag(null);
        this.yinsi.setTag(null);
        setRootTag(root);
        // Forces a first binding pass that includes the one-time 0x4 work of registering the
        // checkbox's inverse listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x4 is stored, yet the masks 0x7 and 0x6 tested in executeBindings both
                // contain 0x4, so a full invalidation still refreshes the checkbox value and the
                // click listeners.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones initial value held before the
            // constructor's invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3 is the only variable id this binding accepts; any other id returns false, so callers
        // can tell the variable was not applied. A value of the wrong type passed with id 3 fails
        // the cast with ClassCastException.
        if (3 == variableId) {
            setViewModel((com.fenvorix.xiuyan.login.LoginVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.fenvorix.xiuyan.login.LoginVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 falls inside both the 0x7 and 0x6 masks, so a new model re-registers its
            // cbXy and retargets all four click listeners.
            mDirtyFlags |= 0x2L;
        }
        // Tells observers of this binding's bindable viewModel property that the property has
        // changed.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the cbXy LiveData registered in executeBindings; changes reported for
                // any other slot are ignored.
                return onChangeViewModelCbXy((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCbXy(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelCbXy, int fieldId) {
        // LiveData changes arrive with the all-properties id, so each new cbXy value sets bit 0x1;
        // any other field id leaves the flags unchanged.
        if (fieldId == com.fenvorix.xiuyan.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared inside the lock, so a change that arrives while the
        // views are updating sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean viewModelCbXyGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelCbXy = null;
        android.view.View.OnClickListener viewModelYinsiAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener viewModelXieyiAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener viewModelIvBackClickAndroidViewViewOnClickListener = null;
        boolean viewModelCbXyJavaLangBooleanViewModelCbXyGetValueUnboxed = false;
        com.fenvorix.xiuyan.login.LoginVM viewModel = mViewModel;
        OnClickListenerImpl1 viewModelLoginWxAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x7L) != 0) {



                // With a null view model, viewModelCbXy stays null, so
                // updateLiveDataRegistration(0, null) drops any earlier observation and the
                // checkbox ends up unchecked.
                if (viewModel != null) {
                    // read viewModel.cbXy
                    viewModelCbXy = viewModel.cbXy;
                }
                updateLiveDataRegistration(0, viewModelCbXy);


                if (viewModelCbXy != null) {
                    // read viewModel.cbXy.getValue()
                    viewModelCbXyGetValue = viewModelCbXy.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.cbXy.getValue())
                viewModelCbXyJavaLangBooleanViewModelCbXyGetValueUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCbXyGetValue);
        }
        if ((dirtyFlags & 0x6L) != 0) {

                // When the view model is null, all four listener locals stay null and the block
                // further down removes the click listeners from the views.
                if (viewModel != null) {
                    // read viewModel::yinsi
                    viewModelYinsiAndroidViewViewOnClickListener = (((mViewModelYinsiAndroidViewViewOnClickListener == null) ? (mViewModelYinsiAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mViewModelYinsiAndroidViewViewOnClickListener).setValue(viewModel));
                    // read viewModel::xieyi
                    viewModelXieyiAndroidViewViewOnClickListener = (((mViewModelXieyiAndroidViewViewOnClickListener == null) ? (mViewModelXieyiAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mViewModelXieyiAndroidViewViewOnClickListener).setValue(viewModel));
                    // read viewModel::ivBackClick
                    viewModelIvBackClickAndroidViewViewOnClickListener = (((mViewModelIvBackClickAndroidViewViewOnClickListener == null) ? (mViewModelIvBackClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelIvBackClickAndroidViewViewOnClickListener).setValue(viewModel));
                    // read viewModel::LoginWx
                    viewModelLoginWxAndroidViewViewOnClickListener = (((mViewModelLoginWxAndroidViewViewOnClickListener == null) ? (mViewModelLoginWxAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mViewModelLoginWxAndroidViewViewOnClickListener).setValue(viewModel));
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Runs on 0x1, 0x2 or 0x4. For example, dirtyFlags 0x1 from a cbXy change enters this
            // block but skips both 0x6 listener blocks.
            CompoundButtonBindingAdapter.setChecked(this.checkAgree, viewModelCbXyJavaLangBooleanViewModelCbXyGetValueUnboxed);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Registered only on a full-invalidation pass rather than on each value change; the
            // null argument means no separate checked-change listener is added.
            CompoundButtonBindingAdapter.setListeners(this.checkAgree, (android.widget.CompoundButton.OnCheckedChangeListener)null, checkAgreeandroidCheckedAttrChanged);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Each of these is either a cached listener bound to the current model or null, which
            // clears the click handling.
            this.ivClose.setOnClickListener(viewModelIvBackClickAndroidViewViewOnClickListener);
            this.wxLogin.setOnClickListener(viewModelLoginWxAndroidViewViewOnClickListener);
            this.xieyi.setOnClickListener(viewModelXieyiAndroidViewViewOnClickListener);
            this.yinsi.setOnClickListener(viewModelYinsiAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.fenvorix.xiuyan.login.LoginVM value;
        /**
         * Returning null for a null model makes the caller pass null to setOnClickListener instead
         * of a listener with no target.
         */
        public OnClickListenerImpl setValue(com.fenvorix.xiuyan.login.LoginVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is the model from the last setValue; executeBindings installs this listener
            // only when that model was non-null.
            value.ivBackClick(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.fenvorix.xiuyan.login.LoginVM value;
        public OnClickListenerImpl1 setValue(com.fenvorix.xiuyan.login.LoginVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.LoginWx(arg0); 
        }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.fenvorix.xiuyan.login.LoginVM value;
        public OnClickListenerImpl2 setValue(com.fenvorix.xiuyan.login.LoginVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.xieyi(arg0); 
        }
    }
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private com.fenvorix.xiuyan.login.LoginVM value;
        public OnClickListenerImpl3 setValue(com.fenvorix.xiuyan.login.LoginVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.yinsi(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.cbXy
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
