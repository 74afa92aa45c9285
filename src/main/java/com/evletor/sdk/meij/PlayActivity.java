/*
 * Previews one material item, passed in as a serialized MaterialModel, and lets a logged-in VIP
 * user save it to the phone's album. init reads the model and picks video or image mode from its
 * path URL. onResume then either plays the video in a loop or loads the image with Glide. download
 * follows the same mode: a video goes through DownloadUtil into the app's Material folder with
 * progress shown, then into the album, while an image is fetched on a new thread and saved as PNG.
 */
package com.evletor.sdk.meij;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bumptech.glide.Glide;
import com.evletor.common.Config;
import com.evletor.common.UserManager;
import com.evletor.sdk.R;
import com.evletor.sdk.base.MeijBaseActivity;
import com.evletor.sdk.databinding.MeijActivityPlayBinding;
import com.evletor.sdk.entity.MaterialModel;
import com.evletor.sdk.util.DownloadImgUtil;
import com.evletor.sdk.util.DownloadUtil;
import com.evletor.sdk.util.FileUtils;
import com.evletor.sdk.util.ImageUtils;
import com.evletor.sdk.util.SysAlertDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;

public class PlayActivity extends MeijBaseActivity {

    VideoView video;
    ImageView close;
    View btnDownload;
    ProgressBar progressBar;
    TextView tvTitle;
    TextView tvDesc;
    CircleImageView circle;
    ImageView image;
    View llUser;
    /**
     * Starts empty and is set to the model's path URL; it is used for both playback and download.
     */
    private String mPath = "";
    private MaterialModel materialModel;
    /**
     * True when the path URL contains "mp4" anywhere, e.g. ".../clip.mp4". It selects both the
     * preview mode and the download route.
     */
    private boolean isMp4;
    private String saveDir;
    private MeijActivityPlayBinding binding;

    /**
     * Callers pass the MaterialModel as a Serializable extra under the key "path", which init
     * reads back.
     */
    public static void start(Activity context, MaterialModel path) {
        Intent intent = new Intent(context, PlayActivity.class);
        intent.putExtra("path", path);
        context.startActivity(intent);
    }

    @Override
    public View initView() {
        binding = MeijActivityPlayBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initData() {

        video = binding.video;
        close = binding.close;
        btnDownload = binding.btnDownload;
        progressBar = binding.progressBar;
        tvTitle = binding.tvTitle;
        tvDesc = binding.tvDesc;
        circle = binding.circle;
        image = binding.image;
        llUser = binding.llUser;


        init();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, so returning to this screen sets the path again, shows a new
        // loading dialog and restarts playback.
        if (isMp4) {
            video.setVideoPath(mPath);
            video.setVisibility(View.VISIBLE);
            SysAlertDialog.showLoadingDialog(this, "正在加载");
            video.start();
            // The listeners are attached after start(); the loading dialog closes once the player
            // reports prepared or an error.
            video.setOnPreparedListener(mp -> SysAlertDialog.cancelLoadingDialog());
            // Returning false lets VideoView's default error handling run after the dialog is
            // cancelled.
            video.setOnErrorListener((mp, what, extra) -> {
                SysAlertDialog.cancelLoadingDialog();
                return false;
            });
            // Restarting on completion makes the video loop.
            video.setOnCompletionListener(mp -> video.start());
        } else {
            video.setVisibility(View.GONE);
            image.setVisibility(View.VISIBLE);
            Glide.with(this)
                    .load(materialModel.getPathUrl())
                    .placeholder(R.drawable.meij_ae_default).into(image);


        }

    }

    private void init() {

        // Downloaded videos are written to this app-specific Material folder, and saveVideoToAlbum
        // is then given the resulting file path.
        saveDir = ImageUtils.INSTANCE.getExternalFilesDirEx(this, "Material").getAbsolutePath();
        // If the extra is missing, the model is null, so the texts, avatar and isMp4 keep their
        // defaults.
        materialModel = (MaterialModel) getIntent().getSerializableExtra("path");
        if (materialModel != null) {
            mPath = materialModel.getPathUrl();

            tvTitle.setText(materialModel.getNickname() + "的素材");
            tvDesc.setText(materialModel.getNickname());
            Glide.with(this)
                    .load(materialModel.getAvatar())
                    .placeholder(R.drawable.meij_icon_head_default)
                    .into(circle);
            if (materialModel.getPathUrl().contains("mp4")) {
                isMp4 = true;
            }

        }


        close.setOnClickListener(view -> finish());
        // Downloading is gated on login and VIP; otherwise the shared login/VIP broadcast is sent.
        btnDownload.setOnClickListener(view -> {
            if (UserManager.getInstance().isLogin() && UserManager.getInstance().isVip()) {
                download();
            } else {
                LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(Config.LOGIN_VIP_BROAD));
            }
        });


    }

    private void download() {
        if (isMp4) {
            // DownloadUtil callbacks are moved to the UI thread before they touch views or show
            // toasts.
            DownloadUtil.get().download(mPath, saveDir, new DownloadUtil.OnDownloadListener() {
                @Override
                public void onDownloadSuccess(String path) {
                    runOnUiThread(() -> {
                        ImageUtils.INSTANCE.saveVideoToAlbum(PlayActivity.this, path);
                        Toast.makeText(PlayActivity.this, "素材已保存到手机相册", Toast.LENGTH_SHORT).show();
                    });

                }

                @Override
                public void onDownloading(int progress) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The progress bar becomes visible with the first progress update. On
                            // failure it is reset to 0 and hidden.
                            progressBar.setProgress(progress);
                            progressBar.setVisibility(View.VISIBLE);
                        }
                    });

                }

                @Override
                public void onDownloadFailed() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressBar.setProgress(0);
                            progressBar.setVisibility(View.GONE);
                            Toast.makeText(PlayActivity.this, "下载失败", Toast.LENGTH_SHORT).show();
                        }
                    });

                }
            });
        } else {
            // An image is fetched off the main thread and saved into the album as PNG; a media-scan
            // broadcast for the save folder is sent as well.
            new Thread(() -> DownloadImgUtil.getImage(mPath, bitmap -> {
                // A null bitmap means the fetch failed, so nothing is saved and the failure toast
                // is shown instead.
                if (bitmap != null) {
                    FileUtils.saveImg(bitmap, System.currentTimeMillis() + "_material.png", PlayActivity.this);
                }
                runOnUiThread(() -> Toast.makeText(PlayActivity.this, bitmap != null ? "素材已保存到手机相册" : "下载失败",
                        Toast.LENGTH_SHORT).show());
            })).start();
            sendBroadcast(new Intent( Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    Uri.parse( "file://" + new File(saveDir))));
        }
    }
}
