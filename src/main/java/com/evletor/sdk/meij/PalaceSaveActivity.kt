/*
 * Previews a grid of bitmaps read from MeijPalaceCoverActivity.mList and saves every one of them
 * to the image gallery. The grid shape depends on the list size (2, 3, 4, 6 or 9), and the row
 * heights come from the "height" float extra. Saving is open to the "triple_cover" free feature or
 * to logged-in VIP users; other users get a Config.LOGIN_VIP_BROAD broadcast. Saves run on a
 * background thread through savePhoto. One second after the last save, the main thread posts
 * EventFinish, dismisses the dialog, shows a toast and finishes. The list is kept in savedList so
 * onDestroy can recycle the bitmaps.
 */
package com.evletor.sdk.meij

import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.os.Handler
import android.os.Looper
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
import com.evletor.sdk.base.MeijBaseActivity
import com.evletor.sdk.databinding.MeijActivityPalaceSaveBinding
import com.evletor.sdk.event.EventFinish
import com.evletor.sdk.ui.MeijPalaceCoverActivity
import com.evletor.sdk.util.ScreenUtils
import com.evletor.sdk.util.SysAlertDialog
import org.greenrobot.eventbus.EventBus

class PalaceSaveActivity : MeijBaseActivity() {
    private lateinit var binding: MeijActivityPalaceSaveBinding
    private lateinit var ivClose: ImageView
    private lateinit var textSave: TextView
    private lateinit var llCover: LinearLayout
    /**
     * Two dp converted to pixels, used as the image margins in every layout.
     */
    private var space = ScreenUtils.dp2px(2f)
    /**
     * Total grid height in pixels, split evenly between rows in the 4, 6 and 9 layouts.
     */
    private var height = 0
    /**
     * Null until the save button is pressed, so onDestroy recycles bitmaps only after a save has
     * started.
     */
    private var savedList: List<Bitmap>? = null
    override fun initView(): View {
        binding = MeijActivityPalaceSaveBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initData() {
        ivClose = binding.ivClose
        textSave = binding.textSave
        llCover = binding.llCover
        init()
    }

    private fun init() {
        ivClose.setOnClickListener { finish() }
        // This is the shared list from the cover screen, not a local copy, so recycling here also
        // affects that list.
        val mList: List<Bitmap> = MeijPalaceCoverActivity.mList
        // Defaults to 10f when the extra is absent, and toInt truncates, e.g. 301.7 becomes 301.
        height = intent.getFloatExtra("height", 10f).toInt()
        textSave.setOnClickListener {
            // && binds tighter than ||, so this reads as free OR (logged in AND VIP).
            if (UserManager.getInstance().isFree("triple_cover") || UserManager.getInstance().isLogin() && UserManager.getInstance().isVip) {
                SysAlertDialog.showLoadingDialog(this, "图片保存中...")
                // Disabling the button stops a second tap from starting another save thread while
                // one runs.
                textSave.isEnabled = false
                savedList = mList
                Thread {
                    // Every bitmap is saved in savePhoto and recycled when this screen is
                    // destroyed; the screen finishes one second later.
                    for (bitmap in mList) {
                        savePhoto(bitmap)
                    }
                    // Posted only after the loop ends, so the finish steps run once every bitmap
                    // is written. The callback gets message 10 after 1000 ms, and returning true
                    // marks the message handled.
                    Handler(Looper.getMainLooper()) {
                        EventBus.getDefault().post(EventFinish())
                        SysAlertDialog.cancelLoadingDialog()
                        ToastUtils.s(this, "图片已保存到相册")
                        finish()
                        true
                    }.sendEmptyMessageDelayed(10, 1000)
                }.start()
            } else {
                LocalBroadcastManager.getInstance(this).sendBroadcast(Intent(Config.LOGIN_VIP_BROAD))
            }
        }
        // For any other list size no views are added, but the save button still works.
        when (mList.size) {
            // One horizontal row with equal weights. Because the loop counts down, mList[1] sits
            // on the left and mList[0] on the right.
            2 -> {
                val llTop = LinearLayout(this)
                llTop.orientation = LinearLayout.HORIZONTAL
                llCover.addView(llTop)
                for (i in 1 downTo 0) {
                    val imageView = ImageView(this)
                    val layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT
                    )
                    layoutParams.setMargins(space, space, space, space)
                    layoutParams.weight = 1f
                    imageView.layoutParams = layoutParams
                    imageView.setImageBitmap(mList[i])
                    //加入容器
                    llTop.addView(imageView)
                }
            }
            3 -> {
                val llTop = LinearLayout(this)
                llTop.orientation = LinearLayout.HORIZONTAL
                llCover.addView(llTop)
                for (i in 2 downTo 0) {
                    val imageView = ImageView(this)
                    val layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT
                    )
                    layoutParams.setMargins(space, space, space, space)
                    layoutParams.weight = 1f
                    imageView.layoutParams = layoutParams
                    imageView.setImageBitmap(mList[i])
                    //加入容器
                    llTop.addView(imageView)
                }
            }
            // Two rows, each height / 2 tall (height 400 gives 200 px rows). The loop counts down,
            // so the top row shows indices 3 and 2 and the bottom row shows 1 and 0.
            4 -> {
                for (j in 1 downTo 0) {
                    val llTop = LinearLayout(this)
                    llTop.orientation = LinearLayout.HORIZONTAL
                    val layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        height / 2
                    )
                    llTop.layoutParams = layoutParams
                    llCover.addView(llTop)
                    for (i in 1 downTo 0) {
                        val imageView = ImageView(this)
                        val layoutParams1 = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        )
                        // Only top and bottom margins are set, so images in a row touch side by
                        // side.
                        layoutParams1.setMargins(0, space, 0, space)
                        layoutParams1.weight = 1f
                        imageView.layoutParams = layoutParams1
                        // Index j * 2 + i, e.g. j = 1 and i = 0 gives mList[2].
                        imageView.setImageBitmap(mList[j * 2 + i])
                        //加入容器
                        llTop.addView(imageView)
                    }
                }
            }


            // Two rows of three using index j * 3 + i, so the top row shows 5, 4, 3 and the bottom
            // row 2, 1, 0.
            6 -> {
                for (j in 1 downTo 0) {
                    val llTop = LinearLayout(this)
                    llTop.orientation = LinearLayout.HORIZONTAL
                    val layoutParams1 = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        height / 2
                    )
                    llTop.layoutParams = layoutParams1
                    llCover.addView(llTop)
                    for (i in 2 downTo 0) {
                        val imageView = ImageView(this)
                        val layoutParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.MATCH_PARENT
                        )
                        layoutParams.setMargins(0, space, 0, space)
                        layoutParams.weight = 1f
                        imageView.layoutParams = layoutParams
                        imageView.setImageBitmap(mList[j * 3 + i])
                        //加入容器
                        llTop.addView(imageView)
                    }
                }
            }

            // Three rows of height / 3 with integer division, so the default height of 10 gives 3
            // px rows. The top row shows indices 8, 7, 6.
            9 -> {
                for (j in 2 downTo 0) {
                    val llTop = LinearLayout(this)
                    llTop.orientation = LinearLayout.HORIZONTAL
                    val layoutParams1 = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        height / 3
                    )
                    llTop.layoutParams = layoutParams1
                    llCover.addView(llTop)
                    for (i in 2 downTo 0) {
                        val imageView = ImageView(this)
                        val layoutParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.MATCH_PARENT
                        )
                        layoutParams.setMargins(0, space, 0, space)
                        layoutParams.weight = 1f
                        imageView.layoutParams = layoutParams
                        imageView.setImageBitmap(mList[j * 3 + i])
                        //加入容器
                        llTop.addView(imageView)
                    }
                }
            }
        }
    }

    /**
     * 将图片保存到相册
     */
    private fun savePhoto(bmp: Bitmap) {
        // From API 29 on, an empty gallery entry is inserted and the JPEG at quality 100 is
        // written through its stream; use closes that stream. The !! throws if insert returns
        // null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) { // 29
            val values = ContentValues()
            val insertUri =
                contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
            contentResolver.openOutputStream(insertUri!!).use { os ->
                if (bmp.compress(
                        Bitmap.CompressFormat.JPEG,
                        100,
                        os!!
                    )
                ) Log.i("MyTAG", "------------------save:success")
                else Log.i("MyTAG", "------------------save:fail")
            }
        } else {
            // Below API 29 the legacy insertImage call stores the bitmap with a fixed title and
            // description.
            MediaStore.Images.Media.insertImage(
                contentResolver,
                bmp,
                "相册",
                "图片保存在相册"
            )
            Log.i("MyTAG", "------------------save:success1")
        }
    }

    /**
     * Recycled bitmaps can no longer be drawn, so after a save the cover screen's list must not be
     * shown again once this screen is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        savedList?.forEach { it.recycle() }
    }
}
