/*
 * Lets the user pick one gallery image, sends it with a chosen style option to a remote
 * style-transfer endpoint, shows the returned picture and saves it for logged-in VIP users.
 * initData binds the views, and init wires the add, back and save buttons and the style list.
 * Picking a style works only after selectImg has set imgUrl. setImg posts the image as base64 form
 * data asynchronously, then on the UI thread stores the decoded result in bitmap. A non-null
 * bitmap lets the save button store it and makes back ask for confirmation.
 */
package com.evletor.sdk.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.tools.ToastUtils;
import com.evletor.common.Config;
import com.evletor.common.UserManager;
import com.evletor.sdk.adapter.ImageStyleAdapter;
import com.evletor.sdk.aliyun.entity.FaceResp;
import com.evletor.sdk.base.MeijBaseActivity;
import com.evletor.sdk.base.MeijConfig;
import com.evletor.sdk.databinding.MeijActivityImageStyleBinding;
import com.evletor.sdk.util.FileUtils;
import com.evletor.sdk.util.ImageUtils;
import com.evletor.sdk.util.LoadingDialog;
import com.evletor.sdk.util.OptionsDialog;
import com.evletor.sdk.util.PictureGlideEngine;
import com.evletor.sdk.util.PopupDialogListener;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class MeijImageStyleActivity extends MeijBaseActivity {
    private MeijActivityImageStyleBinding binding;
    ImageView ivBack;
    ImageView ivCover;
    ImageView ivAdd;
    RecyclerView recyclerView;
    TextView tvSave;

    private String actionType = "";
    /**
     * Compressed path of the picked image; it stays empty until a gallery pick succeeds, and the
     * style list refuses taps while it is empty.
     */
    private String imgUrl = "";
    /**
     * Style option string from the tapped list item, sent as the option form field.
     */
    private String target = "";
    /**
     * Latest styled result; null until a request succeeds, and a non-null value makes back show
     * the discard dialog.
     */
    private Bitmap bitmap = null;

    /**
     * Confirmation dialog for leaving while a result is on screen; only the sure button finishes
     * the activity, while cancel and dismiss do nothing.
     */
    private void showPop() {
        OptionsDialog.create(this, "退出", "确定放弃当前操作?", true, true,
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

    @Override
    public View initView() {
        // FLAG_SECURE keeps the window content out of screenshots and non-secure displays; it is
        // set before the content view is returned.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        binding = MeijActivityImageStyleBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initData() {
        // Views are copied out of the binding here because initView has already inflated it; init
        // must run after these assignments or its listeners would be set on null fields.
        ivBack = binding.ivBack;
        ivCover = binding.ivCover;
        ivAdd = binding.ivAdd;
        recyclerView = binding.ageRY;
        tvSave = binding.tvSave;

        init();
    }


    private void init() {
        ivAdd.setOnClickListener(view -> {
            selectImg();
        });
        ivBack.setOnClickListener(view -> {
            onBackPressed();
        });
        tvSave.setOnClickListener(view -> {
            saveBitmap();
        });

        ImageStyleAdapter adapter = new ImageStyleAdapter();
        recyclerView.setAdapter(adapter);
        // target is set before setImg reads it, and the highlight moves only after a request is
        // started, so a tap without an image changes neither.
        adapter.setListener((position, data) -> {
            if (TextUtils.isEmpty(imgUrl)) {
                ToastUtils.s(MeijImageStyleActivity.this, "请先选择图片");
                return;
            }
            target = data;
            setImg();
            adapter.setPosition(position);
        });
    }

    @Override
    public void onBackPressed() {
        // bitmap is the sign that a styled result exists, so only then is leaving confirmed.
        if (bitmap != null) {
            showPop();
        } else {
            super.onBackPressed();
        }
    }


    private void selectImg() {
        // Single-image pick with compression on; only the compressed path is used below, so a
        // result without one leaves the screen unchanged.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .cutOutQuality(50)
                .isCompress(true)
                .imageEngine(PictureGlideEngine.createGlideEngine())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        if ((result != null) && result.size() > 0 && !TextUtils.isEmpty(result.get(0).getCompressPath())) {
                            Glide.with(MeijImageStyleActivity.this).load(result.get(0).getCompressPath()).into(ivCover);
                            imgUrl = result.get(0).getCompressPath();
                            // Once hidden, the add button takes no clicks, so the first picked
                            // image stays the source for every style request.
                            ivAdd.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    private void setImg() {
        LoadingDialog.showLoading(this);
        // A new client is built per request; enqueue moves the network work off the UI thread.
        OkHttpClient client = new OkHttpClient();

        FormBody.Builder builder = new FormBody.Builder();

        // The whole image file is sent base64-encoded as a form field beside the option, so the
        // body grows with the image size.
        builder.add("image", ImageUtils.INSTANCE.imageToBase64(imgUrl));
        builder.add("option", target);

        FormBody formBody = builder.build();


        Request request = new Request.Builder()
                .url("https://aip.baidubce.com/rest/2.0/image-process/v1/style_trans?access_token=" + MeijConfig.baiduImgAccessToken)
                .post(formBody).build();


        Call call = client.newCall(request);

        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        e.printStackTrace();
                        LoadingDialog.cancelLoading();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on the callback thread before switching to the UI thread; the
                // loading dialog is dismissed on every path, including an unreadable body.
                String body = null;
                try {
                    body = response.body().string();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                final String res = body;
                runOnUiThread(() -> {
                    if (res != null) {
                        Gson gson = new Gson();
                        FaceResp faceResp;
                        try {
                            faceResp = gson.fromJson(res, FaceResp.class);
                        } catch (JsonParseException e) {
                            faceResp = null;
                        }
                        // Only error_code 0 counts as success; a success without an image field
                        // changes nothing visible, while any other code or unparseable JSON shows
                        // a toast, with the server message appended when the JSON parsed.
                        if ((faceResp != null) && faceResp.getError_code() == 0) {
                            if (faceResp.getImage() != null) {
                                // Each success replaces bitmap, so saving always stores the most
                                // recent style.
                                bitmap = ImageUtils.INSTANCE.stringToBitmap(faceResp.getImage());
                                ivCover.setImageBitmap(bitmap);
                                tvSave.setVisibility(View.VISIBLE);
                            }
                        } else {
                            ToastUtils.s(MeijImageStyleActivity.this, "制作失败，请重新上传图片"
                                    + (faceResp != null ? faceResp.getError_msg() : ""));
                        }
                    }
                    LoadingDialog.cancelLoading();
                });

            }
        });
    }

    private void saveBitmap() {
        // Saving needs both login and VIP; otherwise a local broadcast is sent for the host app to
        // react to, and nothing is saved.
        if (UserManager.getInstance().isLogin() && UserManager.getInstance().isVip()) {
            if (bitmap != null) {
                // The file name starts with the current time in milliseconds, so saves made at
                // different moments get distinct names.
                FileUtils.saveImg(bitmap, System.currentTimeMillis() + "_katong.png", this);
                ToastUtils.s(MeijImageStyleActivity.this, "图片已保存到相册");
            }
            // Returns even when no result exists yet, so a VIP tap before any style does nothing.
            return;
        }

        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(Config.LOGIN_VIP_BROAD));
    }

}
