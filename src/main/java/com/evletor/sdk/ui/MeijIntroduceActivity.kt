/*
 * Shows an introduction screen for one image tool chosen by the "tool_type" extra, then sends the
 * user on to pick an image for that tool. `getIndex` sets the title and two images for the tool. A
 * click on the input view dispatches on the tool type: it opens a gallery picker, opens
 * `MeijPhotoSelectorActivity` for a result, or starts the puzzle screen directly. The `type` field
 * is set before a picker opens and is read back in the picker callback to choose the next
 * activity. `onActivityResult` handles the selector's result and resolves content URIs to file
 * paths before starting the processing screen.
 */
package com.evletor.sdk.ui

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.utils.widget.ImageFilterView
import com.huantansheng.easyphotos.EasyPhotos
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.evletor.sdk.R
import com.evletor.sdk.base.MeijBaseHeadActivity
import com.evletor.sdk.databinding.MeijActivityIntroduceBinding
import com.evletor.sdk.util.GetFilePathFromUri
import com.evletor.sdk.util.PictureGlideEngine
import com.evletor.sdk.util.ToastUtils
import com.evletor.sdk.volcano.FaceToVideoDetailActivity

class MeijIntroduceActivity :MeijBaseHeadActivity(){

    private lateinit var binding: MeijActivityIntroduceBinding
    private lateinit var ivDes: ImageView
    private lateinit var img: ImageFilterView
    private var toolType: String = ""
    /**
     * Stays -1 until a tool is clicked; `selectImg` sets it to 0, 1 or 2, and `openPhotoSelector`
     * sets it to 5.
     */
    private var type :Int = -1

