/*
 * Previews a background template's cover and lets a logged-in VIP user turn one gallery photo into
 * input for the template maker. A tap on the make button opens the picker, and a worker thread
 * sends the chosen image to segmentation. The result URL is downloaded with OkHttp, the bytes are
 * written to a cache file on another thread, and the main-looper handler then opens
 * ZipTemplateMakeActivity with the template zip and the local path. The imgLocalPath and data
 * fields are shared across these threads and callbacks. EventBus is registered in initData and
 * unregistered in onDestroy, so an EventFinish closes the screen.
 */
package com.evletor.sdk.meij

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.alibaba.fastjson.JSON
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.evletor.common.Config
import com.evletor.common.UserManager
import com.evletor.sdk.aliyun.utils.LoadingUtils
import com.evletor.sdk.base.MeijBaseActivity
import com.evletor.sdk.databinding.MeijActivityTemplatePreviewBinding
import com.evletor.sdk.entity.BackgroupEntity
import com.evletor.sdk.event.EventFinish
import com.evletor.sdk.util.LoadingDialog
import com.evletor.sdk.util.PictureGlideEngine
import com.evletor.sdk.util.SysAlertDialog
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TemplatePreviewActivity : MeijBaseActivity() {
    /**
     * Stays null until createFileWithByte saves an image; it is written on a worker thread and
     * read by the handler on the main thread.
     */
    private var imgLocalPath: String? = null
    private lateinit var binding: MeijActivityTemplatePreviewBinding

    // 图片保存到本地后，跳转到模板制作页
    private val handler =
        Handler(Looper.getMainLooper()) {
            // A message that arrives before any image is saved does nothing.
            if (imgLocalPath != null) {
                val intent = Intent(this, ZipTemplateMakeActivity::class.java)
                // This reads the data field (the template entity), not the local JSON object with
                // the same name inside the segmentation thread.
                startActivity(intent.putExtra("zip", data.zip).putExtra("local", imgLocalPath))
            }
            // The callback returns true to mark the message handled, and it never looks at the
            // message's what value.
            true
        }

    private lateinit var ivClose: ImageView
    private lateinit var ivCover: ImageView
    private lateinit var text_make: TextView

    /**
     * Assigned in init from the "data" intent extra, then used for the cover URL and the zip
     * passed on to the maker.
     */
    private lateinit var data: BackgroupEntity

    override fun initView(): View {
        binding = MeijActivityTemplatePreviewBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Depends on binding, which initView assigns, so initView must run before this.
     */
    override fun initData() {
        EventBus.getDefault().register(this)
        ivClose = binding.ivClose
        ivCover = binding.ivCover
        text_make = binding.textMake
        init()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    private fun init() {
        binding.textTitle.text = "换背景"
        // The cast throws if the extra is missing or is not a BackgroupEntity.
        data = intent.getSerializableExtra("data") as BackgroupEntity
        // The loading dialog is closed when the cover is ready, when its load fails and when the
        // load is cleared, so it does not stay on screen.
        SysAlertDialog.showLoadingDialog(this, "数据加载中")
        Glide.with(this)
            .asBitmap()
            .load(data.coverImgW1000)
            .into(
                object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?,
                    ) {
                        ivCover.setImageBitmap(resource)
                        SysAlertDialog.cancelLoadingDialog()
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                        SysAlertDialog.cancelLoadingDialog()
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        SysAlertDialog.cancelLoadingDialog()
                    }
                },
            )
        ivClose.setOnClickListener {
            finish()
        }
        text_make.setOnClickListener {

            // The picker opens only when both checks pass; otherwise the login/VIP broadcast is
            // sent instead.
            if (UserManager.getInstance().isLogin() && UserManager.getInstance().isVip()) {
                val activity = this
                PictureSelector.create(activity)
                    .openGallery(PictureMimeType.ofImage())
                    .maxSelectNum(1)
                    .isCompress(false)
                    .imageEngine(PictureGlideEngine.createGlideEngine())
                    .forResult(object : OnResultCallbackListener<LocalMedia> {
                        override fun onResult(result: MutableList<LocalMedia>) {
                            // An empty selection does nothing, so no loading indicator is shown
                            // for it.
                            if (result.isNotEmpty()) {
                                LoadingDialog.showLoading(activity)
                                val path = result[0].realPath
                                // The segmentation call runs off the main thread, and every
                                // failure branch below posts back to the UI thread to close the
                                // loading indicator and show a toast.
                                Thread {
                                    val segmentResult = LoadingUtils.onSegmentHDCommonImage(path)
                                    if (!TextUtils.isEmpty(segmentResult)) {
                                        val jsonObject = JSON.parseObject(segmentResult)
                                        val code: Int = jsonObject.getInteger("statusCode")
                                        if (code == 200) {
                                            val data =
                                                jsonObject.getJSONObject("body")?.getJSONObject("data")
                                            var imageUrl: String? = null
                                            // isHD is a constant true, so the URL is read from
                                            // body.data.result.imageUrl; the other branch would
                                            // read body.data.imageURL, with different casing.
                                            if (isHD) {
                                                val resultJson = data?.getJSONObject("result")
                                                if (resultJson != null) {
                                                    imageUrl = resultJson.getString("imageUrl")
                                                }
                                            } else {
                                                imageUrl = data?.getString("imageURL")
                                            }
                                            if (imageUrl != null) {
                                                // On success the loading indicator stays open, and
                                                // download closes it once the request finishes.
                                                download(imageUrl!!)
                                            } else {
                                                runOnUiThread {
                                                    LoadingDialog.cancelLoading()
                                                    Toast.makeText(activity, "识别结果有误", Toast.LENGTH_SHORT).show()
                                                }
                                            }
                                        } else {
                                            runOnUiThread {
                                                LoadingDialog.cancelLoading()
                                                Toast.makeText(activity, "识别结果有误", Toast.LENGTH_SHORT).show()
                                            }
                                        }
                                    } else {
                                        runOnUiThread {
                                            LoadingDialog.cancelLoading()
                                            Toast.makeText(activity, "识别结果有误", Toast.LENGTH_SHORT).show()
                                        }
                                    }
                                }.start()
                            }
                        }

                        override fun onCancel() {
                        }
                    })
            } else {
                // Reached when the user is not logged in or is not a VIP.
                val intentLogin = Intent(Config.LOGIN_VIP_BROAD)
                LocalBroadcastManager.getInstance(this).sendBroadcast(intentLogin)
            }
        }
    }

    /**
     * Fixed at true; it picks which JSON path the segmentation result is read from.
     */
    val isHD: Boolean = true

    /**
     * Each call builds a new OkHttpClient and enqueues the request asynchronously, so both
     * callbacks run on an OkHttp thread and not the main thread.
     */
    fun download(path: String) {
        val url = path
        val okHttpClient = OkHttpClient()
        // step 2：创建 Request 对象，设置一个 url 地址（设置请求方式。）
        val request: Request =
            Request
                .Builder()
                .url(url)
                .build()
        // step 3：创建 Call 对象
        val call: Call = okHttpClient.newCall(request)
        // step 4：发送请求，执行请求
        call.enqueue(
            object : Callback {
                // Handles network errors and, through the check in onResponse, non-2xx responses,
                // so both show the same toast.
                override fun onFailure(call: Call, e: IOException) {
                    val activity = this@TemplatePreviewActivity
                    activity.runOnUiThread {
                        LoadingDialog.cancelLoading()
                        Toast.makeText(activity, "图片加载失败", Toast.LENGTH_SHORT).show()
                    }
                }

                override fun onResponse(
                    call: Call,
                    response: Response,
                ) {
                    // A non-successful status closes the response and goes down the failure path,
                    // passing an IOException that carries the HTTP code, for example "HTTP 404".
                    if (!response.isSuccessful) {
                        response.close()
                        onFailure(call, IOException("HTTP " + response.code))
                        return
                    }
                    // 拿到字节流
                    val bytes = response.body!!.bytes()
                    val activity = this@TemplatePreviewActivity
                    // The loading indicator is closed on the UI thread, and the file write is then
                    // moved to a new thread so disk I/O stays off the main thread.
                    activity.runOnUiThread {
                        LoadingDialog.cancelLoading()
                        Thread {
                            createFileWithByte(
                                bytes,
                            )
                        }.start()
                    }
                }
            },
        )
    }

    /**
     * Saves the bytes as a PNG named with the current millisecond time, directly in cacheDir, and
     * then signals the handler to navigate.
     */
    private fun createFileWithByte(bytes: ByteArray) {
        val dashiDirectory = cacheDir.toString() + File.separator + "dashi"
        val dir = File(dashiDirectory)
        // 如果文件夹不存在,则进行新建
        if (!dir.exists()) {
            dir.mkdirs()
        }
        // 创建缓存文件,用于保存bytes
        val file = File(cacheDir, System.currentTimeMillis().toString() + ".png")

        var out: FileOutputStream? = null
        var bos: BufferedOutputStream? = null
        try {
            // A file with the same millisecond name is deleted, so it is replaced and not added
            // to.
            if (file.exists()) {
                file.delete()
            }
            file.createNewFile()

            out = FileOutputStream(file)
            bos = BufferedOutputStream(out)
            bos.write(bytes)
            bos.flush()
            // 记录本地图片路径
            imgLocalPath = file.absolutePath
            handler.sendEmptyMessage(11)
        } catch (e: Exception) {
            // A write failure is only logged: imgLocalPath is not updated and no navigation
            // happens, and the loading indicator was already closed.
            e.printStackTrace()
        } finally {
            // Each stream is closed in its own try so that a failure in one close does not stop
            // the other.
            try {
                out?.close()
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

    /**
     * Any EventFinish posted on the default bus closes this screen, with delivery on the main
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMessage(event: EventFinish) {
        finish()
    }
}
