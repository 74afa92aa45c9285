/*
 * Builds a picture by layering a person image over a downloaded template background and an
 * optional foreground layer, then saves the result to the device gallery. The person image comes
 * either from the "local" intent extra or from a gallery photo sent to a segmentation service.
 * That path goes download, then createFileWithByte, then the main-looper handler, which calls
 * replacePerson. Template choices arrive as EventTemplate events, and downloadImage and load share
 * count and mList to know when every file is ready. EventPointNew events place the selection
 * overlay rl_cover and its label tv_cover. localPerson and isBG are read again when the user
 * saves.
 */
package com.evletor.sdk.meij

import android.content.ContentValues
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PointF
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewpager.widget.ViewPager

import com.alibaba.fastjson.JSON
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.evletor.common.Config
import com.evletor.common.UserManager
import com.evletor.sdk.R
import com.evletor.sdk.aliyun.utils.LoadingUtils
import com.evletor.sdk.base.MeijBaseActivity
import com.evletor.sdk.base.MeijConfig
import com.evletor.sdk.databinding.MeijActivityTemplateMakeBinding
import com.evletor.sdk.entity.NetResponse
import com.evletor.sdk.entity.TemplateModel
import com.evletor.sdk.entity.TemplateType
import com.evletor.sdk.event.EventFinish
import com.evletor.sdk.event.EventPointNew
import com.evletor.sdk.event.EventTemplate
import com.evletor.sdk.fragment.TemplateSelectFragment
import com.evletor.sdk.util.DownloadUtil
import com.evletor.sdk.util.FileUtils
import com.evletor.sdk.util.ImageUtils
import com.evletor.sdk.util.LoadingDialog
import com.evletor.sdk.util.MBase64
import com.evletor.sdk.util.OptionsDialog
import com.evletor.sdk.util.PictureGlideEngine
import com.evletor.sdk.util.PopupDialogListener
import com.evletor.sdk.util.ScreenUtils
import com.evletor.sdk.util.SysAlertDialog
import com.evletor.sdk.util.ToastUtils
import com.evletor.sdk.widget.ExtProgressDialog
import com.evletor.sdk.widget.TemplateFrameLayout
import com.evletor.sdk.widget.tab.TabLayout

import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

import kotlin.text.Charsets

import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * initData reads binding, which initView assigns, so the base activity must call initView before
 * initData.
 */
class MeijTemplateMakeActivity : MeijBaseActivity() {
    private lateinit var binding: MeijActivityTemplateMakeBinding

    /**
     * These view references are copied from binding in initData and stay unset until then.
     */
    private lateinit var ivClose: ImageView
    private lateinit var text_save: TextView
    private lateinit var fl_content: TemplateFrameLayout
    private lateinit var iv_bg: ImageView
    private lateinit var rl_cover: RelativeLayout
    private lateinit var viewPager: ViewPager
    private lateinit var tabLayout: TabLayout
    private lateinit var tv_cover: TextView
    /**
     * Raw screen coordinates of the previous touch on the overlay's drag handle; ACTION_DOWN sets
     * them and ACTION_UP resets them to 0.
     */
    private var lastY = 0f
    private var lastX = 0f

    /**
     * Path of the person image, first read from the "local" extra and later overwritten by
     * createFileWithByte. When no template background is loaded, this is the file that gets saved.
     */
    private var localPerson: String? = null

    /**
     * True once a template background has been requested. It picks the save path (flatten the
     * canvas or copy localPerson) and the compress format in savePhoto.
     */
    private var isBG = false
    /**
     * Passed only to the fragment on page typePos; every other page gets -1.
     */
    private var mPosition = 0

    /**
     * Number of template files still downloading; load decrements it and builds the frame when it
     * reaches 0.
     */
    private var count = 0
    /**
     * Slot 0 holds the background file path and slot 1 the front layer path; the array has size 1
     * or 2 to match count.
     */
    private var mList: Array<String?>? = null
    private var mProgressDialog: ExtProgressDialog? = null
    private var typePos = 0
    /**
     * Padding in pixels around the overlay, set in init from 10dp.
     */
    private var space = 0