    override fun initView(): View {
        binding = MeijActivityIntroduceBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initData() {
        // The extra must be present, because `!!` throws otherwise; an empty value finishes the
        // activity before any view is bound.
        toolType = intent.getStringExtra("tool_type")!!
        if(TextUtils.isEmpty(toolType)){
            finish()
            return
        }
        ivDes = binding.ivDes
        img = binding.img
        // Must run after `img` and `ivDes` are assigned, because it writes to both.
        getIndex(toolType)

        // The tool type is fixed for this screen, so each click repeats the same branch.
        binding.ivInput.setOnClickListener{
            when (toolType) {
                "change_size" -> {
                    type = 1
                    selectImg()
                }
                "revise_picture" -> {
                    type = 5
                    openPhotoSelector()
                }
                "one_click_puzzle" -> {
                    startActivity(Intent(this,MeijPintuActivity::class.java))
                }
                "triple_cover" -> {
                    type = 0
                    selectImg()
                }
                "photo_border" -> {
                }
                "picture_moves" -> {
                    type = 2
                    selectImg()
                }
            }
        }
        EasyPhotos.preLoad(applicationContext)
    }

    /**
     * The selector gets the current `type`, and its result returns through `onActivityResult`.
     */
    private fun openPhotoSelector(){
        MeijPhotoSelectorActivity.startForResult(this,type)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(resultCode == RESULT_OK && data != null){
            // This local `type` hides the field; the value comes from the returned intent, with -1
            // if it is absent.
            val type = data.getIntExtra("type", -1)
            val path = data.getStringExtra("path")
            val rotatePath = data.getStringExtra("rotatePath")
            val width = data.getIntExtra("width", 0)
            val height = data.getIntExtra("height", 0)
            val imageType = data.getStringExtra("imageType")
            // `path` is required; `rotatePath` and `imageType` may be null and are forwarded as
            // they are.
            var imagePath = path!!
            if(imagePath.startsWith("content://")){
                val uri = Uri.parse(imagePath)
                imagePath = GetFilePathFromUri.getFileAbsolutePath(this,uri)
            }
            MeijPictureProcessingActivity.start(this, type, imagePath, rotatePath, width, height, imageType)
        }
    }

    /**
     * Opens the gallery for one uncompressed image, then starts the next activity based on the
     * field `type`, passing the picked file's `realPath`.
     */
    private fun selectImg(){
        PictureSelector.create(this)
            .openGallery(PictureMimeType.ofImage())
            .maxSelectNum(1)
            .isCompress(false)
            .imageEngine(PictureGlideEngine.createGlideEngine())
            .forResult(object :OnResultCallbackListener<LocalMedia>{
                override fun onResult(result: MutableList<LocalMedia>) {
                    if(result.isNotEmpty()){
                        // 0 goes to the cover screen under "imgUrl", 1 goes to the crop screen
                        // under "path", and 2 goes to the face-to-video screen; any other value
                        // does nothing.
                        when (type) {
                            0 -> {
                                startActivity(Intent(this@MeijIntroduceActivity,MeijPalaceCoverActivity::class.java)
                                    .putExtra("imgUrl", result[0].realPath))
                            }
                            1 -> {
                                startActivity(Intent(this@MeijIntroduceActivity,MeijCropSetActivity::class.java)
                                    .putExtra("path", result[0].realPath))
                            }
                            2 -> {
                                // The limit is 1024 × 1024 × 5 = 5,242,880; a larger file shows a
                                // toast and returns without starting the next screen.
                                if (result[0].size > 1024 * 1024 * 5) {
                                    ToastUtils.show(this@MeijIntroduceActivity, "图片要求5MB以内")
                                    return
                                }
                                startActivity(Intent(this@MeijIntroduceActivity, FaceToVideoDetailActivity::class.java).putExtra("imgUrl", result[0].realPath))
                            }
                        }
                    }
                }

                // A cancelled pick leaves the user on this screen with `type` unchanged.
                override fun onCancel() {
                }

            })
    }

    private fun selectCompressedImg(){
        PictureSelector.create(this)
            .openGallery(PictureMimeType.ofImage())
            .maxSelectNum(1)
            .cutOutQuality(50)
            .isCompress(true)
            .imageEngine(PictureGlideEngine.createGlideEngine())
            .forResult(object :OnResultCallbackListener<LocalMedia>{
                override fun onResult(result: MutableList<LocalMedia>) {
                    if(result.isNotEmpty()){
                        when (type) {
                            5 -> {//照片换性别
                                startActivity(Intent(this@MeijIntroduceActivity,MeijFaceChangeSexActivity::class.java)
                                    .putExtra("path", result[0].compressPath))
                            }
                            6 -> {//照片换年龄
                                startActivity(Intent(this@MeijIntroduceActivity,MeijFaceChangeAgeActivity::class.java)
                                    .putExtra("path", result[0].compressPath))
                            }
                        }
                    }
                }

                override fun onCancel() {
                }

            })
    }

    /**
     * An unknown tool type matches no branch, so the title and both images keep their layout
     * defaults.
     */
    private fun getIndex(toolType: String) {
        when (toolType) {
            "change_size" -> {
                setTitle("修改尺寸")
                img.setImageResource(R.drawable.meij_change_size)
                ivDes.setImageResource(R.mipmap.img_xgcc_js)
            }
            "revise_picture" -> {
                setTitle("照图修图")
                img.setImageResource(R.drawable.meij_ztxt)
                ivDes.setImageResource(R.mipmap.img_ztxt_js)
            }
            "one_click_puzzle" -> {
                setTitle("一键拼图")
                img.setImageResource(R.drawable.meij_one_click_puzzle)
                ivDes.setImageResource(R.mipmap.img_yjpt_js)
            }
            "triple_cover" -> {
                setTitle("三联封面")
                img.setImageResource(R.drawable.meij_triple_cover)
                ivDes.setImageResource(R.mipmap.img_ggcq_js)
            }
            "photo_border" -> {
                setTitle("图片边框")
                img.setImageResource(R.drawable.meij_photo_border)
                ivDes.setImageResource(R.mipmap.img_tpbk_js)
            }
            "picture_moves" -> {
                setTitle("照片动起来")
                img.setImageResource(R.drawable.meij_zpdql)
                ivDes.setImageResource(R.mipmap.img_zpdql_js)
            }
        }
    }
}
