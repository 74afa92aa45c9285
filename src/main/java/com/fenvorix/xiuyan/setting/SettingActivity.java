/*
 * Shows the settings screen bound to SettingVM and closes itself once the view model sets
 * backSuccess to true. The logout and account-cancel buttons are shown only to a logged-in user.
 */
package com.fenvorix.xiuyan.setting;

import android.view.View;

import androidx.lifecycle.Observer;

import com.evletor.common.UserManager;
import com.fenvorix.xiuyan.R;
import com.fenvorix.xiuyan.base.BaseActivity;
import com.fenvorix.xiuyan.databinding.ActivitySettingBinding;

public class SettingActivity extends BaseActivity<SettingVM, ActivitySettingBinding> {
    @Override
    public int getContentViewId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initData() {
        super.initData();
        binding.setVm(viewModel);
        // SettingVM starts backSuccess at false, so the first delivery to this observer does
        // nothing; ivBack and a successful logout or cancellation set it to true.
        viewModel.backSuccess.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean success) {
                if (success) {
                    finish();
                }
            }
        });
        // Visibility is decided once, during setup, from the login state at that moment.
        if (UserManager.getInstance().isLogin()) {
            binding.btnOut.setVisibility(View.VISIBLE);
            binding.logOff.setVisibility(View.VISIBLE);
        } else {
            binding.btnOut.setVisibility(View.GONE);
            binding.logOff.setVisibility(View.GONE);
        }
    }
}
