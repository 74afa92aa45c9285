/*
 * Connects the help screen's views to a HelpVM. The constructor maps six views, and after the view
 * model is set or everything is invalidated, executeBindings attaches the view model's click
 * handlers to the back icon and three rows. mDirtyFlags records what changed between passes and is
 * read and cleared under the object's lock; no observable fields are watched.
 */
package com.fenvorix.xiuyan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvorix.xiuyan.R;

/**
 * Binding of activity_help: back, complaints, privacy policy and user agreement call the HelpVM
 * handlers. Dirty bits: 0x1 view model replaced, 0x2 full rebind.
 */
public class ActivityHelpBindingImpl extends ActivityHelpBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // viewLine1 has no binding expression but gets slot 5 so that the binding exposes it.
        sViewsWithIds.put(R.id.viewLine1, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView4;

    public ActivityHelpBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills six slots: 0 the root LinearLayout, 1 the back icon, 2 and 3 the first
        // two rows, 4 the unnamed row, 5 the divider line.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityHelpBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed local fields, which is why onFieldChange has nothing to
        // handle.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.view.View) bindings[5]
            );
        this.clFback.setTag(null);
        this.clPri.setTag(null);
        this.ivBack.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the full-rebind bit and discards any other pending bits; both bits fall
                // under the same mask in executeBindings.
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
        // 3 is the viewModel variable id, the same id setViewModel reports; any other id returns
        // false, and an object of the wrong type throws ClassCastException.
        if (3 == variableId) {
            setViewModel((com.fenvorix.xiuyan.mine.HelpVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.fenvorix.xiuyan.mine.HelpVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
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
            // Flags are taken and cleared under the lock, so a setViewModel arriving during the
            // pass sets its bit again for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fenvorix.xiuyan.mine.HelpVM viewModel = mViewModel;
        // Mask 0x3 covers both bits, so a new view model or a full rebind reattaches all four
        // listeners; e.g. setViewModel after invalidateAll leaves 0x3, handled in one pass.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null view model clears the click handlers.
            this.ivBack.setOnClickListener(viewModel == null ? null : viewModel::ivBack);
            this.clFback.setOnClickListener(viewModel == null ? null : viewModel::toBack);
            this.clPri.setOnClickListener(viewModel == null ? null : viewModel::toYinsi);
            this.mboundView4.setOnClickListener(viewModel == null ? null : viewModel::toFuWu);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
