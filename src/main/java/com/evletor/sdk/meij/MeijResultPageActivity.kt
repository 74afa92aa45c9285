/*
 * Shows the result of an image operation chosen by the "type" extra: 2 recompresses the image at
 * "path" as JPEG at the quality given by "value", and 3 re-encodes it as JPEG, PNG or WEBP. Each
 * job runs on a plain Thread that writes the output into the cache file mf, then posts the preview
 * and info text back to the UI thread. Saving is allowed when the feature is free or the user is a
 * logged-in VIP. It copies mf to the album through FileUtils.copyFile with imgType, and binding
 * must already be inflated by initView before init runs.
 */
package com.evletor.sdk.meij

import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.net.Uri
import com.bumptech.glide.Glide
import com.evletor.common.Config
import com.evletor.common.UserManager
import com.evletor.sdk.base.MeijBaseHeadActivity
import com.evletor.sdk.databinding.MeijActivityResultPageBinding
import com.evletor.sdk.util.FileUtils
import com.evletor.sdk.util.ImageUtils
import com.evletor.sdk.util.ToastUtils
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

class MeijResultPageActivity():MeijBaseHeadActivity() {
    /**
     * 1 is resize, 2 is compression and 3 is format conversion, matching the titles set in init.
     */
    private var type: Int = 1
    private lateinit var path: String
    /**
     * Output file. For compression it is created in init before the worker starts; for conversion
     * the worker creates it.
     */
    private var mf: File? = null
    /**
     * Looked up per feature from UserManager ("picture_compression" or "format_conversion"); it
     * stays false for resize.
     */
    private var isFree = false
    private lateinit var binding: MeijActivityResultPageBinding
    /**
     * MIME type passed to FileUtils.copyFile. It stays "image/jpeg" for compression, and the
     * conversion worker overwrites it to match the chosen format.
     */
    private var imgType = "image/jpeg"

