/*
 * Shows an image inside a cropping frame and slices the framed area into grid tiles that become
 * the saved cover pieces. A three-page tab pager hosts PalaceFragment pages, which post
 * EventPalace events; this activity forwards each one to the frame so the frame layout changes.
 * Saving reads the frame's crop rectangle and grid choice, then cuts tiles on a worker thread into
 * the shared companion list. After that it opens PalaceSaveActivity. The tiles are recycled in
 * onDestroy, and an EventFinish event closes the screen.
 */
package com.evletor.sdk.ui

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.evletor.sdk.base.MeijBaseActivity
import com.evletor.sdk.databinding.MeijActivityPalaceCoverBinding
import com.evletor.sdk.event.EventFinish
import com.evletor.sdk.event.EventPalace
import com.evletor.sdk.fragment.PalaceFragment
import com.evletor.sdk.meij.PalaceSaveActivity
import com.evletor.sdk.util.OptionsDialog
import com.evletor.sdk.util.PopupDialogListener
import com.evletor.sdk.util.ScreenUtils
import com.evletor.sdk.util.SysAlertDialog
import com.evletor.sdk.widget.MFrameLayout
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The view is built in initView and the fields are bound in initData, and every lateinit below is
 * read only after those two steps.
 */
class MeijPalaceCoverActivity : MeijBaseActivity() {

    private lateinit var binding: MeijActivityPalaceCoverBinding
    private lateinit var ivClose: ImageView
    private lateinit var text_save: TextView
    private lateinit var fl_content: MFrameLayout
    private lateinit var tab_palace: TabLayout
    private lateinit var viewpage_palace: ViewPager2
    /**
     * Taken from the "imgUrl" intent extra; the !! in init throws if the extra is missing.
     */
    private lateinit var imageUrl: String
    /**
     * Integer half of 2dp in pixels, that is 1dp; it is the white margin each tile keeps on every
     * edge.
     */
    private val dp1_2 = ScreenUtils.dp2px(2f) / 2
    /**
     * Three slots to match the three tab labels; each page's fragment is created once and reused.
     */
    val fragments = arrayOfNulls<PalaceFragment>(3)

    override fun initView(): View {
        // FLAG_SECURE stops this window's content from appearing in screenshots or on non-secure
        // displays.
        this.window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
        binding = MeijActivityPalaceCoverBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initData() {
        // Registration is paired with the unregister in onDestroy, so the @Subscribe handlers
        // below only fire while the activity exists.
        EventBus.getDefault().register(this)
        ivClose = binding.ivClose
        text_save = binding.textSave
        fl_content = binding.flContent
        tab_palace = binding.tabPalace
        viewpage_palace = binding.viewpagePalace
        // Runs last because init uses the view references bound just above.
        init()
    }

    fun init() {
        imageUrl = intent.getStringExtra("imgUrl")!!
        // The frame loads the image from the URL; the bitmap it holds is what saveCoverImage
        // slices later.
        fl_content.addMView(imageUrl)
        // The tab count, and so the adapter's item count, comes from this list's size; it has to
        // stay at 3 or fewer to fit the fragments array.
        initPager(arrayListOf("比例", "宫格", "序号"));
        ivClose.setOnClickListener {
            onBackPressed()
        }
        text_save.setOnClickListener {
            saveCoverImage()
        }
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this);
        // Frees the frame's source bitmap and every generated tile, skipping any already recycled.
        if (fl_content.bitmap != null) {
            if (!fl_content.bitmap.isRecycled)
                fl_content.bitmap.recycle()
        }
        if (mList.size > 0) {
            mList.forEach {
                if (!it.isRecycled)
                    it.recycle()
            }
        }
        super.onDestroy()
    }

