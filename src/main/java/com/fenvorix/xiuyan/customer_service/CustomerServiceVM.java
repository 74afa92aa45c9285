/*
 * Supplies the data behind the customer-service screen: a back flag and a list of three contact
 * entries. getDataList builds the entries with default values and requests app info from
 * mainService on an io thread. On the main thread it replaces the three values with the server's
 * links when the status code equals Cons.SUCCESS_CODE, then publishes the list.
 */
package com.fenvorix.xiuyan.customer_service;

import android.app.Application;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.fenvorix.xiuyan.R;
import com.fenvorix.xiuyan.base.BaseVM;
import com.fenvorix.xiuyan.base.Cons;
import com.fenvorix.xiuyan.data.AppInfoBean;
import com.fenvorix.xiuyan.data.ServiceBean;
import com.fenvorix.xiuyan.utils.Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CustomerServiceVM extends BaseVM {

    /**
     * Holds false from construction and is set to true by ivBack; the activity finishes on true.
     */
    public MutableLiveData<Boolean> backSuccess = new MutableLiveData<>();

    public CustomerServiceVM(@NonNull Application application) {
        super(application);
        init();
    }

    private void init() {
        backSuccess.setValue(false);
    }

    /**
     * Takes a View so the layout can bind it as the click handler of the back image.
     */
    public void ivBack(View view){
        backSuccess.setValue(true);
    }

    public MutableLiveData<List<ServiceBean>> getDataList() {
        MutableLiveData<List<ServiceBean>> mutableLiveData = new MutableLiveData<>();
        List<ServiceBean> dataList = new ArrayList<>();
        dataList.add(new ServiceBean("QQ客服1", "1000000001", "咨询", mApp.getResources().getColor(R.color.app_color), R.mipmap.icon_qq_kf));
        dataList.add(new ServiceBean("QQ客服2", "1000000002", "咨询", mApp.getResources().getColor(R.color.app_color), R.mipmap.icon_qq_kf));
        dataList.add(new ServiceBean("客服邮箱", "1000000002@mail.example", "复制", mApp.getResources().getColor(R.color.colorTextYellow6), R.mipmap.icon_email_kf));

        // versionCode is sent as text: a code of 12 becomes "12" through the string concatenation.
        Map<String, String> reqMap = new HashMap<>();
        reqMap.put("appexpId", Cons.APPEXPID);
        reqMap.put("versionCode", Utils.getVerCode(mApp) + "");
        mainService.getApp(reqMap).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<AppInfoBean>() {
                    @Override
                    public void accept(AppInfoBean appInfoBean) throws Exception {
                        // Indices 0, 1 and 2 follow the order of the adds above; on any other
                        // status the default values are published unchanged.
                        if (appInfoBean.getStatusCode() == Cons.SUCCESS_CODE) {
                            dataList.get(0).setNum(appInfoBean.getData().getLink().getQq1());
                            dataList.get(1).setNum(appInfoBean.getData().getLink().getQq2());
                            dataList.get(2).setNum(appInfoBean.getData().getLink().getEmail());
                        }
                        mutableLiveData.setValue(dataList);

                    }
                }, new Consumer<Throwable>() {
                    // On a failed request no value is set, so the returned LiveData never delivers
                    // a list.
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
        return mutableLiveData;
    }
}
