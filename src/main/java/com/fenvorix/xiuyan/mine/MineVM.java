/*
 * Backs the profile page with live values for avatar, name, level text, expiry text and a VIP
 * flag. These values start in a logged-out state. getUserInfo resets them to that state when no
 * user id is stored. Otherwise it requests member info on an io thread, applies the result on the
 * main thread, and caches the data as JSON in preferences, or clears that cache on a failure code.
 * A binding adapter turns the avatar value into a Glide load. The click handlers send logged-out
 * users to login and everyone else to the VIP, service, help or settings screens.
 */
package com.fenvorix.xiuyan.mine;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.BindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.evletor.common.UserManager;
import com.evletor.common.entity.UserModel;
import com.evletor.common.prefrences.PreferencesRepository;
import com.fenvorix.xiuyan.R;
import com.fenvorix.xiuyan.base.BaseVM;
import com.fenvorix.xiuyan.base.Cons;
import com.fenvorix.xiuyan.customer_service.CustomerServiceActivity;
import com.fenvorix.xiuyan.data.UserInfoBean;
import com.fenvorix.xiuyan.login.WxLoginActivity;
import com.fenvorix.xiuyan.setting.SettingActivity;
import com.fenvorix.xiuyan.utils.MD5;
import com.fenvorix.xiuyan.utils.ToastUtil;
import com.fenvorix.xiuyan.utils.Utils;
import com.fenvorix.xiuyan.vip.VipActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class MineVM extends BaseVM {

    /**
     * Display values for the page. init, the logged-out branch of getUserInfo and its success
     * branch each set all five.
     */
    public MutableLiveData<String> avatarId = new MutableLiveData<>();
    public MutableLiveData<String> userName = new MutableLiveData<>();
    public MutableLiveData<String> userLevel = new MutableLiveData<>();
    public MutableLiveData<String> endVip = new MutableLiveData<>();
    public MutableLiveData<Boolean> isVip = new MutableLiveData<>();


    public MineVM(@NonNull Application application) {
        super(application);
        init();
    }

    /**
     * Logged-out defaults. The same values are repeated in getUserInfo's no-user branch, so any
     * change here must be mirrored there.
     */
    private void init() {
        avatarId.setValue("");
        userName.setValue("请登录/注册");
        userLevel.setValue("点击登录，随心畅玩~！");
        endVip.setValue("");
        isVip.setValue(false);
    }

    /**
     * Binds the iv_userAvatar attribute. A non-empty url loads that image. A null or empty value,
     * as set by the logged-out state, loads the default avatar resource instead.
     */
    @BindingAdapter(value = {"iv_userAvatar"})
    public static void setAvatarId(ImageFilterView imageView, String url) {
        if (!TextUtils.isEmpty(url)) {
            Glide.with(imageView.getContext())
                    .load(url)
                    .into(imageView);
        } else {
            Glide.with(imageView.getContext())
                    .load(R.mipmap.img_moren_touxiang)
                    .into(imageView);
        }
    }


    /**
     * Does nothing once the user is logged in. Only a logged-out user is sent to the login screen.
     */
    public void avatarClick(View view) {
        if (!UserManager.getInstance().isLogin()) {
            view.getContext().startActivity(new Intent(view.getContext(), WxLoginActivity.class));
        }
    }

    /**
     * Follows the same rule as avatarClick, applied to the name text.
     */
    public void userNameClick(View view) {
        if (!UserManager.getInstance().isLogin()) {
            view.getContext().startActivity(new Intent(view.getContext(), WxLoginActivity.class));
        }
    }

    /**
     * Returns a new LiveData that is filled only by a successful response. It stays empty when
     * there is no user id, on a failure code or on an error. The call also updates the shared
     * display fields, which is how MineFragment sees the result without using the returned value.
     */
    public MutableLiveData<UserModel> getUserInfo(Context context) {
        // The stored user id is sent as uid. A null or empty id skips the request entirely.
        String userToken = UserManager.getInstance().getUserId();
        MutableLiveData<UserModel> userInfo = new MutableLiveData<>();

        if (!TextUtils.isEmpty(userToken)) {

            Map<String, String> map = new HashMap<>();
            map.put("appexpId", Cons.APPEXPID);
            map.put("uid", userToken);
            map.put("facilityId", Utils.getUniqueID(context));
            // The sign is the MD5 digest of Cons.SIGN_ARG joined with the endpoint path.
            map.put("sign", MD5.getMessageDigest(Cons.SIGN_ARG + "app/member/memberInfo"));

            // The request runs on an io thread and the result arrives on the main thread, which is
            // where setValue on LiveData must be called.
            mainService.getUserInfo(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<UserInfoBean>() {
                        @Override
                        public void accept(UserInfoBean userInfoBean) throws Exception {
                            if (userInfoBean.getStatusCode() == Cons.SUCCESS_CODE) {
                                userInfo.setValue(userInfoBean.getData());
                                userName.setValue(userInfoBean.getData().getNickname());
                                avatarId.setValue(userInfoBean.getData().getAvatar());

                                // An isVip of 1 shows the member level with an expiry built from
                                // vipEndTime. A value of 2 shows permanent-membership text with no
                                // date. Any other value counts as a normal user, with the VIP flag
                                // off and an empty expiry.
                                if (userInfoBean.getData().getIsVip() == 1) {
                                    userLevel.setValue("超级会员");
                                    endVip.setValue("有效期至 " + userInfoBean.getData().getVipEndTime());
                                    isVip.setValue(true);
                                } else if (userInfoBean.getData().getIsVip() == 2) {
                                    userLevel.setValue("会员时限");
                                    endVip.setValue("永久会员");
                                    isVip.setValue(true);
                                } else {
                                    userLevel.setValue("普通用户");
                                    endVip.setValue("");
                                    isVip.setValue(false);
                                }

                                // Caches the member data as JSON under Cons.USER_INFO. The failure
                                // branch stores an empty string under the same key instead.
                                PreferencesRepository.getDefaultInstance().setString(Cons.USER_INFO, new Gson().toJson(userInfoBean.getData()));

                            } else {
                                // On a failure status the message is shown, but the display fields
                                // keep their previous values.
                                ToastUtil.showLong(context, userInfoBean.getMessage());
                                PreferencesRepository.getDefaultInstance().setString(Cons.USER_INFO, "");
                            }
                        }
                    }, new Consumer<Throwable>() {
                        // An error leaves every display field and the cached data as they were.
                        @Override
                        public void accept(Throwable throwable) throws Exception {

                        }
                    });
        } else {
            avatarId.setValue("");
            userName.setValue("请登录/注册");
            userLevel.setValue("点击登录，随心畅玩~！");
            endVip.setValue("");
            isVip.setValue(false);
        }

        return userInfo;
    }

    /**
     * Login is required before the VIP screen opens.
     */
    public void onGotoVip(View view) {
        if (!UserManager.getInstance().isLogin()) {
            view.getContext().startActivity(new Intent(view.getContext(), WxLoginActivity.class));
        } else {
            view.getContext().startActivity(new Intent(view.getContext(), VipActivity.class));
        }
    }

    /**
     * Opens without a login check, as onHelp and onSetting also do.
     */
    public void onCustomerService(View view) {
        view.getContext().startActivity(new Intent(view.getContext(), CustomerServiceActivity.class));
    }

    public void onHelp(View view) {
        view.getContext().startActivity(new Intent(view.getContext(), HelpActivity.class));
    }

    public void onSetting(View view) {
        view.getContext().startActivity(new Intent(view.getContext(), SettingActivity.class));
    }

}
