/*
 * Shows an image passed in as the "path" extra with its pixel size and file size, lets the user
 * pick a compression percentage on a seek bar, and opens the result page with that image and
 * percentage. The path and the percentage are shared across listeners: reselecting from the
 * gallery replaces the path, and moving the seek bar replaces the percentage. The compress button
 * reads both at click time.
 */
package com.evletor.sdk.ui

import android.content.Intent
import android.graphics.BitmapFactory
import android.view.View
import android.widget.SeekBar
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.bumptech.glide.Glide
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.evletor.common.Config
import com.evletor.common.UserManager
import com.evletor.sdk.base.MeijBaseHeadActivity
import com.evletor.sdk.databinding.MeijActivityCompressBinding
import com.evletor.sdk.meij.MeijResultPageActivity
import com.evletor.sdk.util.ImageUtils
import com.evletor.sdk.util.PictureGlideEngine
import com.evletor.sdk.util.ToastUtils
import java.io.File

/***
@Description: 图片压缩
 */
class MeijCompressActivity : MeijBaseHeadActivity() {
    lateinit var binding: MeijActivityCompressBinding
    /**
     * Set in init before any listener can fire, then replaced by each gallery pick.
     */
    lateinit var path: String
    /**
     * Starts at 60, so compressing without touching the seek bar sends 60; 0 blocks compression.
     */
    private var prog = 60


    override fun initView(): View {
        binding = MeijActivityCompressBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initData() {
        init()
    }

    private fun init() {
        setTitle("图片压缩")
        // The !! throws if the activity was started without a "path" extra.
        path = intent.getStringExtra("path")!!
        Glide.with(this).load(path).into(binding.ivOriginal)

        val options = BitmapFactory.Options()
        // Bounds-only decoding fills outWidth and outHeight without allocating a bitmap. If the
        // file cannot be decoded, both stay -1.
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(path, options)
        val file = File(path)
        binding.tvImageInfo.text = "图片信息：尺寸" + options.outWidth + "X" +
                options.outHeight + "像素 大小" +  ImageUtils.getSize(file.length())

        binding.sbComp.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                prog = progress
                if (progress > 0) {
                    binding.tvCompValue.text = "$progress%"
                } else {
                    // At 0 the label drops the number and shows only "%".
                    binding.tvCompValue.text = "%"
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }

        })
        //重新选择图片
        binding.tvReset.setOnClickListener {
            PictureSelector.create(this) // 主体
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1) //最多选择1张
                .isCompress(false)
                .imageEngine(PictureGlideEngine.createGlideEngine())
                .forResult(object : OnResultCallbackListener<LocalMedia?> {
                    override fun onResult(result: MutableList<LocalMedia?>) {
                        // An empty result keeps the previous image and info text.
                        if (result.isNotEmpty()) {
                            path = result[0]!!.realPath
                            Glide.with(this@MeijCompressActivity).load(path).into(binding.ivOriginal)

                            val op = BitmapFactory.Options()
                            op.inJustDecodeBounds = true
                            BitmapFactory.decodeFile(path, op)
                            val f = File(path)
                            binding.tvImageInfo.text = "图片信息：尺寸" + op.outWidth + "X" +
                                    op.outHeight + "像素 大小" +  ImageUtils.getSize(f.length())
                        }
                    }

                    override fun onCancel() {}
                })
        }
        //压缩
        binding.tvHandle.setOnClickListener {
            // A feature marked free skips the check. Otherwise the user must be both logged in and
            // VIP.
            if (!UserManager.getInstance().isFree("picture_compression")) {
                if (!UserManager.getInstance().isLogin() || !UserManager.getInstance().isVip()){
                    //发送广播
                    LocalBroadcastManager.getInstance(this).sendBroadcast(Intent(Config.LOGIN_VIP_BROAD))
                    // Ends the click after broadcasting, so no result page opens.
                    return@setOnClickListener
                }
            }
            // For example, prog 60 sends type 2, the current path and value 60.
            if (prog > 0) {
                startActivity(Intent(this@MeijCompressActivity, MeijResultPageActivity::class.java)
                    .putExtra("type", 2).putExtra("path", path).putExtra("value", prog))
            } else {
                ToastUtils.show(this, "请选择压缩率")
            }

        }

    }

}
