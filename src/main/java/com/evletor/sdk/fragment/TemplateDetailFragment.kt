/*
 * Shows a template's cover image and, when a logged-in VIP user taps the make button, lets them
 * pick one gallery image and turns it into a local file for the template making screen. The picked
 * path goes to a segmentation helper on a worker thread, and the image URL in its JSON reply is
 * downloaded with OkHttp. The bytes are written to the cache directory, and a main-thread handler
 * then opens the make screen with the template, the two indexes and the saved path. The template
 * arguments are read in initView and must be set before the handler runs, and every failure closes
 * the loading dialog and shows a toast.
 */
package com.evletor.sdk.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.alibaba.fastjson.JSON
import com.bumptech.glide.Glide
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.evletor.common.Config
import com.evletor.common.UserManager
import com.evletor.sdk.R
import com.evletor.sdk.aliyun.utils.LoadingUtils
import com.evletor.sdk.entity.TemplateModel
import com.evletor.sdk.meij.MeijTemplateMakeActivity
import com.evletor.sdk.util.LoadingDialog
import com.evletor.sdk.util.PictureGlideEngine
import com.umeng.analytics.MobclickAgent
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

class TemplateDetailFragment : BaseFragment() {

    /**
     * Comes from the "typePos" argument (default 0) and is passed unchanged to the make screen, as
     * is position below.
     */
    private var typePos = 0
    private var position = 0
    /**
     * Written on the file-writing thread just before the handler message is sent, then read by the
     * handler on the main thread.
     */
    private var imgLocalPath:String? = null
    /**
     * Set only in initView from the "data" argument, which newInstance always supplies; the
     * handler reads it, so it must be set before any save completes.
     */
    private lateinit var data: TemplateModel

    override fun getLayoutId(): Int {
        return R.layout.meij_fragment_template_detail
    }

    override fun initView(view: View) {
        if (arguments != null) {
            typePos = requireArguments().getInt("typePos", 0)
            position = requireArguments().getInt("position", 0)
            // The "data" argument must hold a TemplateModel, otherwise this cast throws.
            data = requireArguments().getSerializable("data") as TemplateModel
            Log.i("MyTAG", "---------------data222222:")
            Log.i("MyTAG", "---------------data2:$data")
            Glide.with(this).load(data.coverHd).into(view.findViewById<ImageView>(R.id.ivCover)!!)
        }
        view.findViewById<TextView>(R.id.text_make)!!.setOnClickListener {
            // Users who are not logged in, or not VIP, only trigger the local login/VIP broadcast
            // and never reach the picker.
            if (!UserManager.getInstance().isLogin() || !UserManager.getInstance().isVip()){
                LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(Intent(Config.LOGIN_VIP_BROAD))
                return@setOnClickListener
            }
            // The picker allows one image with compression off, so result[0].realPath below refers
            // to the picked file itself.
            PictureSelector.create(this@TemplateDetailFragment)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .isCompress(false)
                .imageEngine(PictureGlideEngine.createGlideEngine() as ImageEngine?)
                .forResult(object : OnResultCallbackListener<LocalMedia> {
                    override fun onResult(result: MutableList<LocalMedia>) {
                        // If nothing was picked, nothing happens and no loading dialog is shown.
                        if (result.isNotEmpty()) {
                            LoadingDialog.showLoading(context)
                            val path = result[0].realPath
                            // The segmentation call blocks, so it runs off the main thread; all UI
                            // work is posted back through runOnUiThread and is skipped when the
                            // fragment has no activity.
                            val t = Thread {
                                var imageURL: String?

                                val parseImageInResult = LoadingUtils.onSegmentHDCommonImage(path)

                                if (TextUtils.isEmpty(parseImageInResult)) {
                                    activity?.runOnUiThread {
                                        LoadingDialog.cancelLoading()
                                        Toast.makeText(activity, "识别结果有误", Toast.LENGTH_SHORT)
                                            .show()
                                    }
                                    return@Thread
                                } else {
                                    // Malformed JSON becomes null here instead of throwing, so it
                                    // falls into the same error toast as a non-200 status.
                                    val jsonObjectResult = try { JSON.parseObject(parseImageInResult) } catch (e: Exception) { null }
                                    val statusCode = jsonObjectResult?.getInteger("statusCode")
                                    val dataOfBody = jsonObjectResult?.getJSONObject("body")?.getJSONObject("data")
                                    // Any status other than 200, like an empty response or a
                                    // missing URL or body, ends in the same toast and closes the
                                    // loading dialog.
                                    if (statusCode == 200 && dataOfBody != null) {

                                        // Because isHD is true, the URL is read from
                                        // body.data.result.imageUrl; for example
                                        // {"statusCode":200,"body":{"data":{"result":{"imageUrl":"u"}}}}
                                        // downloads u. The other branch would read
                                        // body.data.imageURL.
                                        if (isHD) {
                                            // 高清分割 imageUrl
                                            val result = dataOfBody.getJSONObject("result")
                                            imageURL = result?.getString("imageUrl")
                                        } else {
                                            imageURL = dataOfBody.getString("imageURL")
                                        }

                                        // A reply with status 200 but without the URL key ends
                                        // here with the error toast.
                                        if (imageURL != null) {
                                            //下载图片
                                            download(imageURL)
                                        } else {
                                            activity?.runOnUiThread {
                                                LoadingDialog.cancelLoading()
                                                Toast.makeText(
                                                    activity,
                                                    "识别结果有误",
                                                    Toast.LENGTH_SHORT
                                                ).show()
                                            }
                                            return@Thread
                                        }

                                    } else {
                                        activity?.runOnUiThread {
                                            LoadingDialog.cancelLoading()
                                            Toast.makeText(
                                                activity,
                                                "识别结果有误",
                                                Toast.LENGTH_SHORT
                                            ).show()
                                        }
                                        return@Thread
                                    }
                                }
                            }
                            t.start()
                        }
                    }

                    override fun onCancel() {}
                })
        }
    }

