package com.evletor.sdk.ui

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.evletor.common.Config
import com.evletor.common.UserManager
import com.evletor.sdk.R
import com.evletor.sdk.base.MeijBaseHeadActivity
import com.evletor.sdk.databinding.MeijActivityPintuBinding
import com.evletor.sdk.util.FileUtils
import com.evletor.sdk.util.GetFilePathFromUri
import com.evletor.sdk.util.ToastUtils

/**
 * 一键拼图: the user adds photos one at a time through the photo selector; they are joined top to
 * bottom, each scaled to the first photo's width (at most 1080 px), into one picture that is shown
 * here and saved to the gallery.
 */
class MeijPintuActivity : MeijBaseHeadActivity() {
    private lateinit var binding: MeijActivityPintuBinding
    private lateinit var ivResult: ImageView
    private val paths = ArrayList<String>()
    private var result: Bitmap? = null

    override fun initView(): View {
        binding = MeijActivityPintuBinding.inflate(layoutInflater)
        val column = LinearLayout(this)
        column.orientation = LinearLayout.VERTICAL
        val scroll = ScrollView(this)
        ivResult = ImageView(this)
        ivResult.adjustViewBounds = true
        scroll.addView(ivResult)
        column.addView(scroll, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        val tvAdd = TextView(this)
        tvAdd.text = "添加图片"
        tvAdd.gravity = Gravity.CENTER
        tvAdd.setTextColor(Color.WHITE)
        tvAdd.setBackgroundResource(R.drawable.meij_shape_btn_blue)
        tvAdd.setPadding(0, 30, 0, 30)
        tvAdd.setOnClickListener { MeijPhotoSelectorActivity.startForResult(this, 0) }
        column.addView(tvAdd)
        binding.root.addView(column)
        return binding.root
    }

    override fun initData() {
        setTitle("一键拼图")
        setRightText("保存")
        setRightOnClickListener { save() }
        MeijPhotoSelectorActivity.startForResult(this, 0)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        var path = data?.getStringExtra("path")
        if (resultCode != RESULT_OK || path == null) return
        if (path.startsWith("content://")) {
            path = GetFilePathFromUri.getFileAbsolutePath(this, Uri.parse(path))
        }
        paths.add(path)
        result = join()
        ivResult.setImageBitmap(result)
    }

    /** Joins the picked photos top to bottom at the width of the first one. */
    private fun join(): Bitmap? {
        val sizes = paths.map { path ->
            BitmapFactory.Options().also { it.inJustDecodeBounds = true; BitmapFactory.decodeFile(path, it) }
        }
        val picked = paths.indices.filter { sizes[it].outWidth > 0 && sizes[it].outHeight > 0 }
        if (picked.isEmpty()) return null
        val width = minOf(sizes[picked[0]].outWidth, 1080)
        val heights = picked.map { sizes[it].outHeight * width / sizes[it].outWidth }
        val joined = Bitmap.createBitmap(width, heights.sum(), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(joined)
        var top = 0
        picked.forEachIndexed { i, index ->
            var sample = 1
            while (sizes[index].outWidth / (sample * 2) >= width) sample *= 2
            val options = BitmapFactory.Options()
            options.inSampleSize = sample
            val bitmap = BitmapFactory.decodeFile(paths[index], options)
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, null, Rect(0, top, width, top + heights[i]), null)
                bitmap.recycle()
            }
            top += heights[i]
        }
        return joined
    }

    private fun save() {
        if (!UserManager.getInstance().isFree("one_click_puzzle") &&
            (!UserManager.getInstance().isLogin() || !UserManager.getInstance().isVip())) {
            LocalBroadcastManager.getInstance(this).sendBroadcast(Intent(Config.LOGIN_VIP_BROAD))
            return
        }
        val bitmap = result
        if (bitmap == null) {
            ToastUtils.show(this, "请先添加图片")
        } else if (FileUtils.savePhoto(this, bitmap)) {
            ToastUtils.show(this, "图片已保存到相册")
        } else {
            ToastUtils.show(this, "保存失败")
        }
    }
}
