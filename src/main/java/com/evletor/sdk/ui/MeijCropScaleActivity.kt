/*
 * Lets the user choose an output size for an image and then opens CropActivity with it. init reads
 * the image's pixel bounds without decoding its pixels, shows a preview in the UCropView and fills
 * the width and height fields with the original size. initRecycler sets up a horizontal list of
 * ratios and stores the selected one in ratio. The next button turns either the typed size or the
 * chosen ratio into a Point and passes it on with the path. Both text watchers share mFocus, the
 * two timestamps and the lock flag: each edit is settled after a 3 second pause, clamped to
 * 10–4096 and, when locked, the other field is recomputed from the original aspect ratio.
 */
package com.evletor.sdk.ui

import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Point
import android.net.Uri
import android.os.Handler
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.evletor.sdk.R
import com.evletor.sdk.adapter.ImgSizeAdapter
import com.evletor.sdk.base.MeijBaseActivity
import com.evletor.sdk.databinding.MeijActivityCropScaleBinding
import com.evletor.sdk.meij.CropActivity
import com.evletor.sdk.util.ScreenUtils
import com.evletor.sdk.util.ToastUtils
import com.yalantis.ucrop.view.UCropView
import java.io.File

class MeijCropScaleActivity : MeijBaseActivity() {
    //布局对象
    private lateinit var binding: MeijActivityCropScaleBinding //布局控件
    /**
     * Inflates the binding and returns its root. initData reads binding, so this has to run before
     * initData.
     */
    override fun initView(): View {
        binding = MeijActivityCropScaleBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Set to 10dp in pixels in init.
     */
    private var space = 0
    //要剪切的区域的纵横比
    private var aspectRatioX = 0
    private var aspectRatioY = 0
    //比例列表选中的比例，(-1,-1) 为自由比例（图片原比例）
    private var ratio = Point(-1, -1)
    //当前获得焦点的输入框：1 宽度，2 高度
    private var mFocus = 0
    /**
     * Time when a delayed check runs; it is compared with mChangeInput to see whether the user has
     * stopped typing.
     */
    private var mOldInput = 0L
    /**
     * Time of the most recent accepted edit in either field. Each keystroke overwrites it, so only
     * the last delayed check can pass the pause test.
     */
    private var mChangeInput = 0L
    /**
     * Read from the "path" extra; the !! makes init throw if the extra is missing.
     */
    private lateinit var path: String
    private lateinit var sizeRl: RecyclerView
    private lateinit var ivClose: ImageView
    private lateinit var tvNext: TextView
    private lateinit var rbScale: RadioButton
    private lateinit var rbCustomSize: RadioButton
    private lateinit var etWidth: EditText
    private lateinit var etHeight: EditText
    private lateinit var llCustom: LinearLayout
    private lateinit var ivSuo: ImageView //锁定宽高比例的开关
    private lateinit var imageViewLogo: ImageView
    private lateinit var ucrop: UCropView
    private lateinit var ucropFrame: FrameLayout
    /**
     * Copies the bound views into fields before init and initRecycler run, because both read those
     * fields rather than binding.
     */
    override fun initData() {
        ivClose = binding.ivClose
        sizeRl = binding.sizeRl
        tvNext = binding.tvNext
        rbScale = binding.rbScale
        rbCustomSize = binding.rbCustomSize
        etWidth = binding.etWidth
        etHeight = binding.etHeight
        llCustom = binding.llCustom
        ivSuo = binding.ivSuo
        ucrop = binding.ucrop
        imageViewLogo = binding.imageViewLogo
        ucropFrame = binding.ucropFrame
        init()
        initRecycler()
    }

    private fun init() {
        space = ScreenUtils.dp2px(10f)
        // Every later step uses path: the bounds decode, the preview and the extra sent to
        // CropActivity.
        path = intent.getStringExtra("path")!!
        //获取图片原始比例
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        // With inJustDecodeBounds set, only outWidth and outHeight are filled and no bitmap is
        // kept. The preview on the next line, the check below and the next button all read them.
        BitmapFactory.decodeFile(path, options)
        //预览图片
        ucrop.cropImageView.setImageUri(Uri.fromFile(File(path)), Uri.fromFile(File(cacheDir, "crop_scale.jpg")), options.outWidth, options.outHeight)

        //图片原始宽高比
        var imgScale = 0.0
        // If either dimension is 0, imgScale stays 0 and locking is switched off and disabled. The
        // locked branches of the watchers, which divide and multiply by imgScale, then cannot be
        // reached.
        if (options.outHeight != 0 && options.outWidth != 0) {
            imgScale = options.outWidth.toDouble() / options.outHeight
            aspectRatioX = options.outWidth
            aspectRatioY = options.outHeight
            etWidth.text = Editable.Factory.getInstance().newEditable(options.outWidth.toString())
            etHeight.text = Editable.Factory.getInstance().newEditable(options.outHeight.toString())
        } else {
            //无法判断时使用自由比例，不约束
            ivSuo.setImageResource(R.mipmap.icon_suo_press)
            isSuo = false
            ivSuo.isEnabled = false
        }

        ivClose.setOnClickListener { finish() }
        //下一步：自定义尺寸，或图片内能放下的所选比例的最大尺寸
        tvNext.setOnClickListener {
            // w and h come from the bounds captured when init ran, not from the current contents
            // of the fields.
            val w = options.outWidth
            val h = options.outHeight
            val size = if (rbCustomSize.isChecked) {
                // Custom mode parses each field and clamps it to 10..4096. A field that is not an
                // integer gives 0, so "5" becomes 10 and "abc" becomes 0, which ends in the toast
                // below.
                Point(etWidth.text.toString().toIntOrNull()?.coerceIn(10, 4096) ?: 0, etHeight.text.toString().toIntOrNull()?.coerceIn(10, 4096) ?: 0)
            } else if (ratio.x < 0) {
                // ratio (-1,-1) means no ratio is chosen, so the whole original image size is
                // used.
                Point(w, h)
            } else if (w * ratio.y > h * ratio.x) {
                // The image is relatively wider than the ratio, so height is kept and width
                // shrinks. Example: 4000x3000 with 1:1 gives 4000*1 > 3000*1, so the result is
                // Point(3000, 3000).
                Point(h * ratio.x / ratio.y, h)
            } else {
                // Otherwise width is kept and height shrinks. Example: 4000x3000 with 16:9 gives
                // 36000 > 48000 as false, so the result is Point(4000, 4000*9/16) = Point(4000,
                // 2250).
                Point(w, w * ratio.y / ratio.x)
            }
            // Only a size with both sides positive opens CropActivity, with extras "path" and
            // "size".
            if (size.x > 0 && size.y > 0) {
                startActivity(Intent(this, CropActivity::class.java).putExtra("path", path).putExtra("size", size))
            } else {
                Toast.makeText(this, "请选择或输入尺寸", Toast.LENGTH_SHORT).show()
            }
        }
        // Ratio mode hides the custom inputs and removes their space (GONE).
        rbScale.setOnClickListener {
            llCustom.visibility = View.GONE
            sizeRl.visibility = View.VISIBLE
        }
        // Custom mode shows the inputs. The list becomes INVISIBLE, so it still takes up its
        // layout space.
        rbCustomSize.setOnClickListener {
            llCustom.visibility = View.VISIBLE
            sizeRl.visibility = View.INVISIBLE
        }
        // Flipping isSuo changes which branch later edits take; a delayed check that was already
        // posted has already chosen its branch.
        ivSuo.setOnClickListener {
            isSuo = isSuo.not()
        }
        // mFocus records which field the user is editing. Each watcher returns early unless its
        // own field has focus, so text set in code on the other field does not start a second
        // round of recalculation.
        etWidth.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) mFocus = 1
        }
        etHeight.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) mFocus = 2
        }
        // Width watcher. It records the edit time and posts a check 3 seconds later that clamps
        // the width and, when locked, derives the height.
        etWidth.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                // Skips changes made while the height field has focus, such as the height watcher
                // writing a derived width.
                if (mFocus != 1) return
                // An emptied field is replaced with "0". That change runs this watcher again with
                // "0", which is later clamped up to 10.
                if (TextUtils.isEmpty(s.toString())) {
                    etWidth.text = Editable.Factory.getInstance().newEditable("0")
                    etWidth.setSelection(etWidth.length())
                    return
                }
                //宽度输入
                val mInputVal: Int = s.toString().toInt()
                // Marks this edit as the latest one. Checks posted for earlier keystrokes see a
                // newer mChangeInput and do nothing.
                mChangeInput = System.currentTimeMillis()
                if (isSuo) {
                    // Locked case: the height is derived from the width using imgScale (original
                    // width / height).
                    Handler().postDelayed({
                        mOldInput = System.currentTimeMillis()
                        // Goes on only if no edit has come since this one was posted; a later
                        // keystroke moves mChangeInput forward and makes the difference too small.
                        if (mOldInput - mChangeInput > 3000) {
                            //判断锁定输入
                            if (mInputVal < 10) {//宽度不能小于10
                                // Width under 10 on a wide image: the height is pinned to 10 and
                                // the width rises to match. Example: 4000x3000 gives imgScale
                                // 1.333, so the width becomes (10*1.333).toInt() = 13.
                                if (imgScale > 1) {//此时高度本来就小于宽度
                                    etHeight.text = Editable.Factory.getInstance().newEditable("10")
                                    //自定义比例长宽
                                    aspectRatioY = 10
                                    aspectRatioX = (10 * imgScale).toInt()
                                    etWidth.text = Editable.Factory.getInstance()
                                        .newEditable(aspectRatioX.toString())
                                    etWidth.setSelection(etWidth.length())
                                    ToastUtils.show(
                                        this@MeijCropScaleActivity,
                                        "支持像素范围：10～4096",
                                        Toast.LENGTH_SHORT
                                    )
                                } else {
                                    //高度需要更新
                                    aspectRatioY = (10 / imgScale).toInt()
                                    aspectRatioX = 10
                                    etHeight.text = Editable.Factory.getInstance()
                                        .newEditable(aspectRatioY.toString())
                                    // Writing the width while it has focus runs this watcher
                                    // again, which posts a new check with the clamped value.
                                    etWidth.text = Editable.Factory.getInstance().newEditable("10")
                                    etWidth.setSelection(etWidth.length())
                                    ToastUtils.show(
                                        this@MeijCropScaleActivity,
                                        "支持像素范围：10～4096",
                                        Toast.LENGTH_SHORT
                                    )
                                }
                            } else if (mInputVal > 4096) {
                                // Width over 4096 on a tall image: the height is pinned to 4096,
                                // so the width becomes (4096*0.75).toInt() = 3072 for a 3:4 image.
                                if (imgScale < 1) {//此时高度本来就大于等于宽度
                                    etHeight.text =
                                        Editable.Factory.getInstance().newEditable("4096")
                                    //自定义比例长宽
                                    aspectRatioY = 4096
                                    aspectRatioX = (4096 * imgScale).toInt()
                                    etWidth.text = Editable.Factory.getInstance()
                                        .newEditable(aspectRatioX.toString())
                                    etWidth.setSelection(etWidth.length())
                                    ToastUtils.show(
                                        this@MeijCropScaleActivity,
                                        "支持像素范围：10～4096",
                                        Toast.LENGTH_SHORT
                                    )
                                } else {
                                    //高度需要更新
                                    aspectRatioY = (4096 / imgScale).toInt()
                                    aspectRatioX = 4096
                                    etHeight.text = Editable.Factory.getInstance()
                                        .newEditable(aspectRatioY.toString())
                                    etWidth.text =
                                        Editable.Factory.getInstance().newEditable("4096")
                                    etWidth.setSelection(etWidth.length())
                                    ToastUtils.show(
                                        this@MeijCropScaleActivity,
                                        "支持像素范围：10～4096",
                                        Toast.LENGTH_SHORT
                                    )
                                }
                            } else {
                                // Width in range: the height follows from it. Example: 4000x3000
                                // and input 800 gives a height of 600.
                                aspectRatioX = mInputVal
                                aspectRatioY = (mInputVal / imgScale).toInt()
                                if (imgScale < 1) {//高度大于宽度
                                    // On a tall image the derived height can go past 4096.
                                    // Example: imgScale 0.75 and width 3500 give 4666, so the
                                    // height becomes 4096 and the width is pulled back to 3072.
                                    if (aspectRatioY > 4096) {
                                        aspectRatioY = 4096
                                        etHeight.text =
                                            Editable.Factory.getInstance().newEditable("4096")
                                        aspectRatioX = (4096 * imgScale).toInt()
                                        etWidth.text = Editable.Factory.getInstance()
                                            .newEditable(aspectRatioX.toString())
                                        etWidth.setSelection(etWidth.length())
                                    } else {
                                        etHeight.text = Editable.Factory.getInstance()
                                            .newEditable(aspectRatioY.toString())
                                    }
                                } else {//宽度大于等于高度
                                    // On a wide or square image the derived height is at most the
                                    // width, which is already at most 4096, so no cap is needed.
                                    etHeight.text = Editable.Factory.getInstance()
                                        .newEditable(aspectRatioY.toString())
                                }
                            }
                        }
                    }, 3000)
                } else {
                    // Unlocked case: after the same 3 second pause only the width is clamped to
                    // 10..4096, and the height field is left alone.
                    Handler().postDelayed({
                        mOldInput = System.currentTimeMillis()
                        if (mOldInput - mChangeInput > 3000) {
                            if (mInputVal < 10) {//宽度不能小于10
                                etWidth.text = Editable.Factory.getInstance().newEditable("10")
                                etWidth.setSelection(etWidth.length())
                                aspectRatioX = 10
                                ToastUtils.show(
                                    this@MeijCropScaleActivity,
                                    "支持像素范围：10～4096",
                                    Toast.LENGTH_SHORT
                                )
                            } else if (mInputVal > 4096) {
                                etWidth.text = Editable.Factory.getInstance().newEditable("4096")
                                etWidth.setSelection(etWidth.length())
                                aspectRatioX = 4096
                                ToastUtils.show(
                                    this@MeijCropScaleActivity,
                                    "支持像素范围：10～4096",
                                    Toast.LENGTH_SHORT
                                )
                            } else {
                                aspectRatioX = mInputVal
                            }
                        }
                    }, 3000)
                }
            }
        })
        // Height watcher. It mirrors the width watcher with the two sides swapped: it records the
        // edit time, waits 3 seconds, clamps the height and, when locked, derives the width.
        etHeight.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                // Skips changes made while the width field has focus, including the derived height
                // written by the width watcher.
                if (mFocus != 2) return
                // An emptied height becomes "0", which runs this watcher again and is later
                // clamped up to 10.
                if (TextUtils.isEmpty(s.toString())) {
                    etHeight.text = Editable.Factory.getInstance().newEditable("0")
                    etHeight.setSelection(etHeight.length())
                    return
                }
                //高度输入
                val mInputHeight = s.toString().toInt()
                // Shares mChangeInput with the width watcher, so an edit in either field cancels a
                // check still pending from the other.
                mChangeInput = System.currentTimeMillis()
                if (isSuo) {
                    Handler().postDelayed({
                        mOldInput = System.currentTimeMillis()
                        if (mOldInput - mChangeInput > 3000) {
                            if (mInputHeight < 10) {
                                // Height under 10 on a wide image: the height becomes 10 and the
                                // width (10*imgScale).toInt(), for example 13 at 4:3.
                                if (imgScale > 1) {//此时高度本来就小于宽度
                                    etHeight.text = Editable.Factory.getInstance().newEditable("10")
                                    etHeight.setSelection(etHeight.length())
                                    //自定义比例长宽
                                    aspectRatioY = 10
                                    aspectRatioX = (10 * imgScale).toInt()
                                    etWidth.text = Editable.Factory.getInstance()
                                        .newEditable(aspectRatioX.toString())
                                    ToastUtils.show(
                                        this@MeijCropScaleActivity,
                                        "支持像素范围：10～4096",
                                        Toast.LENGTH_SHORT
                                    )
                                } else {
                                    //宽度需要更新
                                    aspectRatioY = (10 / imgScale).toInt()
                                    aspectRatioX = 10
                                    etHeight.text = Editable.Factory.getInstance()
                                        .newEditable(aspectRatioY.toString())
                                    etHeight.setSelection(etHeight.length())
                                    etWidth.text = Editable.Factory.getInstance().newEditable("10")
                                    ToastUtils.show(
                                        this@MeijCropScaleActivity,
                                        "支持像素范围：10～4096",
                                        Toast.LENGTH_SHORT
                                    )
                                }
                            } else if (mInputHeight > 4096) {
                                // Height over 4096 on a tall image: the height becomes 4096 and
                                // the width (4096*imgScale).toInt(), for example 3072 at 3:4.
                                if (imgScale < 1) {//此时高度本来就大于等于宽度
                                    etHeight.text =
                                        Editable.Factory.getInstance().newEditable("4096")
                                    etHeight.setSelection(etHeight.length())
                                    //自定义比例长宽
                                    aspectRatioY = 4096
                                    aspectRatioX = (4096 * imgScale).toInt()
                                    etWidth.text = Editable.Factory.getInstance()
                                        .newEditable(aspectRatioX.toString())
                                    ToastUtils.show(
                                        this@MeijCropScaleActivity,
                                        "支持像素范围：10～4096",
                                        Toast.LENGTH_SHORT
                                    )
                                } else {
                                    //宽度需要更新
                                    aspectRatioY = (4096 / imgScale).toInt()
                                    aspectRatioX = 4096
                                    etHeight.text = Editable.Factory.getInstance()
                                        .newEditable(aspectRatioY.toString())
                                    etHeight.setSelection(etHeight.length())
                                    etWidth.text =
                                        Editable.Factory.getInstance().newEditable("4096")
                                    ToastUtils.show(
                                        this@MeijCropScaleActivity,
                                        "支持像素范围：10～4096",
                                        Toast.LENGTH_SHORT
                                    )
                                }
                            } else {
                                // Height in range: the width follows from it. Example: 3000x4000
                                // (imgScale 0.75) and input 800 give a width of 600.
                                aspectRatioY = mInputHeight
                                aspectRatioX = (mInputHeight * imgScale).toInt()
                                if (imgScale > 1) {//宽度大于高度
                                    // On a wide image the derived width can go past 4096. Example:
                                    // imgScale 1.333 and height 3500 give 4666, so the width
                                    // becomes 4096 and the height is reset to 3072.
                                    if (aspectRatioX > 4096) {
                                        aspectRatioX = 4096
                                        etWidth.text =
                                            Editable.Factory.getInstance().newEditable("4096")
                                        aspectRatioY = (4096 / imgScale).toInt()
                                        etHeight.text = Editable.Factory.getInstance()
                                            .newEditable(aspectRatioY.toString())
                                        etHeight.setSelection(etHeight.length())
                                    } else {
                                        etWidth.text = Editable.Factory.getInstance()
                                            .newEditable(aspectRatioX.toString())
                                    }
                                } else {//高度大于等于宽度
                                    // On a tall or square image the derived width is at most the
                                    // height, so it stays within 4096.
                                    etWidth.text = Editable.Factory.getInstance()
                                        .newEditable(aspectRatioX.toString())
                                }
                            }
                        }
                    }, 3000)
                } else {
                    // Unlocked case: only the height is clamped to 10..4096 after the pause.
                    Handler().postDelayed({
                        mOldInput = System.currentTimeMillis()
                        if (mOldInput - mChangeInput > 3000) {
                            if (mInputHeight < 10) {
                                etHeight.text = Editable.Factory.getInstance().newEditable("10")
                                etHeight.setSelection(etHeight.length())
                                aspectRatioY = 10
                                ToastUtils.show(
                                    this@MeijCropScaleActivity,
                                    "支持像素范围：10～4096",
                                    Toast.LENGTH_SHORT
                                )
                            } else if (mInputHeight > 4096) {
                                etHeight.text = Editable.Factory.getInstance().newEditable("4096")
                                etHeight.setSelection(etHeight.length())
                                aspectRatioY = 4096
                                ToastUtils.show(
                                    this@MeijCropScaleActivity,
                                    "支持像素范围：10～4096",
                                    Toast.LENGTH_SHORT
                                )
                            } else {
                                aspectRatioY = mInputHeight
                            }
                        }
                    }, 3000)
                }
            }
        })
    }

    //尺寸列表
    private fun initRecycler() {
        // The list is horizontal, with a 10dp spacing decoration. A click keeps the row's ratio
        // and redraws the list, whose pressed icon the adapter holds.
        val adapter: ImgSizeAdapter
        sizeRl.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        sizeRl.addItemDecoration(GridSpacingItemDecoration(8, ScreenUtils.dp2px(10f), true))
        adapter = ImgSizeAdapter()
        sizeRl.adapter = adapter
        // The clicked item is cast to Point and copied into ratio; the cast throws if the item is
        // not a Point. Only the next button reads ratio, so choosing a ratio does not change the
        // preview or the fields.
        adapter.setOnItemClickListener { _, mp ->
            ratio = Point(mp as Point)
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Starts locked. init turns it off when the image bounds are unknown, and ivSuo toggles it.
     * The watchers read it when an edit happens, not when the delayed check runs.
     */
    private var isSuo = true //用户锁定自定义宽高比例

}