    /**
     * Picks which JSON key holds the image URL in the click handler.
     */
    internal val isHD = true
    /**
     * Downloads asynchronously; the loading dialog stays open until one of the callbacks below
     * closes it. The callbacks run on an OkHttp worker thread.
     */
    internal fun download(path: String) {
        OkHttpClient().newCall(
            Request.Builder()
                .url(path)
                .build()
        ).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                // With no activity attached there is nothing to update, so the failure is dropped.
                val act = activity ?: return
                act.runOnUiThread {
                    LoadingDialog.cancelLoading()
                    Toast.makeText(act, "图片加载失败", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onResponse(call: Call, response: Response) {
                val act = activity ?: return
                // A non-2xx reply closes the body and reuses the failure path, so for example a
                // 404 becomes IOException("HTTP 404") and shows the same toast.
                if (!response.isSuccessful) {
                    response.close()
                    onFailure(call, IOException("HTTP " + response.code))
                    return
                }
                // The whole body is read into memory on the callback thread before switching to
                // the main thread.
                val bs = response.body!!.bytes()
                act.runOnUiThread {
                    LoadingDialog.cancelLoading()
                    // The dialog is closed on the main thread, but the disk write goes to a new
                    // thread to keep file I/O off it.
                    val t = Thread {
                        createFileWithByte(bs)
                    }
                    t.start()
                }
            }
        })
    }

    /**
     * On success it records the path and posts the handler message. On any exception it only
     * prints the stack trace, so no navigation and no toast follow.
     */
    private fun createFileWithByte(bytes: ByteArray) {
        // 创建FileOutputStream对象
        var fileOutputStream: FileOutputStream? = null
        // 创建BufferedOutputStream对象
        var bufferedOutputStream: BufferedOutputStream? = null
        val context: Context = activity ?: return
        val saveDirPath = context.cacheDir.toString() + File.separator + "dashi"
        val folder = File(saveDirPath)
        if (!folder.exists()) {
            folder.mkdirs()
        }
        // The name comes from the current time in milliseconds, for example 1700000000000.png, and
        // the file is created directly in cacheDir.
        val file = File(context.cacheDir, "${System.currentTimeMillis()}.png")

        try {
            // 如果文件存在则删除
            if (file.exists()) {
                // Two saves in the same millisecond would share a name, so an existing file is
                // removed first.
                file.delete()
            }
            // 在文件系统中根据路径创建一个新的空文件
            file.createNewFile()
            // 获取FileOutputStream对象
            fileOutputStream = FileOutputStream(file)
            // 获取BufferedOutputStream对象
            bufferedOutputStream = BufferedOutputStream(fileOutputStream)
            // 往文件所在的缓冲输出流中写byte数据
            bufferedOutputStream.write(bytes)
            // 刷出缓冲输出流，该步很关键，要是不执行flush()方法，那么文件的内容是空的。
            bufferedOutputStream.flush()
            // Must be assigned before the message is sent, because the handler reads it as soon as
            // the message is delivered.
            imgLocalPath = file.absolutePath
            // The handler callback never reads msg.what, so any message sent to it opens the make
            // screen.
            handler.sendEmptyMessage(11)

        } catch (e: Exception) {
            // 打印异常信息
            e.printStackTrace()
        } finally {
            // 关闭创建的流对象
            if (fileOutputStream != null) {
                // Each stream is closed in its own try, so a failure closing one does not skip the
                // other.
                try {
                    fileOutputStream.close()
                } catch (e1: IOException) {
                    e1.printStackTrace()
                }

            }
            if (bufferedOutputStream != null) {
                try {
                    bufferedOutputStream.close()
                } catch (e1: Exception) {
                    e1.printStackTrace()
                }

            }
        }
    }

    // 图片保存完成后打开模板制作页
    private val handler = Handler(Looper.getMainLooper(), Handler.Callback { msg: Message? ->
        if (!isAdded || activity == null) return@Callback true
        // A fileFront made only of spaces or control characters, such as "  ", is sent as null; a
        // null value stays null.
        if (data.fileFront != null && "" == data.fileFront!!.trim { it <= ' ' }) {
            data.fileFront = null
        }
        // The extras keys "data", "typePos", "position" and "local" are what the make screen
        // receives.
        val intent = Intent(activity, MeijTemplateMakeActivity::class.java)
        startActivity(
            intent
                .putExtra("data", data)
                .putExtra("typePos", typePos)
                .putExtra("position", position)
                .putExtra("local", imgLocalPath)
        )
        // Returning true marks the message as handled.
        true
    })

    lateinit var mAlbumActivityResultForEdit:  ActivityResultLauncher<Void>
    lateinit var mEditResultContract:  ActivityResultLauncher<String>


    override fun onResume() {
        super.onResume()
        // The start here and the end in onPause bracket the time this page is visible for
        // analytics.
        MobclickAgent.onPageStart("TemplateDetailFragment")
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd("TemplateDetailFragment")
    }

    companion object {
        /**
         * The bundle keys must match those that initView reads. The arguments bundle keeps the
         * template when the fragment is recreated.
         */
        fun newInstance(typePos: Int, position: Int, data: TemplateModel): TemplateDetailFragment {
            val args = Bundle()
            Log.i("MyTAG", "---------------data1:$data")
            args.putInt("typePos", typePos)
            args.putInt("position", position)
            args.putSerializable("data", data)
            val fragment = TemplateDetailFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