    override fun initView(): View {
        // FLAG_SECURE is set before the layout is inflated, so the window content is blocked from
        // screenshots and non-secure displays.
        getWindow().setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE,
        )
        binding = MeijActivityTemplateMakeBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initData() {
        // Registration must be matched by the unregister in onDestroy, or EventBus keeps a
        // reference to the finished activity.
        EventBus.getDefault().register(this)
        ivClose = binding.ivClose
        text_save = binding.textSave
        fl_content = binding.flContent
        iv_bg = binding.ivBg
        rl_cover = binding.rlCover
        viewPager = binding.viewPager
        tabLayout = binding.tabLayout
        tv_cover = binding.tvCover
        // init runs only after every view field above is assigned, because it attaches listeners
        // to them.
        init()
    }

    /**
     * Runs on the main looper, so background threads can post here to update fl_content. Any
     * message, whatever its what value, swaps the person layer for the current localPerson.
     */
    private val handler: Handler = Handler(Looper.getMainLooper(), Handler.Callback { msg ->
        fl_content.replacePerson(localPerson)
        true
    })

    private fun init() {

        // Missing extras fall back to null for "local" and 0 for both positions.
        localPerson = intent.getStringExtra("local")
        typePos = this.intent.getIntExtra("typePos", 0)
        mPosition = this.intent.getIntExtra("position", 0)

        // At a display density of 3.0, 10dp gives space = 30px.
        space = ScreenUtils.dp2px(10f)
        ivClose.setOnClickListener { onBackPressed() }

        text_save.setOnClickListener {
            // Saving needs a logged-in user who is also VIP; anyone else only triggers the
            // login/VIP broadcast below.
            val loginVip: Boolean =
                UserManager.getInstance().isLogin && UserManager.getInstance().isVip

            if (loginVip) {
                SysAlertDialog.showLoadingDialog(this@MeijTemplateMakeActivity, "保存中")
                // The work runs on the main thread 2000 ms later, while the loading dialog stays
                // up. The message what value 11 is not checked.
                Handler(Looper.getMainLooper(), Handler.Callback { msg ->

                    if (isBG) {
                        // The whole frame is drawn into an RGB_565 bitmap (no alpha channel), then
                        // cropped to the image rectangle. For example, a 1080x1920 frame with the
                        // image at (0,420) sized 1080x1080 yields a 1080x1080 crop.
                        val bitmap = Bitmap.createBitmap(
                            fl_content.width,
                            fl_content.height,
                            Bitmap.Config.RGB_565
                        )
                        val canvas = Canvas(bitmap)
                        fl_content.draw(canvas)
                        val scaledBitmap2 = Bitmap.createBitmap(
                            bitmap,
                            fl_content.imageLeft,
                            fl_content.imageTop,
                            fl_content.imageWidth,
                            fl_content.imageHeight
                        )
                        // Only the full-frame bitmap is recycled here; savePhoto recycles the
                        // cropped one after writing it.
                        bitmap.recycle()
                        savePhoto(scaledBitmap2)
                        SysAlertDialog.cancelLoadingDialog()
                        onToast("保存成功")
                        // EventFinish is posted before finish so other subscribers can close too.
                        EventBus.getDefault().post(EventFinish())
                        finish()
                    } else {
                        // No template background is loaded, so the person file itself is copied to
                        // the gallery as PNG; a false result keeps the screen open.
                        val result = FileUtils.copyFile(
                            this@MeijTemplateMakeActivity,
                            localPerson,
                            "image/png"
                        )
                        if (result) {
                            ToastUtils.show(this@MeijTemplateMakeActivity, "图片已保存到相册")
                            SysAlertDialog.cancelLoadingDialog()
                            EventBus.getDefault().post(EventFinish())
                            finish()
                        } else {
                            SysAlertDialog.cancelLoadingDialog()
                            ToastUtils.show(this@MeijTemplateMakeActivity, "保存失败")
                        }
                    }
                    // Returning false marks the message as not handled by this callback.
                    false
                }).sendEmptyMessageDelayed(11, 2000)


            } else {
                // Sent through LocalBroadcastManager, so only receivers registered in this process
                // for Config.LOGIN_VIP_BROAD get it.
                val intent = Intent(Config.LOGIN_VIP_BROAD)
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
            }
        }

        // A double tap on the frame picks one uncompressed gallery image and runs segmentation on
        // it to replace the person layer.
        fl_content.setDoubleTapListener {
            PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .isCompress(false)

                .imageEngine(PictureGlideEngine.createGlideEngine())
                .forResult(object : OnResultCallbackListener<LocalMedia?> {
                    override fun onResult(result: List<LocalMedia?>) {
                        if (result.isNotEmpty()) {
                            LoadingDialog.showLoading(this@MeijTemplateMakeActivity)
                            val alImage = result[0]?.realPath
                            // The segmentation call blocks, so it runs on a new thread and each UI
                            // step is posted back with runOnUiThread.
                            Thread {
                                val resultImgHD = LoadingUtils.onSegmentHDCommonImage(alImage)
                                // 解析人体切割结果JSON字符串
                                if (!TextUtils.isEmpty(resultImgHD)) {
                                    // The expected shape is statusCode plus body.data; every
                                    // missing or failed part ends in the same error toast.
                                    val jsonObj = JSON.parseObject(resultImgHD)
                                    val statusCode = jsonObj.getInteger("statusCode")
                                    // statusCode=200表示请求成功
                                    if (statusCode == 200) {
                                        val jsonBody = jsonObj.getJSONObject("body")
                                        val data = jsonBody?.getJSONObject("data")
                                        var imageUrl: String? = null
                                        // isHD is a constant true, so the URL is read from
                                        // body.data.result.imageUrl.
                                        if (isHD) {
                                            val jsonResult = data?.getJSONObject("result")
                                            if (jsonResult != null) {
                                                imageUrl = jsonResult.getString("imageUrl")
                                            }
                                        } else {
                                            imageUrl = data?.getString("imageURL")
                                        }
                                        if (imageUrl != null) {
                                            // The loading dialog stays up; download closes it on
                                            // both success and failure.
                                            download(imageUrl)
                                        } else {
                                            runOnUiThread {
                                                LoadingDialog.cancelLoading()
                                                Toast.makeText(
                                                    this@MeijTemplateMakeActivity,
                                                    "识别结果有误",
                                                    Toast.LENGTH_SHORT
                                                ).show()
                                            }
                                        }
                                    } else {
                                        runOnUiThread {
                                            LoadingDialog.cancelLoading()
                                            Toast.makeText(
                                                this@MeijTemplateMakeActivity,
                                                "识别结果有误",
                                                Toast.LENGTH_SHORT
                                            ).show()
                                        }
                                    }
                                } else {
                                    runOnUiThread {
                                        LoadingDialog.cancelLoading()
                                        Toast.makeText(
                                            this@MeijTemplateMakeActivity,
                                            "识别结果有误",
                                            Toast.LENGTH_SHORT
                                        ).show()
                                    }
                                }
                            }.start()
                        }
                    }

                    // Cancelling the picker does nothing, and no loading dialog has been shown at
                    // that point.
                    override fun onCancel() {

                    }
                })
        }

        // saveDir is lateinit and must be assigned before downloadImage or getDownloadPath run, so
        // this comes before the template download below.
        val saveRootPath: File = ImageUtils.getExternalFilesDirEx(this, "katu")
        saveDir = saveRootPath.absolutePath //文件存放位置
        tab()

        // A TemplateModel extra opens straight into that template. Without it, a local person is
        // shown over a placeholder background.
        val model = this.intent.getSerializableExtra("data") as TemplateModel?
        if (model != null) {
            iv_bg.visibility = View.GONE
            isBG = true
            // file is force-unwrapped, so a model whose file is null throws here.
            downloadImage(model.file!!, model.fileFront)
        } else if (localPerson != null) {
            iv_bg.visibility = View.VISIBLE
            iv_bg.setImageResource(R.drawable.meij_icon_no_template_bg)
            fl_content.addMView(localPerson)
        }

        // Child 1 of the overlay deletes the selected image and hides the overlay.
        rl_cover.getChildAt(1).setOnClickListener(View.OnClickListener {
            fl_content.deleteImage()
            rl_cover.visibility = View.GONE
        })

        rl_cover.getChildAt(2).setOnClickListener(View.OnClickListener {
            fl_content.addImage()
        })

        // Child 3 is a drag handle that both scales and rotates the selected image relative to the
        // overlay's centre on screen.
        rl_cover.getChildAt(3)
            .setOnTouchListener(View.OnTouchListener { view, event ->

                Log.i("MyTAG", "-------------onTouch:" + event.action)
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        lastY = event.rawY
                        lastX = event.rawX
                    }

                    MotionEvent.ACTION_MOVE -> {
                        var d = 0f
                        val disX = event.rawX - lastX
                        val disY = event.rawY - lastY
                        // The larger axis movement wins. For example, disX=12 and disY=-5 give
                        // d=12, while disX=3 and disY=-8 give d=-8.
                        d = if (Math.abs(disX) > Math.abs(disY)) {
                            disX
                        } else {
                            disY
                        }

                        Log.i("MyTAG", "-------d:$d")
                        // The angle is measured around the overlay's screen centre, from the
                        // previous touch point to the current one.
                        val angle = ImageUtils.rotation(
                            ImageUtils.centerOnScreen(rl_cover),
                            PointF(lastX, lastY),
                            PointF(event.rawX, event.rawY)
                        )
                        fl_content.scaleAngle(d, angle)
                        // The last point moves forward each time, so every ACTION_MOVE applies
                        // only the change since the previous move.
                        lastY = event.rawY
                        lastX = event.rawX
                    }

                    MotionEvent.ACTION_UP -> {
                        lastY = 0f
                        lastX = 0f
                    }
                }

                // Returning true consumes every event, so the handle keeps receiving MOVE and UP
                // after DOWN.
                true
            })
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }


    /**
     * Fetches the segmented image on OkHttp's own thread with a new client each call. Failure
     * closes the loading dialog and shows a toast on the UI thread.
     */
    fun download(path: String) {
        val okHttpClient = OkHttpClient()
        val request: Request = Request.Builder()
            .url(path)
            .build()
        val call: Call = okHttpClient.newCall(request)
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                runOnUiThread {
                    LoadingDialog.cancelLoading()
                    Toast.makeText(
                        this@MeijTemplateMakeActivity,
                        "图片加载失败",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            override fun onResponse(call: Call, response: Response) {
                // The body is read fully into memory on the OkHttp callback thread. Writing it to
                // disk then runs on a separate thread.
                val body: ResponseBody = response.body!!
                //获取到返回体的字节数组
                val bs: ByteArray = body.bytes()
                runOnUiThread {
                    LoadingDialog.cancelLoading()
                    Thread(Runnable {
                        createFileWithByte(bs)
                    }).start()
                }
            }
        })


    }

    /**
     * Writes the bytes to a timestamp-named .png in cacheDir, points localPerson at it, and posts
     * to handler so the view updates on the main thread. If any step throws, only a stack trace is
     * printed and the person layer stays as it was.
     */
    private fun createFileWithByte(bytes: ByteArray) {
        // 创建大师文件夹
        val catalogPath = this.cacheDir.toString() + File.separator + "dashi"
        val catalog = File(catalogPath)
        if (!catalog.exists()) {
            catalog.mkdirs()
        }
        val file = File(this.cacheDir, System.currentTimeMillis().toString() + ".png")

        // 判断文件是否存在
        var fos: FileOutputStream? = null
        var bos: BufferedOutputStream? = null
        try {
            // A leftover file with the same millisecond name is removed so createNewFile starts
            // from an empty file.
            if (file.exists()) {
                file.delete()
            }
            file.createNewFile()

            fos = FileOutputStream(file)
            bos = BufferedOutputStream(fos)
            bos.write(bytes)
            bos.flush()
            localPerson = file.absolutePath
            // localPerson must be assigned before this message, because the handler reads it when
            // it runs.
            handler.sendEmptyMessage(11)

        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            if (fos != null) {
                try {
                    fos.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            if (bos != null) {
                try {
                    bos!!.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Posts an empty form to the category endpoint. The body text is decoded with MBase64 into
     * bytes, which are read as UTF-8 JSON.
     */
    private fun tab() {
        val client: OkHttpClient = OkHttpClient()
        val builder: FormBody.Builder = FormBody.Builder()
        val body: FormBody = builder.build()
        val request: Request = Request.Builder()
            .url(MeijConfig.BASE_URL + "app/bgimg/u/matTypeList").post(body).build()
        val call: Call = client.newCall(request)
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                runOnUiThread { e.printStackTrace() }
            }

            override fun onResponse(call: Call, response: Response) {
                val body: ResponseBody = response.body!!
                val str = body.string()
                runOnUiThread {
                    val bytes: ByteArray? = MBase64.decode(str)
                    // A body that decodes to nothing or to empty text is ignored without any
                    // message, and the tabs stay empty.
                    if (bytes == null || bytes.size == 0) {
                        return@runOnUiThread
                    }
                    val jsonStr: String = String(bytes, Charsets.UTF_8)
                    if (TextUtils.isEmpty(jsonStr)) {
                        return@runOnUiThread
                    }

                    // A body that is not valid JSON for NetResponse<List<TemplateType>> gives null
                    // instead of throwing.
                    val model: NetResponse<List<TemplateType>>? = try {
                        Gson().fromJson(
                            jsonStr,
                            object : TypeToken<NetResponse<List<TemplateType>>>() {}.type
                        )
                    } catch (e: JsonParseException) {
                        null
                    }
                    // Only statusCode 1 with a non-empty list builds the pager; an empty list is
                    // skipped without logging.
                    if (model != null && model.statusCode == 1 && model.data != null) {
                        if (model.data!!.isNotEmpty()) {
                            initPager(model.data!!)
                        }
                    } else {
                        Log.i("ddd", "请求失败")
                    }
                }
            }
        })
    }

    private fun initPager(list: List<TemplateType>) {
        // Both directions are linked: swiping updates the tab indicator, and tapping a tab scrolls
        // the pager.
        viewPager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(tabLayout))
        tabLayout!!.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(p0: TabLayout.Tab) {
                viewPager.setCurrentItem(p0.getPosition(), true)
            }

            override fun onTabUnselected(p0: TabLayout.Tab) {
            }

            override fun onTabReselected(p0: TabLayout.Tab) {
            }
        })

        viewPager.setAdapter(object : FragmentStatePagerAdapter(supportFragmentManager) {
            // Only the initially selected category receives mPosition. For example, with typePos=2
            // and mPosition=5, page 2 gets newInstance(id, 5) and page 0 gets newInstance(id, -1).
            override fun getItem(p0: Int): Fragment {
                if (typePos == p0) {
                    return TemplateSelectFragment.newInstance(list[p0].id, mPosition)
                }
                return TemplateSelectFragment.newInstance(list[p0].id, -1)
            }

            override fun getCount(): Int {
                return list.size
            }

            override fun getPageTitle(position: Int): CharSequence {
                return list[position].title
            }
        })
        // setupWithViewPager runs after the adapter is set, so tab titles come from getPageTitle.
        tabLayout.setIndicatorWidth(ScreenUtils.dp2px(15f))
        tabLayout.setupWithViewPager(viewPager)
        // Opens on the category given by the typePos extra, 0 by default.
        viewPager.setCurrentItem(typePos)
    }

    /**
     * Fills mList with local paths for the background and optional front layer, then calls load.
     * Progress moves from 1 to 50 after the first of two downloads, then to 100.
     */
    private fun downloadImage(fileUrl: String, frontUrl: String?) {
        mProgressDialog = SysAlertDialog.showProgressDialog(
            this@MeijTemplateMakeActivity, "模板加载中",
            false, true,
            DialogInterface.OnCancelListener { })
        mProgressDialog?.setCanceledOnTouchOutside(false)
        mProgressDialog?.setMax(100)
        mProgressDialog?.setProgress(1)
        // getName keeps the leading '/', so an url ending in "/b.png" maps to saveDir + "/b.png".
        val name = saveDir + getName(fileUrl)
        // Only the background file is checked in the cache. When it exists, the front path is
        // built from its url without downloading it.
        if (File(name).exists()) {
            if (frontUrl != null) {
                count = 2
                mList = arrayOfNulls(2)
                mList!![0] = name
                mList!![1] = saveDir + getName(frontUrl)
            } else {
                count = 1
                mList = arrayOfNulls(1)
                mList!![0] = name
            }
            // Cached files need no counting, so load(false) builds the frame right away on the
            // current thread.
            load(false)
            return
        }
        if (frontUrl != null) {
            // count is set to 2 before either download starts, so whichever finishes second
            // triggers the build.
            count = 2
            mList = arrayOfNulls(2)
            DownloadUtil.get().download(
                frontUrl, saveDir, object : DownloadUtil.OnDownloadListener {
                    override fun onDownloadSuccess(savePath: String) {
                        // The front layer always goes into slot 1, whatever order the downloads
                        // finish in.
                        mList!![1] = savePath
                        load(true)
                    }

                    override fun onDownloading(progress: Int) {
                    }

                    override fun onDownloadFailed() {
                        // The dialog is closed and the partial file is removed by its expected
                        // path in saveDir.
                        mProgressDialog?.dismiss()
                        // The front file's partial download is removed.
                        deleteFile(getDownloadPath(frontUrl))
                        onToast("模板加载失败，请重试")
                    }
                })
        } else {
            count = 1
            mList = arrayOfNulls(1)
        }

        DownloadUtil.get().download(fileUrl, saveDir, object : DownloadUtil.OnDownloadListener {
            override fun onDownloadSuccess(savePath: String) {
                // The background always goes into slot 0.
                mList!![0] = savePath
                load(true)
            }

            override fun onDownloading(progress: Int) {
            }

            override fun onDownloadFailed() {
                mProgressDialog?.dismiss()
                deleteFile(getDownloadPath(fileUrl))
                onToast("模板加载失败，请重试")
            }
        })

    }

    /**
     * Assigned in init from the app's external files directory "katu".
     */
    private lateinit var saveDir: String


    /**
     * Takes a full path, unlike Context.deleteFile, which takes a name inside the app's private
     * files directory. Returns false for an empty or null path, a missing file or a directory.
     */
    override fun deleteFile(filePath: String?): Boolean {
        if (TextUtils.isEmpty(filePath)) {
            return false
        }
        val file = File(filePath)
        return file.isFile && file.exists() && file.delete()
    }

    /**
     * Builds the expected location of a downloaded file in saveDir from the last url segment.
     */
    private fun getDownloadPath(url: String): String {
        val sb = StringBuilder()
        return sb.append(saveDir).append(File.separator).append(getName(url)).toString()
    }

    /**
     * Returns everything from the last '/' onward, including that '/'.
     */
    private fun getName(url: String): String {
        val index = url.lastIndexOf("/")
        return url.substring(index)
    }

    /**
     * Download callbacks can arrive on other threads, so count is changed under a lock and view
     * work is posted to the UI thread. With count=2, the first call leaves 1 and shows 50, and the
     * second leaves 0 and builds the frame.
     */
    private fun load(isDownload: Boolean) {
        if (isDownload) {
            synchronized(this) {
                count--
                if (count <= 0) {
                    runOnUiThread {
                        mProgressDialog?.setProgress(100)
                        mProgressDialog?.dismiss()
                        fl_content.addMView(mList, localPerson)
                    }
                } else {
                    runOnUiThread { mProgressDialog?.setProgress(50) }
                }
            }
        } else {
            // This branch is reached only from downloadImage, which runs on the main thread from
            // init or a MAIN-mode event.
            mProgressDialog?.setProgress(100)
            mProgressDialog?.dismiss()
            fl_content.addMView(mList, localPerson)
        }
    }

    /**
     * On Android Q and later, an empty row is inserted into MediaStore and the bitmap is written
     * to it at quality 100. Older versions use insertImage. The bitmap is recycled at the end, so
     * callers must not use it afterwards.
     */
    private fun savePhoto(scaledBitmap: Bitmap) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val values = ContentValues()
            val uri: Uri? = contentResolver.insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                values
            )
            // A null uri or a null stream throws here because both are force-unwrapped.
            contentResolver.openOutputStream(uri!!).use { outputStream ->
                if (scaledBitmap.compress(
                        if (isBG) Bitmap.CompressFormat.JPEG else Bitmap.CompressFormat.PNG,
                        100,
                        outputStream!!
                    )
                ) {
                    Log.i("MyTAG", "------------------save:success")
                } else {
                    Log.i("MyTAG", "------------------save:fail")
                }
            }
        } else {
            MediaStore.Images.Media.insertImage(
                contentResolver,
                scaledBitmap,
                "相册",
                "图片保存在相册"
            )
            Log.i("MyTAG", "------------------save:success1")
        }
        scaledBitmap.recycle()
    }

    /**
     * Lets the user pick one gallery image and hands its path to replaceBg as the new background.
     */
    private fun selectImg() {
        PictureSelector.create(this)
            .openGallery(PictureMimeType.ofImage())
            .maxSelectNum(1)
            .isCompress(false)

            .imageEngine(PictureGlideEngine.createGlideEngine())
            .forResult(object : OnResultCallbackListener<LocalMedia?> {
                override fun onResult(result: List<LocalMedia?>) {
                    if (result.isNotEmpty()) {
                        val path = result[0]?.realPath
                        Log.i("MyTAG", "------------path:$path")
                        fl_content.replaceBg(path)
                    }
                }

                override fun onCancel() {

                }
            })
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            // 0 is MotionEvent.ACTION_DOWN. A touch that no child view consumes hides the overlay
            // and its label.
            0 -> {
                rl_cover.setVisibility(View.GONE)
                tv_cover.setVisibility(View.INVISIBLE)
            }
        }
        return super.onTouchEvent(event)
    }


    /**
     * A non-empty bgUrl loads that template. An id of "-1" with no bgUrl clears back to the
     * placeholder and removes the other layers. Any other id opens the gallery for a custom
     * background.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMessage(event: EventTemplate) {
        if ("" != event.bgUrl) {
            iv_bg.visibility = View.GONE
            isBG = true
            downloadImage(event.bgUrl, event.frontUrl)
        } else {
            if ("-1" == event.id) {
                iv_bg.visibility = View.VISIBLE
                iv_bg.setImageResource(R.drawable.meij_icon_no_template_bg)
                // The next save then copies localPerson instead of flattening the frame.
                isBG = false
                fl_content.deleteOtherImage()
            } else {
                selectImg()
            }
        }
    }

    /**
     * Places the overlay space pixels outside the selected image's rectangle. With space=30,
     * x=100, y=200, width=400 and height=300, the overlay gets margins 70,170 and size 460x360.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMessageCover(event: EventPointNew) {
        val lt: Int = event.x
        val top: Int = event.y
        val imgW: Int = event.width
        val imgH: Int = event.height
        // A width of -1 only hides the label; the overlay keeps its current state.
        if (event.width == -1) {
            tv_cover.setVisibility(View.GONE)
        } else {
            if (tv_cover.visibility != View.VISIBLE) {
                tv_cover.visibility = View.VISIBLE
            }

            // The label size is cached the first time it is non-zero. A label not yet laid out
            // reports 0, so the check runs again on later events.
            if (tvWidth <= 0) {
                tvWidth = tv_cover.width
                tvHeight = tv_cover.height
            }

            // Flag -1 hides everything. Flag 0 shows the overlay without the label or the add
            // control. Flag 1 shows both, with the delete control depending on event.delete.
            when (event.flag) {
                -1 -> {
                    rl_cover.setVisibility(View.GONE)
                    tv_cover.setVisibility(View.INVISIBLE)
                }

                0 -> {
                    rl_cover.setVisibility(View.VISIBLE)
                    tv_cover.setVisibility(View.INVISIBLE)
                    rl_cover.getChildAt(2).setVisibility(View.INVISIBLE)
                    val layoutParams = FrameLayout.LayoutParams(
                        space * 2 + imgW,
                        space * 2 + imgH
                    )
                    layoutParams.leftMargin = lt - space
                    layoutParams.topMargin = top - space
                    layoutParams.width = imgW + space * 2
                    layoutParams.height = imgH + space * 2
                    rl_cover.setLayoutParams(layoutParams)
                }

                1 -> {
                    rl_cover.setVisibility(View.VISIBLE)
                    tv_cover.setVisibility(View.VISIBLE)
                    rl_cover.getChildAt(2).setVisibility(View.VISIBLE)
                    rl_cover.getChildAt(1).setVisibility(if (event.delete) View.VISIBLE else View.INVISIBLE)
                    val layoutParams = FrameLayout.LayoutParams(
                        space * 2 + imgW,
                        space * 2 + imgH
                    )
                    layoutParams.leftMargin = lt - space
                    layoutParams.topMargin = top - space
                    layoutParams.width = space * 2 + imgW
                    layoutParams.height = space * 2 + imgH
                    rl_cover.setLayoutParams(layoutParams)

                    val paramsTextView = tv_cover.getLayoutParams() as FrameLayout.LayoutParams
                    // The label is centred horizontally over the image and sits above it. In the
                    // example above, leftMargin is 300 - tvWidth/2 and topMargin is 140 -
                    // tvHeight/2.
                    paramsTextView.leftMargin =
                        lt + imgW / 2 - tvWidth / 2
                    paramsTextView.topMargin =
                        top - space * 2 - tvHeight / 2
                    tv_cover.setLayoutParams(paramsTextView)

                    // The pivot uses the cover's new size from the layout params just applied.
                    rl_cover.setPivotY((layoutParams.height / 2.0f))
                    rl_cover.setPivotX(layoutParams.width / 2.0f)
                    // event.angle is in degrees, as View.rotation expects.
                    rl_cover.rotation = event.angle
                }
            }
        }


    }

    /**
     * Cached label size used to centre tv_cover; 0 means not measured yet.
     */
    var tvWidth = 0
    var tvHeight = 0
    val isHD: Boolean = true

    /**
     * Toasts are posted to the UI thread, so this can be called from download callbacks.
     */
    private fun onToast(msg: String) {
        runOnUiThread { Toast.makeText(this, msg, Toast.LENGTH_SHORT).show() }
    }

    override fun onBackPressed() {
        // Back never closes the screen directly; it only closes after the user confirms the quit
        // dialog.
        onQuitAlert()
    }

    private fun onQuitAlert() {
        OptionsDialog.create(
            this, "退出", "确定放弃当前操作?",
            true, true, object :
                PopupDialogListener {
                override fun onDialogSure() {
                    finish()
                }

                override fun onDialogCancel() {
                }
            }).show()
    }
}
