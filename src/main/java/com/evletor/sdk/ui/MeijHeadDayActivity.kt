/*
 * Builds an avatar editor around a picture whose file path arrives in the intent and is shown in
 * fl_content, a HeadDayFrameLayout. initData wires the views and starts two background HTTP
 * requests, one filling the colour list and one building the sticker category pager, then initFunc
 * sets up the two-segment control. Stickers and their frame are driven through EventBus:
 * ToEditEvent downloads and adds a sticker, and EventPointNew positions rl_cover, whose child
 * views act as delete and drag handles. An optional segmentation step (koutu) swaps the background
 * for a cut-out image that can then sit on a solid colour, and saving renders fl_content, crops it
 * to the image area and writes it to the media store.
 */
package com.evletor.sdk.ui

import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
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
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.alibaba.fastjson.JSON
import com.dld.view.SegmentedControlItem
import com.dld.view.SegmentedControlView
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import com.evletor.common.Config
import com.evletor.common.UserManager
import com.evletor.sdk.adapter.ColorBGAdapter
import com.evletor.sdk.aliyun.utils.LoadingUtils
import com.evletor.sdk.base.MeijBaseHeadActivity
import com.evletor.sdk.base.MeijConfig
import com.evletor.sdk.databinding.MeijActivityHeadDayBinding
import com.evletor.sdk.entity.ColorEntity
import com.evletor.sdk.entity.HeadType
import com.evletor.sdk.entity.NetResponse
import com.evletor.sdk.event.EventFinish
import com.evletor.sdk.event.EventPointNew
import com.evletor.sdk.event.ToEditEvent
import com.evletor.sdk.fragment.HeadTabFragment
import com.evletor.sdk.util.DownloadImgUtil
import com.evletor.sdk.util.ImageUtils
import com.evletor.sdk.util.MBase64
import com.evletor.sdk.util.ScreenUtils
import com.evletor.sdk.util.SysAlertDialog
import com.evletor.sdk.util.ToastUtils
import com.evletor.sdk.widget.HeadDayFrameLayout
import com.evletor.sdk.widget.tab.TabLayout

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

