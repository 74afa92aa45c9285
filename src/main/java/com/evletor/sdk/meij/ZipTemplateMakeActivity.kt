/*
 * Builds a photo from either a downloaded template or the user's own person image, and saves it to
 * the gallery. When the launching intent has a non-empty "zip" url, the template archive is
 * downloaded or reused from disk, unzipped, and its template.json entries are laid into
 * fl_content. The current localPerson path is passed in with them. Double-tapping the frame picks
 * a gallery image, sends it for segmentation on a worker thread and downloads the resulting image
 * into the cache. The handler then swaps it into the frame on the main thread. EventBus events
 * switch templates and place the rl_cover edit overlay and the tv_cover label over the selected
 * image, and the rl_cover handle drives rotation and scaling.
 */
package com.evletor.sdk.meij

import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PointF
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
import com.evletor.sdk.databinding.MeijActivityZipTemplateMakeBinding
import com.evletor.sdk.entity.BackgroupSort
import com.evletor.sdk.entity.NetResponse
import com.evletor.sdk.entity.TemplateEntity
import com.evletor.sdk.event.EventFinish
import com.evletor.sdk.event.EventPointNew
import com.evletor.sdk.event.EventZip
import com.evletor.sdk.fragment.BackgroupSelectFragment
import com.evletor.sdk.util.BackgroupTemplate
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
import com.evletor.sdk.widget.BackgroupFrameLayout
import com.evletor.sdk.widget.ExtProgressDialog
import com.evletor.sdk.widget.tab.TabLayout

import com.alibaba.fastjson.JSON

import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

import kotlin.math.abs

