/*
 * Shows the contact list supplied by CustomerServiceVM and closes when its backSuccess becomes
 * true. The binding gets the view model so the layout's back image can call ivBack. The list
 * arrives through the LiveData from getDataList, and a tap on a row acts by its position in that
 * list.
 */
package com.fenvorix.xiuyan.customer_service;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.fenvorix.xiuyan.R;
import com.fenvorix.xiuyan.adapter.CustomerServiceAdapter;
import com.fenvorix.xiuyan.base.BaseActivity;
import com.fenvorix.xiuyan.data.ServiceBean;
import com.fenvorix.xiuyan.databinding.ActivityCustomerServiceBinding;
import com.fenvorix.xiuyan.utils.Utils;

import java.util.List;

public class CustomerServiceActivity extends BaseActivity<CustomerServiceVM, ActivityCustomerServiceBinding> {


    @Override
    public int getContentViewId() {
        return R.layout.activity_customer_service;
    }

    @Override
    public void initData() {
        super.initData();

        binding.setVm(viewModel);

        viewModel.backSuccess.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isBack) {
                // backSuccess starts false in the view model, so only a true value from ivBack
                // finishes the activity.
                if (isBack) {
                    finish();
                }
            }
        });

        binding.rvItem.setLayoutManager(new LinearLayoutManager(this));
        CustomerServiceAdapter adapter = new CustomerServiceAdapter();
        binding.rvItem.setAdapter(adapter);
        // getDataList starts a new request and returns a new LiveData on each call, so it is
        // called once here.
        viewModel.getDataList().observe(this, new Observer<List<ServiceBean>>() {
            @Override
            public void onChanged(List<ServiceBean> serviceBeans) {
                adapter.setDataList(serviceBeans);
            }
        });

        adapter.setOnItemClickListener((position, item) -> {
            ServiceBean serviceBean = (ServiceBean) item;
            // Positions match the order getDataList builds: rows 0 and 1 go to Utils.goQQ, row 2
            // has its value copied to the clipboard, and any other position does nothing.
            switch (position) {
                case 0:
                case 1:
                    Utils.goQQ(this, serviceBean.getNum());
                    break;
                case 2:
                    Utils.copyContentToClipboard(this, serviceBean.getNum());
                    break;
            }
        });
    }

}