class MeijHeadDayActivity : MeijBaseHeadActivity() {
    private var imgRes = 0
    /**
     * H is the screen height minus 269dp; the flag -1 branch of the EventPointNew handler uses it
     * to centre fl_head vertically.
     */
    private var H = 0
    private var W = 0
    /**
     * Set to 10dp in initData; it pads each side of a sticker's bounds so rl_cover and its handles
     * enclose the sticker.
     */
    private var space = 0
    /**
     * -1 means no colour chosen yet; it is passed to the adapter each time the list is refilled,
     * so the highlighted item survives a refill.
     */
    private var selectedColorPos = -1
    private val heads: MutableList<String> = ArrayList()
    /**
     * Filled by getColors; its indexes match the adapter positions that the colour click listener
     * uses to look up colorValue.
     */
    private val colors: MutableList<ColorEntity> = ArrayList()
    lateinit var fl_content: HeadDayFrameLayout
    private lateinit var path: String
    private lateinit var binding: MeijActivityHeadDayBinding
    private lateinit var scv_tab: SegmentedControlView
    private lateinit var ll_head: LinearLayout
    private lateinit var rv_color: RecyclerView
    private lateinit var colorBgadapter: ColorBGAdapter
    private lateinit var fl_koutu: FrameLayout
    private lateinit var fl_head: FrameLayout
    private lateinit var rl_cover: RelativeLayout
    private lateinit var tabLayout: TabLayout
    private lateinit var viewPager: ViewPager
    /**
     * Null until segmentation succeeds; the switch then reuses this file instead of calling the
     * service again, and colour clicks are refused while it is null.
     */
    var koutuPath: String? = null
    override fun initView(): View {
        // FLAG_SECURE keeps the window's contents out of screenshots and off non-secure displays.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE)
        binding = MeijActivityHeadDayBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initData() {
        setTitle("头像制作")
        setRightText("保存")
        heads.clear()
        colors.clear()
        // Saving is only for logged-in VIP users; anyone else triggers a LOGIN_VIP_BROAD local
        // broadcast for some other receiver to handle.
        setRightOnClickListener(View.OnClickListener { v: View? ->
            if (UserManager.getInstance().isLogin&&UserManager.getInstance().isVip) {
                SysAlertDialog.showLoadingDialog(this,"保存中")
                // The capture runs on the main looper 2000 ms after the click while the loading
                // dialog is showing; the callback ignores the message code 11.
                Handler(Looper.getMainLooper(), Handler.Callback {
                    // The bitmap matches fl_content's current size; RGB_565 has no alpha channel,
                    // so the capture carries no transparency.
                    val bitmap = Bitmap.createBitmap(
                        fl_content.width,
                        fl_content.height,
                        Bitmap.Config.RGB_565
                    )
                    val canvas = Canvas(bitmap)
                    fl_content.draw(canvas)
                    // The crop keeps only the image rectangle that fl_content reports. For
                    // example, a 1080x1500 layout with the image at (0,210), sized 1080x1080,
                    // yields a 1080x1080 result. createBitmap throws if that rectangle falls
                    // outside the capture.
                    val bitmap1 = Bitmap.createBitmap(
                        bitmap,
                        fl_content.imageLeft,
                        fl_content.imageTop,
                        fl_content.imageWidth,
                        fl_content.imageHeight
                    )
                    bitmap.recycle()
                    savePhoto(bitmap1)
                    SysAlertDialog.cancelLoadingDialog()
                    ToastUtils.show(this@MeijHeadDayActivity,"保存成功")
                    // EventFinish is posted for other subscribers before this screen finishes
                    // itself.
                    EventBus.getDefault().post(EventFinish())
                    finish()
                    false
                }).sendEmptyMessageDelayed(11, 2000)
            }else{
                LocalBroadcastManager.getInstance(this)
                    .sendBroadcast(Intent(Config.LOGIN_VIP_BROAD))
            }
        })
        // Registration lets the two @Subscribe handlers receive events; onDestroy unregisters to
        // match.
        EventBus.getDefault().register(this)
        W = ScreenUtils.getScreenWidth()
        H = ScreenUtils.getScreenHeight() - ScreenUtils.dp2px(269f.toFloat())
        space = ScreenUtils.dp2px(10f.toFloat())
        rv_color = binding.rvColor
        ll_head = binding.llHead
        tabLayout = binding.tabLayout
        viewPager = binding.viewPager
        fl_content = binding.flContent
        rl_cover = binding.rlCover
        fl_head = binding.flHead
        fl_koutu = binding.flKoutu
        scv_tab = binding.scvTab
        // The "path" extra is required; the !! throws NullPointerException if the intent lacks it.
        path = intent.getStringExtra("path")!!
        imgRes = intent.getIntExtra("imgRes", -1)
        // The original picture is shown first; the switch later swaps between it and koutuPath.
        fl_content.addMView(path)
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        rv_color.layoutManager = linearLayoutManager
        colorBgadapter = ColorBGAdapter(1)
        rv_color.adapter = colorBgadapter
        // Both requests are asynchronous, and their results reach the UI thread in no fixed order.
        getColors()
        getHeads()
        initFunc()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    private fun initFunc() {
        val items: MutableList<SegmentedControlItem> = ArrayList()
        items.add(SegmentedControlItem("头像制作"))
        items.add(SegmentedControlItem("人像抠图"))
        scv_tab.addItems(items)
        // isSelected carries the segment index: 0 shows the sticker panel, and 1 shows the colour
        // list and the segmentation panel.
        scv_tab.setOnSegItemClickListener { v, isSelected ->
            when (isSelected) {
                0 -> {
                    ll_head.visibility = View.VISIBLE
                    rv_color.visibility = View.GONE
                    fl_koutu.visibility = View.GONE
                }
                1 -> {
                    ll_head.visibility = View.GONE
                    rv_color.visibility = View.VISIBLE
                    fl_koutu.visibility = View.VISIBLE
                    // The adapter is refilled and its click listener replaced each time segment 1
                    // is picked, so colours that arrived later still show up.
                    colorBgadapter.addAll(
                        colors, selectedColorPos
                    )
                    colorBgadapter.setOnItemClickListener { pos: Int, entity: Any? ->
                        if (koutuPath != null) {
                            selectedColorPos = pos
                            fl_content.replaceBackgroupColor(
                                Color.parseColor(
                                    colors[pos].colorValue
                                )
                            )
                        } else {
                            ToastUtils.show(this@MeijHeadDayActivity,"请先点击人像抠图")
                        }
                    }
                }
            }
        }
        // Turning the switch on shows the cut-out and runs koutu only the first time; turning it
        // off restores the original picture from path.
        binding.switchKoutu.setOnCheckedChangeListener { v, isChecked ->
            if (isChecked) {
                if (koutuPath != null) {
                    fl_content.replaceBackgroupImg(koutuPath)
                } else {
                    koutu()
                }
            } else {
                fl_content.replaceBackgroupImg(path)
            }
        }
        // Child 1 of rl_cover is the delete handle, so this depends on the child order in the
        // layout: it removes the selected image and hides the frame.
        rl_cover.getChildAt(1).setOnClickListener { v: View? ->
            fl_content.deleteImage()
            rl_cover.visibility = View.GONE
        }
        // Dragging the handle scales and rotates the selected sticker around the cover's center
        rl_cover.getChildAt(2).setOnTouchListener { v, event ->
            Log.i("MyTAG", "-------------onTouch:" + event.action)
            // Child 2 is the drag handle; returning true consumes the whole gesture so that MOVE
            // and UP events keep arriving.
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    lastX = event.rawX
                    lastY = event.rawY
                }
                MotionEvent.ACTION_MOVE -> {
                    // d is the signed delta along whichever axis moved more. For example, a move
                    // from (100,100) to (130,110) gives dy=10 and |dx|=30, so d=30. It is passed
                    // to scaleAngle as the scale step.
                    var d = event.rawY - lastY
                    if (abs(event.rawX - lastX) > abs(d)) {
                        d = event.rawX - lastX
                    }
                    Log.i("MyTAG", "-------d:$d")
                    // The centre is taken in screen coordinates, as the touch points are raw.
                    val center = ImageUtils.centerOnScreen(rl_cover)
                    val rotation = ImageUtils.rotation(
                        center,
                        PointF(lastX, lastY),
                        PointF(event.rawX, event.rawY)
                    )
                    fl_content.scaleAngle(
                        d, rotation
                    )
                    // The last point is updated after each move, so the next MOVE measures only
                    // the new movement, not the total since ACTION_DOWN.
                    lastY = event.rawY
                    lastX = event.rawX
                }
                MotionEvent.ACTION_UP -> {
                    lastY = 0f
                    lastX = 0f
                }
            }
            true
        }
    }

