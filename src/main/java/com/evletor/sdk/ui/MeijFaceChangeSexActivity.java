/*
 * Lets the user turn the face in the photo from the "path" extra male or female through a remote
 * face attribute-edit service, then shows and saves the returned image. initData binds the views
 * and calls init, which loads the photo and wires four buttons. Each gender button checks for a
 * photo and login/VIP status, stores its FaceType name in actionType, and calls setImg. setImg's
 * callback fills the shared bitmap field and shows the save button. bitmap and canSave control
 * whether back navigation needs confirmation.
 */
package com.evletor.sdk.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.luck.picture.lib.tools.ToastUtils;
import com.evletor.common.Config;
import com.evletor.common.UserManager;
import com.evletor.sdk.aliyun.entity.FaceResp;
import com.evletor.sdk.base.MeijBaseActivity;
import com.evletor.sdk.base.MeijConfig;
import com.evletor.sdk.databinding.MeijActivityFaceChangeSexBinding;
import com.evletor.sdk.entity.FaceRequestBody;
import com.evletor.sdk.entity.FaceType;
import com.evletor.sdk.util.FileUtils;
import com.evletor.sdk.util.GsonUtils;
import com.evletor.sdk.util.ImageUtils;
import com.evletor.sdk.util.LoadingDialog;
import com.evletor.sdk.util.OptionsDialog;
import com.evletor.sdk.util.PopupDialogListener;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class MeijFaceChangeSexActivity extends MeijBaseActivity {
    private MeijActivityFaceChangeSexBinding binding;
    ImageView ivBack;
    ImageView ivCover;
    TextView tvSave;
    TextView tvMan;
    TextView tvWoman;

    /**
     * Edit type sent by setImg; the gender click handlers assign it just before each request.
     */
    private String actionType = "";
    private String imgUrl = "";
    /**
     * Most recent edited image; it stays null until a response carries an image.
     */
    private Bitmap bitmap = null;

    /**
     * Exits directly if nothing was produced or a save was done; an unsaved result asks first
     * through showPop.
     */
    @Override
    public void onBackPressed() {
        if (canSave || bitmap == null) {
            super.onBackPressed();
        } else {
            showPop();
        }
    }

    @Override
    public View initView() {
        // initData takes every view from this binding, so it must exist before initData runs.
        binding = MeijActivityFaceChangeSexBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initData() {
        ivBack = binding.ivBack;
        ivCover = binding.ivCover;
        tvMan = binding.tvMan;
        tvWoman = binding.tvWoman;
        tvSave = binding.tvSave;
        init();
    }

    private void init() {
        // The photo path comes only from the intent; a missing extra leaves imgUrl null, which the
        // click handlers' isEmpty checks reject.
        imgUrl = getIntent().getStringExtra("path");
        binding.ivAdd.setVisibility(View.GONE);
        Glide.with(this).load(imgUrl).into(ivCover);
        // The male and female handlers differ only in the FaceType name they store. A missing
        // photo only shows a toast and returns before the login/VIP check.
        tvMan.setOnClickListener(v -> {
            if (TextUtils.isEmpty(imgUrl)) {
                ToastUtils.s(MeijFaceChangeSexActivity.this, "请先选择图片");
                return;
            }
            if (UserManager.getInstance().isLogin() && UserManager.getInstance().isVip()) {
                // actionType must be set before setImg, because setImg reads the field instead of
                // taking the type as a parameter.
                actionType = FaceType.TO_MALE.name();
                setImg(imgUrl);
            } else {
                Intent intent = new Intent(Config.LOGIN_VIP_BROAD);
                LocalBroadcastManager.getInstance(MeijFaceChangeSexActivity.this).sendBroadcast(intent);
            }
        });
        tvWoman.setOnClickListener(v -> {
            if (TextUtils.isEmpty(imgUrl)) {
                ToastUtils.s(MeijFaceChangeSexActivity.this, "请先选择图片");
                return;
            }
            if (UserManager.getInstance().isLogin() && UserManager.getInstance().isVip()) {
                actionType = FaceType.TO_FEMALE.name();
                setImg(imgUrl);
            } else {
                Intent intent = new Intent(Config.LOGIN_VIP_BROAD);
                LocalBroadcastManager.getInstance(MeijFaceChangeSexActivity.this).sendBroadcast(intent);
            }
        });
        ivBack.setOnClickListener(v -> onBackPressed());
        tvSave.setOnClickListener(v -> saveBitmap());
    }

    /**
     * Confirming finishes without saving; cancelling or dismissing keeps the current result on
     * screen.
     */
    private void showPop() {
        OptionsDialog.create(MeijFaceChangeSexActivity.this, "退出",
                "确定放弃当前操作?",
                true, true,
                new PopupDialogListener() {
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

    /**
     * Base64-encodes the file at imagePath and posts it as JSON with the image-type tag "BASE64",
     * the control value "HIGH" and the current actionType. The loading dialog opened here is
     * closed on the UI thread on every callback path.
     */
    private void setImg(String imagePath) {
        LoadingDialog.showLoading(this);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        // A new client is built for each request.
        OkHttpClient client = new OkHttpClient();
        RequestBody requestBody = RequestBody.create(GsonUtils.fromObject(new FaceRequestBody(ImageUtils.INSTANCE.imageToBase64(imagePath), "BASE64", "HIGH", actionType)), JSON);
        Request request = new Request.Builder()
                .url("https://aip.baidubce.com/rest/2.0/face/v1/editattr?access_token=" + MeijConfig.baiduFaceAccessToken)
                .post(requestBody)
                .build();
        // The request runs asynchronously, and its callbacks arrive off the main thread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LoadingDialog.cancelLoading();
                        e.printStackTrace();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on the callback thread before the UI runnable is posted.
                String body = null;
                try {
                    body = response.body().string();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                final String responseDataJson = body;
                runOnUiThread(() -> {
                    LoadingDialog.cancelLoading();
                    // Null only if reading the body failed; in that case the dialog closes
                    // silently.
                    if (responseDataJson != null) {
                        Gson gson = new Gson();
                        FaceResp faceResp = null;
                        try {
                            faceResp = gson.fromJson(responseDataJson, FaceResp.class);
                        } catch (JsonParseException e) {
                            e.printStackTrace();
                        }
                        // Error code 0 is the only success. For example, error code 222304 shows
                        // the image-too-large text, and any unlisted code shows the generic retry
                        // text.
                        if (faceResp == null || faceResp.getError_code() != 0) {
                            String errMsg = "";
                            // an unparsable response falls through to the generic failure message
                            int errorCode = faceResp == null ? -1 : faceResp.getError_code();
                            switch (errorCode) {
                                case 222304:
                                    errMsg = "图片尺寸太大";
                                    break;
                                case 223113:
                                case 223116:
                                    errMsg = "图片人脸被遮挡";
                                    break;
                                case 223121:
                                    errMsg = "照片左眼被遮挡";
                                    break;
                                case 223122:
                                    errMsg = "照片右眼被遮挡";
                                    break;
                                case 223123:
                                    errMsg = "左脸遮挡程度过高";
                                    break;
                                case 223124:
                                    errMsg = "右脸遮挡程度过高";
                                    break;
                                case 223125:
                                    errMsg = "请勿遮挡下巴";
                                    break;
                                case 223126:
                                    errMsg = "请勿遮挡鼻子";
                                    break;
                                case 223127:
                                    errMsg = "请勿遮挡嘴巴";
                                    break;
                                case 223129:
                                    errMsg = "请使用面向正前方的人脸图片";
                                    break;
                                default:
                                    errMsg = "制作失败，请重新上传图片";
                                    break;
                            }
                            ToastUtils.s(MeijFaceChangeSexActivity.this, errMsg);
                        } else {
                            // A successful reply with no image changes nothing on screen.
                            if (faceResp.getResult() != null &&
                                    !TextUtils.isEmpty(faceResp.getResult().getImage())) {
                                // The decoded bitmap replaces any earlier result, and the save
                                // button appears only on this path.
                                bitmap = ImageUtils.INSTANCE.stringToBitmap(faceResp.getResult().getImage());
                                ivCover.setImageBitmap(bitmap);
                                tvSave.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Becomes true after a save with a bitmap and is not reset anywhere in this class.
     */
    private boolean canSave = false;

    /**
     * Has the same login/VIP check as the gender buttons. The file name is the current time in
     * milliseconds followed by "_katong.png", and nothing happens while bitmap is null.
     */
    private void saveBitmap() {
        if (UserManager.getInstance().isLogin() &&
                UserManager.getInstance().isVip()) {
            if (bitmap != null) {
                FileUtils.saveImg(bitmap, System.currentTimeMillis() + "_katong.png", this);
                canSave = true;
                ToastUtils.s(this, "图片已保存到相册");
            }
        } else {
            Intent intent = new Intent(Config.LOGIN_VIP_BROAD);
            LocalBroadcastManager.getInstance(MeijFaceChangeSexActivity.this).sendBroadcast(intent);
        }
    }
}
