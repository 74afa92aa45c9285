/*
 * Shows a template image passed in the intent and lets a logged-in VIP user merge a photo of their
 * own face into it. showDialog opens a photo popup, and the path it returns goes to setImg. setImg
 * posts the template URL and that photo as base64 to a face merge endpoint through OkHttp. The
 * response is parsed on the main thread, and a successful merge fills the bitmap field, replaces
 * the shown image and makes the save button visible. The bitmap field also decides whether back
 * press asks for confirmation and whether saving writes anything.
 */
package com.evletor.sdk.meij;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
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
import com.evletor.sdk.aliyun.entity.FaceResp;
import com.evletor.sdk.aliyun.utils.MakePhotoDialog;
import com.evletor.sdk.base.MeijBaseActivity;
import com.evletor.sdk.base.MeijConfig;
import com.evletor.sdk.databinding.MeijActivityFaceImgDetailBinding;
import com.evletor.sdk.util.FileUtils;
import com.evletor.sdk.util.GsonUtils;
import com.evletor.sdk.util.ImageUtils;
import com.evletor.sdk.util.LoadingDialog;
import com.evletor.sdk.util.OptionsDialog;
import com.evletor.sdk.util.PopupDialogListener;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class FaceImageDetailActivity extends MeijBaseActivity {

    ImageView ivBack;
    TextView tvSave;
    ImageView ivItemImage;
    TextView tvDesc;
    TextView tvTitle;
    RelativeLayout llT;
    private MeijActivityFaceImgDetailBinding binding;
    private MakePhotoDialog customPopup;
    private XPopup.Builder builder;
    /**
     * Filled with every PopupAnimation constant in showDialog, but only index 0 is ever used.
     */
    private PopupAnimation[] data;
    private String imgUrl;
    private String title;
    /**
     * Holds the last merged result and stays null until setImg gets a successful response.
     * onBackPressed and the save button both check it.
     */
    private Bitmap bitmap = null;

    /**
     * Asks the user to confirm leaving. Only the confirm action finishes the activity; cancel and
     * dismiss leave it open.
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
        // A merged image exists only once bitmap is set, so only then is leaving confirmed first.
        if (bitmap != null) {
            showPop();
        } else {
            super.onBackPressed();
        }

    }

    @Override
    public View initView() {
        binding = MeijActivityFaceImgDetailBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initData() {
        // Relies on initView having run first, since every view is read from binding.
        ivBack = binding.ivBack;
        tvTitle = binding.tvTitle;
        tvSave = binding.tvSave;
        ivItemImage = binding.ivItemImage;
        tvDesc = binding.tvDesc;
        init();

    }

    private void init() {
        // FLAG_SECURE keeps the window's content out of screenshots and non-secure displays while
        // images are shown.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // If the intent lacks these extras, imgUrl and title stay null and are used as such below.
        if (getIntent() != null) {
            imgUrl = getIntent().getStringExtra("imgUrl");
            title = getIntent().getStringExtra("title");
        }

        tvTitle.setText(title);
        Glide.with(this).load(imgUrl).into(ivItemImage);

        tvDesc.setOnClickListener(v -> showDialog());

        // Saving needs both login and VIP; users lacking either get the shared login/VIP broadcast
        // instead. A VIP user with no merged bitmap yet gets no action at all. The file name is
        // the current time in milliseconds plus _renlian.png, so saves made at different moments
        // get different names.
        tvSave.setOnClickListener(v -> {
            if (UserManager.getInstance().isLogin() && UserManager.getInstance().isVip()) {
                if (bitmap != null) {
                    FileUtils.saveImg(bitmap, System.currentTimeMillis() + "_renlian.png", this);
                    ToastUtils.s(this, "图片已保存到相册");
                }
            } else {
                LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(Config.LOGIN_VIP_BROAD));
            }
        });

        ivBack.setOnClickListener(v -> this.onBackPressed());
    }

    /**
     * 点击弹框得上传文件
     */
    public void showDialog() {
        // Uses the same login and VIP gate as saving. The builder and popup are created anew on
        // every call.
        if (UserManager.getInstance().isLogin() && UserManager.getInstance().isVip()) {
            data = PopupAnimation.values();
            builder = new XPopup.Builder(this);
            customPopup = new MakePhotoDialog(this);
            // A null or empty result from the dialog is ignored and the popup stays open;
            // otherwise the merge request starts and the popup closes.
            customPopup.setDismissPop(url -> {
                if (!TextUtils.isEmpty(url)) {

                    setImg(url);
                    customPopup.dismiss();
                }
            });
            builder.popupAnimation(data[0]).autoOpenSoftInput(true).asCustom(customPopup).show();
        } else {
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(Config.LOGIN_VIP_BROAD));
        }

    }

    /**
     * Sends the merge request asynchronously. The loading dialog shown here is cancelled on each
     * completion path, both failure and response.
     */
    private void setImg(String url) {
        LoadingDialog.showLoading(this);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        OkHttpClient client = new OkHttpClient();
        Map<String, Object> addUserInfo = new HashMap<>();
        //图1 url
        Map<String, Object> image_template = new HashMap<>();
        // Template side: the image passed in via the intent, sent by URL with quality control
        // turned off.
        image_template.put("image", imgUrl);
        image_template.put("image_type", "URL");
        image_template.put("quality_control", "NONE");
        addUserInfo.put("image_template", image_template);

        /*图2  base64*/
        Map<String, Object> image_target = new HashMap<>();
        // Target side: the picker's result is read and encoded to base64 before the request is
        // built.
        image_target.put("image", ImageUtils.INSTANCE.imageToBase64(url));
        image_target.put("image_type", "BASE64");
        image_target.put("quality_control", "NONE");
        image_target.put("merge_degree", "COMPLETE");//融合程度
        addUserInfo.put("image_target", image_target);
        addUserInfo.put("version", "4.0");
        // GsonUtils turns the nested maps into one JSON object with image_template, image_target
        // and version keys.
        RequestBody body = RequestBody.create(GsonUtils.fromObject(addUserInfo), JSON);
        // The access token travels in the query string, and the JSON body is sent as a POST.
        Request request = new Request.Builder()
                .url("https://aip.baidubce.com/rest/2.0/face/v1/merge?access_token=" + MeijConfig.baiduFaceAccessToken)
                .post(body)
                .build();
        final Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure only closes the loading dialog. The user sees no message and
                // bitmap is left as it was.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LoadingDialog.cancelLoading();
                        e.printStackTrace();

                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // The body is read on the worker thread before the result is posted to the main
                // thread.
                String body = null;
                try {
                    body = response.body().string();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                final String result = body;
                runOnUiThread(() -> {
                    // A null result means reading the body failed, so only the loading dialog is
                    // cancelled.
                    if (result != null) {
                        FaceResp faceResp = null;
                        try {
                            faceResp = new Gson().fromJson(result, FaceResp.class);
                        } catch (JsonParseException e) {
                            e.printStackTrace();
                        }
                        // Unparseable JSON and any nonzero error_code end in the same toast asking
                        // for a new photo.
                        if (faceResp == null || faceResp.getError_code() != 0) {
                            Log.i("faceResp.getError_msg()", "faceResp.getError_msg()=="
                                    + (faceResp != null ? faceResp.getError_code() + faceResp.getError_msg() : "null"));
                            ToastUtils.s(FaceImageDetailActivity.this, "图片不符合标准，可能是脸型过大或者其他原因，请重新上传制作");

                        } else {
                            // A zero error_code with no merge_image changes nothing and shows no
                            // toast.
                            if (faceResp.getResult() != null && faceResp.getResult().getMerge_image() != null) {
                                // The merged image arrives as a string and is decoded to a bitmap.
                                // That bitmap becomes the save source and turns on the back-press
                                // confirmation.
                                bitmap = ImageUtils.INSTANCE.stringToBitmap(faceResp.getResult().getMerge_image());
                                ivItemImage.setImageBitmap(bitmap);
                                tvSave.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                    LoadingDialog.cancelLoading();
                });


            }
        });
    }
}
