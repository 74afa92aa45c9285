/*
 * Shows a preview of an ID photo with its spec name, pixel and millimetre sizes and background
 * colour name, all taken from intent extras. The header's right button saves the photo for
 * logged-in VIP users and broadcasts a login/VIP request for everyone else. Saving paints the
 * chosen colour over a canvas of the requested size, stretches the photo file across it, and hands
 * the result to FileUtils. The toast reflects the result, and the screen closes after either
 * outcome.
 */
package com.evletor.sdk.meij

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.view.View
import android.widget.ImageView

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.bumptech.glide.Glide
import com.evletor.common.Config
import com.evletor.common.UserManager
import com.evletor.sdk.base.MeijBaseHeadActivity
import com.evletor.sdk.databinding.MeijActivityIdphotoSaveBinding
import com.evletor.sdk.editimg.bean.IDPhotoBean
import com.evletor.sdk.entity.ColorEntity
import com.evletor.sdk.util.FileUtils
import com.evletor.sdk.util.ToastUtils

class MeijIDPhotoSaveActivity : MeijBaseHeadActivity() {

    private lateinit var binding: MeijActivityIdphotoSaveBinding
    private lateinit var iv_idphoto: ImageView
    private lateinit var path: String
    private lateinit var bgData: ColorEntity //背景色
    private var bgColor: Int = Color.WHITE //背景颜色值
    private lateinit var data: IDPhotoBean   //电子照数据

    override fun initView(): View {
        binding = MeijActivityIdphotoSaveBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initData() {
        setTitle("保存电子照")
        iv_idphoto = binding.ivIdphoto
        bgData = intent.getSerializableExtra("bgData") as ColorEntity
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so a bad
        // colorValue stops initData here.
        bgColor = Color.parseColor(bgData.colorValue)
        path = intent.getStringExtra("path")!!
        data = intent.getSerializableExtra("data") as IDPhotoBean
        setRightText("保存")
        setRightOnClickListener { v: View? ->
            if (!UserManager.getInstance().isLogin() || !UserManager.getInstance().isVip) {
                LocalBroadcastManager.getInstance(this).sendBroadcast(
                    Intent(
                        Config.LOGIN_VIP_BROAD
                    )
                )
                return@setRightOnClickListener
            }
            // The saved size comes from the "width" and "height" extras, each defaulting to 100,
            // and not from data.widthPx or data.heightPx.
            val widthPx: Int = intent.getIntExtra("width", 100)
            val heightPx: Int = intent.getIntExtra("height", 100)
            val decodeFile = BitmapFactory.decodeFile(path)
            val createBitmap: Bitmap =
                Bitmap.createBitmap(widthPx, heightPx, Bitmap.Config.RGB_565)
            val canvas = Canvas(createBitmap)
            // A blank RGB_565 bitmap is black, so the chosen colour (white too) is painted first.
            canvas.drawColor(bgColor)
            // The photo is stretched to fill the canvas without keeping its aspect ratio. With a
            // null paint, the colour shows only where the photo's pixels are transparent.
            canvas.drawBitmap(
                decodeFile,
                Rect(0, 0, decodeFile.width, decodeFile.height),
                Rect(0, 0, widthPx, heightPx),
                null
            )
            // Both bitmaps are recycled whether or not the save succeeded.
            val b: Boolean = FileUtils.savePhoto(this@MeijIDPhotoSaveActivity, createBitmap)
            decodeFile.recycle()
            createBitmap.recycle()
            if (b) {
                ToastUtils.show(this@MeijIDPhotoSaveActivity, "电子照已保存到相册")
            } else {
                ToastUtils.show(this@MeijIDPhotoSaveActivity, "保存失败请重试")
            }
            finish()
        }
        // The click handler is registered before the preview is filled in, but it runs only when
        // the button is tapped.
        init()
    }

    private fun init() {
        Glide.with(this).load(path).into(iv_idphoto)
        // The preview matches the saved image, on the chosen background colour.
        iv_idphoto.setBackgroundColor(bgColor)
        var tv_name = binding.tvName
        tv_name.text = data.specName
        var tv_px = binding.tvPx
        // For example, widthPx 295 and heightPx 413 show as "295x413 px".
        tv_px.text = data.widthPx.toString() + "x" + data.heightPx + " px"
        var tv_mm = binding.tvMm
        tv_mm.text = data.widthMm.toString() + "x" + data.heightMm + " mm"
        var tv_bgcolor = binding.tvBgcolor
        tv_bgcolor.text = bgData.name.toString()
    }
}
