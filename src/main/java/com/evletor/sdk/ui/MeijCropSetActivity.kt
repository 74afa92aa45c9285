/*
 * Lets the user choose a target photo size before cropping. It shows the image named by the "path"
 * intent extra, its pixel dimensions and file size, and a two-row grid of six preset size buttons.
 * init wires the listeners: the reset button picks a new image and updates path and the info text,
 * and the handle button starts CropActivity with path and a Point size. A typed width and height
 * take precedence over the selected preset. path, selectedPosition and selectedView are shared
 * state across these listeners.
 */
package com.evletor.sdk.ui

import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Point
import android.os.Build
import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import com.bumptech.glide.Glide
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.evletor.sdk.R
import com.evletor.sdk.base.MeijBaseActivity
import com.evletor.sdk.databinding.MeijActivityCropSetBinding
import com.evletor.sdk.meij.CropActivity
import com.evletor.sdk.util.PictureGlideEngine
import com.evletor.sdk.util.ScreenUtils

import java.io.File
import java.text.DecimalFormat

class MeijCropSetActivity :MeijBaseActivity() {
    private lateinit var binding: MeijActivityCropSetBinding
    private lateinit var et_height: EditText //高度
    private lateinit var et_width: EditText //宽度
    private lateinit var ivClose: ImageView
    private lateinit var iv_original: ImageView
    private lateinit var tv_reset: TextView
    private lateinit var tv_image_info: TextView
    private lateinit var tv_handle: TextView
    private lateinit var ll_size: LinearLayout

    //尺寸
    private var mSizes: ArrayList<Point> = arrayListOf(
        Point(295, 413),
        Point(260, 378),
        Point(390, 567),
        Point(413, 579),
        Point(413, 531),
        Point(413, 626)
    )

    //尺寸名字
    private var mSizeTitles: ArrayList<String> = arrayListOf(
        "一寸295*413像素",
        "一寸260*378像素",
        "一寸390*567像素",
        "二寸413*579像素",
        "二寸413*531像素",
        "二寸413*626像素"
    )
    /**
     * Set in init from the intent and replaced whenever the reset picker returns an image, so the
     * handle listener always sends the latest pick to CropActivity.
     */
    private lateinit var path: String//图片路径

