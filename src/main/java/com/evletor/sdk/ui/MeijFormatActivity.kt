/*
 * Lets the user pick an output image format for a picture and hands the choice to the result
 * screen. The picture path arrives as the "path" extra, is shown in a preview, and can be replaced
 * by another image chosen from the gallery. initUI builds three format buttons that behave as a
 * single-choice group: selectedPosition holds the chosen index and selectedView holds the
 * highlighted button. The handle button checks the user's access, then starts
 * MeijResultPageActivity with type 3, the current path and the chosen index.
 */
package com.evletor.sdk.ui

import android.content.Intent
import android.os.Build
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.evletor.common.Config
import com.evletor.common.UserManager
import com.evletor.sdk.R
import com.evletor.sdk.base.MeijBaseActivity
import com.evletor.sdk.databinding.MeijActivityFormatBinding
import com.evletor.sdk.meij.MeijResultPageActivity
import com.evletor.sdk.util.PictureGlideEngine
import com.evletor.sdk.util.ScreenUtils
import com.evletor.sdk.util.ToastUtils

import androidx.localbroadcastmanager.content.LocalBroadcastManager

class MeijFormatActivity : MeijBaseActivity() {

    private lateinit var binding: MeijActivityFormatBinding
    /**
     * Current image path; it starts as the intent extra and is overwritten when the user picks
     * another image.
     */
    lateinit var path: String
    lateinit var iv_original: ImageView//原图
    private lateinit var ivClose: ImageView
    private lateinit var tv_reset: TextView
    private lateinit var tv_handle: TextView
    private lateinit var ll_format: LinearLayout
    /**
     * A label's index is what is sent as the "value" extra, so 0 means JPG/JPEG, 1 PNG and 2 WEBP.
     */
    private val mTitles = arrayListOf("JPG/JPEG", "PNG", "WEBP")
    /**
     * Left and right margin in pixels for each format button, set to 10dp in init.
     */
    private var space = 0
    /**
     * -1 means no format is chosen, but initUI sets it to 0, so the toast branch only runs if that
     * preselection never happened.
     */
    private var selectedPosition = -1
    private var selectedView: TextView? = null
    private var textColor = 0//文字颜色
    private var whiteColor = 0//文字颜色

    override fun initView(): View {
        binding = MeijActivityFormatBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initData() {
        iv_original = binding.ivOriginal
        ivClose = binding.ivClose
        tv_reset = binding.tvReset
        tv_handle = binding.tvHandle
        ll_format = binding.llFormat
        init()
    }

    private fun init() {
        space = ScreenUtils.dp2px(10f)
        // The launching screen must pass a "path" extra; the !! throws if it is absent.
        path = intent.getStringExtra("path")!!
        Glide.with(this).load(path).into(iv_original)

        ivClose.setOnClickListener {
            finish()
        }

        // Opens the gallery for one uncompressed image. A non-empty result replaces path and the
        // preview, and cancelling keeps the current image.
        tv_reset.setOnClickListener {
            PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .isCompress(false)
                .imageEngine(PictureGlideEngine.createGlideEngine())
                .forResult(object : OnResultCallbackListener<LocalMedia> {
                    override fun onResult(result: MutableList<LocalMedia>) {
                        if (result.isNotEmpty()) {
                            path = result[0].realPath
                            Glide.with(this@MeijFormatActivity).load(path).into(iv_original)
                        }
                    }

                    override fun onCancel() {

                    }
                })
        }

        // If format_conversion is not free, the user must be both logged in and VIP. Otherwise a
        // LOGIN_VIP_BROAD local broadcast is sent and nothing starts; for example, a logged-in
        // user without VIP stops here.
        tv_handle.setOnClickListener {
            //登录 弹窗
            if (!UserManager.getInstance().isFree("format_conversion")) {
                if (!UserManager.getInstance().isLogin() || !UserManager.getInstance().isVip()) {
                    LocalBroadcastManager.getInstance(this)
                        .sendBroadcast(Intent(Config.LOGIN_VIP_BROAD))
                    return@setOnClickListener
                }
            }

            if (selectedPosition > -1) {
                startActivity(
                    Intent(this, MeijResultPageActivity::class.java)
                        .putExtra("type", 3)
                        .putExtra("path", path)
                        .putExtra("value", selectedPosition)
                )
            } else {
                ToastUtils.show(this, "请选择输出格式")
            }
        }

        initUI()
    }

    private fun initUI() {
        // Resources.getColor(id, theme) exists only from API 23, so older devices use the
        // one-argument form.
        textColor = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            resources.getColor(R.color.meij_text, null)
        } else {
            getResources().getColor(R.color.meij_text)
        }

        whiteColor = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            resources.getColor(R.color.white, null)
        } else {
            getResources().getColor(R.color.white)
        }

        for (i in 0..2) {
            val textView = TextView(ContextThemeWrapper(this, R.style.meij_size_style))
            // Adding the view first lets the LinearLayout give it default
            // LinearLayout.LayoutParams, which the cast below depends on.
            ll_format.addView(textView)
            textView.text = mTitles[i]
            val layoutParams: LinearLayout.LayoutParams =
                textView.layoutParams as LinearLayout.LayoutParams
            layoutParams.weight = 1f//平分宽度
            layoutParams.leftMargin = space
            layoutParams.rightMargin = space
            textView.layoutParams = layoutParams

            // A tap turns the previous button back to gray with normal text color, makes this one
            // blue with white text, and records its index.
            textView.setOnClickListener {
                selectedPosition = i
                selectedView?.setTextColor(textColor)
                selectedView?.setBackgroundResource(R.drawable.meij_shape_btn_gray)
                (it.setBackgroundResource(R.drawable.meij_shape_btn_blue))
                (it as TextView).setTextColor(whiteColor)
                selectedView = textView
            }
            // Preselects the first format so a choice always exists. On this first pass
            // selectedView is still null, so the two reset calls do nothing.
            if (i == 0) {
                selectedPosition = 0
                selectedView?.setTextColor(textColor)
                selectedView?.setBackgroundResource(R.drawable.meij_shape_btn_gray)
                textView.setBackgroundResource(R.drawable.meij_shape_btn_blue)
                textView.setTextColor(whiteColor)
                selectedView = textView
            }
        }
    }


}
