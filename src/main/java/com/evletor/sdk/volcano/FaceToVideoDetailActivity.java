/*
 * Lets the user turn a still photo, passed in as the "imgUrl" extra, into a short looping video
 * through the Volcano Engine ImageAnimation API. init shows the photo and wires the buttons.
 * onMakeVideo checks login and VIP status, signs a form POST with SignUtil and sends it with
 * OkHttp. base64ToVideo decodes the returned base64 video into a fixed cache file, plays it in a
 * loop and sets canSave, which swaps the make button for the save button. canSave also makes back
 * ask for confirmation and makes onResume replay the cached file instead of showing the photo.
 */
package com.evletor.sdk.volcano;

import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.luck.picture.lib.tools.ToastUtils;
import com.evletor.common.Config;
import com.evletor.common.UserManager;
import com.evletor.sdk.R;
import com.evletor.sdk.base.MeijBaseActivity;
import com.evletor.sdk.base.MeijConfig;
import com.evletor.sdk.databinding.MeijActivityFaceVideoDetailBinding;
import com.evletor.sdk.entity.ImageAnimationBean;
import com.evletor.sdk.util.FileUtils;
import com.evletor.sdk.util.ImageUtils;
import com.evletor.sdk.util.LoadingDialog;
import com.evletor.sdk.util.OptionsDialog;
import com.evletor.sdk.util.PopupDialogListener;
import com.evletor.sdk.util.SysAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.TimeZone;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

public class FaceToVideoDetailActivity extends MeijBaseActivity {

    ImageView ivBack;
    RelativeLayout llT;
    TextView tvTitle;
    TextView tvSave;
    ImageView ivItemImage;
    TextView tvDesc;
    VideoView video;
    /**
     * Target for the decoded video. base64ToVideo deletes and rewrites this one path, so each new
     * result replaces the previous one on disk.
     */
    File videoFile = null;
    private String imgUrl;
    private MeijActivityFaceVideoDetailBinding binding;
    /**
     * Starts false and is set to true only in base64ToVideo, once a video is written and on
     * screen. onBackPressed uses it to decide whether to confirm, and onResume uses it to choose
     * between replaying the video and showing the photo.
     */
    private boolean canSave;


    // 动作：退出当前页面
    private void showPop() {
        // Confirming closes the activity without saving the video. Cancel and dismiss do nothing,
        // so the user stays on the page.
        OptionsDialog dialog = OptionsDialog.create(this, "退出", "确定放弃当前操作?", true, true, new PopupDialogListener() {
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
        });
        dialog.show();
    }

