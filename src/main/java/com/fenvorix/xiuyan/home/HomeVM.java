/*
 * Backs the home screen: getBannerList asks the main service for this app's banners on an I/O
 * thread and posts the result to a LiveData on the main thread. onGotoVip routes a banner tap to
 * the login screen or the VIP screen, depending on login state.
 */
package com.fenvorix.xiuyan.home;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.lifecycle.MutableLiveData;

import com.evletor.common.UserManager;
import com.fenvorix.xiuyan.base.BaseVM;
import com.fenvorix.xiuyan.base.Cons;
import com.fenvorix.xiuyan.data.BannerBean;
import com.fenvorix.xiuyan.login.WxLoginActivity;
import com.fenvorix.xiuyan.vip.VipActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @description : 首页
 */
public class HomeVM extends BaseVM {
	
	public HomeVM(Application application) {
		super(application);
	}
	
	public void onGotoVip(View view) {
		if (!UserManager.getInstance().isLogin()){
			view.getContext().startActivity(new Intent(view.getContext(), WxLoginActivity.class));
		}else {
			view.getContext().startActivity(new Intent(view.getContext(), VipActivity.class));
		}
	}
	
	public MutableLiveData<List<BannerBean.DataDTO>> getBannerList() {
		MutableLiveData<List<BannerBean.DataDTO>> bannerList = new MutableLiveData<>();
		Map<String, String> map = new HashMap<>();
		map.put("appexpId", Cons.APPEXPID);
		mainService.getBanner(map)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Consumer<BannerBean>() {
					@Override
					public void accept(BannerBean bean) throws Exception {
						if (bean.getStatusCode() == Cons.SUCCESS_CODE) {
							bannerList.setValue(bean.getData());
						} else {
							// A non-success status still posts a value, an empty list, so
							// observers see a result.
							bannerList.setValue(new ArrayList<>());
						}
					}
				}, new Consumer<Throwable>() {
					// On failure nothing is posted, so observers of this LiveData are never
					// called.
					@Override
					public void accept(Throwable throwable) throws Exception {
						// 请求失败时忽略
					}
				});
		// Returns before the response arrives; callers must observe the LiveData to get the
		// banners.
		return bannerList;
	}
	
}
