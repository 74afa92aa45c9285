/*
 * Shows the membership screen: a three-column grid of goods, two pay-method rows and an agreement
 * line with a tappable link. VipVM holds the selected goods id and pay type, and this activity
 * updates both on grid and row taps. A WeChat success broadcast, caught by a receiver registered
 * in initData, marks the cached login user as VIP, saves it as JSON and closes the screen. The
 * VM's backSuccess closes the screen the same way after Alipay success or the back button. The
 * receiver is unregistered in onDestroy.
 */
package com.fenvorix.xiuyan.vip;

import android.content.Intent;
import android.content.IntentFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.evletor.common.UserManager;
import com.evletor.common.entity.UserModel;
import com.evletor.common.prefrences.PreferencesRepository;
import com.evletor.sdk.util.ScreenUtils;
import com.fenvorix.xiuyan.R;
import com.fenvorix.xiuyan.adapter.VIPItemAdapter;
import com.fenvorix.xiuyan.base.BaseActivity;
import com.fenvorix.xiuyan.base.Cons;
import com.fenvorix.xiuyan.data.GoodsListBean;
import com.fenvorix.xiuyan.databinding.ActivityVipBinding;
import com.fenvorix.xiuyan.webview.WebViewActivity;

import java.util.ArrayList;
import java.util.List;

public class VipActivity extends BaseActivity<VipVM, ActivityVipBinding> {
    private PaySuccessWxReceiver paySuccessWxReceiver;
    /**
     * Backing list shared with the adapter's selection callback; its contents are replaced each
     * time a goods list arrives.
     */
    private List<GoodsListBean.DataDTO> data;

    @Override
    protected void onResume() {
        super.onResume();
        // Re-fetches the user every time the screen comes to the front, for example after
        // returning from login, so name and level text refresh.
        viewModel.getUserInfo(this);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_vip;
    }

    @Override
    public void initData() {
        super.initData();
        binding.setViewModel(viewModel);
        //初始化Adapter
        initAdapter();
        //初始化协议说明
        initDes();
        viewModel.backSuccess.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // backSuccess is initialised to false in the VM, so its first delivered value does
                // not close the screen.
                if (aBoolean) {
                    finish();
                }
            }
        });

        paySuccessWxReceiver = new PaySuccessWxReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Cons.paySuccessWx);
        // Registered as not exported, so only broadcasts sent from inside the app reach it; the
        // callback is attached in the same main-thread pass, before onReceive can run.
        ContextCompat.registerReceiver(this, paySuccessWxReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
        paySuccessWxReceiver.setCallBackListener(new PaySuccessWxReceiver.CallBack() {
            @Override
            public void callBack() {
                UserModel loginData = UserManager.getInstance().getLoginData();
                // Follows the VM's Alipay success path: flags the user as VIP locally and persists
                // it under Cons.USER_INFO.
                loginData.setIsVip(1);
                PreferencesRepository.getDefaultInstance().setString(Cons.USER_INFO, new Gson().toJson(loginData));
                finish();
            }
        });

        binding.llAliPay.setOnClickListener(view -> {
            // "1" selects Alipay and "2" WeChat in VipVM.btnPayClick; the icons swap so only the
            // chosen row shows the pressed image.
            viewModel.payType.setValue("1");
            binding.ivWx.setImageResource(R.mipmap.icon_pay_xz);
            binding.ivAli.setImageResource(R.mipmap.icon_pay_xz_press);
        });
        binding.llWxPay.setOnClickListener(view -> {
            viewModel.payType.setValue("2");
            binding.ivAli.setImageResource(R.mipmap.icon_pay_xz);
            binding.ivWx.setImageResource(R.mipmap.icon_pay_xz_press);
        });
    }

    private void initAdapter() {
        binding.goodsRl.setLayoutManager(new GridLayoutManager(this, 3));
        binding.goodsRl.addItemDecoration(new GridSpacingItemDecoration(3, ScreenUtils.dp2px(15f), true));
        data = new ArrayList<>();
        VIPItemAdapter vipAdapter = new VIPItemAdapter(data);
        binding.goodsRl.setAdapter(vipAdapter);

        viewModel.getGoodsList().observe(this, new Observer<List<GoodsListBean.DataDTO>>() {
            @Override
            public void onChanged(List<GoodsListBean.DataDTO> dataDTOList) {
                // Each new list is marked with only its first item selected, and that item's id
                // becomes the default goodsId, so a payment can start without any tap.
                for (int i = 0; i < dataDTOList.size(); i++) {
                    if (i == 0) {
                        dataDTOList.get(i).setSelect(true);
                    } else {
                        dataDTOList.get(i).setSelect(false);
                    }
                }
                viewModel.goodsId.setValue(dataDTOList.get(0).getId());
                data.clear();
                data.addAll(dataDTOList);
                // The adapter gets the incoming list object, while the selection callback reads
                // the copy in data; both hold the same item objects, so select flags agree.
                vipAdapter.setData(dataDTOList);
                vipAdapter.setPositionSelect(0);
            }
        });

        vipAdapter.setISelectValue((name, price, position, id) -> {
            // Same single-selection rule applied to the tapped position, for example tapping
            // position 2 of 3 clears positions 0 and 1 and sends item 2's id to goodsId.
            for (int i = 0; i < data.size(); i++) {
                if (i == position) {
                    data.get(i).setSelect(true);
                } else {
                    data.get(i).setSelect(false);
                }
            }
            viewModel.goodsId.setValue(data.get(position).getId());
            vipAdapter.setPositionSelect(position);
            // A full refresh redraws every cell, so the previously selected cell also loses its
            // highlight.
            vipAdapter.notifyDataSetChanged();
        });
        binding.laPay.setAnimation("pay_vip.json");
        binding.laPay.playAnimation();
    }


    @Override
    public void dealCommon() {
        super.dealCommon();
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .keyboardEnable(false)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.transparent)
                .navigationBarColor(R.color.transparent)
                .init();
    }


    private void initDes() {
        ClickableSpan xyClick = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(widget.getContext(), WebViewActivity.class);
                // The agreement id comes from the "agreement" preference, defaulting to an empty
                // string.
                intent.putExtra("id", PreferencesRepository.getDefaultInstance().getString("agreement", ""));
                intent.putExtra("title", "会员服务协议");
                widget.getContext().startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Removes the default link underline; the colour comes from the separate
                // ForegroundColorSpan.
                ds.setUnderlineText(false);
            }
        };
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("开通会员即表示您已同意《会员服务协议》");
        // Both spans start where indexOf finds 《会员服务协议》 and cover its 8 characters, the two
        // book-title brackets included.
        builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.app_color)),
                builder.toString().indexOf("《会员服务协议》"),
                builder.toString().indexOf("《会员服务协议》") + 8,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(xyClick,
                builder.toString().indexOf("《会员服务协议》"),
                builder.toString().indexOf("《会员服务协议》") + 8,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.tvAgree.setText(builder);

        // Without LinkMovementMethod the ClickableSpan receives no taps; the transparent highlight
        // hides the pressed background.
        binding.tvAgree.setMovementMethod(LinkMovementMethod.getInstance());
        binding.tvAgree.setHighlightColor(ContextCompat.getColor(this, R.color.transparent));
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(paySuccessWxReceiver);
    }
}
