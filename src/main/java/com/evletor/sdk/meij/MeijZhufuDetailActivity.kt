/*
 * Shows one image with a title, both taken from the intent extras "imgUrl" and "title", and lets
 * logged-in VIP users save it to the device. A save shows a loading dialog and downloads the image
 * on a new thread. The download callback writes the bitmap as a PNG and then, on the UI thread,
 * closes the dialog and shows a success or failure toast. Users who are not logged in or not VIP
 * instead trigger a local Config.LOGIN_VIP_BROAD broadcast.
 */
package com.evletor.sdk.meij

import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.bumptech.glide.Glide
import com.luck.picture.lib.tools.ToastUtils
import com.evletor.common.Config
import com.evletor.common.UserManager
import com.evletor.sdk.base.MeijBaseActivity
import com.evletor.sdk.databinding.MeijActivityZhufuDetailBinding
import com.evletor.sdk.util.DownloadImgUtil
import com.evletor.sdk.util.FileUtils
import com.evletor.sdk.util.SysAlertDialog

class MeijZhufuDetailActivity : MeijBaseActivity() {
    private lateinit var binding: MeijActivityZhufuDetailBinding
    private lateinit var textTitle: TextView
    private lateinit var ivClose: ImageView
    private lateinit var ivCover: ImageView
    private lateinit var textSave: TextView
    private lateinit var imageUrl: String
    private lateinit var title: String
    override fun initView(): View {
        // FLAG_SECURE stops the window content from appearing in screenshots or the recent-apps
        // preview.
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
        binding = MeijActivityZhufuDetailBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Relies on initView having already set binding; if it has not, the lateinit access throws.
     */
    override fun initData() {
        textTitle = binding.textTitle
        ivClose = binding.ivClose
        ivCover = binding.ivCover
        textSave = binding.textSave
        init()
    }

    private fun init() {
        // Both extras are required, because the !! throws if either is missing.
        imageUrl = intent.getStringExtra("imgUrl")!!
        title = intent.getStringExtra("title")!!
        textTitle.text = title
        Glide.with(this).load(imageUrl).into(ivCover)
        ivClose.setOnClickListener { finish() }
        textSave.setOnClickListener {
            if (UserManager.getInstance().isLogin()&&UserManager.getInstance().isVip) {
                SysAlertDialog.showLoadingDialog(this, "下载中...")
                // The callback's thread is not fixed here, so every dialog and toast call is
                // posted with runOnUiThread.
                Thread {
                    DownloadImgUtil.getImage(imageUrl) { bitmap ->
                        if (bitmap != null) {
                            FileUtils.saveImg(
                                bitmap,
                                Bitmap.CompressFormat.PNG,
                                System.currentTimeMillis().toString() + "_object.png",
                                this
                            )
                            this@MeijZhufuDetailActivity.runOnUiThread(Runnable {
                                SysAlertDialog.cancelLoadingDialog()
                                ToastUtils.s(this, "图片已保存到相册")
                            })
                        } else this@MeijZhufuDetailActivity.runOnUiThread(Runnable {
                            SysAlertDialog.cancelLoadingDialog()
                            ToastUtils.s(this, "图片下载失败")
                        })
                    }
                }.start()
            }else{
                LocalBroadcastManager.getInstance(this).sendBroadcast(Intent(Config.LOGIN_VIP_BROAD))
            }
        }
    }
}