    override fun initView(): View {
        binding = MeijActivityResultPageBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initData() {
        init()
    }

    private fun init() {
        binding.tvReset.setOnClickListener {
            finish()
        }
        type = intent.getIntExtra("type", 1)
        // "path" is required: a missing extra makes !! throw before any view is set up.
        path = intent.getStringExtra("path")!!
        when(type) {
            1 -> {
                setTitle("修改尺寸")
            }
            2 -> {
                isFree = UserManager.getInstance().isFree("picture_compression")
                // The timestamp in the name gives each run its own cache file, so earlier results
                // are not overwritten.
                mf = File(externalCacheDir, "xiuyan_" + System.currentTimeMillis() + ".jpg")
                setTitle("图片压缩")
                binding.tvReset.text = "重新压缩"
                // Value is the JPEG quality from 0 to 100, defaulting to 10; for example 10 gives
                // a much smaller, lossier file than 90.
                comp(intent.getIntExtra("value", 10))
            }
            3 -> {
                setTitle("格式转换")
                binding.tvReset.text = "重新转换"
                isFree = UserManager.getInstance().isFree("format_conversion")
                // For conversion, mf stays null until the worker thread assigns it; a save click
                // before then is refused like one before the file is written.
                format(intent.getIntExtra("value", 0))
            }
        }
        // Shows the source image at once; the worker later replaces it with mf once the file is
        // written.
        Glide.with(this)
                .load(path)
                .into(binding.ivResult)
        binding.tvSave.setOnClickListener {
            if (isFree || (UserManager.getInstance().isLogin() && UserManager.getInstance().isVip())) {
                when(type) {
                    1 -> {
                        setTitle("修改尺寸")
                    }
                    2 -> {
                        // For compression mf is already non-null, so this refuses the save until
                        // the worker has actually written the file.
                        if (mf != null && !mf!!.exists()){
                            ToastUtils.show(this, "没有压缩内容，请先去压缩图片")
                        }else {
                            savePhoto()
                        }
                    }
                    3 -> {
                        if (mf == null || !mf!!.exists()){
                            ToastUtils.show(this, "没有转换内容，请先去转换图片")
                        }else {
                            savePhoto()
                        }
                    }
                }
            }else {
                // Users without entitlement get a local broadcast of Config.LOGIN_VIP_BROAD
                // instead of a save.
                val intent = Intent(Config.LOGIN_VIP_BROAD)
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
            }
        }
    }

    private fun comp(value: Int) {
        Thread {
            // The whole encoded JPEG is buffered in memory, then written to mf in one call.
            val bos = ByteArrayOutputStream()

            val bitmap = BitmapFactory.decodeFile(path)
            bitmap.compress(Bitmap.CompressFormat.JPEG, value, bos)
            // The pixels are no longer needed once their bytes are in bos, so the bitmap is freed
            // before the file I/O.
            bitmap.recycle()
            try {
                val fos = FileOutputStream(mf!!)
                fos.write(bos.toByteArray())
                fos.flush()
                fos.close()
                bos.flush()
                bos.close()
                // Glide and view updates must run on the main thread.
                runOnUiThread {
                    Glide.with(this).load(mf).into(binding.ivResult)
                    val options = BitmapFactory.Options()
                    // With inJustDecodeBounds only the header of the written file is read, filling
                    // outWidth and outHeight without allocating pixels.
                    options.inJustDecodeBounds = true
                    BitmapFactory.decodeFile(mf?.absolutePath, options)
                    // Reads "image info: size W×H pixels, size …", with the file length formatted
                    // by ImageUtils.getSize.
                    binding.tvImageInfo.text = "图片信息：尺寸" + options.outWidth + "X" +
                            options.outHeight + "像素 " + "大小" + mf?.length()?.let { ImageUtils.getSize(it) }
                }
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }.start()

    }

    private fun format(value: Int) {
        Thread {
            var format = Bitmap.CompressFormat.JPEG
            // 0 gives JPEG, 1 PNG and 2 WEBP. Extension, CompressFormat and imgType are set
            // together so the copied file and its MIME type agree.
            when(value) {
                0 -> {
                    format = Bitmap.CompressFormat.JPEG
                    mf = File(externalCacheDir, "xiuyan_" + System.currentTimeMillis() + ".jpg")
                    imgType = "image/jpeg"
                }
                1 -> {
                    format = Bitmap.CompressFormat.PNG
                    mf = File(externalCacheDir, "xiuyan_" + System.currentTimeMillis() + ".png")
                    imgType = "image/png"
                }
                2 -> {
                    format = Bitmap.CompressFormat.WEBP
                    mf = File(externalCacheDir, "xiuyan_" + System.currentTimeMillis() + ".webp")
                    imgType = "image/webp"
                }
            }
            val bos = ByteArrayOutputStream()

            val bitmap = BitmapFactory.decodeFile(path)
            // Quality 100 keeps the re-encode as close to the source as the format allows; PNG
            // ignores this value.
            bitmap.compress(format, 100, bos)
            bitmap.recycle()
            try {
                val fos = FileOutputStream(mf!!)
                fos.write(bos.toByteArray())
                fos.flush()
                fos.close()
                bos.flush()
                bos.close()
                runOnUiThread {
                    Glide.with(this).load(mf).into(binding.ivResult)
                    // Tells the user which format the image was converted to.
                    when(value) {
                        0 -> binding.tvImageInfo.text = "图片已转换成jpg格式"
                        1 -> binding.tvImageInfo.text = "图片已转换成png格式"
                        2 -> binding.tvImageInfo.text = "图片已转换成webp格式"
                    }
                }
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }.start()

    }

    /**
     * On API 29+ it inserts a MediaStore row with a MIME type derived from format and compresses
     * the bitmap into that row's stream; older versions use insertImage. Afterwards it recycles
     * the bitmap and finishes, so callers must not reuse the bitmap.
     */
    private fun savePhoto(bitmap: Bitmap, format: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val contentValues = ContentValues()
            // The else branch covers any other CompressFormat constant by treating it as JPEG.
            val imgType = when (format) {
                Bitmap.CompressFormat.PNG -> {
                    "image/png"
                }
                Bitmap.CompressFormat.JPEG -> {
                    "image/jpeg"
                }
                Bitmap.CompressFormat.WEBP -> {
                    "image/webp"
                }
                else -> {
                    "image/jpeg"
                }
            }
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, imgType)

            val uri = contentResolver.insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues
            ) as Uri

            // use closes the stream even if compress throws.
            contentResolver.openOutputStream(uri).use { outputStream ->
                if (bitmap.compress(
                                format, 100, outputStream!!
                        )
                ) {
                    Log.i("MyTAG", "------------------save:success")
                } else {
                    Log.i("MyTAG", "------------------save:fail")
                }
            }
        } else {
            // Legacy path: insertImage encodes and stores the bitmap itself, with the title "相册"
            // (album) and a description.
            MediaStore.Images.Media.insertImage(
                    contentResolver,
                    bitmap,
                    "相册",
                    "图片保存在相册"
            )
            Log.i("MyTAG", "------------------save:success1")
        }
        bitmap.recycle()
        ToastUtils.show(this, "图片已保存到相册")
        finish()
    }

    private fun savePhoto() {
        // The entitlement check is repeated here, so it holds no matter which click path calls
        // this.
        if (!isFree && (!UserManager.getInstance().isLogin() || !UserManager.getInstance().isVip())) {
            val intent = Intent(Config.LOGIN_VIP_BROAD)
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
            return
        }
        // copyFile returns true on success. Success toasts "saved to album" and closes the page;
        // failure toasts "save failed" and keeps the page open for a retry.
        if (FileUtils.copyFile(
                            this,
                            mf?.absolutePath, imgType

                )
        ) {
            com.luck.picture.lib.tools.ToastUtils.s(this, "图片已保存到相册")
            finish()
        } else {
            com.luck.picture.lib.tools.ToastUtils.s(this, "保存失败")
        }
    }
}
