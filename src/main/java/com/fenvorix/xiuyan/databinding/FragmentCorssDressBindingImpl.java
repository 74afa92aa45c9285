/*
 * Maps the two views of the fragment_corss_dress layout, tabLayout and viewPager, into the binding
 * fields, with no binding expressions. No field is observed, so onFieldChange always returns false
 * and executeBindings only clears the dirty flags. setViewModel stores the CrossDressVM without
 * flagging a change or requesting a rebind, so the model can be read back through getViewModel but
 * changes nothing on screen.
 */
package com.fenvorix.xiuyan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvorix.xiuyan.R;

public class FragmentCorssDressBindingImpl extends FragmentCorssDressBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The root LinearLayout takes slot 0, so these ids use slots 1 and 2, and the array size
        // passed below is 3.
        sViewsWithIds.put(R.id.tabLayout, 1);
        sViewsWithIds.put(R.id.viewPager, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentCorssDressBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentCorssDressBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 means no observed fields; bindings[1] becomes tabLayout and bindings[2] becomes
        // viewPager.
        super(bindingComponent, root, 0
            , (com.evletor.sdk.widget.tab.TabLayout) bindings[1]
            , (androidx.viewpager.widget.ViewPager) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules one pass whose only effect is to clear the 0x2 bit set by invalidateAll.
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
            // Any set bit counts as pending, including the all-ones initial value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3 is the only variable id accepted; any other id returns false.
        if (3 == variableId) {
            setViewModel((com.fenvorix.xiuyan.cross_dress.CrossDressVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.fenvorix.xiuyan.cross_dress.CrossDressVM ViewModel) {
        // Only stores the model; with no flag set and no rebind requested, the views are left as
        // they are.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass, so hasPendingBindings reports false
            // afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