    @Override
    public void onBackPressed() {
        // Leaving needs confirmation only after a video has been generated, so one back tap cannot
        // lose the result.
        if (canSave) {
            showPop();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public View initView() {
        binding = MeijActivityFaceVideoDetailBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initData() {
        ivBack = binding.ivBack;
        tvTitle = binding.tvTitle;
        tvSave = binding.tvSave;
        ivItemImage = binding.ivItemImage;
        video = binding.video;
        tvDesc = binding.tvDesc;
        videoFile = new File(getExternalCacheDir() + "/cache_1.mp4");
        init();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // This also runs on first start, while canSave is still false, so the else branch is what
        // first shows the photo and the make button. After a video exists, returning to the page
        // reloads the cached file and restarts looped playback.
        if (canSave && videoFile != null && videoFile.exists()) {
            video.setVideoPath(videoFile.getAbsolutePath());
            video.setVisibility(View.VISIBLE);
            // The loading dialog stays up until the player reports it is prepared.
            SysAlertDialog.showLoadingDialog(this, "正在加载");
            video.start();
            video.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    SysAlertDialog.cancelLoadingDialog();
                }
            });

            // Restarting on every completion makes playback loop without end.
            video.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    //循环播放
                    video.start();
                }
            });
        } else {
            video.setVisibility(View.GONE);
            ivItemImage.setVisibility(View.VISIBLE);
            tvSave.setVisibility(View.GONE);
            tvDesc.setVisibility(View.VISIBLE);
            tvDesc.setEnabled(true);
            Glide.with(FaceToVideoDetailActivity.this).load(imgUrl).placeholder(R.drawable.meij_ae_default).into(ivItemImage);
        }
    }

    private void init() {
        // FLAG_SECURE keeps this window's content out of screenshots and screen recordings.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // 1.获取上个页面传递过来的图片地址
        if (getIntent() != null) {
            imgUrl = getIntent().getStringExtra("imgUrl");
        }
        // finish() only schedules closing, so the rest of init still runs once with the empty
        // address.
        if (TextUtils.isEmpty(imgUrl)) finish();

        tvTitle.setText("照片动起来");

        Glide.with(FaceToVideoDetailActivity.this).load(imgUrl).into(ivItemImage);

        tvDesc.setOnClickListener(view -> onMakeVideo());
        // Saving runs on a worker thread. FileUtils.saveVideo's result decides between closing
        // with a success toast and staying with a failure toast, and both are posted back to the
        // UI thread.
        tvSave.setOnClickListener(view -> new Thread(new Runnable() {
            @Override
            public void run() {
                boolean b = FileUtils.saveVideo(videoFile, System.currentTimeMillis() + "_imgtovideo.mp4", FaceToVideoDetailActivity.this);
                if (b) {
                    runOnUiThread(() -> {
                        ToastUtils.s(FaceToVideoDetailActivity.this, "视频已保存到相册");
                        finish();
                    });
                } else {
                    runOnUiThread(() -> ToastUtils.s(FaceToVideoDetailActivity.this, "视频保存失败"));
                }
            }
        }).start());
        ivBack.setOnClickListener(view -> onBackPressed());
    }


    //获取当前系统时间(UTC时间)  调用火山引擎图片动画接口
    private void onMakeVideo() {
        // Users who are not logged in or not VIP get the Config.LOGIN_VIP_BROAD local broadcast,
        // and no request is made.
        if (!UserManager.getInstance().isLogin() || !UserManager.getInstance().isVip()) {
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(Config.LOGIN_VIP_BROAD));
            return;
        }
        LoadingDialog.showLoading(this);

        Date now = new Date();//取时间
        // The same UTC string goes into the signature and the X-Date header, and its first eight
        // characters become the credential date. A wrong clock or time zone makes the server
        // reject the request as expired.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'");
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        String X_Date = sdf.format(now);
        String SecretKey = MeijConfig.volcanoAccessKeySecret;
        String AccessKey = MeijConfig.volcanoAccessKeyId;

        // This map is used only for signing. The URL below repeats the same two parameters by
        // hand, so the two must change together or the signature will not match.
        HashMap<String, String> query = new HashMap<>();
        query.put("Action", "ImageAnimation");  //不变
        query.put("Version", "2020-08-26");//不变

        // Region, service, host and path are all part of the signature and must match the request
        // that is actually sent.
        SignUtil util = new SignUtil("cn-north-1", "cv", "visual.volcengineapi.com", "/", AccessKey, SecretKey);
        String url = new StringBuilder().append("https").append("://").append("visual.volcengineapi.com").
                append("?Action=").append("ImageAnimation").append("&Version=").append("2020-08-26").toString();
        FormBody.Builder builder = new FormBody.Builder();
        // The whole image is sent as base64 in one form field. The same RequestBody is hashed for
        // signing and then posted, so the signed body hash matches the bytes on the wire.
        builder.add("image_base64", ImageUtils.INSTANCE.imageToBase64(imgUrl));
        RequestBody requestBody = builder.build();

        String Authorization;

        try {
            // The content type passed here must equal the Content-Type header set on the request,
            // because it is one of the signed headers.
            Authorization = util.buildAuthorization("POST", query, getBytes(requestBody), X_Date, "application/x-www-form-urlencoded");
        } catch (Exception e) {
            e.printStackTrace();
            // A signing failure ends the attempt before any network call, so the loading indicator
            // has to be cleared here.
            LoadingDialog.cancelLoading();
            ToastUtils.s(FaceToVideoDetailActivity.this, "签名出错");
            return;
        }
        OkHttpClient okHttpClient = new OkHttpClient();
        Request request = new Request.Builder().
                header("Content-Type", "application/x-www-form-urlencoded")
                .header("Host", "visual.volcengineapi.com")
                .header("X-Date", X_Date)
                .header("Authorization", Authorization)
                .url(url).post(requestBody)
                .build();

        // OkHttp calls back on a background thread, so every UI change below is posted with
        // runOnUiThread.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(() -> {
                    LoadingDialog.cancelLoading();
                    ToastUtils.s(FaceToVideoDetailActivity.this, "网络错误请检查");
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = null;
                try {
                    // The body is read on the callback thread, before posting to the UI thread.
                    body = response.body().string();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                final String data = body;
                runOnUiThread(() -> {
                    if (null != data) {
                        ImageAnimationBean parsed;
                        try {
                            // A body that is not valid JSON leaves bean null. The attempt then
                            // ends with only the loading indicator cleared and no toast.
                            parsed = new Gson().fromJson(data, ImageAnimationBean.class);
                        } catch (JsonParseException e) {
                            parsed = null;
                        }
                        ImageAnimationBean bean = parsed;
                        //保存base64
                        if (null != bean && bean.getData() != null && !TextUtils.isEmpty(bean.getData().getVideo())) {
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    base64ToVideo(bean.getData().getVideo());
                                }
                            }).start();
                        } else if (null != bean) {
                            // Each known service error code maps to a fixed message, and any other
                            // code shows the server's own message. For example, code 60102 shows
                            // the no-face message.
                            if (bean.getCode() == 100010) {
                                ToastUtils.s(FaceToVideoDetailActivity.this, "签名结果不正确");
                            } else if (bean.getCode() == 100016) {
                                ToastUtils.s(FaceToVideoDetailActivity.this, "服务执行超时");
                            } else if (bean.getCode() == 100014) {
                                ToastUtils.s(FaceToVideoDetailActivity.this, "内部错误");
                            } else if (bean.getCode() == 100023) {
                                ToastUtils.s(FaceToVideoDetailActivity.this, "服务存在故障");
                            } else if (bean.getCode() == 100018) {
                                ToastUtils.s(FaceToVideoDetailActivity.this, "请求过于频繁");
                            } else if (bean.getCode() == 100019) {
                                ToastUtils.s(FaceToVideoDetailActivity.this, "服务暂时不可访问，稍后重试");
                            } else if (bean.getCode() == 100006) {
                                ToastUtils.s(FaceToVideoDetailActivity.this, "请求过期或请求的签名时间来自未来");
                            } else if (bean.getCode() == 60102) {
                                ToastUtils.s(FaceToVideoDetailActivity.this, "输入图片中没有检测到人脸");
                            } else if (bean.getCode() == 62700) {
                                ToastUtils.s(FaceToVideoDetailActivity.this, "活照片服务处理失败");
                            } else {
                                ToastUtils.s(FaceToVideoDetailActivity.this, bean.getMessage());
                            }
                        }
                    }
                    // This runs for every parsed or unparsed response. On success the decode
                    // thread may still be running, and the player's own loading dialog takes over
                    // once playback starts.
                    LoadingDialog.cancelLoading();
                });
            }
        });
    }

    /**
     * Writes the form body into an okio Buffer so its exact bytes can be hashed. A null or
     * zero-length body gives an empty array, which SignUtil hashes as empty input. An unknown
     * length (-1) still goes through writeTo.
     */
    private byte[] getBytes(RequestBody request) throws IOException {
        if (request != null && request.contentLength() != 0) {
            Buffer buffer = new Buffer();
            request.writeTo(buffer);
            return buffer.readByteArray();
        } else
            return new byte[0];
    }


    /**
     * base64图片转视频
     *
     * @param data base64数据
     */
    public void base64ToVideo(String data) {
        // This runs off the UI thread. Only an IOException is caught, and it is only logged, so on
        // that failure the screen keeps showing the photo and the make button.
        try {
            byte[] bytes = Base64.decode(data.getBytes(), Base64.DEFAULT);
            if (videoFile.exists()) {
                videoFile.delete();
            }
            try {
                videoFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                Log.e("creatXMLFileException", e.getMessage());
            }
            FileOutputStream fos = new FileOutputStream(videoFile);
            fos.write(bytes, 0, bytes.length);
            fos.flush();
            fos.close();
            runOnUiThread(() -> {
                video.setVideoPath(videoFile.getAbsolutePath());
                video.setVisibility(View.VISIBLE);

                SysAlertDialog.showLoadingDialog(this, "正在加载");
                video.start();
                video.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        SysAlertDialog.cancelLoadingDialog();
                    }
                });

                video.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        //循环播放
                        video.start();
                    }
                });

                // canSave flips in the same UI-thread step that swaps the views, so onBackPressed
                // and onResume see the video state only once it is visible.
                canSave = true;
                ivItemImage.setVisibility(View.GONE);
                tvSave.setVisibility(View.VISIBLE);
                tvDesc.setVisibility(View.GONE);
                tvDesc.setEnabled(false);
            });
        } catch (IOException e) {
            Log.e("TAG__", "base64转换为视频异常", e);
        }
    }
}
