/*
 * Shows one wallpaper from the "imgUrl" extra, full screen in portrait under transparent system
 * bars, in a window that blocks capture. For logged-in VIPs, the save button shows a loading
 * dialog, downloads the bitmap through DownloadImgUtil on a new Thread and writes it as PNG with
 * FileUtils.saveImg. The dialog is dismissed and a toast shown on the UI thread. Other users
 * trigger the Config.LOGIN_VIP_BROAD local broadcast. onCreate runs initView before initData
 * because the latter reads views from binding.
 */
package com.evletor.sdk.meij

import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.bumptech.glide.Glide
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.tools.ToastUtils
import com.evletor.common.Config
import com.evletor.common.UserManager
import com.evletor.sdk.R
import com.evletor.sdk.databinding.MeijActivityWallpaperDetailBinding
import com.evletor.sdk.util.DownloadImgUtil
import com.evletor.sdk.util.FileUtils
import com.evletor.sdk.util.SysAlertDialog

class MeijWallpaterDetailActivity : AppCompatActivity() {
    private lateinit var imageUrl: String
    private lateinit var title: String
    private lateinit var ivClose: ImageView
    private lateinit var ivCover: ImageView
    private lateinit var text_save: TextView
    private lateinit var binding: MeijActivityWallpaperDetailBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        setContentView(initView())
        // Not fitting system windows lets the image draw under the transparent status and
        // navigation bars.
        ImmersionBar.with(this).
        fitsSystemWindows(false).
        keyboardEnable(false).
        statusBarDarkFont(false).
        statusBarColor(R.color.meij_transparent).
        navigationBarColor(R.color.meij_transparent).init()
        initData()
    }

    fun initView(): View {
        // Block screenshots and screen recording
        window.setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
        )
        binding = MeijActivityWallpaperDetailBinding.inflate(layoutInflater)
        return binding.root
    }

    fun initData() {
        // The views are cached in lateinit fields that init's listeners use, so this must run
        // after binding is inflated.
        ivClose = binding.ivClose
        ivCover = binding.ivCover
        text_save = binding.textSave
        init()
    }

    private fun init() {
        // "imgUrl" is required; a missing extra makes !! throw during creation.
        imageUrl = intent.getStringExtra("imgUrl")!!
        title = intent.getStringExtra("title")!!
        Glide.with(this)
                .load(imageUrl)
                .into(ivCover)

        ivClose.setOnClickListener {
            finish()
        }

        text_save.setOnClickListener {
            // Unlike the result page, there is no free-feature path here: only logged-in VIPs can
            // save.
            if (UserManager.getInstance().isLogin() && UserManager.getInstance().isVip()) {
                // The dialog opened here is closed in both callback branches; a path that skipped
                // cancelLoadingDialog would leave it on screen.
                SysAlertDialog.showLoadingDialog(this, "下载中...")
                Thread {
                    // UI work inside the callback goes through runOnUiThread, so it is correct
                    // whatever thread the callback runs on.
                    DownloadImgUtil.getImage(imageUrl) { bitmap ->
                        if (bitmap != null) {
                            // The timestamp prefix keeps each saved file name unique. The success
                            // toast follows without checking saveImg's outcome.
                            FileUtils.saveImg(
                                    bitmap,
                                    Bitmap.CompressFormat.PNG,
                                    System.currentTimeMillis().toString() + "_object.png",
                                    this
                            )
                            runOnUiThread {
                                SysAlertDialog.cancelLoadingDialog()
                                ToastUtils.s(this, "图片已保存到相册")
                            }
                        } else {
                            // A null bitmap means the download failed, so the user sees "image
                            // download failed".
                            runOnUiThread {
                                SysAlertDialog.cancelLoadingDialog()
                                ToastUtils.s(this, "图片下载失败")
                            }
                        }

                    }
                }.start()
            } else {
                val intent = Intent(Config.LOGIN_VIP_BROAD)
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
            }

        }
    }
}