    private fun initPager(list: List<String>) {
        var adapter: FragmentStateAdapter = object : FragmentStateAdapter(this) {
            override fun createFragment(position: Int): Fragment {
                // Caching means a later createFragment call for the same position returns the
                // existing instance, not a new one.
                if (fragments[position] == null) {
                    fragments[position] = PalaceFragment.newInstance(position)
                }
                return fragments[position]!!
            }

            override fun getItemCount(): Int {
                return list.size
            }
        }
        viewpage_palace.adapter = adapter
        // The mediator labels each tab with the matching list entry and keeps tab selection and
        // pager position in sync once it is attached.
        var mediator = TabLayoutMediator(
            tab_palace,
            viewpage_palace
        ) { tab: TabLayout.Tab, position: Int ->
            tab.setText(list[position])
        }
        mediator.attach()
    }

    /**
     * Delivered on the main thread because the handler changes views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun onEventMessage(event: EventPalace) {
        Log.i("MyTAG", "----------------type11:" + event.type + ",position:" + event.position)
        // type and position come from the fragment pages and decide how the frame redraws; the
        // same values later come back through getPositions.
        fl_content.refreshDragScaleView(event.type, event.position)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun onEventMessage(event: EventFinish) {
        finish()
    }

    private fun savePhoto(bitmap: Bitmap) {
        // Called from the worker thread; tiles collect in the order they are produced.
        mList.add(bitmap)
    }

    companion object {
        /**
         * Lives in the companion, so the list is shared across instances and outlives any single
         * activity.
         */
        var mList = mutableListOf<Bitmap>()
    }

    /**
     * 页面返回时判断是否需要退出编辑
     */
    override fun onBackPressed() {
        // Back never closes the screen at once; only confirming the dialog does.
        onQuitAlert()
    }

    /**
     * 保存当前视图为封面
     */
    private fun saveCoverImage() {
        // The loading dialog stays up until the worker thread finishes, when it is cancelled on
        // the UI thread.
        SysAlertDialog.showLoadingDialog(this, "图片处理中...")

        val bitmap = fl_content.bitmap
        val x = fl_content.coverX
        val y = fl_content.coverY
        val w = fl_content.coverW
        val h = fl_content.coverH
        // Converts view units to bitmap pixels: a 3000px-wide bitmap shown at imageWidth 1000
        // gives scaleW 3, so a view x of 100 maps to pixel 300.
        val scaleW = bitmap.width / fl_content.imageWidth.toFloat()
        val scaleH = bitmap.height / fl_content.imageHeight.toFloat()
        // Index 1 of this array picks the grid layout: 0 to 4 map to the five branches below, and
        // any other value makes no tiles, so the save screen opens with an empty list.
        val position = fl_content.getPositions()
        Log.i("MyTAG", "------")
        //开启线程切图
        Thread {
            // Drops the previous run's tiles so the list holds only this save's pieces.
            mList.clear()
            var numbers = fl_content.numbers
            val paint = Paint()
            paint.color = Color.WHITE
            // Text size is scaled like the geometry so the label matches its on-screen size in the
            // full-resolution tile.
            paint.textSize = ScreenUtils.dp2px(24f) * scaleW
            var rectText = fl_content.rectText
            val gap = fl_content.dp4
            // In every branch, each source rectangle is one grid cell in view units, shrunk by
            // dp1_2 on each side and then scaled; the destination is inset by dp1_2 pixels, so the
            // white fill shows as a thin border.
            when (position[1]) {
                //九宫格
                4 -> {
                    // Rows and columns run from last to first, so the bottom-right tile is added
                    // first and the top-left tile last.
                    for (j in 2 downTo 0) {
                        for (i in 2 downTo 0) {
                            // Each tile is one third of the scaled crop in both directions; with w
                            // 900 and scaleW 3, a tile is 900px wide. RGB_565 has no alpha, which
                            // suits the opaque white background.
                            val src =
                                Bitmap.createBitmap(
                                    (w * scaleW / 3).toInt(),
                                    (h * scaleH / 3).toInt(),
                                    Bitmap.Config.RGB_565
                                )

                            val canvas = Canvas(src)
                            canvas.drawColor(Color.WHITE)
                            var dw = w / 3
                            var hh = h / 3
                            // For i 1 and j 0 with x 0, dw 300, dp1_2 3 and scale 3, the source
                            // spans pixels 909 to 1791 horizontally.
                            canvas.drawBitmap(
                                bitmap,
                                Rect(
                                    ((x + i * dw + dp1_2) * scaleW).toInt(),
                                    ((y + j * hh + dp1_2) * scaleH).toInt(),
                                    ((x + dw * (i + 1) - dp1_2) * scaleW).toInt(),
                                    ((y + hh * (j + 1) - dp1_2) * scaleH).toInt()
                                ),
                                Rect(
                                    dp1_2,
                                    dp1_2,
                                    (src.width - dp1_2),
                                    (src.height - dp1_2)
                                ),
                                null
                            )
                            // numbers[j * 3 + i] is the label for the cell in reading order; w / 6
                            // is half a cell width, so the text sits centred horizontally near the
                            // cell bottom.
                            if (numbers != null)// 九宫格放序号
                                canvas.drawText(
                                    numbers[j * 3 + i],
                                    (w / 6 - rectText.width() / 2) * scaleW,
                                    (hh - rectText.height() + gap) * scaleH,
                                    paint
                                )

                            savePhoto(src)
                        }
                    }
                }
                //六宫格
                3 -> {
                    // Two rows of three: cells are a third of the width and half of the height,
                    // and labels use the same row-major index as the nine-cell grid.
                    for (j in 1 downTo 0) {
                        for (i in 2 downTo 0) {
                            val src =
                                Bitmap.createBitmap(
                                    (w * scaleW / 3).toInt(),
                                    (h * scaleH / 2).toInt(),
                                    Bitmap.Config.RGB_565
                                )

                            val canvas = Canvas(src)
                            canvas.drawColor(Color.WHITE)
                            var dw = w / 3
                            var hh = h / 2
                            canvas.drawBitmap(
                                bitmap,
                                Rect(
                                    ((x + i * dw + dp1_2) * scaleW).toInt(),
                                    ((y + j * hh + dp1_2) * scaleH).toInt(),
                                    ((x + dw * (i + 1) - dp1_2) * scaleW).toInt(),
                                    ((y + hh * (j + 1) - dp1_2) * scaleH).toInt()
                                ),
                                Rect(
                                    dp1_2,
                                    dp1_2,
                                    (src.width - dp1_2),
                                    (src.height - dp1_2)
                                ),
                                null
                            )
                            if (numbers != null)// 六宫格放序号
                                canvas.drawText(
                                    numbers[j * 3 + i],
                                    (w / 6 - rectText.width() / 2) * scaleW,
                                    (hh - rectText.height() + gap) * scaleH,
                                    paint
                                )

                            savePhoto(src)
                        }
                    }
                }
                //四宫格
                2 -> {
                    // Here the outer loop i is the row and the inner loop j the column, the
                    // reverse of the branches above, so the label index is i * 2 + j.
                    for (i in 1 downTo 0) {
                        for (j in 1 downTo 0) {
                            val src =
                                Bitmap.createBitmap(
                                    (w * scaleW / 2).toInt(),
                                    (h * scaleH / 2).toInt(),
                                    Bitmap.Config.RGB_565
                                )

                            val canvas = Canvas(src)
                            canvas.drawColor(Color.WHITE)

                            var dw = w / 2
                            var hh = h / 2
                            canvas.drawBitmap(
                                bitmap,
                                Rect(
                                    ((x + j * dw + dp1_2) * scaleW).toInt(),
                                    ((y + i * hh + dp1_2) * scaleH).toInt(),
                                    ((x + dw * (j + 1) - dp1_2) * scaleW).toInt(),
                                    ((y + hh * (i + 1) - dp1_2) * scaleH).toInt()
                                ),
                                Rect(
                                    dp1_2,
                                    dp1_2,
                                    (src.width - dp1_2),
                                    (src.height - dp1_2)
                                ),
                                null
                            )
                            if (numbers != null)// 四宫格放序号
                                // w / 4 is half of a cell that is w / 2 wide, which centres the
                                // label horizontally.
                                canvas.drawText(
                                    numbers[i * 2 + j],
                                    (w / 4 - rectText.width() / 2) * scaleW,
                                    (hh - rectText.height() + gap) * scaleH,
                                    paint
                                )

                            savePhoto(src)
                        }
                    }
                }
                //横向三等分
                1 -> {
                    // A single row cut into three full-height strips, so numbers is indexed by the
                    // column alone and the label sits near the bottom of the whole crop height.
                    for (i in 2 downTo 0) {
                        val src =
                            Bitmap.createBitmap(
                                (w * scaleW / 3).toInt(),
                                (h * scaleH).toInt(),
                                Bitmap.Config.RGB_565
                            )
                        val canvas = Canvas(src)
                        canvas.drawColor(Color.WHITE)
                        var dw = w / 3
                        canvas.drawBitmap(
                            bitmap,
                            Rect(
                                ((x + i * dw + dp1_2) * scaleW).toInt(),
                                ((y + dp1_2) * scaleH).toInt(),
                                ((x + dw * (i + 1) - dp1_2) * scaleW).toInt(),
                                ((y + h - dp1_2) * scaleH).toInt()
                            ),
                            Rect(dp1_2, dp1_2, (src.width - dp1_2), (src.height - dp1_2)),
                            null
                        )

                        // As in the grids, the label is drawn only when the frame supplies
                        // numbers.
                        if (numbers != null)
                            canvas.drawText(
                                numbers[i],
                                (w / 6 - rectText.width() / 2) * scaleW,
                                (h - rectText.height() + gap) * scaleH,
                                paint
                            )

                        savePhoto(src)
                    }
                }
                //横向二等分
                0 -> {
                    // Two full-height halves, right half first; labels use w / 4, the centre of a
                    // half-width strip.
                    for (i in 1 downTo 0) {
                        val src =
                            Bitmap.createBitmap(
                                (w * scaleW / 2).toInt(),
                                (h * scaleH).toInt(),
                                Bitmap.Config.RGB_565
                            )
                        val canvas = Canvas(src)
                        canvas.drawColor(Color.WHITE)
                        var dw = w / 2
                        canvas.drawBitmap(
                            bitmap,
                            Rect(
                                ((x + i * dw + dp1_2) * scaleW).toInt(),
                                ((y + dp1_2) * scaleH).toInt(),
                                ((x + dw * (i + 1) - dp1_2) * scaleW).toInt(),
                                ((y + h - dp1_2) * scaleH).toInt()
                            ),
                            Rect(dp1_2, dp1_2, (src.width - dp1_2), (src.height - dp1_2)),
                            null
                        )
                        if (numbers != null)
                            canvas.drawText(
                                numbers[i],
                                (w / 4 - rectText.width() / 2) * scaleW,
                                (h - rectText.height() + gap) * scaleH,
                                paint
                            )

                        savePhoto(src)
                    }
                }
            }
            // The dialog must be closed on the UI thread, since this code runs on the worker
            // thread.
            runOnUiThread { SysAlertDialog.cancelLoadingDialog() }
            // The crop height in view units goes to the save screen as the "height" extra; the
            // tiles themselves are in mList.
            startActivity(
                Intent(
                    this,
                    PalaceSaveActivity::class.java
                ).putExtra("height", h)
            )
        }.start()
    }

    private fun onQuitAlert() {
        // The two boolean flags are passed to OptionsDialog as they stand. Confirming finishes the
        // activity, and cancelling leaves the user editing.
        OptionsDialog.create(
            this, "退出",
            "确定放弃当前操作?", true, true,
            object : PopupDialogListener {
                override fun onDialogSure() {
                    finish()
                }

                override fun onDialogCancel() {}
            }
        ).show()
    }

}