    /**
     * These hold the raw screen coordinates of the previous touch on the drag handle, and are
     * reset to 0 on ACTION_UP.
     */
    private var lastX = 0f
    private var lastY = 0f
    /**
     * GETs pureColorList. The body is text that MBase64 decodes to UTF-8 JSON for
     * NetResponse<List<ColorEntity>>. Only statusCode 1 with non-empty data appends to colors and
     * refreshes the adapter; an empty body, an empty decode or a parse error leaves the list as it
     * was.
     */
    private fun getColors() {
        val okHttpClient = OkHttpClient()
        val builder = Request.Builder()
        val request = builder.url(MeijConfig.BASE_URL + "app/heandimg/u/pureColorList").build()
        val call = okHttpClient.newCall(request)
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                // A network failure is only printed, so the colour list stays empty.
                runOnUiThread { e.printStackTrace() }
            }

            @Throws(IOException::class)
            override fun onResponse(call: Call, response: Response) {
                // The body is read on OkHttp's worker thread, because string() does blocking I/O;
                // only decoding and UI work move to the main thread.
                val string = response.body!!.string()
                if (TextUtils.isEmpty(string)) {
                    return
                }
                runOnUiThread {
                    val decodes = MBase64.decode(string)
                    if (decodes == null || decodes.isEmpty()) {
                        return@runOnUiThread
                    }
                    val s = String(decodes, Charsets.UTF_8)
                    if (TextUtils.isEmpty(s)) {
                        return@runOnUiThread
                    }
                    Log.i("ddd", s)
                    val gson = Gson()
                    // A JsonParseException becomes null, so malformed JSON takes the same logged
                    // failure branch as a bad status.
                    val colorsResponse = try {
                        gson.fromJson<NetResponse<List<ColorEntity>>>(
                            s,
                            object :
                                TypeToken<NetResponse<List<ColorEntity>>?>() {}.type
                        )
                    } catch (e: JsonParseException) {
                        null
                    }
                    if (colorsResponse != null && colorsResponse.statusCode == 1 && colorsResponse.data != null) {
                        if (colorsResponse.data!!.isNotEmpty()) {
                            // addAll appends rather than replaces, so the list grows by whatever
                            // each response delivers.
                            colors.addAll(colorsResponse.data!!)
                            colorBgadapter.addAll(
                                colors, selectedColorPos
                            )
                        }
                    } else {
                        Log.i("ddd", "请求失败")
                    }
                }
            }
        })
    }

    /**
     * Follows the same decode pipeline as getColors for typeList. A successful non-empty response
     * builds the category pager; any failure leaves viewPager without an adapter.
     */
    private fun getHeads() {
        val okHttpClient = OkHttpClient()
        val builder = Request.Builder()
        val request = builder.url(MeijConfig.BASE_URL + "app/heandimg/u/typeList").build()
        val call = okHttpClient.newCall(request)
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                runOnUiThread { e.printStackTrace() }
            }

            @Throws(IOException::class)
            override fun onResponse(call: Call, response: Response) {
                val string = response.body!!.string()
                if (TextUtils.isEmpty(string)) {
                    return
                }
                runOnUiThread {
                    val decodes = MBase64.decode(string)
                    if (decodes == null || decodes.isEmpty()) {
                        return@runOnUiThread
                    }
                    val s = String(decodes, Charsets.UTF_8)
                    if (TextUtils.isEmpty(s)) {
                        return@runOnUiThread
                    }
                    Log.i("ddd", s)
                    val gson = Gson()
                    val tabsResponse = try {
                        gson.fromJson<NetResponse<List<HeadType>>>(
                            s,
                            object :
                                TypeToken<NetResponse<List<HeadType>>?>() {}.type
                        )
                    } catch (e: JsonParseException) {
                        null
                    }
                    if (tabsResponse != null && tabsResponse.statusCode == 1 && tabsResponse.data != null) {
                        if (tabsResponse.data!!.isNotEmpty()) {
                            initPager(tabsResponse.data!!)
                        }
                    } else {
                        Log.i("ddd", "请求失败")
                    }
                }
            }
        })
    }

    /**
     * Turns each HeadType into one page, a HeadTabFragment made from its id and titled with its
     * name. The listener pair keeps swipes and tab taps in sync in both directions.
     */
    private fun initPager(data: List<HeadType>) {
        viewPager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(tabLayout))
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                viewPager.setCurrentItem(tab.position, true)
            }
            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        // The adapter captures the given list, so its page count stays fixed at data.size.
        viewPager.adapter = object : FragmentStatePagerAdapter(supportFragmentManager) {
            override fun getItem(position: Int): Fragment {
                return HeadTabFragment.newInstance(data[position].id)
            }

            override fun getCount(): Int {
                return data.size
            }

            override fun getPageTitle(position: Int): CharSequence {
                return data[position].name
            }
        }
        tabLayout.setupWithViewPager(viewPager)
        viewPager.currentItem = 0
    }

    /**
     * Stickers are capped at three by fl_content.imgCount. The download runs on a new thread and
     * is saved as a PNG named by timestamp under filesDir/tuipic, and that file path is what gets
     * added to fl_content.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMessageCover(event: ToEditEvent) {
        if (fl_content.imgCount < 3) {
            SysAlertDialog.showLoadingDialog(this,"加载中")
            val str = event.getmImg()
            Thread(object : Runnable {
                override fun run() {
                    DownloadImgUtil.getImage(str) { bitmap: Bitmap? ->
                        if (bitmap != null) {
                            val tuiDir =
                                File(filesDir.toString() + File.separator + "tuipic")
                            if (!tuiDir.exists()) {
                                tuiDir.mkdirs()
                            }
                            val bitFile =
                                File(tuiDir, System.currentTimeMillis().toString() + ".png")
                            val fos = FileOutputStream(bitFile)
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
                            // The bitmap is recycled once the PNG is written; from here on the
                            // sticker is referenced only by its file path.
                            bitmap.recycle()
                            val path = bitFile.absolutePath
                            // The dialog and fl_content are only touched through runOnUiThread,
                            // because this code runs off the main thread.
                            runOnUiThread {
                                SysAlertDialog.cancelLoadingDialog()
                                fl_content.addOnlyImage(
                                    path,
                                    false
                                )
                            }
                        } else {
                            runOnUiThread {
                                SysAlertDialog.cancelLoadingDialog()
                                ToastUtils.show(
                                    this@MeijHeadDayActivity,
                                    "加载失败，请返回重试"
                                )
                            }
                        }
                    }
                }
            }).start()
        } else {
            ToastUtils.show(this, "最多支持3个贴纸")
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMessageCover(event: EventPointNew) {
        val x = event.x
        val y = event.y
        val width = event.width
        val height = event.height
        when (event.flag) {
            1 -> {
                rl_cover.visibility = View.VISIBLE
                // For example, a sticker at (200,300) sized 150x100 with space=30 gets a frame at
                // margin (170,270) sized 210x160.
                val params = FrameLayout.LayoutParams(
                    width + space * 2,
                    height + space * 2
                )
                params.leftMargin = x - space
                params.topMargin = y - space
                params.width = width + space * 2
                params.height = height + space * 2
                rl_cover.layoutParams = params
                // With the pivot at the frame's centre, event.angle turns the frame about the
                // sticker's centre; in the example above that pivot is (105,80).
                rl_cover.pivotY = params.height / 2f
                rl_cover.pivotX = params.width / 2f
                rl_cover.rotation = event.angle
            }
            0 -> {
                rl_cover.visibility = View.VISIBLE
                val params = FrameLayout.LayoutParams(
                    width + space * 2,
                    height + space * 2
                )
                params.leftMargin = x - space
                params.topMargin = y - space
                params.width = width + space * 2
                params.height = height + space * 2
                rl_cover.layoutParams = params
            }
            -1 -> {
                rl_cover.visibility = View.GONE
                val params = FrameLayout.LayoutParams(width, height)
                // For example, H=1500 and height=1080 give a topMargin of 210, which centres
                // fl_head in that band.
                params.topMargin = (H - height) / 2
                params.leftMargin = space
                fl_head.layoutParams = params
            }
        }
    }

    /**
     * On Android Q and later, this inserts an image entry with empty ContentValues and writes a
     * JPEG at quality 100 to it. Older versions use insertImage with a fixed title and
     * description. The bitmap is recycled at the end, so callers must not use it afterwards.
     */
    private fun savePhoto(bitmap: Bitmap) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val values = ContentValues()
            val uri =
                contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
            // uri!! throws if the insert returns null; use() closes the stream whether or not
            // compress succeeds.
            contentResolver.openOutputStream(uri!!).use { outputStream ->
                if (bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream!!)) {
                    Log.i("MyTAG", "------------------save:success")
                } else {
                    Log.i("MyTAG", "------------------save:fail")
                }
            }
        } else {
            MediaStore.Images.Media.insertImage(
                contentResolver,
                bitmap,
                "相册", "图片保存在相册"
            )
            Log.i("MyTAG", "------------------save:success1")
        }
        bitmap.recycle()
    }

    /**
     * Sends the original picture to LoadingUtils.onSegmentHDCommonImage on a background thread. A
     * usable reply has statusCode 200 and body.data.result.imageUrl. That image is downloaded,
     * stored as a PNG in tuipic, kept in koutuPath and shown as the background. Each failure
     * branch dismisses the dialog and shows a toast.
     */
    private fun koutu() {
        SysAlertDialog.showLoadingDialog(this,"抠图中")
        Thread(object : Runnable {
            override fun run() {
                val res = LoadingUtils.onSegmentHDCommonImage(path)
                runOnUiThread {
                    if (!TextUtils.isEmpty(res)) {
                        val o = JSON.parseObject(res)
                        val statusCode = o.getInteger("statusCode")
                        // Unlike the list endpoints, which expect statusCode 1, this reply must
                        // report 200.
                        if (statusCode == null || statusCode != 200) {
                            SysAlertDialog.cancelLoadingDialog()
                            ToastUtils.show(this@MeijHeadDayActivity,"识别失败，请返回重试")
                            return@runOnUiThread
                        }
                        // The ?. chain yields null if any level is missing, which then takes the
                        // failure branch below.
                        val result = o.getJSONObject("body")?.getJSONObject("data")
                            ?.getJSONObject("result")
                        var url: String? = null
                        if (result != null) {
                            url = result.getString("imageUrl")
                        }
                        if (url != null) {
                            // A further thread is started because this code now runs on the main
                            // thread, and the download must not block it.
                            Thread(object : Runnable {
                                override fun run() {
                                    DownloadImgUtil.getImage(url) { bitmap: Bitmap? ->
                                        if (bitmap != null) {
                                            val tuiDir =
                                                File(filesDir.toString() + File.separator + "tuipic")
                                            if (!tuiDir.exists()) {
                                                tuiDir.mkdirs()
                                            }
                                            val bitFile =
                                                File(
                                                    tuiDir,
                                                    System.currentTimeMillis()
                                                        .toString() + ".png"
                                                )
                                            val fos = FileOutputStream(bitFile)
                                            bitmap.compress(
                                                Bitmap.CompressFormat.PNG,
                                                100,
                                                fos
                                            )
                                            bitmap.recycle()
                                            // koutuPath is set before the UI update, so later
                                            // switch toggles reuse this file without calling the
                                            // service again.
                                            koutuPath = bitFile.absolutePath
                                            runOnUiThread {
                                                SysAlertDialog.cancelLoadingDialog()
                                                fl_content.replaceBackgroupImg(
                                                    koutuPath
                                                )
                                            }
                                        } else {
                                            runOnUiThread {
                                                SysAlertDialog.cancelLoadingDialog()
                                                ToastUtils.show(
                                                    this@MeijHeadDayActivity,"识别失败，请返回重试")
                                            }
                                        }
                                    }
                                }
                            }).start()
                        } else {
                            SysAlertDialog.cancelLoadingDialog()
                            ToastUtils.show(this@MeijHeadDayActivity,"识别失败，请返回重试")
                        }
                    } else {
                        SysAlertDialog.cancelLoadingDialog()
                        ToastUtils.show(this@MeijHeadDayActivity,"识别失败，请返回重试")
                    }
                }
            }
        }).start()
    }
}
