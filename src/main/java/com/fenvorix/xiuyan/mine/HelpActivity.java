/*
 * Shows the help screen bound to HelpVM and closes itself when the view model's backSuccess
 * becomes true. Every other action on the screen is handled in HelpVM, so this activity only
 * reacts to that one flag.
 */
package com.fenvorix.xiuyan.mine;

import androidx.lifecycle.Observer;

import com.fenvorix.xiuyan.R;
import com.fenvorix.xiuyan.base.BaseActivity;
import com.fenvorix.xiuyan.databinding.ActivityHelpBinding;

public class HelpActivity extends BaseActivity<HelpVM, ActivityHelpBinding> {

    @Override
    public void initData() {
        super.initData();
        binding.setViewModel(viewModel);
        viewModel.backSuccess.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean) {
                    finish();
                }
            }
        });
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_help;
    }
}
