/*
 * Fragment counterpart of BaseActivity: the layout is inflated in onCreateView, and the view
 * model, scoped to this fragment, is built in onViewCreated, after which initImmersionBar and
 * initData run. The bindings follow the view lifecycle, so they stop updating once the view is
 * destroyed, even while the fragment lives on.
 */
package com.fenvorix.xiuyan.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.gyf.immersionbar.ImmersionBar;

/**
 * Inflates getContentViewId() with data binding, builds the view model of the first type argument,
 * then runs initImmersionBar() and initData().
 */
public abstract class BaseFragment<VM extends BaseVM, B extends ViewDataBinding> extends Fragment {
    protected VM viewModel;
    protected B binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, getContentViewId(), container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        viewModel = new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().getApplication()))
                .get(BaseActivity.viewModelClass(getClass()));
        initImmersionBar();
        initData();
    }

    public abstract int getContentViewId();

    /**
     * Empty by default; BackgroupsFragment overrides it to call dealCommon.
     */
    public void initImmersionBar() {
    }

    public void initData() {
    }

    public void dealCommon() {
        // Only darkens the status-bar text; unlike BaseActivity.dealCommon it sets no colour and
        // no window fitting.
        ImmersionBar.with(this).statusBarDarkFont(true).init();
    }
}
