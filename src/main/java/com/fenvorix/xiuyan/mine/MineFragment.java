/*
 * Shows the profile page bound to MineVM. It asks the view model to reload user info on every
 * resume and on every hidden-state change, so the page picks up a login or account change made on
 * another screen.
 */
package com.fenvorix.xiuyan.mine;

import com.fenvorix.xiuyan.R;
import com.fenvorix.xiuyan.base.BaseFragment;
import com.fenvorix.xiuyan.databinding.FragmentMineBinding;

public class MineFragment extends BaseFragment<MineVM, FragmentMineBinding> {

    @Override
    public void initImmersionBar() {
        dealCommon();
    }

    @Override
    public void initData() {
        super.initData();
        binding.setViewModel(viewModel);
    }

    @Override
    public void onResume() {
        super.onResume();
        viewModel.getUserInfo(getContext());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads on both hiding and showing, because hidden is not checked.
        viewModel.getUserInfo(getContext());
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_mine;
    }
}
