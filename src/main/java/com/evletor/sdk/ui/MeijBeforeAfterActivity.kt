/*
 * Shows a before/after comparison for one image tool picked by the "tool_type" extra, slides the
 * divider across it, and on a tap sends the user through an image picker to that tool's screen. In
 * initData, getIndex turns the extra into an index and a description image. That index picks the
 * title and image pair from three parallel companion lists, and the countDown runnable animates
 * the slider on the main handler. The click handler stores a type code and opens one of three
 * pickers, whose results are dispatched on that stored type. For the cutout path, the work moves
 * from a worker thread (segmentation and JSON parsing) to an OkHttp download, then a file write on
 * another thread, and finally imgHandler on the main thread opens the template screen.
 */
package com.evletor.sdk.ui

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.Toast

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.huantansheng.easyphotos.EasyPhotos
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.evletor.common.Config
import com.evletor.common.UserManager
import com.evletor.sdk.R
import com.evletor.sdk.aliyun.utils.LoadingUtils
import com.evletor.sdk.base.MeijBaseHeadActivity
import com.evletor.sdk.databinding.MeijActivityBeforeAfterBinding
import com.evletor.sdk.meij.MeijTemplateMakeActivity
import com.evletor.sdk.util.GetFilePathFromUri
import com.evletor.sdk.util.LoadingDialog
import com.evletor.sdk.util.PictureGlideEngine
import com.evletor.sdk.util.ScreenUtils
import com.talvinia.views.beforeafter.CustomBeforeAfter

import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

class MeijBeforeAfterActivity : MeijBaseHeadActivity() {
    /**
     * Slider travel so far, in pixels. It is reset to 0 in initData and grows by distance on each
     * tick until it reaches bfW - space * 2.
     */
    private var left = 0f
    /**
     * Side margin in pixels (34dp). The animation stops at bfW minus twice this value, while the
     * manual drag limit is bfW minus it once.
     */
    private var space = 0f
    /**
     * Width of the comparison area in pixels (360dp converted). Both the animation stop point and
     * the drag maximum are derived from it.
     */
    private var bfW = 0
    /**
     * Pixels moved per tick. With delay = 10 ms this is at most 5 px per 10 ms; real ticks can
     * come later if the main thread is busy.
     */
    private var distance = 5f
    /**
     * Milliseconds before the first tick and between later ticks.
     */
    private val delay = 10L
    private lateinit var before_after: CustomBeforeAfter
    private lateinit var binding: MeijActivityBeforeAfterBinding
    private var toolType = ""
    /**
     * Position in the companion lists. -1 means getIndex found no match for tool_type, so initData
     * finishes the activity.
     */
    private var index = -1
    /**
     * Processing code set by the click handler just before a picker opens. The picker callbacks
     * read it when they fire, so it must be set before the picker call.
     */
    private var type = -1
    /**
     * Main-looper handler. Because countDown runs on it, left and the view are only touched from
     * the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    private lateinit var ivDes: ImageView

    // Moves the before/after slider step by step, then lets the user drag it
    private val countDown = object : Runnable {
        // Example: if dp2px gives 1080 for 360dp and 102 for 34dp, the stop point is 1080 - 204 =
        // 876. left then takes the values 0, 5, … 875 over 176 ticks and ends at 880, so the run
        // takes about 1.76 s or longer.
        override fun run() {
            if (left < bfW - space * 2) {
                left += distance
                // Passes the per-tick step, not the running total in left. The two only stay in
                // step because both grow by distance on every tick.
                before_after.setBeforeAfterSliderX(distance)
                handler.postDelayed(this, delay)
            } else {
                before_after.setMoveEnabled(true)
                // No tick is posted after this point, so the runnable stops until initData posts
                // it again.
                handler.removeCallbacks(this)
            }
        }
    }


    /**
     * titles, beforeImgs and afterImgs each hold 17 entries and are read at the same index. A new
     * tool must be added at the same position in all three, and it also needs matching cases in
     * getIndex and in the click handler.
     */
    companion object {
        /**
         * Drawn with setBeforeImage at the tool's index. Which picture shows on which side depends
         * only on the list position, whatever the resource name says.
         */
        val beforeImgs =
            arrayListOf(
                R.drawable.meij_zpss_after,
                R.drawable.meij_rxxf_after,
                R.drawable.meij_zpqw_after,
                R.drawable.meij_wsfd_after,
                R.drawable.meij_xbzh_after,
                R.drawable.meij_nlbh_before,
                R.drawable.meij_rwdmh_before,
                R.drawable.meij_after_rm,
                R.drawable.meij_jrtx_after,
                R.drawable.meij_fgzh_after,
                R.drawable.meij_kthbj_after,
                R.drawable.meij_sczq_after,
                R.drawable.meij_aihh_after,
                R.drawable.meij_zjz_after,
                R.drawable.meij_xcb_after,
                R.drawable.meij_tpys_after,
                R.drawable.meij_gszh_after
            )
        val afterImgs =
            arrayListOf(
                R.drawable.meij_zpss_before,
                R.drawable.meij_rxxf_before,
                R.drawable.meij_zpqw_before,
                R.drawable.meij_wsfd_before,
                R.drawable.meij_xbzh_before,
                R.drawable.meij_nlbh_after,
                R.drawable.meij_rwdmh_after,
                R.drawable.meij_befor_dm,
                R.drawable.meij_jrtx_before,
                R.drawable.meij_fgzh_before,
                R.drawable.meij_kthbj_before,
                R.drawable.meij_sczq_before,
                R.drawable.meij_aihh_before,
                R.drawable.meij_zjz_before,
                R.drawable.meij_xcb_before,
                R.drawable.meij_tpys_before,
                R.drawable.meij_gszh_before
            )

        /**
         * Screen titles, chosen by index in initData.
         */
        val titles = arrayListOf(
            "黑白上色",
            "人像修复", "照片去雾", "无损放大",
            "性别转换",
            "年龄变化", "照片变漫画", "卡通头像",
            "头像制作", "风格转换", "抠图换背景",
            "色彩增强", "AI绘画",
            "证件照", "消除笔",
            "图片压缩", "格式转换"
        )
    }

