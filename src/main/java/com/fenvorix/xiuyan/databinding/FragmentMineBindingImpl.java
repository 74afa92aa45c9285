/*
 * Keeps a layout's views in step with a MineVM and routes their clicks and text edits back to it.
 * A bit set of dirty flags records which of five LiveData fields, the view model itself, or a full
 * refresh needs work. Setters and LiveData observers set bits under a lock and ask for a rebind.
 * executeBindings then takes and clears the bits in one step, reads only the affected values and
 * writes only the affected views. Small reusable listener objects forward clicks to MineVM
 * methods, and three inverse listeners copy edited text from three TextViews back into the
 * matching LiveData.
 */
package com.fenvorix.xiuyan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvorix.xiuyan.R;

public class FragmentMineBindingImpl extends FragmentMineBinding {

    /**
     * Null because this layout pulls in no other bound layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that have an id but no bound expression get fixed slots 11 to 13 in the bindings
     * array, after the tagged views in slots 0 to 10.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.frAvatar, 11);
        sViewsWithIds.put(R.id.v1, 12);
        sViewsWithIds.put(R.id.v2, 13);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Slot 5 is not handed to the superclass constructor, so this class keeps its own reference to
     * update its text and attach its watcher.
     */
    @NonNull
    private final android.widget.TextView mboundView5;
    // variables
    private OnClickListenerImpl mViewModelOnSettingAndroidViewViewOnClickListener;
    /**
     * Each listener field starts null, is created on the first bind with a non-null view model,
     * and is then reused; later binds only repoint it through setValue.
     */
    private OnClickListenerImpl1 mViewModelOnHelpAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mViewModelAvatarClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl3 mViewModelOnCustomerServiceAndroidViewViewOnClickListener;
    private OnClickListenerImpl4 mViewModelOnGotoVipAndroidViewViewOnClickListener;
    private OnClickListenerImpl5 mViewModelUserNameClickAndroidViewViewOnClickListener;

