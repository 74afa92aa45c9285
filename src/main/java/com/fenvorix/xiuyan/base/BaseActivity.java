/*
 * Gives each screen a data-binding content view and an AndroidViewModel scoped to the activity,
 * whose class is found from the subclass's generic type arguments. onCreate sets the layout and
 * attaches the lifecycle owner so LiveData in bindings updates. It then builds the view model and
 * runs dealCommon and initData, so both hooks can use binding and viewModel.
 */
package com.fenvorix.xiuyan.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.fenvorix.xiuyan.R;
import com.gyf.immersionbar.ImmersionBar;

import java.lang.reflect.ParameterizedType;

/**
 * Binds getContentViewId() as the content view, builds the view model of the first type argument,
 * then runs dealCommon() and initData().
 */
public abstract class BaseActivity<VM extends BaseVM, B extends ViewDataBinding> extends AppCompatActivity {
    protected VM viewModel;
    protected B binding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, getContentViewId());
        binding.setLifecycleOwner(this);
        viewModel = new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication()))
                .get(viewModelClass(getClass()));
        dealCommon();
        initData();
    }

    @SuppressWarnings("unchecked")
    static <T> Class<T> viewModelClass(Class<?> cls) {
        // Walks up the superclasses to the nearest one declared with type arguments and takes its
        // first; e.g. a class extending BaseActivity<HelpVM, ActivityHelpBinding> yields HelpVM,
        // so the view model must be listed first.
        while (!(cls.getGenericSuperclass() instanceof ParameterizedType)) {
            cls = cls.getSuperclass();
        }
        return (Class<T>) ((ParameterizedType) cls.getGenericSuperclass()).getActualTypeArguments()[0];
    }

    public abstract int getContentViewId();

    public void initData() {
    }

    /**
     * Status bar: white with dark text, content below it.
     */
    public void dealCommon() {
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.white).statusBarDarkFont(true).init();
    }
}
