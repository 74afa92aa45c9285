/*
 * Maps the activity_main views and stores a MainVM, but binds no expression. There is no LiveData
 * slot, onFieldChange reports nothing, and executeBindings only clears the dirty flags. The views
 * therefore keep the values from the layout and from any code that uses the public fields. The
 * only state is mDirtyFlags, which tells hasPendingBindings whether a pass is still due.
 */
package com.fenvorix.xiuyan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvorix.xiuyan.R;

/**
 * Binding of activity_main; the view model is held, no view is bound to it.
 */
public class ActivityMainBindingImpl extends ActivityMainBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // All ten public views have ids but no binding expressions. These entries give them
        // indices 1 to 10 in the mapped array, while the root takes 0.
        sViewsWithIds.put(R.id.vp, 1);
        sViewsWithIds.put(R.id.llMain, 2);
        sViewsWithIds.put(R.id.llCrossDressing, 3);
        sViewsWithIds.put(R.id.llMine, 4);
        sViewsWithIds.put(R.id.tvMain, 5);
        sViewsWithIds.put(R.id.tvCrossDressing, 6);
        sViewsWithIds.put(R.id.tvMine, 7);
        sViewsWithIds.put(R.id.vMain, 8);
        sViewsWithIds.put(R.id.vCrossDressing, 9);
        sViewsWithIds.put(R.id.vMine, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: the root plus the ten views listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local field slots, since nothing is observed.
        super(bindingComponent, root, 0
            , (androidx.viewpager.widget.ViewPager) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[10]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets bit 0x2, so hasPendingBindings reports true until the requested pass clears it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Any other id returns false and leaves the binding unchanged.
        if (3 == variableId) {
            setViewModel((com.fenvorix.xiuyan.main.MainVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the model. No dirty bit, notification or rebind follows, since no view depends
     * on it.
     */
    public void setViewModel(@Nullable com.fenvorix.xiuyan.main.MainVM ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because no observable is ever registered here.
        return false;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to push. Clearing the flags is all this does, and it makes
        // hasPendingBindings return false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
