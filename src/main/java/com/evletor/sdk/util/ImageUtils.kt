package com.evletor.sdk.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.PointF
import android.util.Base64
import android.view.View
import java.io.File
import java.text.DecimalFormat

/**
 * Image helpers: gesture angles, app folders, base64 images, saving videos, readable sizes.
 */
object ImageUtils {

    /** The view's centre in screen coordinates, as raw touch points are: its parent's place on the screen plus its own box. */
    fun centerOnScreen(view: View): PointF {
        val parentLoc = IntArray(2)
        (view.parent as View).getLocationOnScreen(parentLoc)
        return PointF(parentLoc[0] + view.left + view.width / 2f, parentLoc[1] + view.top + view.height / 2f)
    }

    /** The signed angle in degrees at center from first to end (positive = clockwise on screen). */
    fun rotation(center: PointF, first: PointF, end: PointF): Float {
        val startAngle = Math.toDegrees(Math.atan2((first.y - center.y).toDouble(), (first.x - center.x).toDouble()))
        val endAngle = Math.toDegrees(Math.atan2((end.y - center.y).toDouble(), (end.x - center.x).toDouble()))
        var angle = endAngle - startAngle
        if (angle > 180) angle -= 360
        if (angle < -180) angle += 360
        return angle.toFloat()
    }

    /** The app's external files folder dirName (internal files when there is no external storage), created. */
    fun getExternalFilesDirEx(context: Context, dirName: String): File {
        val dir = context.getExternalFilesDir(dirName) ?: File(context.filesDir, dirName)
        dir.mkdirs()
        return dir
    }

    /** Copies the video file at path into the gallery. */
    fun saveVideoToAlbum(context: Context, path: String): Boolean {
        val file = File(path)
        return FileUtils.saveVideo(file, file.name, context)
    }

    /** The file's bytes in base64 (no line breaks), or "" when it can't be read. */
    fun imageToBase64(path: String?): String {
        if (path == null) return ""
        return try {
            Base64.encodeToString(File(path).readBytes(), Base64.NO_WRAP)
        } catch (e: Exception) {
            ""
        }
    }

    /** The image in the base64 text, or null. */
    fun stringToBitmap(base64: String?): Bitmap? {
        if (base64 == null) return null
        return try {
            val bytes = Base64.decode(base64, Base64.DEFAULT)
            BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        } catch (e: IllegalArgumentException) {
            null
        }
    }

    /** A size in bytes as KB, or MB from 1024 KB on. */
    fun getSize(size: Long): String {
        val df = DecimalFormat("#.#")
        return if (size / 1024f >= 1024) df.format(size / 1024f / 1024f) + "MB" else df.format(size / 1024f) + "KB"
    }
}
