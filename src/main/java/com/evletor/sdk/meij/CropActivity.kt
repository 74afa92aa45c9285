/*
 * Lets the user crop an image file and save the crop to the photo gallery. The launching intent
 * supplies a file path, a target size and a crop type, and the path and size are handed to the
 * zoom view for display. The crop button works only for logged-in VIP users. It redraws the file
 * at the view's current image size, cuts out the crop frame, and scales that piece into a new
 * bitmap, which is shown in place of the editor. Reset swaps the two views back, and save writes
 * the cropped bitmap to the media store and closes the screen.
 */
package com.evletor.sdk.meij

import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Point
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.luck.picture.lib.tools.ToastUtils
import com.evletor.common.Config
import com.evletor.common.UserManager
import com.evletor.sdk.R
import com.evletor.sdk.base.MeijBaseActivity
import com.evletor.sdk.databinding.MeijActivityCropBinding
import com.evletor.sdk.widget.ZoomImageView

import java.io.OutputStream

class CropActivity : MeijBaseActivity(), View.OnClickListener {

    private lateinit var binding: MeijActivityCropBinding
    private lateinit var iv_close: ImageView
    private lateinit var tv_crop: TextView
    private lateinit var tv_reset: TextView
    private lateinit var tv_save: TextView
    private lateinit var path: String
    private lateinit var point: Point
    /**
     * Crop type 1 makes the output the crop frame's own size. Any other value, including the
     * default 0, uses the "size" extra.
     */
    private var mType: Int = 0
    private lateinit var llResult: LinearLayout
    private lateinit var iv_result: ImageView
    /**
     * Holds the latest crop result. It is null until the first crop, so save does nothing before
     * then. A later crop replaces it without recycling the earlier bitmap.
     */
    private var resultBitmap: Bitmap? = null
    private lateinit var fl_content: ZoomImageView

    override fun initView(): View {
        binding = MeijActivityCropBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initData() {
        iv_close = binding.ivClose
        tv_crop = binding.tvCrop
        tv_reset = binding.tvReset
        tv_save = binding.tvSave
        llResult = binding.llResult
        iv_result = binding.ivResult
        fl_content = binding.flContent
        init()
    }

    private fun init() {
        iv_close.setOnClickListener(this)
        tv_crop.setOnClickListener(this)
        tv_reset.setOnClickListener(this)
        tv_save.setOnClickListener(this)
        // Both `!!` calls throw NullPointerException if the extra is missing, so the intent must
        // carry "path" and a Point under "size".
        path = intent.getStringExtra("path")!!
        point = intent.getParcelableExtra<Point>("size")!!
        mType = intent.getIntExtra("crop_type", 0)
        fl_content.addBitmap(path, point.x, point.y)
    }

    override fun onDestroy() {
        super.onDestroy()
        resultBitmap?.recycle()
    }

    override fun onClick(view: View) {
        val id = view.id
        if (id == R.id.iv_close) {
            finish()
        } else if (id == R.id.tv_crop) {
            if (UserManager.getInstance().isLogin() && UserManager.getInstance().isVip) {
                val cropLeft: Int = fl_content.getCropLeft()
                val cropTop: Int = fl_content.getCropTop()
                val cropWidth: Int = fl_content.getCropWidth()
                val cropHeight: Int = fl_content.getCropHeight()
                // Moves the crop frame into image coordinates. For example, cropLeft 100 with the
                // image's left edge at 40 gives left 60.
                val left: Int = cropLeft - fl_content.getImageViewLeft()
                val top: Int = cropTop - fl_content.getImageViewTop()
                val scale: Float = fl_content.getImageViewScale()
                fl_content.getW()
                fl_content.getH()
                val imageViewWidth: Int = fl_content.getImageViewWidth()
                val imageViewHeight: Int = fl_content.getImageViewHeight()
                Log.i(
                    "MyTAG",
                    "--------cropLeft:" + cropLeft + ",cropTop:" + cropTop + ",left:" + left + ",top:" + top + ",scale:" + scale + ",imageWidth:" + imageViewWidth
                )
                // The whole file is scaled to the on-screen image size, so crop offsets in view
                // pixels index straight into screenBitmap.
                val bitmap = BitmapFactory.decodeFile(path)
                val screenBitmap: Bitmap =
                    Bitmap.createBitmap(imageViewWidth, imageViewHeight, Bitmap.Config.RGB_565)
                val canvas = Canvas(screenBitmap)
                canvas.drawBitmap(
                    bitmap,
                    Rect(0, 0, bitmap.width, bitmap.height),
                    Rect(0, 0, imageViewWidth, imageViewHeight),
                    null
                )

                // The decoded file is freed once it is drawn. screenBitmap is not recycled here.
                bitmap.recycle()
                var width = point.x
                var height = point.y
                var bitmap2: Bitmap
                // With type 1 and a 300x400 frame, the output is 300x400 and the pixels are copied
                // 1:1. With another type and size 600x800, the same pixels are stretched to double
                // size.
                if (mType == 1) {
                    width = cropWidth
                    height = cropHeight
                }
                bitmap2 = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)
                val newCanvas = Canvas(bitmap2)
                // With left 60, top 20 and a 300x400 frame, this copies screen pixels x 60 to 360
                // and y 20 to 420 into the whole output.
                newCanvas.drawBitmap(
                    screenBitmap,
                    Rect(left, top, left + cropWidth, top + cropHeight),
                    Rect(0, 0, width, height),
                    null
                )
                resultBitmap = bitmap2
                // The editor is hidden rather than reset, so tv_reset can show it again with its
                // zoom state kept.
                llResult.setVisibility(View.VISIBLE)
                fl_content.setVisibility(View.GONE)
                iv_result.setImageBitmap(resultBitmap)
            } else {
                // Users who are not logged in or not VIP get only a local broadcast, and no bitmap
                // is made.
                LocalBroadcastManager.getInstance(this)
                    .sendBroadcast(Intent(Config.LOGIN_VIP_BROAD))
            }
        } else if (id == R.id.tv_reset) {
            llResult.setVisibility(View.GONE)
            fl_content.setVisibility(View.VISIBLE)
        } else if (id == R.id.tv_save) {
            resultBitmap?.let {
                savePhoto(it)
            }
        }
    }

    private fun savePhoto(bitmap: Bitmap) {
        // From Android Q onward, the image is written through a new MediaStore row. Older versions
        // use insertImage.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val values: ContentValues = ContentValues()
            // The row gets no name or MIME type. The `!!` throws if the insert returns null.
            val uri: Uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)!!
            val outputStream: OutputStream? = contentResolver.openOutputStream(uri)
            // `use` closes the stream even when compress throws. The `it!!` throws if no stream
            // was opened.
            outputStream.use {
                val b: Boolean = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it!!)
                if (b) {
                    Log.i("MyTAG", "------------------save:success")
                } else {
                    Log.i("MyTAG", "------------------save:fail")
                }
            }
        } else {
            MediaStore.Images.Media.insertImage(contentResolver, bitmap, "相册", "图片保存在相册")
            Log.i("MyTAG", "------------------save:success1")
        }
        // This recycles resultBitmap itself, which is why the activity finishes right after.
        bitmap.recycle()
        ToastUtils.s(this, "图片已保存到相册")
        finish()
    }


}