    /**
     * Inflates the view binding and returns its root. The binding stored here is read by initData
     * for ivDes, beforeAfter and ivInput.
     */
    override fun initView(): View {
        binding = MeijActivityBeforeAfterBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initData() {
        // The !! throws if the extra is missing altogether. An empty string instead reaches the
        // isEmpty check and closes the screen.
        toolType = intent.getStringExtra("tool_type")!!
        if (TextUtils.isEmpty(toolType)) {
            finish()
            return
        }
        // Must be assigned before getIndex, because getIndex sets the description image on it.
        ivDes = binding.ivDes
        getIndex(toolType)
        if (index == -1) {
            finish()
            return
        }
        // Once past the -1 check, index is one of the values getIndex assigns (0 to 16), so it is
        // in range for all three lists.
        setTitle(titles[index])
        bfW = ScreenUtils.dp2px(360f)
        space = ScreenUtils.dp2px(34f).toFloat()
        before_after = binding.beforeAfter
        // Both resources are decoded to full bitmaps on the main thread each time initData runs.
        before_after.setBeforeImage(BitmapFactory.decodeResource(resources, beforeImgs[index]))
        before_after.setAfterImage(BitmapFactory.decodeResource(resources, afterImgs[index]))
        // The drag limit is bfW - space. With the example numbers above that is 978 px, which is
        // farther than the 876 px where the animation stops.
        before_after.setDistanceMax((bfW - space).toInt())
        // Resetting left here means a repeated initData starts the run from zero rather than from
        // the last position.
        left = 0f
        handler.postDelayed(countDown, delay)
        // Maps the list index to a processing type code and a picker. openPhotoSelector uses
        // MeijPhotoSelectorActivity and returns via onActivityResult. selectImg and selectCompressedImg use
        // PictureSelector callbacks. The same code means different things per picker: 5 is cutout
        // in selectImg but gender in selectCompressedImg.
        binding.ivInput.setOnClickListener {
            when (index) {
                0 -> {
                    type = 1
                    openPhotoSelector()
                }

                1 -> {
                    type = 8
                    openPhotoSelector()
                }

                2 -> {
                    type = 21
                    openPhotoSelector()
                }

                3 -> {
                    type = 3
                    openPhotoSelector()
                }

                4 -> {
                    type = 5
                    selectCompressedImg()
                }

                5 -> {
                    type = 6
                    selectCompressedImg()
                }

                6 -> {
                    type = 22
                    openPhotoSelector()
                }

                7 -> {
                    type = 6
                    openPhotoSelector()
                }

                8 -> {
                    type = 4
                    selectImg()
                }

                9 -> {
                    type = 9
                    selectImg()
                }

                10 -> {
                    // The cutout tool needs a logged-in VIP user. Otherwise nothing is picked: a
                    // local broadcast with Config.LOGIN_VIP_BROAD is sent for whatever receiver
                    // handles login or VIP, and type is left as it was.
                    if (UserManager.getInstance().isLogin() && UserManager.getInstance().isVip) {
                        type = 5
                        selectImg()
                    } else {
                        LocalBroadcastManager.getInstance(this)
                            .sendBroadcast(Intent(Config.LOGIN_VIP_BROAD))
                    }
                }

                11 -> {
                    type = 7
                    openPhotoSelector()
                }

                12 -> {
                    type = 23
                    openPhotoSelector()
                }

                13 -> {
                    // The ID photo tool goes straight to its own screen with no picker, and type
                    // is not changed.
                    startActivity(Intent(this@MeijBeforeAfterActivity, MeijIDPhotoActivity::class.java))
                }

                14 -> {
                }

                15 -> {
                    type = 2
                    selectImg()
                }


                16 -> {
                    type = 3
                    selectImg()
                }
            }
        }

        // Runs on every initData, after the click listener has been set.
        EasyPhotos.preLoad(applicationContext)
    }

    /**
     * Hands the current type to the selector screen. Its answer arrives in onActivityResult, which
     * reads the type from the returned Intent rather than from this field.
     */
    private fun openPhotoSelector() {
        MeijPhotoSelectorActivity.startForResult(this, type)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed picks are ignored, and so is a null Intent, through the safe call.
        if (resultCode == Activity.RESULT_OK) {
            data?.run {
                val intType = getIntExtra("type", -1)
                // A result without a "path" extra throws here. rotatePath and imageType may be
                // null and are passed on as they are.
                var path = getStringExtra("path")!!
                val rotatePath = getStringExtra("rotatePath")
                val width = getIntExtra("width", 0)
                val height = getIntExtra("height", 0)
                val imageType = getStringExtra("imageType")
                // Content URIs are resolved to a file path first. Plain file paths pass through
                // unchanged.
                if (path.startsWith("content://")) {
                    path = GetFilePathFromUri.getFileAbsolutePath(this@MeijBeforeAfterActivity, Uri.parse(path))
                }

                MeijPictureProcessingActivity.start(
                    this@MeijBeforeAfterActivity,
                    intType,
                    path,
                    rotatePath,
                    width,
                    height,
                    imageType
                )
            }
        }
    }

    /**
     * Single-image picker with no compression. Its cases send the picked file's realPath to the
     * next screen. The branch taken depends on type at the moment the callback fires.
     */
    private fun selectImg() {
        PictureSelector.create(this@MeijBeforeAfterActivity)
            .openGallery(PictureMimeType.ofImage())
            .maxSelectNum(1)
            .isCompress(false)
            .imageEngine(PictureGlideEngine.createGlideEngine())
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: MutableList<LocalMedia>) {
                    // An empty result does nothing, and so does a type with no case below.
                    if (result.isNotEmpty()) {
                        when (type) {
                            0 -> {
                                startActivity(
                                    Intent(
                                        this@MeijBeforeAfterActivity,
                                        MeijPalaceCoverActivity::class.java
                                    ).putExtra(
                                        "imgUrl", result[0].realPath
                                    )
                                )
                            }

                            1 -> {
                                startActivity(
                                    Intent(
                                        this@MeijBeforeAfterActivity,
                                        MeijCropSetActivity::class.java
                                    ).putExtra(
                                        "path", result[0].realPath
                                    )
                                )
                            }


                            2 -> {
                                startActivity(
                                    Intent(
                                        this@MeijBeforeAfterActivity,
                                        MeijCompressActivity::class.java
                                    ).putExtra(
                                        "path", result[0].realPath
                                    )
                                )
                            }

                            3 -> {
                                startActivity(
                                    Intent(
                                        this@MeijBeforeAfterActivity,
                                        MeijFormatActivity::class.java
                                    ).putExtra(
                                        "path", result[0].realPath
                                    )
                                )
                            }

                            4 -> {
                                startActivity(
                                    Intent(
                                        this@MeijBeforeAfterActivity,
                                        MeijHeadCropActivity::class.java
                                    ).putExtra(
                                        "path", result[0].realPath
                                    )
                                )
                            }

                            // Cutout flow: the loading dialog is shown on the UI thread and the
                            // segmentation call runs on a new thread. On success the dialog stays
                            // open through the download and is only closed in download's
                            // callbacks.
                            5 -> {
                                LoadingDialog.showLoading(this@MeijBeforeAfterActivity)
                                val path = result[0].realPath
                                val activity = this@MeijBeforeAfterActivity
                                Thread() {
                                    // Each error branch below cancels the dialog and shows the
                                    // same toast, using runOnUiThread because this code runs on
                                    // the worker thread.
                                    var jsonStr = LoadingUtils.onSegmentHDCommonImage(path)
                                    if (!TextUtils.isEmpty(jsonStr)) {
                                        // The expected shape is statusCode 200 with
                                        // body.data.result.imageUrl. If any level is missing, the
                                        // safe calls leave url null and the error toast is shown.
                                        val json = JSON.parseObject(jsonStr)
                                        val statusCode = json.getInteger("statusCode")
                                        if (statusCode == 200) {
                                            val body = json.getJSONObject("body")
                                            val data = body?.getJSONObject("data");
                                            val result: JSONObject? = data?.getJSONObject("result")
                                            var url: String? = null
                                            if (result != null) {
                                                url = result.getString("imageUrl")
                                            }
                                            if (url != null) {
                                                // Called from the worker thread. download only
                                                // queues the request, so this thread ends right
                                                // after.
                                                download(url);
                                            } else {
                                                activity.runOnUiThread {
                                                    LoadingDialog.cancelLoading()
                                                    Toast.makeText(
                                                        activity, "识别结果有误", Toast.LENGTH_SHORT
                                                    )
                                                        .show()
                                                }
                                            }
                                        } else {
                                            activity.runOnUiThread {
                                                LoadingDialog.cancelLoading()
                                                Toast.makeText(
                                                    activity, "识别结果有误", Toast.LENGTH_SHORT
                                                )
                                                    .show()
                                            }
                                        }
                                    } else {
                                        activity.runOnUiThread {
                                            LoadingDialog.cancelLoading()
                                            Toast.makeText(
                                                activity, "识别结果有误", Toast.LENGTH_SHORT
                                            )
                                                .show()
                                        }
                                    }
                                }.start()
                            }

                            9 -> {
                                startActivity(
                                    Intent(
                                        this@MeijBeforeAfterActivity,
                                        MeijImageStyleActivityNew::class.java
                                    ).putExtra(
                                        "path", result[0].realPath
                                    )
                                )
                            }

                            // Passes realPath with an empty rotatePath, zero width and height, and
                            // a fixed "image/jpeg" type.
                            23->{
                                MeijPictureProcessingActivity.start(
                                    this@MeijBeforeAfterActivity,
                                    23,
                                    result[0].realPath,
                                    "",
                                    0,
                                    0,
                                    "image/jpeg"
                                )
                            }
                        }
                    }
                }

                override fun onCancel() {
                }

            })
    }

    /**
     * Single-image picker with compression enabled and cutOutQuality set to 50. Cases 5 and 6 send
     * compressPath, while case 23 sends realPath.
     */
    private fun selectCompressedImg() {
        PictureSelector.create(this@MeijBeforeAfterActivity)
            .openGallery(PictureMimeType.ofImage())
            .maxSelectNum(1)
            .cutOutQuality(50)
            .isCompress(true)
            .imageEngine(PictureGlideEngine.createGlideEngine())
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: MutableList<LocalMedia>) {
                    if (result.isNotEmpty()) {
                        when (type) {
                            5 -> {
                                startActivity(
                                    Intent(
                                        this@MeijBeforeAfterActivity,
                                        MeijFaceChangeSexActivity::class.java
                                    ).putExtra(
                                        "path", result[0].compressPath
                                    )
                                )
                            }

                            6 -> {
                                startActivity(
                                    Intent(
                                        this@MeijBeforeAfterActivity,
                                        MeijFaceChangeAgeActivity::class.java
                                    ).putExtra(
                                        "path", result[0].compressPath
                                    )
                                )
                            }

                            23->{
                                MeijPictureProcessingActivity.start(
                                    this@MeijBeforeAfterActivity,
                                    23,
                                    result[0].realPath,
                                    "",
                                    0,
                                    0,
                                    "image/jpeg"
                                )
                            }
                        }
                    }
                }

                override fun onCancel() {
                }

            })
    }

    /**
     * Sets both index and the matching description image. An unknown string changes neither, which
     * leaves index at -1. "photos_become_cartoons" sets no image, so ivDes keeps whatever the
     * layout gave it.
     */
    private fun getIndex(toolType: String) {
        when (toolType) {
            "erase_pen" -> {
                index = 14
                ivDes.setImageResource(R.mipmap.img_xcb_js)
            }

            "color_enhancement" -> {
                index = 11
                ivDes.setImageResource(R.mipmap.img_sczq_js)
            }

            "AI_Painting" -> {
                index = 12
                ivDes.setImageResource(R.mipmap.img_aihutst_js);
            }

            "format_conversion" -> {
                index = 16
                ivDes.setImageResource(R.mipmap.img_gszh_js)
            }

            "picture_compression" -> {
                index = 15
                ivDes.setImageResource(R.mipmap.img_tpys_ms)
            }

            "ID_Photo" -> {
                index = 13
                ivDes.setImageResource(R.mipmap.img_zjz_js)
            }

            "stylistic_shifts" -> {
                index = 9
                ivDes.setImageResource(R.mipmap.img_fgzh_js)
            }

            "cartoon_avatar" -> {
                index = 7
                ivDes.setImageResource(R.mipmap.img_kttx_js)
            }

            "head_day" -> {
                index = 8
                ivDes.setImageResource(R.mipmap.img_jrtx_js)
            }

            "photos_become_cartoons" -> {
                index = 6
            }

            "age_conversion" -> {
                index = 5
                ivDes.setImageResource(R.mipmap.img_nlbh_js)
            }

            "gender_conversion" -> {
                index = 4
                ivDes.setImageResource(R.mipmap.img_xbbh_js)
            }

            "photo_amplify" -> {
                index = 3
                ivDes.setImageResource(R.mipmap.img_wsfd_js)
            }

            "photo_defogging" -> {
                index = 2
                ivDes.setImageResource(R.mipmap.img_zpqw_js)
            }

            "old_photo_repair" -> {
                index = 1
                ivDes.setImageResource(R.mipmap.img_dunction_description)
            }

            "black_and_white_coloring" -> {
                index = 0
                ivDes.setImageResource(R.mipmap.img_hbss_js)
            }

            "change_background" -> {
                index = 10
                ivDes.setImageResource(R.mipmap.img_yjkt_js)
            }
        }
    }

    /**
     * Builds a new OkHttpClient on each call and queues the request asynchronously. Both callbacks
     * run on an OkHttp thread, not the UI thread.
     */
    private fun download(path: String) {
        val client = OkHttpClient();
        val request = Request.Builder().url(path).build();
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                val activity = this@MeijBeforeAfterActivity
                activity.runOnUiThread {
                    LoadingDialog.cancelLoading()
                    Toast.makeText(
                        activity, "图片加载失败", Toast.LENGTH_SHORT
                    )
                        .show()
                }
            }

            override fun onResponse(call: Call, response: Response) {
                // A non-2xx reply closes the response and goes through onFailure, so HTTP errors
                // and network errors end with the same toast.
                if (!response.isSuccessful) {
                    response.close()
                    onFailure(call, IOException("HTTP " + response.code))
                    return
                }
                // Reads the whole image into memory. The !! assumes a successful response always
                // has a body.
                val bytes = response.body!!.bytes();
                val activity = this@MeijBeforeAfterActivity
                // The dialog is closed on the UI thread, and the file write is then sent to
                // another thread so the disk work stays off the main thread.
                activity.runOnUiThread {
                    LoadingDialog.cancelLoading()
                    Thread() {
                        createFileWithByte(bytes)
                    }.start()
                }
            }

        })
    }

    /**
     * Written by the file-writing thread before the message is sent, and read by imgHandler on the
     * main thread.
     */
    private var imgLocalPath: String? = null
    /**
     * Every message sent to this handler opens the template screen with the saved path, typePos -1
     * and position 0, and the message's what value is not checked. Returning true marks the
     * message as handled.
     */
    private var imgHandler: Handler = Handler(Looper.getMainLooper()) {
        if (imgLocalPath != null) {
            startActivity(
                Intent(
                    this@MeijBeforeAfterActivity,
                    MeijTemplateMakeActivity::class.java
                ).putExtra("typePos", -1).putExtra("position", 0)
                    .putExtra("local", imgLocalPath)
            )
        }
        true
    }

    /**
     * Writes the downloaded bytes to a file in the cache folder named after the current time in
     * milliseconds. Only after a successful flush does it record the path and signal imgHandler.
     * If any exception occurs, the stack trace is printed, no message is sent, and no screen
     * opens.
     */
    private fun createFileWithByte(bytes: ByteArray) {
        val path = cacheDir.toString() + File.separator + "dashi"
        val dir = File(path)
        if (!dir.exists()) {
            dir.mkdirs()
        }
        val file = File(cacheDir, System.currentTimeMillis().toString() + ".png")
        var fos: FileOutputStream? = null
        var bos: BufferedOutputStream? = null
        try {
            // Deletes a file left from a write in the same millisecond so that createNewFile
            // starts from an empty file.
            if (file.exists()) {
                file.delete()
            }
            file.createNewFile()
            fos = FileOutputStream(file)
            bos = BufferedOutputStream(fos)
            bos.write(bytes)
            bos.flush()
            imgLocalPath = file.absolutePath
            // Sent only after flush, so the next screen never opens on a partly written file.
            imgHandler.sendEmptyMessage(11)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // fos and bos are closed in separate try blocks, so a failure closing one does not
            // stop the other from being closed.
            try {
                fos?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            try {
                bos?.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
