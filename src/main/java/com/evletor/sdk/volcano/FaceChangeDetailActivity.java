/*
 * Shows a face-swap template image passed in by intent and lets a logged-in VIP user pick a photo.
 * It sends the photo and the template to a remote face-swap endpoint, then shows the result and
 * lets the user save it. Control runs from a tvDesc click to showDialog, then through the photo
 * dialog's callback to getImg. getImg downloads the template off the main thread and hands it to
 * setImg, which signs a form POST and enqueues it. The bitmap field is shared state: once a result
 * arrives, back presses ask for confirmation and the save button writes it out.
 */
package com.evletor.sdk.volcano;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.luck.picture.lib.tools.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.evletor.common.Config;
import com.evletor.common.UserManager;
import com.evletor.sdk.aliyun.utils.MakePhotoDialog;
import com.evletor.sdk.base.MeijBaseActivity;
import com.evletor.sdk.base.MeijConfig;
import com.evletor.sdk.databinding.MeijActivityFaceImgDetailBinding;
import com.evletor.sdk.entity.FaceSwapBean;
import com.evletor.sdk.util.FileUtils;
import com.evletor.sdk.util.ImageUtils;
import com.evletor.sdk.util.LoadingDialog;
import com.evletor.sdk.util.OptionsDialog;
import com.evletor.sdk.util.PopupDialogListener;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

public class FaceChangeDetailActivity extends MeijBaseActivity {
    private String imgUrl;
    private String title;
    ImageView ivBack;
    TextView tvTitle;
    TextView tvSave;
    RelativeLayout llT;
    ImageView ivItemImage;
    TextView tvDesc;
    /**
     * Filled with every PopupAnimation constant, though only the first one is used to open the
     * photo dialog.
     */
    private PopupAnimation[] data;
    /**
     * Holds the latest swapped image decoded from the response; it stays null until the first
     * successful result.
     */
    private Bitmap bitmap = null;
    private XPopup.Builder builder;
    /**
     * Kept as a field so the dialog's own result callback can dismiss it after a path is chosen.
     */
    private MakePhotoDialog customPopup;

