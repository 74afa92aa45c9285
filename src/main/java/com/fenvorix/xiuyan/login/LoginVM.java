/*
 * Holds state and actions shared by the phone-code login screen and the WeChat login screen. In
 * the phone flow, getCode asks the server for an SMS code and starts a 60-second countdown shown
 * on the button. login checks the inputs and the agreement box, asking through a dialog if it is
 * unticked. onLogin then verifies the code with checkCode, and on success login(Context) signs the
 * account in. In the WeChat flow, LoginWx sends an authorisation request through the WeChat SDK,
 * and the activity's receiver later passes the returned code to loginWx. Either login stores the
 * user data as JSON under Cons.USER_INFO on success or an empty string on failure, and posts true
 * to loginSuccess so the activity finishes.
 */
package com.fenvorix.xiuyan.login;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.evletor.common.prefrences.PreferencesRepository;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.fenvorix.xiuyan.MyApplication;
import com.fenvorix.xiuyan.R;
import com.fenvorix.xiuyan.base.BaseVM;
import com.fenvorix.xiuyan.base.Cons;
import com.fenvorix.xiuyan.data.BaseResponse;
import com.fenvorix.xiuyan.data.LoginBean;
import com.fenvorix.xiuyan.utils.DialogUtil;
import com.fenvorix.xiuyan.utils.ToastUtil;
import com.fenvorix.xiuyan.utils.Utils;
import com.fenvorix.xiuyan.webview.WebViewActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class LoginVM extends BaseVM {
    private Application mApplication;
    public MutableLiveData<String> phone =new MutableLiveData<>();
    public MutableLiveData<String> code =new MutableLiveData<>();

    /**
     * Serves as both the button label and the countdown state. It equals the get_code string when
     * idle and shows text such as "42s" while counting down.
     */
    public MutableLiveData<String> getCode =new MutableLiveData<>();

    /**
     * Bound to the agreement checkbox; login and LoginWx unbox it directly, so it must never be
     * null.
     */
    public MutableLiveData<Boolean> cbXy =new MutableLiveData<>();//协议

    public MutableLiveData<Boolean> loginSuccess =new MutableLiveData<>();//登录

    public MutableLiveData<Boolean> finishSuccess =new MutableLiveData<>();//返回上页
    private CountTimer countTimer;
    /**
     * Channel name read from the manifest's UMENG_CHANNEL meta-data and sent as "ANDROID_" plus
     * the channel, for example "ANDROID_x" for channel "x".
     */
    private String umChannel;


    public LoginVM(@NonNull Application application) {
        super(application);
        mApplication =application;
        // Seeding every field prevents a null unboxing in later checks such as !cbXy.getValue(),
        // and gives getCode its idle label.
        getCode.setValue(mApplication.getResources().getString(R.string.get_code));
        cbXy.setValue(false);
        loginSuccess.setValue(false);
        finishSuccess.setValue(false);
        umChannel = Utils.getAppMetaData(mApplication, "UMENG_CHANNEL");
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        if (countTimer!=null){
            countTimer.cancel();
        }
    }

    /*
    * 获取验证码
    * */
    public void getCode(View view){
        // A countdown label like "30s" fails this comparison, so taps are ignored until
        // CountTimer.onFinish restores the idle text.
        if (Objects.equals(getCode.getValue(), mApplication.getResources().getString(R.string.get_code))) {
            // Only the length is checked, not whether the characters are digits.
            if (phone.getValue()==null || phone.getValue().length()!=11){
                ToastUtil.showLong(mApplication,"请输入手机号");
                return;
            }
            // 60 000 ms total with a tick every 1000 ms; the timer starts before the request, so
            // it runs even if sending fails.
            countTimer =new CountTimer(60*1000,1000);
            countTimer.start();
            ToastUtil.showLong(mApplication,"获取验证码");
            Map<String,String> map =new HashMap<>();
            map.put("appexpId",Cons.APPEXPID);
            map.put("type","3");
            map.put("account",phone.getValue());
            // type "3" marks the purpose of the request for the server. Its message is shown
            // whatever the status, and network errors are dropped silently.
            mainService.sendCode(map).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<BaseResponse>() {
                        @Override
                        public void accept(BaseResponse baseResponse) throws Exception {
                            if (baseResponse.getStatusCode()== Cons.SUCCESS_CODE){
                                ToastUtil.showLong(mApplication,baseResponse.getMessage());
                            }else {
                                ToastUtil.showLong(mApplication,baseResponse.getMessage());
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {

                        }
                    });
        }
    }

    /**
     * Inner class that writes the remaining seconds into the enclosing view model's getCode.
     */
    class CountTimer extends CountDownTimer{
        private  StringBuffer sb =new StringBuffer();

        /**
         * @param millisInFuture    总时长
         * @param countDownInterval 时间间隔
         */
        public CountTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long l) {
            // Rounds to whole seconds and subtracts one. For example, l = 60000 gives round(60.0)
            // - 1 = 59, shown as "59s", and l = 1000 gives "0s".
            int  s = (int) (Math.round(l/1000D)-1);
            sb =new StringBuffer();
            sb.append(String.valueOf(s));
            sb.append("s");
            getCode.setValue(sb.toString());
        }

        @Override
        public void onFinish() {
            // Restoring the exact get_code string is what lets getCode accept taps again.
            getCode.setValue(mApplication.getResources().getString(R.string.get_code));
        }
    }


    /*
    * 打开用户协议
    * */
    public void xieyi(View view){
        Intent intent =new Intent(view.getContext(), WebViewActivity.class);
        // Passes the id stored under "agreement" in preferences, or "" when nothing has been saved
        // yet.
        intent.putExtra("id",PreferencesRepository.getDefaultInstance().getString("agreement",""));
        intent.putExtra("title","用户协议");
        view.getContext().startActivity(intent);
    }

    /*
    * 打开隐私政策
    * */
    public void yinsi(View view){
        Intent intent =new Intent(view.getContext(), WebViewActivity.class);
        // Same as xieyi but with the id stored under "privacy".
        intent.putExtra("id",PreferencesRepository.getDefaultInstance().getString("privacy",""));
        intent.putExtra("title","隐私政策");
        view.getContext().startActivity(intent);
    }

    /*
    * 点击登录
    * */
    public void login(View view){
        // Both checks only reject null or empty text; the 11-character rule is applied in getCode,
        // not here.
        if (TextUtils.isEmpty(phone.getValue())){
            ToastUtil.showLong(mApplication,"请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(code.getValue())){
            ToastUtil.showLong(mApplication,"请填写验证码");
            return;
        }
        // The cast needs the view's context to be an Activity. If the box is unticked, login
        // continues only when the dialog's confirm callback calls onLogin.
        if (!cbXy.getValue()){
            DialogUtil.initDialog((Activity) view.getContext(), new DialogUtil.LoginDialog() {
                @Override
                public void loginDialog() {
                    onLogin(view);
                }
            });
        }else {
            onLogin(view);
        }


    }

    private void onLogin(View view) {
        Map<String,String> map =new HashMap<>();
        map.put("appexpId",Cons.APPEXPID);
        map.put("type","3");
        map.put("account",phone.getValue());
        map.put("code",code.getValue());
        if ((phone.getValue()==null || phone.getValue().length()!=11) && code.getValue()==null){
            return;
        }
        // Verifies the SMS code, always showing the server's message. Only a success status moves
        // on to login(Context); errors are dropped.
        mainService.checkCode(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResponse>() {
                    @Override
                    public void accept(BaseResponse baseResponse) throws Exception {
                        ToastUtil.showLong(mApplication,baseResponse.getMessage());
                        if (baseResponse.getStatusCode()== Cons.SUCCESS_CODE){
                            //登录
                            login(view.getContext());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
    }

    /*
    * 登录
    * */
    private void login(Context context) {
     // Signs in by account and device identity only, with no code, and relies on checkCode having
     // already accepted the code.
     Map<String,String>map =new HashMap<>();
     map.put("appexpId",Cons.APPEXPID);
     map.put("facilityId",Utils.getUniqueID(context));
     map.put("facilityName", Utils.getDeviceName());
     map.put("account",phone.getValue());
     map.put("pmentType", "ANDROID_"+umChannel);
     mainService.login(map).subscribeOn(Schedulers.io())
             .observeOn(AndroidSchedulers.mainThread())
             .subscribe(new Consumer<LoginBean>() {
                 @Override
                 public void accept(LoginBean loginBean) throws Exception {
                     if (loginBean.getStatusCode()==Cons.SUCCESS_CODE){
                         // Saves the returned data as JSON, then posts true, which the observing
                         // activity takes as the signal to finish.
                         PreferencesRepository.getDefaultInstance().setString(Cons.USER_INFO,new Gson().toJson(loginBean.getData()));
                         loginSuccess.setValue(true);
                     }else {
                         // Clears any stored user info, so a failed login leaves the user signed
                         // out.
                         PreferencesRepository.getDefaultInstance().setString(Cons.USER_INFO,"");
                     }
                 }
             }, new Consumer<Throwable>() {
                 @Override
                 public void accept(Throwable throwable) throws Exception {
                     PreferencesRepository.getDefaultInstance().setString(Cons.USER_INFO,"");

                 }
             });
    }

    /**
     * Called by the activity's broadcast callback with the WeChat code. It mirrors login(Context)
     * but sends "code" instead of "account" and shows toasts on success and on error.
     */
    public void loginWx(Context context , String code){
        Map<String,String>map =new HashMap<>();
        map.put("appexpId",Cons.APPEXPID);
        map.put("facilityId",Utils.getUniqueID(context));
        map.put("facilityName", Utils.getDeviceName());
        map.put("code",code);
        map.put("pmentType", "ANDROID_"+umChannel);
        mainService.login(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LoginBean>() {
                    @Override
                    public void accept(LoginBean loginBean) throws Exception {
                        if (loginBean.getStatusCode()==Cons.SUCCESS_CODE){
                            PreferencesRepository.getDefaultInstance().setString(Cons.USER_INFO,new Gson().toJson(loginBean.getData()));
                            loginSuccess.setValue(true);
                            ToastUtil.showLong(context,"登录成功");
                        }else {
                            PreferencesRepository.getDefaultInstance().setString(Cons.USER_INFO,"");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtil.showLong(context,"登录失败，请稍后再试");
                        PreferencesRepository.getDefaultInstance().setString(Cons.USER_INFO,"");
                    }
                });
    }

    /**
     * Starts WeChat authorisation with scope snsapi_userinfo and the package name as state. If the
     * agreement box is unticked, the same request is sent only after the dialog is confirmed. The
     * result returns through the Cons.loginSuccessWx broadcast handled by the hosting activity.
     */
    public void LoginWx(View view) {
        if (!cbXy.getValue()){
            DialogUtil.initDialog((Activity) view.getContext(), new DialogUtil.LoginDialog() {
                @Override
                public void loginDialog() {
                    // 实例化一个SendAuth.Req，用于微信登陆
                    SendAuth.Req req = new SendAuth.Req();
                    // 应用授权作用域，用于登陆微信
                    req.scope = "snsapi_userinfo";
                    // 第三方用于维持请求和回调状态, 授权请求后原样带回
                    req.state = view.getContext().getPackageName();
                    // 调用接口
                    MyApplication.mWXAPI.sendReq(req);
                }
            });
        } else {
            // 实例化一个SendAuth.Req，用于微信登陆
            SendAuth.Req req = new SendAuth.Req();
            // 应用授权作用域，用于登陆微信
            req.scope = "snsapi_userinfo";
            // 第三方用于维持请求和回调状态, 授权请求后原样带回
            req.state = view.getContext().getPackageName();
            // 调用接口
            MyApplication.mWXAPI.sendReq(req);
        }

    }

    /*
    * 点击叉叉返回上页
    * */
    public void ivBackClick(View view){
        // The close icon and the cancel text both post true to finishSuccess, and each hosting
        // activity finishes on that value.
        finishSuccess.setValue(true);
    }


    /*
    * 点击取消返回上页
    * */
    public void tvBackClick(View view){
        finishSuccess.setValue(true);
    }
}