    /**
     * binding is assigned here and read by initData, which copies its views into the fields.
     */
    override fun initView(): View {
        binding = MeijActivityCropSetBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * The view fields must be assigned before init runs, because init attaches listeners to them
     * and adds buttons to ll_size.
     */
    override fun initData() {

        ivClose = binding.ivClose
        iv_original = binding.ivOriginal
        tv_reset = binding.tvReset
        tv_image_info = binding.tvImageInfo
        tv_handle = binding.tvHandle
        et_width = binding.etWidth
        et_height = binding.etHeight
        ll_size = binding.llSize
        init()
    }

    /**
     * 10dp converted to pixels, used as horizontal margins between buttons and vertical margins
     * around the second row.
     */
    private var space = 0
    /**
     * Indexes both mSizes and mSizeTitles; -1 means nothing chosen, but init sets it to 0 so the
     * first preset starts selected.
     */
    private var selectedPosition = -1 //选中尺寸下标
    private var selectedView: TextView? = null//选中尺寸对应的view
    private var textColor = 0 //文本颜色
    private var whiteColor = 0 //选中时的文本颜色

    //初始化数据
    private fun init() {
        space = ScreenUtils.dp2px(10f)
        // The "path" extra is required; the !! throws if it is absent.
        path = intent.getStringExtra("path")!!
        Glide.with(this)
            .load(path)
            .into(iv_original)

        //返回
        ivClose.setOnClickListener { finish() }

        //重新选择
        tv_reset.setOnClickListener {
            PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage()) //加载图片
                .maxSelectNum(1) //最大选择数量1
                .isCompress(false) //不压缩
                .imageEngine(PictureGlideEngine.createGlideEngine()) //glide加载图片
                .forResult(object : OnResultCallbackListener<LocalMedia> {
                    override fun onResult(result: List<LocalMedia>) {
                        // An empty result leaves the previous path, image and info text unchanged.
                        if (result.isNotEmpty()) {
                            //1.设置图片路径
                            path = result[0].realPath
                            Glide.with(this@MeijCropSetActivity).load(path).into(iv_original)
                            //2.获取图片大小
                            var options = BitmapFactory.Options()
                            // With inJustDecodeBounds set, decodeFile reads only the header,
                            // filling outWidth and outHeight without allocating the bitmap.
                            options.inJustDecodeBounds = true
                            BitmapFactory.decodeFile(path, options)
                            val file = File(path)
                            // For example, a 600x800 image of 153600 bytes shows its size as
                            // 600X800 pixels and its file size as 150KB.
                            tv_image_info.text = ("图片信息：尺寸" + options.outWidth + "X" + options.outHeight + "像素"
                                    + " 大小" + getSize(file.length()))
                        }
                    }
                    override fun onCancel() {}
                })

        }

        //处理裁切
        tv_handle.setOnClickListener(View.OnClickListener {
            var mWidth = 0
            var mHeight = 0
            // If the width fails to parse, mWidth stays 0; if only the height fails, mHeight is
            // reset to 0. Either way the custom-size branch is skipped and the selected preset is
            // used instead.
            try {
                mWidth = et_width.text.toString().trim().toInt()
                mHeight = et_height.text.toString().trim().toInt()
            } catch (e: Exception) {
                mHeight = 0
            }
            // A custom size is used only when both values are positive. For example, width 300
            // with an empty height falls through to the preset.
            if (mWidth > 0 && mHeight > 0) {
                val point = Point(mWidth, mHeight)
                startActivity(
                    Intent(
                        this@MeijCropSetActivity,
                        CropActivity::class.java
                    ).putExtra("path", path).putExtra("size", point)
                )
            } else if (selectedPosition > -1) {
                // The preset Point is sent as a Parcelable extra under "size", the same key used
                // for a custom size.
                val point = mSizes[selectedPosition]
                startActivity(
                    Intent(
                        this@MeijCropSetActivity,
                        CropActivity::class.java
                    ).putExtra("path", path).putExtra("size", point)
                )
            } else {
                Toast.makeText(
                    this@MeijCropSetActivity,
                    "请选择或输入尺寸",
                    Toast.LENGTH_SHORT
                ).show()
            }
        })

        //设置图片信息
        var options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(path, options)
        val file = File(path)
        tv_image_info.text = ("图片信息：尺寸" + options.outWidth + "X" + options.outHeight + "像素"
                + " 大小" + getSize(file.length()))

        //设置证件尺寸
        textColor = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) resources.getColor(
            R.color.meij_text,
            null
        ) else resources.getColor(R.color.meij_text)
        whiteColor = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) resources.getColor(
            R.color.white,
            null
        ) else resources.getColor(R.color.white)

        // The counter runs across both rows, so index takes the values 0 to 5, matching the six
        // entries of mSizes and mSizeTitles laid out as two rows of three.
        var selectIndex = 0
        for (i in 0..1) {
            val mLinearLayout = LinearLayout(this@MeijCropSetActivity)
            mLinearLayout.weightSum = 3f
            val params = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // Only the second row gets top and bottom margins, which separate it from the first
            // row and from what follows.
            if (i == 1) {
                params.topMargin = space
                params.bottomMargin = space
            }
            mLinearLayout.layoutParams = params
            ll_size.addView(mLinearLayout)
            for (j in 0..2) {
                // Each button captures its own index, so its click listener uses that button's
                // position rather than the counter's final value.
                val index = selectIndex
                selectIndex++
                val mTextView = TextView(ContextThemeWrapper(this@MeijCropSetActivity, R.style.meij_size_style))

                mLinearLayout.addView(mTextView)
                mTextView.text = mSizeTitles.get(index)
                // The cast works because addView has already given the TextView
                // LinearLayout.LayoutParams; setting the weight before addView would fail.
                val l = mTextView.layoutParams as LinearLayout.LayoutParams
                l.weight = 1f
                l.leftMargin = space
                l.rightMargin = space
                mTextView.layoutParams = l
                // A click restores the previously selected button to gray with the normal text
                // color, then marks this button blue with white text.
                mTextView.setOnClickListener {
                    selectedPosition = index
                    if (selectedView != null) {
                        selectedView!!.setTextColor(textColor)
                    }
                    if (selectedView != null) {
                        selectedView!!.setBackgroundResource(R.drawable.meij_shape_btn_gray)
                    }
                    mTextView.setBackgroundResource(R.drawable.meij_shape_btn_blue)
                    mTextView.setTextColor(whiteColor)
                    selectedView = mTextView
                }
                // The first button is highlighted while the grid is built, so the handle button
                // works without any click.
                if (index==0){
                    selectedPosition = 0
                    if (selectedView != null) {
                        selectedView!!.setTextColor(textColor)
                    }
                    if (selectedView != null) {
                        selectedView!!.setBackgroundResource(R.drawable.meij_shape_btn_gray)
                    }
                    mTextView.setBackgroundResource(R.drawable.meij_shape_btn_blue)
                    mTextView.setTextColor(whiteColor)
                    selectedView = mTextView
                }
            }
        }
    }

    /**
     * Converts bytes to KB and switches to MB once the value reaches 1024 KB, keeping at most one
     * decimal place. For example, 1572864 bytes gives 1536 KB, shown as "1.5MB", and 512 bytes
     * gives "0.5KB".
     */
    fun getSize(size: Long): String {
        val df = DecimalFormat("#.#")
        var string = df.format(size / 1024f) + "KB"
        if (size / 1024f >= 1024) {
            string = df.format(size / 1024f / 1024f) + "MB"
        }
        return string
    }
}
