/*
 * Backs the settings screen: it exposes nickname, avatar, cache size and version as LiveData for
 * data binding and handles back, logout, cache clearing and account cancellation from view clicks.
 * Logout and cancellation each ask for confirmation through DialogUtil, send a signed request
 * through mainService on an io thread, and handle the reply on the main thread. A successful reply
 * blanks the stored user info under Cons.USER_INFO and sets backSuccess to true, which the screen
 * observes in order to finish. A non-success status shows the server message, and an error thrown
 * by the request shows nothing.
 */
package com.fenvorix.xiuyan.setting;

import android.app.Application;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.evletor.common.UserManager;
import com.evletor.common.entity.UserModel;
import com.evletor.common.prefrences.PreferencesRepository;
import com.fenvorix.xiuyan.R;
import com.fenvorix.xiuyan.base.BaseVM;
import com.fenvorix.xiuyan.base.Cons;
import com.fenvorix.xiuyan.utils.CacheDataManager;
import com.fenvorix.xiuyan.utils.DialogUtil;
import com.fenvorix.xiuyan.utils.MD5;
import com.fenvorix.xiuyan.utils.ToastUtil;
import com.fenvorix.xiuyan.utils.Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class SettingVM extends BaseVM {
    /**
     * Holds the logout request's subscription so onCleared can dispose it if the view model is
     * cleared before the reply arrives.
     */
    private Disposable logout;
    /**
     * Closes the screen when it becomes true; init sets it to false first.
     */
    public MutableLiveData<Boolean> backSuccess = new MutableLiveData<>();
    public MutableLiveData<String> nickName = new MutableLiveData<>();//昵称
    public MutableLiveData<String> cache = new MutableLiveData<>();//已缓存的大小
    public MutableLiveData<String> version = new MutableLiveData<>();//版本号
    public MutableLiveData<String> avatarId = new MutableLiveData<>();//头像

    public SettingVM(@NonNull Application application) {
        super(application);
        init();
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        if (logout != null) {
            logout.dispose();
        }
    }

    /**
     * Runs once from the constructor, so these values reflect the state when the view model is
     * created; later, only clearCache updates one of them.
     */
    private void init() {
        version.setValue("v" + Utils.getVersion(mApp));
        backSuccess.setValue(false);
        cache.setValue(CacheDataManager.getTotalCacheSize(mApp));
        // A logged-out user sees the sign-in prompt as the nickname and an empty avatar value.
        if (UserManager.getInstance().isLogin()) {
            UserModel model = UserManager.getInstance().getLoginData();
            nickName.setValue(model.getNickname());
            avatarId.setValue(model.getAvatar());
        } else {
            nickName.setValue("请登录/注册");
            avatarId.setValue("");
        }
    }

    public void ivBack(View view) {
        backSuccess.setValue(true);
    }

    public void btnLogout(View view) {
        // Checked before the dialog, so a logged-out user gets a toast and no confirmation prompt.
        if (!UserManager.getInstance().isLogin()) {
            ToastUtil.show(view.getContext(), "您还未登录，请先登录");
            return;
        }
        DialogUtil.showCustomDialog(view.getContext(), view.getContext().getResources().getString(R.string.is_logout), new DialogUtil.CustomListener() {
            @Override
            public void customListener() {
                // The user ID is read when the dialog is confirmed; if it is empty, only a toast
                // is shown and no request is sent.
                String uid = UserManager.getInstance().getUserId();
                if (!TextUtils.isEmpty(uid)) {
                    Map<String, String> param = new HashMap<>();
                    param.put("appexpId", Cons.APPEXPID);
                    param.put("uid", uid);
                    param.put("facilityId", Utils.getUniqueID(view.getContext()));
                    // The signature is the MD5 of Cons.SIGN_ARG followed by the endpoint path, so
                    // it depends only on the path and not on the uid or device ID.
                    param.put("sign", MD5.getMessageDigest(Cons.SIGN_ARG + "app/member/logout"));
                    logout = mainService.logout(param)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(response -> {
                                // On success the saved user info becomes an empty string, the
                                // avatar is cleared and backSuccess closes the screen; any other
                                // status shows the server's message and the screen stays open.
                                if (response.getStatusCode() == Cons.SUCCESS_CODE) {
                                    PreferencesRepository.getDefaultInstance().setString(Cons.USER_INFO, "");
                                    ToastUtil.showLong(view.getContext(), "退出成功");
                                    avatarId.setValue("");
                                    backSuccess.setValue(true);
                                } else {
                                    ToastUtil.showLong(view.getContext(), response.getMessage());
                                }
                            }, throwable -> {
                            });
                } else {
                    ToastUtil.showLong(view.getContext(), "您还未登录");
                }
            }
        });
    }

    /**
     * 清除缓存
     *
     * @param view
     */
    public void clearCache(View view) {
        DialogUtil.showCustomDialog(view.getContext(), "确定要清除缓存吗？", new DialogUtil.CustomListener() {
            @Override
            public void customListener() {
                CacheDataManager.clearAllCache(mApp);
                // The size is read again right after clearing, so the display shows whatever cache
                // remains.
                cache.setValue(CacheDataManager.getTotalCacheSize(mApp));
                ToastUtil.showLong(mApp, "清除缓存成功");
            }
        });
    }

    public void cancelled(View view) {
        if (!UserManager.getInstance().isLogin()) {
            ToastUtil.showLong(view.getContext(), "您还未登录，请先登录");
            return;
        }
        DialogUtil.initCancelDialog(view.getContext(), new DialogUtil.CustomListener() {
            @Override
            public void customListener() {
                // Uses the same parameters and signing scheme as logout, with the cancelled path
                // in the signature.
                Map<String, String> param = new HashMap<>();
                param.put("appexpId", Cons.APPEXPID);
                param.put("uid", UserManager.getInstance().getUserId());
                param.put("facilityId", Utils.getUniqueID(view.getContext()));
                param.put("sign", MD5.getMessageDigest(Cons.SIGN_ARG + "app/member/cancelled"));
                mainService.cancelled(param)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(response -> {
                            // On success the saved user info is blanked and the screen closes; any
                            // other status shows the server's message.
                            if (response.getStatusCode() == Cons.SUCCESS_CODE) {
                                ToastUtil.showLong(view.getContext(), "注销成功");
                                PreferencesRepository.getDefaultInstance().setString(Cons.USER_INFO, "");
                                backSuccess.setValue(true);
                            } else {
                                ToastUtil.showLong(view.getContext(), response.getMessage());
                            }
                        }, throwable -> {
                        });
            }
        });
    }
}