    /**
     * mapBindings walks the root and fills an array of 14 views: tagged views by their index and
     * the three id-only views by the slots in sViewsWithIds.
     */
    public FragmentMineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentMineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observed LiveData slots, matching cases 0 to 4 in onFieldChange.
        // The casts depend on slot order, so these indices must agree with the array mapBindings
        // filled.
        super(bindingComponent, root, 5
            , (android.widget.FrameLayout) bindings[11]
            , (androidx.constraintlayout.utils.widget.ImageFilterView) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[13]
            );
        // Clears the marker tag that identified each bound view during mapping.
        this.ivAvatar.setTag(null);
        this.ivGoToVip.setTag(null);
        this.ivVip.setTag(null);
        this.ivVipIcon.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.tvCustomerService.setTag(null);
        this.tvDes.setTag(null);
        this.tvHelp.setTag(null);
        this.tvName.setTag(null);
        this.tvSetting.setTag(null);
        // Stores this binding on the root view so it can be found from that view later.
        setRootTag(root);
        // Runs last so the first rebind sees every view field assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs, because 0x40 alone already triggers every section.
                // Every mask tested in executeBindings includes 0x40, for example 0x61 & 0x40 is
                // nonzero.
                mDirtyFlags = 0x40L;
        }
        // Schedules executeBindings instead of running it at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including the full-rebind bit, so a freshly built binding
            // reports pending work until its first pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3 is the same id that setViewModel passes to notifyPropertyChanged. Any other id returns
        // false, telling the caller this layout has no such variable.
        if (3 == variableId) {
            setViewModel((com.fenvorix.xiuyan.mine.MineVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.fenvorix.xiuyan.mine.MineVM ViewModel) {
        // Assigned before the flag is raised so the next executeBindings reads the new model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x20 appears in every read and write mask except the text-watcher one. A new
            // view model therefore re-reads all five LiveData fields, moves their observers and
            // rebinds every click listener, but it does not reinstall the watchers.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration in executeBindings: 0
        // avatarId, 1 isVip, 2 userLevel, 3 userName, 4 endVip. Returning true asks for a rebind,
        // and unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelAvatarId((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelIsVip((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelUserLevel((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelUserName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelEndVip((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelAvatarId(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelAvatarId, int fieldId) {
        // Only fieldId 0, a change to the whole value, marks the bit; other ids return false and
        // cause no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * isVip uses bit 0x2, which drives the visibility of two icons.
     */
    private boolean onChangeViewModelIsVip(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsVip, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * userLevel uses bit 0x4, which feeds tvDes.
     */
    private boolean onChangeViewModelUserLevel(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelUserLevel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * userName uses bit 0x8, which feeds tvName.
     */
    private boolean onChangeViewModelUserName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelUserName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * endVip uses bit 0x10, which feeds the text view in slot 5.
     */
    private boolean onChangeViewModelEndVip(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelEndVip, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared together under the lock. A change that arrives while
        // the views are being written sets fresh bits and gets its own later pass instead of being
        // lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals start null or 0, so a null view model or LiveData ends up writing null text and
        // null listeners to the views.
        java.lang.String viewModelAvatarIdValue = null;
        OnClickListenerImpl viewModelOnSettingAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 viewModelOnHelpAndroidViewViewOnClickListener = null;
        OnClickListenerImpl4 viewModelOnGotoVipAndroidViewViewOnClickListener = null;
        OnClickListenerImpl2 viewModelAvatarClickAndroidViewViewOnClickListener = null;
        OnClickListenerImpl3 viewModelOnCustomerServiceAndroidViewViewOnClickListener = null;
        java.lang.Boolean viewModelIsVipValue = null;
        java.lang.String viewModelUserLevelValue = null;
        int viewModelIsVipViewVISIBLEViewGONE = 0;
        OnClickListenerImpl5 viewModelUserNameClickAndroidViewViewOnClickListener = null;
        int viewModelIsVipViewGONEViewVISIBLE = 0;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelUserName = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelEndVip = null;
        java.lang.String viewModelUserNameValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsVip = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelAvatarId = null;
        com.fenvorix.xiuyan.mine.MineVM viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelUserLevel = null;
        java.lang.String viewModelEndVipValue = null;

        // 0x7f covers bits 0 to 6. Every write mask below is a subset of it, so with none of these
        // bits set the method reads and writes nothing.
        if ((dirtyFlags & 0x7fL) != 0) {


            // Listeners depend only on which view model is bound, so a change in a LiveData value
            // never rebuilds them.
            if ((dirtyFlags & 0x60L) != 0) {
                    // When the view model is null the listener locals stay null, and the writes
                    // further down remove the click handlers from the views.
                    if (viewModel != null) {
                        // read viewModel::onSetting
                        viewModelOnSettingAndroidViewViewOnClickListener = (((mViewModelOnSettingAndroidViewViewOnClickListener == null) ? (mViewModelOnSettingAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnSettingAndroidViewViewOnClickListener).setValue(viewModel));
                        // read viewModel::onHelp
                        viewModelOnHelpAndroidViewViewOnClickListener = (((mViewModelOnHelpAndroidViewViewOnClickListener == null) ? (mViewModelOnHelpAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mViewModelOnHelpAndroidViewViewOnClickListener).setValue(viewModel));
                        // read viewModel::onGotoVip
                        viewModelOnGotoVipAndroidViewViewOnClickListener = (((mViewModelOnGotoVipAndroidViewViewOnClickListener == null) ? (mViewModelOnGotoVipAndroidViewViewOnClickListener = new OnClickListenerImpl4()) : mViewModelOnGotoVipAndroidViewViewOnClickListener).setValue(viewModel));
                        // read viewModel::avatarClick
                        viewModelAvatarClickAndroidViewViewOnClickListener = (((mViewModelAvatarClickAndroidViewViewOnClickListener == null) ? (mViewModelAvatarClickAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mViewModelAvatarClickAndroidViewViewOnClickListener).setValue(viewModel));
                        // read viewModel::onCustomerService
                        viewModelOnCustomerServiceAndroidViewViewOnClickListener = (((mViewModelOnCustomerServiceAndroidViewViewOnClickListener == null) ? (mViewModelOnCustomerServiceAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mViewModelOnCustomerServiceAndroidViewViewOnClickListener).setValue(viewModel));
                        // read viewModel::userNameClick
                        viewModelUserNameClickAndroidViewViewOnClickListener = (((mViewModelUserNameClickAndroidViewViewOnClickListener == null) ? (mViewModelUserNameClickAndroidViewViewOnClickListener = new OnClickListenerImpl5()) : mViewModelUserNameClickAndroidViewViewOnClickListener).setValue(viewModel));
                    }
            }
            // 0x61 joins the avatarId, view model and full-rebind bits. For example, if only
            // avatarId changes, the flags are 0x1, so this section and the avatar write run and
            // every other section is skipped.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.avatarId
                        viewModelAvatarId = viewModel.avatarId;
                    }
                    // Drops any observer on the LiveData previously held in slot 0 and observes
                    // the current one. Swapping view models therefore leaves no old field wired to
                    // this binding, and passing null simply leaves the slot empty.
                    updateLiveDataRegistration(0, viewModelAvatarId);


                    if (viewModelAvatarId != null) {
                        // read viewModel.avatarId.getValue()
                        viewModelAvatarIdValue = viewModelAvatarId.getValue();
                    }
            }
            // 0x62 joins the isVip, view model and full-rebind bits.
            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isVip
                        viewModelIsVip = viewModel.isVip;
                    }
                    updateLiveDataRegistration(1, viewModelIsVip);


                    if (viewModelIsVip != null) {
                        // read viewModel.isVip.getValue()
                        viewModelIsVipValue = viewModelIsVip.getValue();
                    }
                if((dirtyFlags & 0x62L) != 0) {
                    // safeUnbox turns a null Boolean into false, so an unset isVip is treated as
                    // not VIP.
                    if(safeUnbox(viewModelIsVipValue)) {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                    }
                }


                    // read safeUnbox(viewModel.isVip.getValue()) ? View.VISIBLE : View.GONE
                    viewModelIsVipViewVISIBLEViewGONE = safeUnbox(viewModelIsVipValue) ? android.view.View.VISIBLE : android.view.View.GONE;
                    // read safeUnbox(viewModel.isVip.getValue()) ? View.GONE : View.VISIBLE
                    viewModelIsVipViewGONEViewVISIBLE = safeUnbox(viewModelIsVipValue) ? android.view.View.GONE : android.view.View.VISIBLE;
            }
            // 0x64 joins the userLevel, view model and full-rebind bits.
            if ((dirtyFlags & 0x64L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.userLevel
                        viewModelUserLevel = viewModel.userLevel;
                    }
                    updateLiveDataRegistration(2, viewModelUserLevel);


                    if (viewModelUserLevel != null) {
                        // read viewModel.userLevel.getValue()
                        viewModelUserLevelValue = viewModelUserLevel.getValue();
                    }
            }
            // 0x68 joins the userName, view model and full-rebind bits.
            if ((dirtyFlags & 0x68L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.userName
                        viewModelUserName = viewModel.userName;
                    }
                    updateLiveDataRegistration(3, viewModelUserName);


                    if (viewModelUserName != null) {
                        // read viewModel.userName.getValue()
                        viewModelUserNameValue = viewModelUserName.getValue();
                    }
            }
            // 0x70 joins the endVip, view model and full-rebind bits.
            if ((dirtyFlags & 0x70L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.endVip
                        viewModelEndVip = viewModel.endVip;
                    }
                    updateLiveDataRegistration(4, viewModelEndVip);


                    if (viewModelEndVip != null) {
                        // read viewModel.endVip.getValue()
                        viewModelEndVipValue = viewModelEndVip.getValue();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x60L) != 0) {

            this.ivAvatar.setOnClickListener(viewModelAvatarClickAndroidViewViewOnClickListener);
            // ivGoToVip and ivVip share one onGotoVip listener, so a tap on either calls the same
            // method.
            this.ivGoToVip.setOnClickListener(viewModelOnGotoVipAndroidViewViewOnClickListener);
            this.ivVip.setOnClickListener(viewModelOnGotoVipAndroidViewViewOnClickListener);
            this.tvCustomerService.setOnClickListener(viewModelOnCustomerServiceAndroidViewViewOnClickListener);
            // tvDes and tvName likewise share the userNameClick listener.
            this.tvDes.setOnClickListener(viewModelUserNameClickAndroidViewViewOnClickListener);
            this.tvHelp.setOnClickListener(viewModelOnHelpAndroidViewViewOnClickListener);
            this.tvName.setOnClickListener(viewModelUserNameClickAndroidViewViewOnClickListener);
            this.tvSetting.setOnClickListener(viewModelOnSettingAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // The possibly null avatar id goes to MineVM's static setAvatarId, which decides how
            // ivAvatar shows it.
            com.fenvorix.xiuyan.mine.MineVM.setAvatarId(this.ivAvatar, viewModelAvatarIdValue);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            // The two visibilities are always opposite. With isVip true, ivGoToVip is GONE and
            // ivVipIcon is VISIBLE; with false or null it is the other way round.
            this.ivGoToVip.setVisibility(viewModelIsVipViewGONEViewVISIBLE);
            this.ivVipIcon.setVisibility(viewModelIsVipViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            // Shows endVip; the text-changed listener on this view writes edits back into the same
            // LiveData.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelEndVipValue);
        }
        // Watchers are installed only on a full rebind, that is, the first pass and any later
        // invalidateAll. The inverse listeners read mViewModel when they fire, so they follow a
        // view model set later.
        if ((dirtyFlags & 0x40L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView5, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView5androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvDes, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tvDesandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tvNameandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            // tvDes shows userLevel, and its watcher copies edits back into userLevel.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDes, viewModelUserLevelValue);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            // tvName shows userName, and its watcher copies edits back into userName.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, viewModelUserNameValue);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl5 implements android.view.View.OnClickListener {
        /**
         * The view model this listener forwards to, replaced on each rebind.
         */
        private com.fenvorix.xiuyan.mine.MineVM value;

        public OnClickListenerImpl5 setValue(com.fenvorix.xiuyan.mine.MineVM value) {
            this.value = value;
            // Returns null for a null model, so the view gets no listener rather than one whose
            // onClick would dereference null.
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            this.value.userNameClick(view);
        }
    }
    /**
     * Forwards clicks to onGotoVip; bound to both ivGoToVip and ivVip.
     */
    public static class OnClickListenerImpl4 implements android.view.View.OnClickListener {
        private com.fenvorix.xiuyan.mine.MineVM value;

        public OnClickListenerImpl4 setValue(com.fenvorix.xiuyan.mine.MineVM value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            this.value.onGotoVip(view);
        }
    }
    /**
     * Forwards clicks to onCustomerService; bound to tvCustomerService.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener {
        private com.fenvorix.xiuyan.mine.MineVM value;

        public OnClickListenerImpl3 setValue(com.fenvorix.xiuyan.mine.MineVM value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            this.value.onCustomerService(view);
        }
    }
    /**
     * Forwards clicks to avatarClick; bound to ivAvatar.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener {
        private com.fenvorix.xiuyan.mine.MineVM value;

        public OnClickListenerImpl2 setValue(com.fenvorix.xiuyan.mine.MineVM value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            this.value.avatarClick(view);
        }
    }
    /**
     * Forwards clicks to onHelp; bound to tvHelp.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener {
        private com.fenvorix.xiuyan.mine.MineVM value;

        public OnClickListenerImpl1 setValue(com.fenvorix.xiuyan.mine.MineVM value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            this.value.onHelp(view);
        }
    }
    /**
     * Forwards clicks to onSetting; bound to tvSetting.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private com.fenvorix.xiuyan.mine.MineVM value;

        public OnClickListenerImpl setValue(com.fenvorix.xiuyan.mine.MineVM value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            this.value.onSetting(view);
        }
    }
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener mboundView5androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when the slot-5 text view's text changes. It copies the text into endVip, or does
        // nothing if the view model or endVip is null.
        @Override
        public void onChange() {
            // Inverse of viewModel.endVip.getValue()
            //         is viewModel.endVip.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView5);
            // localize variables for thread safety
            // viewModel.endVip
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelEndVip = null;
            // viewModel
            com.fenvorix.xiuyan.mine.MineVM viewModel = mViewModel;
            // viewModel.endVip != null
            boolean viewModelEndVipJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            // mViewModel is copied into a local first, so both null checks and the write use the
            // same model even if it is replaced meanwhile.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelEndVip = viewModel.endVip;

                viewModelEndVipJavaLangObjectNull = (viewModelEndVip) != (null);
                if (viewModelEndVipJavaLangObjectNull) {




                    // LiveData.setValue must run on the main thread, which is where the text
                    // watcher fires.
                    viewModelEndVip.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies tvDes text into userLevel, skipping the write when the view model or userLevel is
     * null.
     */
    private androidx.databinding.InverseBindingListener tvDesandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.userLevel.getValue()
            //         is viewModel.userLevel.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(tvDes);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.userLevel != null
            boolean viewModelUserLevelJavaLangObjectNull = false;
            // viewModel.userLevel
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelUserLevel = null;
            // viewModel
            com.fenvorix.xiuyan.mine.MineVM viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelUserLevel = viewModel.userLevel;

                viewModelUserLevelJavaLangObjectNull = (viewModelUserLevel) != (null);
                if (viewModelUserLevelJavaLangObjectNull) {




                    viewModelUserLevel.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies tvName text into userName, skipping the write when the view model or userName is
     * null.
     */
    private androidx.databinding.InverseBindingListener tvNameandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.userName.getValue()
            //         is viewModel.userName.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(tvName);
            // localize variables for thread safety
            // viewModel.userName
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelUserName = null;
            // viewModel
            com.fenvorix.xiuyan.mine.MineVM viewModel = mViewModel;
            // viewModel.userName != null
            boolean viewModelUserNameJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelUserName = viewModel.userName;

                viewModelUserNameJavaLangObjectNull = (viewModelUserName) != (null);
                if (viewModelUserNameJavaLangObjectNull) {




                    viewModelUserName.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.avatarId
        flag 1 (0x2L): viewModel.isVip
        flag 2 (0x4L): viewModel.userLevel
        flag 3 (0x8L): viewModel.userName
        flag 4 (0x10L): viewModel.endVip
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): full rebind (invalidateAll)
        flag 7 (0x80L), flag 9 (0x200L): viewModel.isVip.getValue() is false
        flag 8 (0x100L), flag 10 (0x400L): viewModel.isVip.getValue() is true
    flag mapping end*/
}
