/*
 * Crops a region out of an image and passes the saved result on to MeijHeadDayActivity. initData
 * loads the "path" image into the HeadCropFrameLayout and wires the right-hand title button to
 * cropImage. cropImage scales the frame's cover rectangle from display size to bitmap pixels and
 * copies that region into a new bitmap. savePhoto then writes it as a PNG and starts the next
 * screen.
 */
package com.evletor.sdk.ui

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View

import com.evletor.sdk.base.MeijBaseHeadActivity
import com.evletor.sdk.databinding.MeijActivityHeadCropBinding
import com.evletor.sdk.widget.HeadCropFrameLayout

import java.io.File
import java.io.FileOutputStream

class MeijHeadCropActivity : MeijBaseHeadActivity() {
    private lateinit var binding: MeijActivityHeadCropBinding
    private lateinit var fl_content: HeadCropFrameLayout
    private lateinit var path: String

    override fun initView(): View {
        binding = MeijActivityHeadCropBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initData() {
        setTitle("裁剪")
        setRightText("确定")
        path = intent.getStringExtra("path")!!
        setRightOnClickListener(mRightOnClickListener)
        fl_content = binding.flContent
        fl_content.addMView(path)
    }

    private val mRightOnClickListener = View.OnClickListener {
        cropImage()
    }

    private fun cropImage() {
        val bitmap = fl_content.bitmap
        val coverX = fl_content.getCoverX()
        val coverY = fl_content.getCoverY()
        val coverW = fl_content.getCoverW()
        val coverH = fl_content.getCoverH()
        val bm_W = bitmap.width.toFloat()
        val bm_H = bitmap.height.toFloat()
        //缩放比
        val scaleX = bm_W / fl_content.imageWidth
        val scaleY = bm_H / fl_content.imageHeight
        // This maps display size to bitmap pixels. For example, a 2000px-wide bitmap shown at
        // imageWidth 500 gives scaleX 4, so coverX 50 and coverW 200 become x 200 and w 800.
        val w = (coverW * scaleX).toInt()
        val h = (coverH * scaleY).toInt()
        // RGB_565 stores no alpha, so transparency in the source is lost in the crop.
        val newBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565)

        val x = (coverX * scaleX).toInt()
        val y = (coverY * scaleY).toInt()

        // The source and destination rects are the same size, so the region is copied at 1:1.
        Canvas(newBitmap).drawBitmap(
            bitmap,
            Rect(x, y, x + w, y + h),
            Rect(0, 0, w, h), null
        )
        savePhoto(newBitmap)
    }

    /**
     * 保存照片
     */
    private fun savePhoto(bitmap: Bitmap) {
        val dir = File("$filesDir${File.separator}tuipic")
        if (!dir.exists()) {
            dir.mkdirs()
        }

        val pngFile = File(dir, "" + System.currentTimeMillis() + ".png")
        // PNG is lossless, so the quality value 100 has no effect, and use closes the stream after
        // writing.
        FileOutputStream(pngFile).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The cropped bitmap is not needed once written, so its memory is released before moving
        // on.
        bitmap.recycle()
        startActivity(
            Intent(
                this@MeijHeadCropActivity,
                MeijHeadDayActivity::class.java
            ).putExtra(
                "path",
                pngFile.absolutePath
            )
        )
        // Finishing removes the crop screen, so pressing back on the next screen does not return
        // here.
        finish()
    }

}
