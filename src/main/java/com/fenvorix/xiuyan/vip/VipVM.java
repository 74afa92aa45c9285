/*
 * Holds the state and server calls behind the membership screen: user display fields, the chosen
 * goods id and pay type, the agreement flag, and backSuccess, which the activity watches to close
 * itself. getUserInfo and getGoodsList each return a new LiveData that an Rx request fills later
 * on the main thread. btnPayClick checks login and the agreement flag, requests an order for
 * goodsId, then passes it to the Alipay SDK on a worker thread or to the WeChat API. Alipay
 * results come back through mHandler, which on success marks the cached user as VIP and sets
 * backSuccess.
 */
package com.fenvorix.xiuyan.vip;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.BindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.evletor.common.UserManager;
import com.evletor.common.entity.UserModel;
import com.evletor.common.prefrences.PreferencesRepository;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.fenvorix.xiuyan.MyApplication;
import com.fenvorix.xiuyan.R;
import com.fenvorix.xiuyan.base.BaseVM;
import com.fenvorix.xiuyan.base.Cons;
import com.fenvorix.xiuyan.data.GoodsListBean;
import com.fenvorix.xiuyan.data.OrderBean;
import com.fenvorix.xiuyan.data.PayResult;
import com.fenvorix.xiuyan.data.WxOrderBean;
import com.fenvorix.xiuyan.login.WxLoginActivity;
import com.fenvorix.xiuyan.utils.MD5;
import com.fenvorix.xiuyan.utils.ToastUtil;
import com.fenvorix.xiuyan.utils.Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VipVM extends BaseVM {
    public MutableLiveData<String> avatarId = new MutableLiveData<>();
    public MutableLiveData<String> userName = new MutableLiveData<>();
    public MutableLiveData<String> userLevel = new MutableLiveData<>();

    /**
     * Agreement flag read by btnPayClick; payment is refused while it is false.
     */
    public MutableLiveData<Boolean> cbXy = new MutableLiveData<>();

    public MutableLiveData<Boolean> backSuccess = new MutableLiveData<>();
    public MutableLiveData<String> goodsId = new MutableLiveData<>();
    /**
     * "1" means Alipay and "2" WeChat; init selects "2" first.
     */
    public MutableLiveData<String> payType = new MutableLiveData<>();


    private static final int SDK_PAY_FLAG = 1;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {
            // msg.obj is the map returned by PayTask.payV2 in startAliPay, hence the unchecked
            // cast.
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            @SuppressWarnings("unused")
            String resultInfo = payResult.getResult();// 同步返回的信息
            String resultStatus = payResult.getResultStatus();
            // 判断resultStatus 为9000则代表支付成功
            if (TextUtils.equals(resultStatus, "9000")) {
                ToastUtil.showLong(mApp, "支付成功");
                UserModel loginData = UserManager.getInstance().getLoginData();
                loginData.setIsVip(1);
                // Stores the updated user as JSON under Cons.USER_INFO so the VIP flag is kept
                // locally.
                PreferencesRepository.getDefaultInstance().setString(Cons.USER_INFO, new Gson().toJson(loginData));
                // Picked up by VipActivity's observer, which calls finish().
                backSuccess.setValue(true);
            } else {
                ToastUtil.showLong(mApp, "支付失败");
            }
        }
    };

    public VipVM(Application application) {
        super(application);
        init();
    }

    private void init() {
        userName.setValue("请登录/注册");
        userLevel.setValue("开通会有尊享专属特权");
        backSuccess.setValue(false);
        cbXy.setValue(true);
        payType.setValue("2");

        boolean login = UserManager.getInstance().isLogin();
        if (!login) {
            // An empty id makes setAvatarId show the bundled default avatar.
            avatarId.setValue("");
        } else {
            UserModel loginData = UserManager.getInstance().getLoginData();
            avatarId.setValue(loginData.getAvatar());
        }
    }

    /**
     * Data-binding adapter for the avatarId attribute: loads the string with Glide, or the default
     * image when it is null or empty.
     */
    @BindingAdapter({"avatarId"})
    public static void setAvatarId(ImageFilterView ifvAvatar, String id) {
        if (!TextUtils.isEmpty(id)) {
            Glide.with(ifvAvatar.getContext()).load(id).into(ifvAvatar);
        } else {
            Glide.with(ifvAvatar.getContext()).load(R.mipmap.img_moren_touxiang).into(ifvAvatar);
        }
    }

    public void avatarClick(View view) {
        boolean login = UserManager.getInstance().isLogin();
        // Opens the login screen only when signed out; a tap while signed in does nothing.
        if (!login) {
            view.getContext().startActivity(new Intent(view.getContext(), WxLoginActivity.class));
        }
    }

    public void ivBack(View view) {
        backSuccess.setValue(true);
    }

    /**
     * Returns at once with an empty LiveData that the request fills later. The sign value is MD5
     * of Cons.SIGN_ARG plus the endpoint path only, so it does not change with uid or facilityId.
     */
    public MutableLiveData<UserModel> getUserInfo(Context context) {
        String userId = UserManager.getInstance().getUserId();
        MutableLiveData<UserModel> userInfo = new MutableLiveData<>();
        if (!TextUtils.isEmpty(userId)) {
            Map<String, String> map = new HashMap<>();
            map.put("appexpId", Cons.APPEXPID);
            map.put("uid", userId);

            String uniqueID = Utils.getUniqueID(context);
            map.put("facilityId", uniqueID);

            map.put("sign", MD5.getMessageDigest(Cons.SIGN_ARG + "app/member/memberInfo"));

            Disposable disposable = mainService.getUserInfo(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(userInfoBean -> {
                        if (userInfoBean.getStatusCode() == Cons.SUCCESS_CODE) {
                            //获取用户信息成功
                            userInfo.setValue(userInfoBean.getData());
                            userName.setValue(userInfoBean.getData().getNickname());
                            // isVip 1 shows the expiry date and 2 a lifetime label; any other
                            // value leaves the earlier text in place.
                            if (userInfoBean.getData().getIsVip() == 1) {
                                userLevel.setValue("有效期至 " + userInfoBean.getData().getVipEndTime());
                            } else if (userInfoBean.getData().getIsVip() == 2) {
                                userLevel.setValue("永久会员");
                            }
                        } else {
                            //获取失败，清除本地用户信息
                            ToastUtil.showLong(context, userInfoBean.getMessage());
                            // A non-success status clears the stored user JSON; errors from the
                            // request itself are dropped by the empty error handler.
                            PreferencesRepository.getDefaultInstance().setString(Cons.USER_INFO, "");
                        }
                    }, throwable1 -> {


                    });
        } else {
            // Signed-out state resets the header fields to the same defaults used in init.
            avatarId.setValue("");
            userName.setValue("请登录/注册");
            userLevel.setValue("开通会有尊享专属特权");
        }
        return userInfo;
    }

    public MutableLiveData<List<GoodsListBean.DataDTO>> getGoodsList() {
        // The returned LiveData is set only when the status code is Cons.SUCCESS_CODE; on any
        // failure it never emits, so the grid stays empty.
        MutableLiveData<List<GoodsListBean.DataDTO>> dataList = new MutableLiveData<>();
        Map<String, String> map = new HashMap<>();
        map.put("appexpId", Cons.APPEXPID);
        map.put("goodsVersion", "1");

        Disposable disposable = mainService.goodList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(goodsListBean -> {
                    if (goodsListBean.getStatusCode() == Cons.SUCCESS_CODE) {
                        dataList.setValue(goodsListBean.getData());
                    }
                }, throwable1 -> {


                });

        return dataList;
    }

    public void btnPayClick(View view) {
        boolean login = UserManager.getInstance().isLogin();
        // Signed-out users are sent to login and no order is created.
        if (!login) {
            view.getContext().startActivity(new Intent(view.getContext(), WxLoginActivity.class));
            return;
        }
        // Unboxes cbXy, which init always sets to true, so this depends on init having run.
        if (!cbXy.getValue()) {
            ToastUtil.showLong(view.getContext(), "请先阅读并同意用户协议及隐私政策");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("appexpId", Cons.APPEXPID);
        map.put("uid", UserManager.getInstance().getUserId());
        map.put("goodsId", goodsId.getValue());

        // Alipay orders also carry orderType "0" and are signed over the alipay path; WeChat
        // orders are signed over the generic order path and use a different endpoint.
        if (payType.getValue().equals("1")) {
            //支付宝支付
            map.put("orderType", "0");
            map.put("sign", MD5.getMessageDigest(Cons.SIGN_ARG + "app/mall/alipayGeneratOrder"));

            Disposable disposable = mainService.createOrder(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(orderBean -> {
                        if (orderBean.getStatusCode() == Cons.SUCCESS_CODE) {
                            // The Alipay order data is a single string handed unchanged to the
                            // SDK.
                            startAliPay(orderBean, view);
                        } else {
                            //fail
                            ToastUtil.showLong(view.getContext(), orderBean.getMessage());
                        }
                    }, throwable1 -> {


                    });
        } else if (payType.getValue().equals("2")) {
            //微信支付
            map.put("sign", MD5.getMessageDigest(Cons.SIGN_ARG + "app/mall/generatOrder"));

            Disposable disposable = mainService.createOrderWx(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(wxOrderBean -> {
                        if (wxOrderBean.getStatusCode() == Cons.SUCCESS_CODE) {
                            startWxPay(wxOrderBean, view);
                        } else {
                            //fail
                            ToastUtil.showLong(view.getContext(), wxOrderBean.getMessage());
                        }
                    }, throwable1 -> {


                    });
        }
    }

    private void startWxPay(WxOrderBean wxOrderBean, View view) {
        // Checks that the WeChat app is installed first, so sendReq is attempted only when it is
        // present.
        if (!MyApplication.mWXAPI.isWXAppInstalled()) {
            ToastUtil.showLong(view.getContext(), "未安装微信");
        } else {
            PayReq request = new PayReq(); //调起微信
            request.appId = Cons.WXAPI;
            request.partnerId = wxOrderBean.getData().getPartnerid();
            request.prepayId = wxOrderBean.getData().getPrepayid();
            request.nonceStr = wxOrderBean.getData().getNoncestr();
            request.timeStamp = wxOrderBean.getData().getTimestamp();
            request.sign = wxOrderBean.getData().getSign();
            // Fixed package value; all the other request fields come from the server's order
            // response.
            request.packageValue = "Sign=WXPay";
            MyApplication.mWXAPI.sendReq(request);
        }
    }

    private void startAliPay(OrderBean orderBean, View view) {
        String orderInfo = orderBean.getData();//订单信息
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // The view's context must be an Activity for this cast; payV2 hands back its
                // result map only when the payment flow ends, which is why it runs on a new
                // thread.
                PayTask alipay = new PayTask((Activity) view.getContext());
                Map<String, String> result = alipay.payV2(orderInfo, true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // Sending the result to mHandler moves its handling back to the handler's thread.
                mHandler.sendMessage(msg);
            }
        };
        // 在子线程中发起支付
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
}