    /**
     * Only "sure" finishes the activity; cancelling or dismissing leaves the screen and any result
     * in place.
     */
    private void showPop() {
        OptionsDialog.create(this, "退出", "确定放弃当前操作?",
                true, true, new PopupDialogListener() {
                    @Override
                    public void onDialogSure() {
                        finish();
                    }

                    @Override
                    public void onDialogCancel() {

                    }
                }, new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {

                    }
                }).show();
    }

    @Override
    public void onBackPressed() {
        // Before any result exists, nothing would be lost, so back behaves normally; afterwards
        // the user must confirm.
        if (bitmap != null) {
            showPop();
        } else {
            super.onBackPressed();
        }

    }

    private MeijActivityFaceImgDetailBinding binding;

    @Override
    public View initView() {
        // initData reads every view from this binding, so it depends on initView having run first.
        binding = MeijActivityFaceImgDetailBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initData() {
        ivBack = binding.ivBack;
        tvTitle = binding.tvTitle;
        tvSave = binding.tvSave;
        ivItemImage = binding.ivItemImage;
        tvDesc = binding.tvDesc;
        init();
    }

    private void init() {
        // FLAG_SECURE keeps the window content out of screenshots and screen recordings.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // If either extra is missing, imgUrl or title stays null; the title is then blank and
        // Glide gets a null source.
        if (getIntent() != null) {
            imgUrl = getIntent().getStringExtra("imgUrl");
            title = getIntent().getStringExtra("title");
        }
        tvTitle.setText(title);
        Glide.with(this).load(imgUrl).into(ivItemImage);
        tvDesc.setOnClickListener(v -> showDialog());
        tvSave.setOnClickListener(v -> {
            // Saving needs both login and VIP; any other user gets a local LOGIN_VIP_BROAD
            // broadcast instead.
            if (UserManager.getInstance().isLogin() && UserManager.getInstance().isVip()) {
                // A tap before the first result does nothing. The file name uses the current epoch
                // milliseconds, e.g. 1700000000000_renlian.png.
                if (bitmap != null) {
                    FileUtils.saveImg(bitmap, System.currentTimeMillis() + "_renlian.png", this);
                    ToastUtils.s(this, "图片已保存到相册");
                }

            } else {
                LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(Config.LOGIN_VIP_BROAD));
            }
        });
        // The back icon goes through onBackPressed so it gets the same confirmation as the system
        // back key.
        ivBack.setOnClickListener(v -> onBackPressed());

    }


    public void showDialog() {
        // This uses the same login-and-VIP gate as saving, so non-VIP users never reach photo
        // selection.
        if (UserManager.getInstance().isLogin() && UserManager.getInstance().isVip()) {
            data = PopupAnimation.values();
            builder = new XPopup.Builder(this);
            customPopup = new MakePhotoDialog(this);
            customPopup.setDismissPop(new MakePhotoDialog.OnDismissPop() {
                @Override
                public void onResult(String mypath) {
                    // An empty path is ignored and the dialog stays open; only a real path starts
                    // the upload.
                    if (!TextUtils.isEmpty(mypath)) {
                        getImg(mypath);
                        customPopup.dismiss();
                    }

                }
            });
            builder.popupAnimation(data[0])
                    .autoOpenSoftInput(true)
                    .asCustom(customPopup)
                    .show();
        } else {
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(Config.LOGIN_VIP_BROAD));
        }
    }

    private void setImg(String myPath, String templateBase64) {
        Date myDate = new Date();
        // The format gives 8 date digits, 'T', 6 time digits, then 'Z' in UTC. The same xDate goes
        // into both the signature and the X-Date header, so the two always agree.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'");
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        String xDate = sdf.format(myDate);
        String sk = MeijConfig.volcanoAccessKeySecret;
        String aKId = MeijConfig.volcanoAccessKeyId;

        Map<String, String> query = new HashMap<>();
        query.put("Action", "FaceSwap");
        query.put("Version", "2020-08-26");

        // Region, service, host and path given here must match the host and path of the URL below,
        // or the signature will not verify.
        SignUtil util = new SignUtil("cn-north-1", "cv", "visual.volcengineapi.com", "/", aKId, sk);

        // The query string here repeats the Action and Version entries in the query map that is
        // signed.
        String u = "https" + "://" + "visual.volcengineapi.com" + "?Action=" + "FaceSwap" + "&Version=" + "2020-08-26";

        FormBody.Builder builder = new FormBody.Builder();
        // The chosen photo is read from disk and base64-encoded into the form body.
        String imgBase64 = ImageUtils.INSTANCE.imageToBase64(myPath);

        builder.add("image_base64", imgBase64);
        // templateBase64: the template shown on this screen, as base64 (getImg fetched it).
        builder.add("template_base64", templateBase64);
        builder.add("action_id", "faceswap");
        RequestBody body = builder.build();
        //请求授权，获得Authorization
        String authorization = "";
        try {
            // The signature covers the exact encoded body bytes, so the body must not change after
            // this point. A signing failure cancels the loading dialog and skips the request.
            authorization = util.buildAuthorization("POST", query, getBytes(body), xDate, "application/x-www-form-urlencoded");
        } catch (Exception e) {
            e.printStackTrace();
            LoadingDialog.cancelLoading();
            ToastUtils.s(this, "签名出错");
            return;
        }
        //  创建OkHttpClient，发送请求
        OkHttpClient client = new OkHttpClient();
        // Content-Type and Host repeat the values passed to the signer; X-Date and Authorization
        // carry its result.
        Request okHttpRequest = new Request.Builder()
                .header("Content-Type", "application/x-www-form-urlencoded")
                .header("Host", "visual.volcengineapi.com")
                .header("X-Date", xDate)
                .header("Authorization", authorization)
                .url(u)
                .post(body)
                .build();
        Call call = client.newCall(okHttpRequest);
        // OkHttp calls both callbacks on a background thread, so every view or toast update is
        // posted with runOnUiThread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LoadingDialog.cancelLoading();
                        ToastUtils.s(FaceChangeDetailActivity.this, "网络错误请检查");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String read = null;
                try {
                    // If reading fails, bodyString stays null and only the loading dialog is
                    // cancelled.
                    read = response.body().string();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // This is a final copy of the body so the inner Runnable can capture it.
                final String bodyString = read;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (bodyString != null) {
                            FaceSwapBean faceSwapBean = null;
                            try {
                                faceSwapBean = new Gson().fromJson(bodyString, FaceSwapBean.class);
                            } catch (JsonParseException e) {
                                e.printStackTrace();
                            }
                            // Success means the response has non-empty image data. It is decoded
                            // from base64 into the bitmap field, shown, and the save button
                            // becomes visible.
                            if (faceSwapBean != null && faceSwapBean.getData() != null && !TextUtils.isEmpty(faceSwapBean.getData().getImage())) {
                                bitmap = ImageUtils.INSTANCE.stringToBitmap(faceSwapBean.getData().getImage());
                                ivItemImage.setImageBitmap(bitmap);
                                tvSave.setVisibility(View.VISIBLE);
                            } else if (faceSwapBean != null) {
                                if (faceSwapBean.getCode() == 100010) {
                                    ToastUtils.s(FaceChangeDetailActivity.this, "签名结果不正确");
                                } else if (faceSwapBean.getCode() == 100016) {
                                    ToastUtils.s(FaceChangeDetailActivity.this, "服务执行超时");
                                } else if (faceSwapBean.getCode() == 100014) {
                                    ToastUtils.s(FaceChangeDetailActivity.this, "内部错误");
                                } else if (faceSwapBean.getCode() == 100023) {
                                    ToastUtils.s(FaceChangeDetailActivity.this, "服务存在故障");
                                } else if (faceSwapBean.getCode() == 100018) {
                                    ToastUtils.s(FaceChangeDetailActivity.this, "请求过于频繁");
                                } else if (faceSwapBean.getCode() == 100019) {
                                    ToastUtils.s(FaceChangeDetailActivity.this, "服务暂时不可访问，稍后重试");
                                } else if (faceSwapBean.getCode() == 100006) {
                                    ToastUtils.s(FaceChangeDetailActivity.this, "请求过期或请求的签名时间来自未来");
                                } else if (faceSwapBean.getCode() == 60103) {
                                    ToastUtils.s(FaceChangeDetailActivity.this, "输入图片为空");
                                } else if (faceSwapBean.getCode() == 60201) {
                                    ToastUtils.s(FaceChangeDetailActivity.this, "图像解析错误");
                                } else if (faceSwapBean.getCode() == 60203) {
                                    ToastUtils.s(FaceChangeDetailActivity.this, "输入模版图片为空");
                                } else if (faceSwapBean.getCode() == 60204 || faceSwapBean.getCode() == 60102) {
                                    ToastUtils.s(FaceChangeDetailActivity.this, "未检测到人脸");
                                } else if (faceSwapBean.getCode() == 60208) {
                                    ToastUtils.s(FaceChangeDetailActivity.this, "上传图片包含敏感信息");
                                } else {
                                    ToastUtils.s(FaceChangeDetailActivity.this, faceSwapBean.getMessage());
                                }
                            }
                        }
                        // This runs for every response outcome, including an unreadable body, so
                        // the loading dialog started in getImg is always closed here.
                        LoadingDialog.cancelLoading();
                    }
                });
            }
        });
    }

    /**
     * It returns the serialized form body for signing: empty for a null or zero-length body,
     * otherwise the body written into an okio buffer and read back as bytes.
     */
    private byte[] getBytes(RequestBody requestBody) throws IOException {
        // 获取请求体内容的字节流数据
        if (requestBody == null || requestBody.contentLength() == 0) {
            return new byte[0];
        } else {
            okio.Buffer buffer = new okio.Buffer();
            requestBody.writeTo(buffer);
            return buffer.readByteArray();
        }
    }

    private void getImg(String mypath) {
        // The loading dialog opens before the background download and is closed by setImg's
        // failure or response paths.
        LoadingDialog.showLoading(this);
        // The template shown (imgUrl) is fetched off the main thread, then sent with the photo.
        new Thread(() -> {
            // If the download fails, the template stays empty and setImg still runs with it.
            String template = "";
            // try-with-resources closes the response after its body bytes are read.
            try (Response r = new OkHttpClient().newCall(new Request.Builder().url(imgUrl).build()).execute()) {
                // NO_WRAP keeps the base64 on one line, with no newlines inside the form field.
                template = android.util.Base64.encodeToString(r.body().bytes(), android.util.Base64.NO_WRAP);
            } catch (IOException | RuntimeException e) {
                e.printStackTrace();
            }
            String t = template;
            // setImg is posted back to the UI thread because it shows toasts and its callbacks
            // update views.
            runOnUiThread(() -> setImg(mypath, t));
        }).start();
    }
}
