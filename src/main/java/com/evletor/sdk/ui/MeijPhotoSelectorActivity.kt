/*
 * Lists the device's gallery images in a three-column grid of square thumbnails and finishes with
 * the tapped one as its result. initData sets up the grid, then loads the images at once or asks
 * for read permission, and the permission reply either loads them or closes the screen. Loading
 * fills the shared photos list and refreshes the adapter; a tap reads only the image's size header
 * before setting the result.
 */
package com.evletor.sdk.ui

import android.Manifest
import android.app.Activity
import android.content.ContentUris
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.ArrayAdapter
import android.widget.GridView
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.evletor.sdk.base.MeijBaseHeadActivity
import com.evletor.sdk.databinding.MeijActivityPhotoSelectorBinding

/**
 * Picks one photo from the gallery (MediaStore images, newest first) and returns it to the caller:
 * extras type (the code it was started with), path (file path, or a content:// URI when the store
 * has none), rotatePath (empty: the photo is not rotated), width, height and imageType (MIME type).
 */
class MeijPhotoSelectorActivity : MeijBaseHeadActivity() {
    private lateinit var binding: MeijActivityPhotoSelectorBinding
    private lateinit var grid: GridView
    /**
     * Each pair is the image's path or content URI, then its MIME type, which the store may leave
     * null.
     */
    private val photos = ArrayList<Pair<String, String?>>()

    companion object {
        @JvmStatic
        fun startForResult(activity: Activity, typeCode: Int) {
            // typeCode is both the request code and the "type" extra, which select copies back
            // into the result.
            activity.startActivityForResult(
                Intent(activity, MeijPhotoSelectorActivity::class.java).putExtra("type", typeCode), typeCode
            )
        }
    }

    override fun initView(): View {
        binding = MeijActivityPhotoSelectorBinding.inflate(layoutInflater)
        grid = GridView(this)
        grid.numColumns = 3
        binding.root.addView(grid)
        return binding.root
    }

    override fun initData() {
        setTitle("选择图片")
        // Each cell is a square a third of the screen width, e.g. 1080 px wide gives 360 px cells.
        val side = resources.displayMetrics.widthPixels / 3
        grid.adapter = object : ArrayAdapter<Pair<String, String?>>(this, 0, photos) {
            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                // Reuses a recycled ImageView when the grid passes one; the 0 resource given to
                // ArrayAdapter is unused since getView builds its own views.
                val iv = convertView as ImageView? ?: ImageView(context).apply {
                    layoutParams = AbsListView.LayoutParams(side, side)
                    scaleType = ImageView.ScaleType.CENTER_CROP
                }
                Glide.with(this@MeijPhotoSelectorActivity).load(photos[position].first).into(iv)
                return iv
            }
        }
        grid.setOnItemClickListener { _, _, position, _ -> select(photos[position].first, photos[position].second) }
        // Android 13 (API 33) and later use READ_MEDIA_IMAGES for images; older releases use
        // READ_EXTERNAL_STORAGE.
        val permission = if (Build.VERSION.SDK_INT >= 33) Manifest.permission.READ_MEDIA_IMAGES
        else Manifest.permission.READ_EXTERNAL_STORAGE
        if (checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
            loadPhotos()
        } else {
            requestPermissions(arrayOf(permission), 1)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The request code is not checked; an empty or denied result closes the screen with no
        // result set, so the caller gets RESULT_CANCELED.
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) loadPhotos() else finish()
    }

    private fun loadPhotos() {
        val uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        contentResolver.query(
            uri, arrayOf(MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.MIME_TYPE),
            null, null, MediaStore.Images.Media.DATE_ADDED + " DESC"
        )?.use {
            while (it.moveToNext()) {
                // Columns come in projection order: 0 is _ID, 1 is DATA, 2 is MIME_TYPE; a null
                // DATA becomes a content URI built from _ID.
                val path = it.getString(1) ?: ContentUris.withAppendedId(uri, it.getLong(0)).toString()
                photos.add(Pair(path, it.getString(2)))
            }
        }
        (grid.adapter as ArrayAdapter<*>).notifyDataSetChanged()
    }

    private fun select(path: String, mimeType: String?) {
        val options = BitmapFactory.Options()
        // Bounds-only decoding fills outWidth, outHeight and outMimeType without allocating
        // pixels; when decoding fails, width and height come back as -1.
        options.inJustDecodeBounds = true
        if (path.startsWith("content://")) {
            contentResolver.openInputStream(Uri.parse(path))?.use { BitmapFactory.decodeStream(it, null, options) }
        } else {
            BitmapFactory.decodeFile(path, options)
        }
        setResult(Activity.RESULT_OK, Intent()
            .putExtra("type", intent.getIntExtra("type", -1))
            .putExtra("path", path)
            .putExtra("rotatePath", "")
            .putExtra("width", options.outWidth)
            .putExtra("height", options.outHeight)
            .putExtra("imageType", mimeType ?: options.outMimeType))
        finish()
    }
}
