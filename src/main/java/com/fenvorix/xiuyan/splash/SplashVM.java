/*
 * Startup view model that seeds stored protocol IDs and fetches app settings. The constructor
 * writes default IDs for the privacy policy, the user agreement and the logout notice under
 * preference keys, unless an agreement ID is already saved. initProtocol can overwrite those keys
 * with IDs from the server by matching each entry's title. initAd asks the server whether ads are
 * usable for the installed version and records the answer.
 */
package com.fenvorix.xiuyan.splash;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.evletor.common.prefrences.PreferencesRepository;
import com.fenvorix.xiuyan.base.BaseVM;
import com.fenvorix.xiuyan.base.Cons;
import com.fenvorix.xiuyan.data.ProtocolBean;
import com.fenvorix.xiuyan.utils.Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class SplashVM extends BaseVM {
    public SplashVM(@NonNull Application application) {
        super(application);
        initAgreement();
    }

    /**
     * 未保存过协议ID时写入默认值
     */
    private void initAgreement() {
        // Only the "agreement" key is checked, so any non-empty value there skips all three
        // defaults, even if the other two keys are empty.
        if (!TextUtils.isEmpty(PreferencesRepository.getDefaultInstance().getString("agreement", ""))) {
            return;
        }
        PreferencesRepository.getDefaultInstance().setString("privacy", "af550a4354f0415ba70e5ff565e4993e");
        PreferencesRepository.getDefaultInstance().setString("agreement", "0b83df08e9d941948d13e264bbd126d6");
        PreferencesRepository.getDefaultInstance().setString("logoutNotice", "f0ab87fada6441499d17caed838ce0c2");
    }

    /**
     * Maps each returned entry to a preference key by its exact title; entries with other titles
     * are skipped, and a non-success reply or an error leaves the stored IDs as they are.
     */
    private void initProtocol() {
        Map<String, String> param = new HashMap<>();
        param.put("appexpId", Cons.APPEXPID);
        mainService.getProtocol(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.getStatusCode() == Cons.SUCCESS_CODE) {
                        for (ProtocolBean.DataDTO dto : response.getData()) {
                            switch (dto.getTitle()) {
                                case "隐私政策":
                                    PreferencesRepository.getDefaultInstance().setString("privacy", dto.getId());
                                    break;
                                case "用户协议":
                                    PreferencesRepository.getDefaultInstance().setString("agreement", dto.getId());
                                    break;
                                case "注销须知":
                                    PreferencesRepository.getDefaultInstance().setString("logoutNotice", dto.getId());
                                    break;
                            }
                        }
                    }
                }, throwable -> {
                });
    }

    /**
     * 获取开屏广告
     *
     * @return 是否展示广告
     */
    public MutableLiveData<Boolean> initAd() {
        // A new LiveData is made for each call, so each caller sees only its own request; it gets
        // a value only on a success status and stays empty after a failure or an error.
        MutableLiveData<Boolean> showAd = new MutableLiveData<>();
        Map<String, String> param = new HashMap<>();
        param.put("appexpId", Cons.APPEXPID);
        // The numeric version code is sent as a decimal string.
        param.put("versionCode", Utils.getVerCode(mApp.getApplicationContext()) + "");
        mainService.getApp(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.getStatusCode() == Cons.SUCCESS_CODE) {
                        // The flag is true only when the useable field is exactly "1"; for example
                        // "0" or null gives false, and the same value is posted to showAd.
                        PreferencesRepository.getDefaultInstance().setBoolean("PREFERENCE_OPEN_ADV", "1".equals(response.getData().getUseable()));
                        showAd.setValue("1".equals(response.getData().getUseable()));
                    }
                }, throwable -> {
                });
        return showAd;
    }
}
