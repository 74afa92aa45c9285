/*
 * Maps the fragment_child_template views by id into the binding fields but binds no expressions.
 * Because the layout observes no fields, onFieldChange always returns false and executeBindings
 * only clears the dirty flags. setViewModel just stores the TemplateChildVM without setting a flag
 * or requesting a rebind, so the model can be read back through getViewModel but changes nothing
 * on screen.
 */
package com.fenvorix.xiuyan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvorix.xiuyan.R;

public class FragmentChildTemplateBindingImpl extends FragmentChildTemplateBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // These numbers are indexes into the array that mapBindings fills; the root LinearLayout
        // takes slot 0, so the four ids use slots 1 to 4 and the array size below is 5.
        sViewsWithIds.put(R.id.rlType, 1);
        sViewsWithIds.put(R.id.swipeFind, 2);
        sViewsWithIds.put(R.id.rvFind, 3);
        sViewsWithIds.put(R.id.rlNone, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentChildTemplateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentChildTemplateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 means no observed fields. Each cast pairs a slot with a parameter; for example,
        // bindings[4] is rlNone and bindings[2] is swipeFind.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules one binding pass, which does nothing except clear the 0x2 bit set by
        // invalidateAll.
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
        // 3 is the only variable id accepted here; any other id returns false.
        if (3 == variableId) {
            setViewModel((com.fenvorix.xiuyan.template.TemplateChildVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.fenvorix.xiuyan.template.TemplateChildVM ViewModel) {
        // Only stores the model; no bit is set and no rebind is requested, so hasPendingBindings
        // stays unchanged.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so no change can mark this binding dirty.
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