import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ZipTemplateMakeActivity : MeijBaseActivity() {
    private lateinit var binding: MeijActivityZipTemplateMakeBinding
    private lateinit var fl_content: BackgroupFrameLayout
    private lateinit var iv_bg: ImageView
    private lateinit var rl_cover: RelativeLayout
    private lateinit var tv_cover: TextView
    /**
     * Measured size of tv_cover, cached on the first EventPointNew that finds a laid-out label,
     * and used to centre the label above the overlay.
     */
    var tvWidth: Int = 0
    var tvHeight: Int = 0
    private lateinit var saveDir: String
    /**
     * Path of the person image: first from the "local" intent extra, then replaced by each
     * segmented download written by createFileWithByte.
     */
    private var localPerson: String? = null
    private var mProgressDialog: ExtProgressDialog? = null
    private lateinit var tabLayout: TabLayout
    private lateinit var viewPager: ViewPager
    /**
     * True while a template archive is in use; it picks the save branch and the compress format in
     * savePhoto.
     */
    private var isBG = false
    private lateinit var ivClose: ImageView
    private lateinit var text_save: TextView
    private lateinit var zipUrl: String
    /**
     * Padding in pixels (10dp) added on every side of the overlay around the selected image.
     */
    private var space: Int = 0
    /**
     * Constant true, so segmentation results are always read from the result.imageUrl field.
     */
    private val isHD = true

    override fun initView(): View {
        binding = MeijActivityZipTemplateMakeBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initData() {
        ivClose = binding.ivClose
        text_save = binding.textSave
        fl_content = binding.flContent
        iv_bg = binding.ivBg
        rl_cover = binding.rlCover
        viewPager = binding.viewPager
        tabLayout = binding.tabLayout
        tv_cover = binding.tvCover
        init()
    }

    private fun init() {
        // FLAG_SECURE keeps the window content out of screenshots and non-secure displays.
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
        // Paired with the unregister in onDestroy; the two @Subscribe methods below receive events
        // only between these calls.
        EventBus.getDefault().register(this)
        localPerson = intent.getStringExtra("local")
        // The "zip" extra must be present, because the !! throws on null; an empty string selects
        // the no-template mode.
        zipUrl = intent.getStringExtra("zip")!!
        space = ScreenUtils.dp2px(10f)
        ivClose.setOnClickListener {
            onBackPressed()
        }
        text_save.setOnClickListener {
            // Only logged-in VIP users can save; everyone else just triggers the local broadcast
            // below.
            if (UserManager.getInstance().isLogin && UserManager.getInstance().isVip) {
                SysAlertDialog.showLoadingDialog(this@ZipTemplateMakeActivity, "保存中")
                // The save runs on the main thread 2000 ms later, after the loading dialog is
                // already on screen; the callback returns false.
                Handler(Looper.getMainLooper()) {
                    if (isBG) { // 模板
                        val widths: Int = fl_content.width
                        val heights: Int = fl_content.height
                        // The whole frame is drawn into an RGB_565 bitmap, which has no alpha, and
                        // then cropped to the image rectangle reported by fl_content. That
                        // rectangle must lie inside the frame or createBitmap throws.
                        val bitmap0 = Bitmap.createBitmap(widths, heights, Bitmap.Config.RGB_565)
                        val canvas = Canvas(bitmap0)
                        fl_content.draw(canvas)
                        val bitmap = Bitmap.createBitmap(
                            bitmap0,
                            fl_content.imageLeft,
                            fl_content.imageTop,
                            fl_content.imageWidth,
                            fl_content.imageHeight
                        )
                        bitmap0.recycle()
                        // savePhoto recycles the cropped bitmap, so it must not be used after this
                        // call.
                        savePhoto(bitmap)
                        SysAlertDialog.cancelLoadingDialog()
                        EventBus.getDefault().post(EventFinish())
                        ToastUtils.show(this@ZipTemplateMakeActivity, "保存成功")
                        finish()
                    } else {// 本地人物图
                        // With no template, the local person image file itself is copied into the
                        // gallery and the frame is not drawn. On failure the loading dialog is
                        // closed and the screen stays.
                        if (FileUtils.copyFile(
                                this@ZipTemplateMakeActivity,
                                localPerson,
                                "image/png"
                            )
                        ) {
                            ToastUtils.show(this@ZipTemplateMakeActivity, "图片已保存到相册")
                            SysAlertDialog.cancelLoadingDialog()
                            EventBus.getDefault().post(EventFinish())
                            finish()
                        } else {
                            SysAlertDialog.cancelLoadingDialog()
                            ToastUtils.show(this@ZipTemplateMakeActivity, "保存失败")
                        }
                    }
                    false
                }.sendEmptyMessageDelayed(11, 2000)
            } else {
                // For non-VIP or logged-out users nothing is saved here; only this broadcast is
                // sent.
                LocalBroadcastManager.getInstance(this@ZipTemplateMakeActivity)
                    .sendBroadcast(Intent(Config.LOGIN_VIP_BROAD))
            }

        }
        // A double tap opens the picker for one uncompressed image; the chosen file's real path is
        // then segmented off the main thread.
        fl_content.setDoubleTapListener {
            PictureSelector.create(this@ZipTemplateMakeActivity)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)// 最大图片选择数量
                .isCompress(false)
                .imageEngine(PictureGlideEngine.createGlideEngine()).forResult(object :
                    OnResultCallbackListener<LocalMedia> {
                    override fun onResult(result: MutableList<LocalMedia>?) {
                        if (!result.isNullOrEmpty()) {
                            val activity = this@ZipTemplateMakeActivity
                            LoadingDialog.showLoading(activity)
                            val realPath = result[0].realPath
                            // The segmentation call blocks, so it runs on a new thread. Each
                            // failure path hops back to the UI thread to close the loading dialog
                            // and show the same toast.
                            Thread {
                                val onSegmentHDCommonImage = LoadingUtils.onSegmentHDCommonImage(
                                    realPath
                                )
                                if (!TextUtils.isEmpty(onSegmentHDCommonImage)) {
                                    val `object` = JSON.parseObject(onSegmentHDCommonImage)
                                    val statusCode: Int = `object`.getInteger("statusCode")
                                    if (statusCode == 200) {
                                        val data = `object`.getJSONObject("body")
                                            ?.getJSONObject("data")
                                        var url: String? = null
                                        // The accepted shape is statusCode 200 with
                                        // body.data.result.imageUrl; a missing result or url ends
                                        // in the error toast.
                                        if (isHD) {
                                            val result1 = data?.getJSONObject("result")
                                            if (result1 != null) {
                                                url = result1.getString("imageUrl")
                                            }
                                        } else {
                                            url = data?.getString("imageURL")
                                        }
                                        if (url != null) {
                                            // The loading dialog stays open until download
                                            // finishes or fails.
                                            download(url)
                                        } else {
                                            activity.runOnUiThread {
                                                LoadingDialog.cancelLoading()
                                                Toast.makeText(activity, "识别结果有误", Toast.LENGTH_SHORT).show()
                                            }
                                        }
                                    } else {
                                        activity.runOnUiThread {
                                            LoadingDialog.cancelLoading()
                                            Toast.makeText(activity, "识别结果有误", Toast.LENGTH_SHORT).show()
                                        }
                                    }
                                } else {
                                    activity.runOnUiThread {
                                        LoadingDialog.cancelLoading()
                                        Toast.makeText(activity, "识别结果有误", Toast.LENGTH_SHORT).show()
                                    }
                                }
                            }.start()
                        }
                    }

                    // Cancelling the picker leaves the frame unchanged.
                    override fun onCancel() {
                    }
                })
        }
        // The category tabs are requested independently of the template or person setup below.
        tab()
        // A non-empty url starts template mode. Otherwise the person image is added over the
        // no-template background, but only if one was passed.
        if ("" != zipUrl) {
            iv_bg.visibility = View.GONE
            isBG = true
            downloadZip(zipUrl)

        } else {
            val person = localPerson
            if (null != person) {
                iv_bg.visibility = View.VISIBLE
                iv_bg.setImageResource(R.drawable.meij_icon_no_template_bg)
                fl_content.addMView(person)
            }
        }
        // The overlay's children are addressed by index, so this wiring depends on their order in
        // the layout. Child 1 deletes the selected image and hides the overlay, and child 2 adds
        // an image.
        rl_cover!!.getChildAt(1).setOnClickListener {
            fl_content.deleteImage()
            rl_cover!!.visibility = View.GONE
        }
        rl_cover!!.getChildAt(2).setOnClickListener { v -> fl_content.addImage() }
        // Child 3 is a drag handle that both scales and rotates the selected image, using raw
        // screen coordinates.
        rl_cover!!.getChildAt(3).setOnTouchListener { v, event ->
            Log.i("MyTAG", "-------------onTouch:" + event.action)
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    lastY = event.rawY
                    lastX = event.rawX
                }
                MotionEvent.ACTION_UP -> {
                    lastX = 0F
                    lastY = 0F
                }
                MotionEvent.ACTION_MOVE -> {
                    // The scale delta is whichever axis moved more. A move of (12, -5) uses 12; a
                    // move of (3, -8) uses -8.
                    var dy = event.rawX - lastX
                    val dg = event.rawY - lastY
                    if (abs(dy) > abs(dg)) {
                    } else {
                        dy = dg
                    }
                    // The rotation centre is the overlay's centre in screen coordinates,
                    // compared against raw screen touch points.
                    val centerF = ImageUtils.centerOnScreen(rl_cover!!)
                    val oldF = PointF(lastX, lastY)
                    val newF = PointF(event.rawX, event.rawY)
                    // The angle is swept around the overlay centre from the previous to the
                    // current point. Storing the current point afterwards keeps each MOVE
                    // incremental.
                    val objAngle: Float = ImageUtils.rotation(centerF, oldF, newF)
                    fl_content.scaleAngle(dy, objAngle)
                    lastY = event.rawY
                    lastX = event.rawX
                }
            }
            // Returning true keeps the MOVE and UP events coming to this handle.
            true
        }
    }

    /**
     * Raw screen position of the previous handle touch, set on DOWN, updated on each MOVE and
     * reset to zero on UP.
     */
    private var lastX = 0F
    private var lastY = 0F


    override fun onDestroy() {
        // Unregistering before super stops EventBus from delivering to a destroyed activity.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }


    /**
     * Downloads the segmented image. A non-2xx response is closed and routed into onFailure, so
     * both errors end with the same toast.
     */
    private fun download(url: String) {
        OkHttpClient().newCall(Request.Builder().url(url).build())
            .enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    val activity = this@ZipTemplateMakeActivity
                    activity.runOnUiThread {
                        LoadingDialog.cancelLoading()
                        Toast.makeText(activity, "图片加载失败", Toast.LENGTH_SHORT).show()
                    }
                }

                override fun onResponse(call: Call, response: Response) {
                    if (!response.isSuccessful) {
                        response.close()
                        onFailure(call, IOException("HTTP " + response.code))
                        return
                    }
                    // The body is read on the OkHttp thread; the dialog is closed on the UI
                    // thread, then the file write moves to yet another thread.
                    val byteArray = response.body!!.bytes()
                    val activity = this@ZipTemplateMakeActivity
                    activity.runOnUiThread {
                        LoadingDialog.cancelLoading()
                        Thread { activity.createFileWithByte(byteArray) }.start()
                    }
                }
            })
    }

    /**
     * Receives the message sent by createFileWithByte and applies the new localPerson to
     * fl_content on the main thread; returns true.
     */
    private val handler = Handler(Looper.getMainLooper()) {
        if (localPerson != null) {
            fl_content.replacePerson(localPerson!!)
        }
        true
    }

    /**
     * Writes the bytes to cacheDir under a millisecond timestamp name, e.g. 1700000000000.png. Any
     * exception is only printed, and then no message is sent and the old person image stays.
     */
    private fun createFileWithByte(bytes: ByteArray) {
        val dir = File("$cacheDir${File.separator}dashi")
        if (!dir.exists()) {
            dir.mkdirs()
        }
        val path = File(cacheDir, "${System.currentTimeMillis()}.png")
        var fos: FileOutputStream? = null
        var bos: BufferedOutputStream? = null
        try {
            if (path.exists()) {
                path.delete()
            }
            path.createNewFile()
            fos = FileOutputStream(path)
            bos = BufferedOutputStream(fos)
            bos.write(bytes)
            bos.flush()
            // localPerson is set before the message is sent, so the handler reads the new path; a
            // later no-template save copies this file.
            localPerson = path.absolutePath
            handler.sendEmptyMessage(11)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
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

    /**
     * Loads the background categories. The body is decoded with MBase64, then parsed as JSON, and
     * statusCode 1 with a non-empty list builds the pager. A network failure, empty body or parse
     * error leaves the tabs empty without any message.
     */
    private fun tab() {
        OkHttpClient().newCall(
            Request.Builder()
                .url(MeijConfig.BASE_URL + "app/bgimg/u/matTypeList")
                .build()
        ).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {

            }

            override fun onResponse(call: Call, response: Response) {
                // The body is read on the network thread, while decoding and parsing run on the UI
                // thread.
                val string = response.body!!.string()
                if (TextUtils.isEmpty(string)) {
                    return
                }
                runOnUiThread {
                    val bytes = MBase64.decode(string)
                    if (bytes != null && bytes.isNotEmpty()) {
                        val resultStr = String(bytes)
                        if (TextUtils.isEmpty(resultStr)) {
                            return@runOnUiThread
                        }
                        Log.i("ddd", resultStr)
                        // Malformed JSON is treated the same as a failed request.
                        val backgroupBeanBase: NetResponse<List<BackgroupSort>>? = try {
                            Gson().fromJson(
                                resultStr,
                                object : TypeToken<NetResponse<List<BackgroupSort>>>() {}.type
                            )
                        } catch (e: JsonParseException) {
                            null
                        }
                        if (backgroupBeanBase != null && backgroupBeanBase.statusCode == 1 && backgroupBeanBase.data != null) {
                            if (backgroupBeanBase.data != null) {
                                val data = backgroupBeanBase.data!!
                                if (data.isNotEmpty()) {
                                    initPager(data)
                                }
                            }
                        } else {
                            Log.i("ddd", "请求失败")
                        }
                    }
                }
            }
        })
    }

    /**
     * Links pager and tabs both ways: page swipes move the indicator, and tab taps scroll the
     * pager. Each page is a fragment for the category id at the same index.
     */
    private fun initPager(list: List<BackgroupSort>) {
        tabLayout.setIndicatorWidth(ScreenUtils.dp2px(20f))
        viewPager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(tabLayout))
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(p0: TabLayout.Tab) {
                viewPager.setCurrentItem(p0.position, true)
            }

            override fun onTabUnselected(p0: TabLayout.Tab) {
            }

            override fun onTabReselected(p0: TabLayout.Tab) {
            }

        })
        // Each page fragment is built from that category's id and titled with its title; getCount
        // is the list size.
        val adapter = object : FragmentStatePagerAdapter(supportFragmentManager) {
            override fun getCount(): Int {
                return list.size
            }

            override fun getItem(i: Int): Fragment {
                return BackgroupSelectFragment.newInstance(list[i].id)
            }

            override fun getPageTitle(position: Int): CharSequence? {
                return list[position].title
            }
        }

        viewPager.adapter = adapter
        tabLayout.setupWithViewPager(viewPager)
    }

    /**
     * Cache paths come from the url's last segment. For a url ending in /t1.zip, the zip is
     * saveDir + "/t1.zip" and the folder is saveDir + "/t1".
     */
    private fun downloadZip(zipUrl: String) { // 下载模板zip
        mProgressDialog = SysAlertDialog.showProgressDialog(
            this@ZipTemplateMakeActivity,
            "模板加载中",
            false,
            true
        ) { _ -> }
        mProgressDialog?.setCanceledOnTouchOutside(false)
        mProgressDialog?.max = 100
        mProgressDialog?.progress = 1
        saveDir =
            ImageUtils.getExternalFilesDirEx(this@ZipTemplateMakeActivity, "zip").absolutePath
        val savePath = saveDir + getZipName(zipUrl)
        val unZipPath = saveDir + getUnZipName(zipUrl)
        val zipFile = File(savePath)
        val unZipDir = File(unZipPath)
        // Both the zip and the unpacked folder must exist to skip the download. This cached branch
        // reads and parses template.json on the main thread.
        if (zipFile.exists() && unZipDir.exists()) {
            val s: String =
                FileUtils.readTxtFile(File("$unZipPath/template.json"))!!
            val mList = BackgroupTemplate.parse(s)
            load(mList, zipUrl)
            mProgressDialog?.dismiss()
        } else {
            // Progress updates come through onDownloading. On success the dialog closes first,
            // then unzip, read and parse run on a new thread, and load posts the result back.
            DownloadUtil.get().download(zipUrl, saveDir, object : DownloadUtil.OnDownloadListener {
                override fun onDownloadSuccess(path: String) {
                    if (null != mProgressDialog) {
                        mProgressDialog?.progress = 100
                        mProgressDialog?.dismiss()
                    }
                    Thread {
                        Log.i("MyTAG", "--------------onDownloadSuccess1:$path")
                        Log.i("MyTAG", "--------------onDownloadSuccess2:$saveDir")
                        val unZipPath = FileUtils.unzip(path, saveDir + getUnZipName(zipUrl))
                        Log.i("MyTAG", "--------------onDownloadSuccess3:$unZipPath")
                        // The path returned by unzip is joined with template.json without a
                        // separator.
                        val s: String = FileUtils.readTxtFile(File("${unZipPath}template.json"))!!
                        val mList = BackgroupTemplate.parse(s)
                        load(mList, zipUrl)
                    }.start()
                }

                // On failure the dialog closes, the file at getDownloadPath is removed and a retry
                // toast is shown.
                override fun onDownloadFailed() {
                    if (mProgressDialog != null) {
                        mProgressDialog!!.dismiss()
                    }
                    deleteFile(getDownloadPath(zipUrl))
                    ToastUtils.show(this@ZipTemplateMakeActivity, "模板加载失败，请重试")
                }

                override fun onDownloading(progress: Int) {
                    if (mProgressDialog != null) {
                        mProgressDialog!!.progress = progress
                    }
                }
            })
        }
    }

    /**
     * Deletes only an existing regular file; a null or empty path, a directory or a missing file
     * returns false.
     */
    override fun deleteFile(filePath: String?): Boolean {
        if (TextUtils.isEmpty(filePath)) {
            return false
        }
        val file = File(filePath)
        return if (file.isFile && file.exists()) {
            file.delete()
        } else false
    }

    private fun getDownloadPath(url: String): String {
        val externalDir =
            ImageUtils.getExternalFilesDirEx(this@ZipTemplateMakeActivity, "zip").absolutePath
        return externalDir + File.separator + getZipName(url)
    }

    /**
     * Keeps everything from the last '/' on, so a url ending in /tpl/t1.zip gives "/t1.zip". A url
     * with no '/' makes substring(-1) throw.
     */
    private fun getZipName(url: String): String {
        return url.substring(url.lastIndexOf("/"))
    }

    /**
     * Strips the extension from that segment, so "/t1.zip" gives "/t1"; the segment needs a '.' or
     * substring throws.
     */
    private fun getUnZipName(url: String): String {
        val s = url.substring(url.lastIndexOf("/"))
        return s.substring(0, s.lastIndexOf("."))
    }

    /**
     * May be called from the unzip thread, so the view update is posted to the UI thread. It
     * passes whatever localPerson holds at that moment.
     */
    private fun load(mList: Array<TemplateEntity>, zipUrl: String) { // 添加图片
        runOnUiThread {
            val unZipPath: String = saveDir + getUnZipName(zipUrl)
            fl_content.addMView(
                mList,
                unZipPath,
                localPerson
            )
        }
    }

    /**
     * On Android Q and later, an empty ContentValues row is inserted and the bitmap is written at
     * quality 100. Here the format is JPEG, since this is called only when isBG is true. Older
     * versions use insertImage. The bitmap is recycled either way.
     */
    private fun savePhoto(bitmap: Bitmap) { //图片保存到系统相册
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val values = ContentValues()
            val uri = contentResolver.insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                values
            )!!
            contentResolver.openOutputStream(uri).use {
                if (bitmap.compress(
                        if (isBG) Bitmap.CompressFormat.JPEG else Bitmap.CompressFormat.PNG,
                        100,
                        it!!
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
                bitmap,
                "相册",
                "图片保存在相册"
            )
            Log.i("MyTAG", "------------------save:success1")
        }
        bitmap.recycle()
    }

    /**
     * A press that reaches the activity unhandled hides both the overlay and the label.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            rl_cover!!.visibility = View.GONE
            tv_cover.visibility = View.INVISIBLE
        }
        return super.onTouchEvent(event)
    }

    /**
     * Switches templates on the main thread. An empty url returns to the no-template background
     * and clears isBG, and fl_content drops its other images.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMessage(event: EventZip) {
        val zipUrl: String = event.url
        if ("" != zipUrl) { // 模板
            iv_bg.visibility = View.GONE
            isBG = true
            downloadZip(zipUrl)
        } else { // 本地人物模板
            iv_bg.visibility = View.VISIBLE
            iv_bg.setImageResource(R.drawable.meij_icon_no_template_bg)
            isBG = false
            fl_content.deleteOtherImage()
        }
    }

    /**
     * Positions the overlay and label from the selected image's box. Flag -1 hides both; flag 0
     * shows the overlay without label or child 2; flag 1 shows both, with child 1 only when
     * event.delete is set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMessageCover(event: EventPointNew) {
        val x = event.x
        val y = event.y
        val width = event.width
        val height = event.height
        // A width of -1 hides only the label; the overlay keeps its state.
        if (event.width == -1) {
            tv_cover.visibility = View.GONE
        } else {
            if (tv_cover.visibility != View.VISIBLE) {
                tv_cover.visibility = View.VISIBLE
            }
            // tvWidth stays 0 until tv_cover has been laid out, so the label offset can be off on
            // the first events.
            if (tvWidth <= 0) {
                tvWidth = tv_cover.width
                tvHeight = tv_cover.height
            }
            when (event.flag) {
                -1 -> {
                    rl_cover!!.visibility = View.GONE
                    tv_cover.visibility = View.INVISIBLE
                }
                0 -> {
                    rl_cover!!.visibility = View.VISIBLE
                    tv_cover.visibility = View.INVISIBLE
                    rl_cover!!.getChildAt(2).visibility = View.INVISIBLE
                    val layoutParams =
                        FrameLayout.LayoutParams(
                            width + space * 2,
                            height + space * 2
                        )
                    // With space 30, x 100, y 200, width 300 and height 150, the overlay gets
                    // margins 70 and 170, size 360 by 210 and pivot 180, 105.
                    layoutParams.leftMargin = x - space
                    layoutParams.topMargin = y - space
                    layoutParams.width = width + space * 2
                    layoutParams.height = height + space * 2
                    rl_cover!!.layoutParams = layoutParams
                    // The pivot uses the overlay's new size from the layout params just applied.
                    rl_cover!!.pivotY = layoutParams.height.toFloat() / 2
                    rl_cover!!.pivotX = layoutParams.width.toFloat() / 2
                    rl_cover!!.rotation = event.angle
                }
                1 -> {
                    rl_cover!!.visibility = View.VISIBLE
                    tv_cover.visibility = View.VISIBLE
                    rl_cover!!.getChildAt(2).visibility = View.VISIBLE
                    rl_cover!!.getChildAt(1).visibility =
                        if (event.delete) View.VISIBLE else View.INVISIBLE
                    val layoutParams =
                        FrameLayout.LayoutParams(
                            width + space * 2,
                            height + space * 2
                        )
                    layoutParams.leftMargin = x - space
                    layoutParams.topMargin = y - space
                    layoutParams.width = width + space * 2
                    layoutParams.height = height + space * 2
                    rl_cover!!.layoutParams = layoutParams
                    val layoutParams0 =
                        tv_cover.layoutParams as FrameLayout.LayoutParams
                    // The label is centred over the box and sits above it. With the numbers above,
                    // tvWidth 80 and tvHeight 40, its margins are 210 and 120.
                    layoutParams0.leftMargin = x + width / 2 - tvWidth / 2
                    layoutParams0.topMargin = y - space * 2 - tvHeight / 2
                    tv_cover.layoutParams = layoutParams0
                    rl_cover!!.pivotY = layoutParams.height.toFloat() / 2
                    rl_cover!!.pivotX = layoutParams.width.toFloat() / 2
                    rl_cover!!.rotation = event.angle
                }
            }
        }
    }

    /**
     * Back never closes directly; it always asks for confirmation first.
     */
    override fun onBackPressed() {
        onQuitAlert()
    }

    /**
     * Confirming finishes the activity without saving; cancelling only closes the dialog.
     */
    private fun onQuitAlert() {
        OptionsDialog.create(
            this,
            "退出",
            "确定放弃当前操作?",
            true,
            true,
            object : PopupDialogListener {
                override fun onDialogSure() {
                    finish()
                }

                override fun onDialogCancel() {}
            }
        ).show()
    }

}
