/*
 * Builds an ID photo from the image at the given path. A background thread sends the image to a
 * segmentation call, downloads the returned cut-out, saves it as a PNG and posts to a main-thread
 * handler, which decodes it into srcBitmap. cropSize then centre-crops that bitmap to the chosen
 * pixel size, caching each size in map, and replacePerson fits the result into the preview frame.
 * Two OkHttp requests fill the background colour list and the photo-type tabs, and size changes
 * arrive as EventIDPhoto events. The next action passes the crop, the chosen colour and the size
 * data to MeijIDPhotoSaveActivity.
 */
package com.evletor.sdk.editimg

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.alibaba.fastjson.JSON
import com.dld.view.SegmentedControlItem
import com.dld.view.SegmentedControlView
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import com.evletor.sdk.adapter.ColorBGAdapter
import com.evletor.sdk.aliyun.utils.LoadingUtils
import com.evletor.sdk.base.MeijBaseHeadActivity
import com.evletor.sdk.base.MeijConfig
import com.evletor.sdk.databinding.MeijActivityIdphotoMakeBinding
import com.evletor.sdk.editimg.bean.IDPhotoBean
import com.evletor.sdk.editimg.bean.IDPhotoTitle
import com.evletor.sdk.entity.ColorEntity
import com.evletor.sdk.entity.NetResponse
import com.evletor.sdk.event.EventIDPhoto
import com.evletor.sdk.meij.MeijIDPhotoSaveActivity
import com.evletor.sdk.util.DownloadImgUtil
import com.evletor.sdk.util.FileUtils
import com.evletor.sdk.util.MBase64
import com.evletor.sdk.util.ScreenUtils
import com.evletor.sdk.util.ToastUtils
import com.evletor.sdk.widget.tab.TabLayout

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MeijIDPhotoMakeActivity : MeijBaseHeadActivity() {

    /**
     * Image passed in by the caller; replace() sends it to segmentation.
     */
    private lateinit var path: String
    /**
     * Current size spec; its widthPx and heightPx are the crop target, and each EventIDPhoto
     * replaces it.
     */
    private lateinit var data: IDPhotoBean
    /**
     * Pixel size of srcBitmap, filled in by the handler's decode; cropSize reads both.
     */
    private var srcWidth: Int = 0
    private var srcHeight: Int = 0
    /**
     * Decoded person image; it stays null until the handler runs, and onEventMessage checks for
     * that before cropping.
     */
    private var srcBitmap: Bitmap? = null

    private lateinit var scvTab: SegmentedControlView
    private lateinit var flPerson: FrameLayout
    private lateinit var ivPerson: ImageView
    private lateinit var rvBgcolor: RecyclerView
    private lateinit var llSize: LinearLayout
    private lateinit var viewPager: ViewPager
    private lateinit var tabLayout: TabLayout
    private lateinit var binding: MeijActivityIdphotoMakeBinding
    private lateinit var adapter: ColorBGAdapter

    /**
     * Index into colors. It defaults to 1, so colors must hold at least two entries before it
     * points at anything.
     */
    private var selectedColorPos = 1

    /**
     * Latest crop shown in the preview; it is the same bitmap object stored in map, not a separate
     * copy.
     */
    private var localBitmap: Bitmap? = null
    /**
     * PNG of the downloaded cut-out written by replace(); the handler decodes this file.
     */
    private var personPath: String? = null

    /**
     * Preview area size inside flPerson. The starting value 10 marks it as not yet measured,
     * because replacePerson only sizes the image once flWidth exceeds 10.
     */
    private var flWidth = 10
    private var flHeight = 10
    /**
     * Padding taken off the frame size; half of it becomes the left and top margin of ivPerson.
     */
    private val dp20 = ScreenUtils.dp2px(20f)

    /**
     * Cropped bitmaps keyed by "w*h", so returning to a size reuses its bitmap; all of them are
     * recycled in onDestroy.
     */
    private val map = HashMap<String, Bitmap>()
    private val colors = mutableListOf<ColorEntity>()
    override fun initView(): View {
        binding = MeijActivityIdphotoMakeBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Runs on the main looper for any message; replace() posts to it once personPath is written. A
     * full decode, not a bounds-only one, fills both srcBitmap and outWidth/outHeight.
     */
    private val handler = Handler(Looper.getMainLooper()) { msg ->
        val op = BitmapFactory.Options()
        op.inJustDecodeBounds = false
        srcBitmap = BitmapFactory.decodeFile(personPath, op)

        srcWidth = op.outWidth
        srcHeight = op.outHeight

        // cropSize reads srcWidth, srcHeight and srcBitmap, so it has to run after the decode
        // above. The background colour is set only once the colour list holds selectedColorPos.
        cropSize(data!!.widthPx!!, data!!.heightPx!!)
        colors.getOrNull(selectedColorPos)?.let { ivPerson.setBackgroundColor(Color.parseColor(it.colorValue)) }
        true
    }

    override fun initData() {
        // Registered here and unregistered in onDestroy; onEventMessage receives the size changes.
        EventBus.getDefault().register(this)
        setTitle("智能证件照")
        setRightText("下一步")
        colors.clear()
        // Continues only when a crop exists and the colour list holds more than one entry;
        // otherwise it falls through to the size prompt toast.
        setRightOnClickListener {
            localBitmap?.let {
                if (colors.size > 1) {
                    // The crop is written to a cache file and passed by path, together with its
                    // dimensions, the chosen ColorEntity and the size spec.
                    val localPath = FileUtils.saveBitmapCache(this, it)
                    startActivity(
                        Intent(this, MeijIDPhotoSaveActivity::class.java)
                            .putExtra("bgData", colors[selectedColorPos])
                            .putExtra("width", it.width)
                            .putExtra("height", it.height)
                            .putExtra("path", localPath)
                            .putExtra("data", data)
                    )
                    return@setRightOnClickListener
                }
            }
            ToastUtils.show(this, "请选择尺寸")
        }
        path = intent.getStringExtra("path")!!
        // These statics are shared. selectedType picks the initial tab in initPager, and every
        // EventIDPhoto overwrites both.
        MeijIDPhotoMakeActivity.selectedType = intent.getIntExtra("typeIndex", 0)
        MeijIDPhotoMakeActivity.selectedSize = intent.getIntExtra("sizeIndex", 1)
        data = intent.getSerializableExtra("data") as IDPhotoBean
        scvTab = binding.scvTab
        flPerson = binding.flPerson
        ivPerson = binding.ivPerson
        rvBgcolor = binding.rvBgcolor
        llSize = binding.llSize
        tabLayout = binding.tabLayout
        viewPager = binding.viewPager

        // Segment 0 shows the colour list and segment 1 the size tabs; the listener switches
        // visibility between them.
        scvTab.addItems(arrayListOf(SegmentedControlItem("背景色"), SegmentedControlItem("尺寸")))
        scvTab.setOnSegItemClickListener { segmentedControlItem, i ->
            when (i) {
                0 -> {
                    llSize.visibility = View.GONE
                    rvBgcolor.visibility = View.VISIBLE
                }

                1 -> {
                    llSize.visibility = View.VISIBLE
                    rvBgcolor.visibility = View.GONE
                }
            }
        }

        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = RecyclerView.HORIZONTAL
        rvBgcolor.layoutManager = layoutManager
        adapter = ColorBGAdapter(0)
        rvBgcolor.adapter = adapter
        // Colours, tabs and segmentation all start loading here and finish independently, so the
        // handler and the next button each check that colours are present before using
        // selectedColorPos.
        getColors()
        // Tapping a colour updates the adapter highlight, selectedColorPos and the preview
        // background together.
        adapter.setOnItemClickListener { position, item ->
            adapter.setSelectedPos(position)
            selectedColorPos = position
            ivPerson.setBackgroundColor(Color.parseColor(colors[selectedColorPos].colorValue))
        }
        tab()
        replace()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        // Recycles the source and every cached crop; localBitmap is one of the cached bitmaps, so
        // it is covered too.
        if (srcBitmap != null && !srcBitmap!!.isRecycled) {
            srcBitmap!!.recycle()
        }
        for (value in map.values) {
            value.recycle()
        }
        super.onDestroy()
    }

    /**
     * Fetches the background colours. The body is read on the OkHttp thread, then Base64-decoded
     * by MBase64 and parsed with Gson on the UI thread.
     */
    private fun getColors() {
        val okHttpClient = OkHttpClient()
        val storeRequest = Request.Builder()
            .url("http://api.colorlist.example/appManage/app/heandimg/u/pureColorList")
            .build()
        okHttpClient.newCall(storeRequest).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                runOnUiThread {
                    e.printStackTrace()
                }
            }

            override fun onResponse(call: Call, response: Response) {
                // body!! assumes a body is present; reading string() here keeps the network read
                // off the UI thread.
                val result = response.body!!.string()
                // An empty body is dropped silently, which leaves the colour list empty.
                if (TextUtils.isEmpty(result)) {
                    return
                }
                runOnUiThread {
                    // A null or empty decode result skips parsing entirely.
                    val bytes = MBase64.decode(result)
                    bytes?.let {
                        if (it.isNotEmpty()) {
                            val resultDecode = String(it)
                            if (TextUtils.isEmpty(resultDecode)) {
                                return@runOnUiThread
                            }
                            Log.i("ddd", resultDecode)
                            val typeToken = object : TypeToken<NetResponse<List<ColorEntity>>>() {}.type
                            val netResponse: NetResponse<List<ColorEntity>>? = try {
                                Gson().fromJson(resultDecode, typeToken)
                            } catch (e: JsonParseException) {
                                null
                            }

                            // Only statusCode 1 with non-null data counts as success; a parse
                            // error gives null and also ends here.
                            if (netResponse == null || netResponse.statusCode != 1 || netResponse.data == null) {
                                Log.i("ddd", "请求失败")
                                return@runOnUiThread
                            }
                            netResponse.data?.let { it1 ->
                                if (it1.isNotEmpty()) {
                                    // Entries are appended, not replaced, and colors is cleared
                                    // only in initData. The adapter receives the list together
                                    // with selectedColorPos.
                                    colors.addAll(it1)
                                    adapter.addAll(colors, selectedColorPos)
                                }
                            }
                        }
                    }
                }
            }
        })
    }

    /**
     * Loads the photo-type list with a form POST and decodes it the same way as getColors; only a
     * non-empty list builds the pager.
     */
    private fun tab() {
        val okHttpClient = OkHttpClient()
        val form = FormBody.Builder()
        form.add("icoKey", "mjj_app")
        val storeRequest = Request.Builder()
            .url(MeijConfig.BASE_EVLETOR + "app/papersSpec/u/allTypeList")
            .post(form.build())
            .build()
        okHttpClient.newCall(storeRequest).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                runOnUiThread {
                    e.printStackTrace()
                }
            }

            override fun onResponse(call: Call, response: Response) {
                val result = response.body!!.string()
                if (TextUtils.isEmpty(result)) {
                    return
                }
                runOnUiThread {
                    val bytes = MBase64.decode(result)
                    bytes?.let {
                        if (it.isNotEmpty()) {
                            val resultDecode = String(it)
                            if (TextUtils.isEmpty(resultDecode)) {
                                return@runOnUiThread
                            }
                            Log.i("ddd", resultDecode)
                            val typeToken = object : TypeToken<NetResponse<List<IDPhotoTitle>>>() {}.type
                            val netResponse: NetResponse<List<IDPhotoTitle>>? = try {
                                Gson().fromJson(resultDecode, typeToken)
                            } catch (e: JsonParseException) {
                                null
                            }

                            if (netResponse == null || netResponse.statusCode != 1 || netResponse.data == null) {
                                Log.i("ddd", "请求失败")
                                return@runOnUiThread
                            }
                            netResponse.data?.let { it1 ->
                                if (it1.isNotEmpty()) {
                                    initPager(it1)
                                    return@runOnUiThread
                                }
                            }
                        }
                    }
                }
            }
        })
    }

    /**
     * Links pager and tabs both ways: swiping moves the tab indicator, and tapping a tab scrolls
     * the pager.
     */
    private fun initPager(list: List<IDPhotoTitle>) {
        viewPager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(tabLayout))
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                viewPager.setCurrentItem(tab.position, true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
        // Creates one IDPhotoTabFragment per type from the type's id and position; page titles
        // come from typeName.
        viewPager.adapter = object : FragmentStatePagerAdapter(supportFragmentManager) {
            override fun getItem(position: Int): Fragment {
                val fragment = IDPhotoTabFragment.newInstance(list[position].id, position)
                return fragment
            }

            override fun getCount(): Int {
                return list.size
            }

            override fun getPageTitle(position: Int): CharSequence? {
                return list[position].typeName
            }
        }
        tabLayout.setupWithViewPager(viewPager)
        // Opens on the type index taken from the intent, or from the latest event if one arrived
        // first.
        viewPager.currentItem = selectedType
    }

    /**
     * Size choices arrive here on the main thread. If the cut-out is not decoded yet, only the
     * values are stored, and the handler later crops to this data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMessage(event: EventIDPhoto) {
        selectedType = event.typeIndex
        selectedSize = event.sizeIndex
        data = event.data
        if (srcBitmap == null) return
        // cropSize runs synchronously before the delay. A one-off handler then closes the dialog
        // after 1000 ms, however long the cropping took.
        com.evletor.sdk.util.SysAlertDialog.showLoadingDialog(this, "更改尺寸中")
        cropSize(data!!.widthPx!!, data!!.heightPx!!)
        val delayHandler = Handler(Looper.getMainLooper()) { msg ->
            com.evletor.sdk.util.SysAlertDialog.cancelLoadingDialog()
            true
        }
        delayHandler.sendEmptyMessageDelayed(11, 1000)
    }


    /**
     * Centre-crops srcBitmap to the aspect ratio of w by h and scales the result to exactly w by h
     * pixels. It must not run before the handler has decoded srcBitmap.
     */
    private fun cropSize(w: Int, h: Int) {
        val key = "$w*$h"
        // A size that was cropped before reuses its bitmap; for example, switching away from
        // 295x413 and back hits the key "295*413".
        if (map.containsKey(key)) {
            localBitmap = map[key]!!
            replacePerson()
            return
        }
        //按目标宽高比裁剪原图
        var width = srcWidth
        var height = srcHeight
        var x_move = 0
        var y_move = 0

        // Each ratio is source pixels per target pixel on one axis, and the smaller one limits the
        // crop. Equal ratios match neither branch, so the whole source is used.
        val src_asp_ratio = srcWidth * 1.0f / w
        val des_asp_ratio = srcHeight * 1.0f / h

        // Example: a 600x800 source with a 295x413 target gives ratios of about 2.034 and 1.937.
        // The height is kept at 800 and the width becomes 295*1.937≈571. x_move is 14, so the
        // source rectangle spans x 14..585, centred.
        if (src_asp_ratio > des_asp_ratio) {
            height = srcHeight
            width = (w * des_asp_ratio).toInt()
            x_move = (srcWidth - width) / 2
        } else if (src_asp_ratio < des_asp_ratio) {
            width = srcWidth
            height = (h * src_asp_ratio).toInt()
            y_move = (srcHeight - height) / 2
        }

        // The crop rectangle is scaled into a new w by h bitmap, which is cached under key and
        // shown.
        val newb = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(newb)
        canvas.drawBitmap(srcBitmap!!, Rect(x_move, y_move, width + x_move, height + y_move), Rect(0, 0, w, h), null)
        map[key] = newb
        localBitmap = newb
        replacePerson()
    }

    /**
     * Fits localBitmap inside the preview frame with the same centring rule as cropSize, but
     * scales to fit instead of cropping.
     */
    private fun replacePerson() {
        val flWidth = this@MeijIDPhotoMakeActivity.flWidth
        val flHeight = this@MeijIDPhotoMakeActivity.flHeight
        // While the frame is unmeasured (flWidth 10 or less), it only records the frame size and
        // sets the image without resizing; the next call uses that size.
        if (flWidth > 10) {
            //想要达到居中映射的效果
            val bitmapWidth = localBitmap!!.width
            val bitmapHeight = localBitmap!!.height
            var width = flWidth
            var height = flHeight
            var x_move = 0
            var y_move = 0

            // Example: a 600x700 area and a 295x413 crop give ratios of about 2.034 and 1.695. The
            // height stays 700, the width becomes 295*1.695=500, and x_move is 50, which centres
            // the image horizontally.
            val src_asp_ratio = (flWidth * 1.0f / bitmapWidth)
            val des_asp_ratio = (flHeight * 1.0f / bitmapHeight)

            if (src_asp_ratio > des_asp_ratio) {
                height = flHeight
                width = (bitmapWidth * des_asp_ratio).toInt()
                x_move = (flWidth - width) / 2
            } else if (src_asp_ratio < des_asp_ratio) {
                width = flWidth
                height = (bitmapHeight * src_asp_ratio).toInt()
                y_move = (flHeight - height) / 2
            }
            val layoutParams = FrameLayout.LayoutParams(width, height)
            // Half of dp20 is added so the image sits inside the padding that was taken off
            // flPerson's size.
            layoutParams.leftMargin = x_move + dp20 / 2
            layoutParams.topMargin = y_move + dp20 / 2
            ivPerson.layoutParams = layoutParams
        } else {
            this.flWidth = flPerson.width - dp20
            this.flHeight = flPerson.height - dp20
        }
        ivPerson.setImageBitmap(localBitmap)
    }

    /**
     * Runs segmentation on a background thread with a loading dialog shown. The success,
     * missing-URL and error-status paths each close the dialog, and the failure paths also show a
     * toast.
     */
    private fun replace() {
        com.evletor.sdk.util.SysAlertDialog.showLoadingDialog(this, "处理中")
        val activity = this
        Thread(Runnable {
            val result = LoadingUtils.onSegmentHDCommonImage(path)
            if (TextUtils.isEmpty(result)) {
                runOnUiThread {
                    com.evletor.sdk.util.SysAlertDialog.cancelLoadingDialog()
                    Toast.makeText(this, "识别结果有误", Toast.LENGTH_SHORT).show()
                }
            } else {
                val parseObject = JSON.parseObject(result)
                val statusCode: Int = parseObject.getInteger("statusCode")
                // Success needs statusCode 200 and a body.data.result.imageUrl; the cut-out is
                // then downloaded from that URL.
                if (statusCode == 200) {
                    val body = parseObject.getJSONObject("body")
                    val data2 = body?.getJSONObject("data")
                    val result2 = data2?.getJSONObject("result")
                    val imageUrl = result2?.getString("imageUrl")
                    if (imageUrl != null) {
                        DownloadImgUtil.getImage(imageUrl) { bitmap: Bitmap? ->
                            if (bitmap != null) {
                                val cachePath = (cacheDir.toString() + File.separator + "sdkCache")
                                val fileDir = File(cachePath)
                                if (!fileDir.exists()) {
                                    fileDir.mkdirs()
                                }
                                // The file is saved in cacheDir under a millisecond timestamp
                                // name, so each run writes a new file. The downloaded bitmap is
                                // recycled once it has been compressed.
                                val file = File(
                                    this@MeijIDPhotoMakeActivity.cacheDir,
                                    System.currentTimeMillis().toString() + ".png"
                                )
                                val outStream = FileOutputStream(file)
                                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outStream)
                                bitmap.recycle()
                                outStream.close()
                                personPath = file.absolutePath

                                // Waits for up to ten 100 ms sleeps, about one second, for
                                // flPerson to be laid out. It then records the frame size minus
                                // dp20 so that replacePerson can size the image on the first crop.
                                // If the width never exceeds 10, flWidth keeps its old value.
                                var i = 0
                                while (i < 10) {
                                    if (flPerson.width <= 10) {
                                        Thread.sleep(100)
                                        i++
                                    } else {
                                        flWidth = flPerson.width - dp20
                                        flHeight = flPerson.height - dp20
                                        break
                                    }
                                }


                                // Hands decoding and cropping to the main-thread handler; the
                                // message code is not read.
                                handler.sendEmptyMessage(11)
                            }
                            runOnUiThread {
                                com.evletor.sdk.util.SysAlertDialog.cancelLoadingDialog()
                            }
                        }
                    } else {
                        runOnUiThread {
                            com.evletor.sdk.util.SysAlertDialog.cancelLoadingDialog()
                            Toast.makeText(activity, "识别结果有误", Toast.LENGTH_SHORT).show()
                        }
                    }
                } else {
                    runOnUiThread {
                        com.evletor.sdk.util.SysAlertDialog.cancelLoadingDialog()
                        Toast.makeText(activity, "识别结果有误", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }).start()
    }

    /**
     * Process-wide values, so they persist across instances of this activity; the defaults match
     * the intent fallbacks.
     */
    companion object {
        var selectedType = 0
        var selectedSize = 1
    }
}
