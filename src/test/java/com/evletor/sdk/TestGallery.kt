package com.evletor.sdk

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import org.robolectric.RuntimeEnvironment
import com.evletor.common.Config
import com.evletor.common.prefrences.PreferencesRepository
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.atomic.AtomicInteger
import java.io.File

/** The device gallery (MediaStore images) for the screen tests: rows in memory, files in the cache dir. */
class TestGallery : ContentProvider() {
    /**
     * Rows are kept in insertion order. Each row's _ID is its position plus one, and rows are
     * never removed.
     */
    val rows = ArrayList<Map<String, Any?>>()

    override fun onCreate() = true

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor {
        // Without a projection, only _ID and DATA are returned.
        val columns = projection ?: arrayOf(MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA)
        val cursor = MatrixCursor(columns)
        // Newest first. The selection, its arguments and the sort order are ignored.
        rows.reversed().forEach { row -> cursor.addRow(columns.map { row[it] }) }
        return cursor
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri {
        // The ids run 1, 2, 3 and are shared with addPhoto, so they never repeat.
        val id = rows.size + 1L
        // Saved pictures go under cache/gallery/<id>. saved() tells them apart from addPhoto's
        // files by that folder.
        val file = File(context!!.cacheDir, "gallery/$id").apply { parentFile!!.mkdirs(); createNewFile() }
        rows.add(mapOf(MediaStore.MediaColumns._ID to id, MediaStore.MediaColumns.DATA to file.path,
            MediaStore.MediaColumns.MIME_TYPE to values?.getAsString(MediaStore.MediaColumns.MIME_TYPE)))
        // Streams opened on the returned uri write into that file, so the app's save lands on
        // disk.
        return ContentUris.withAppendedId(uri, id).also { shadowOf(context!!.contentResolver).registerOutputStreamSupplier(it) { file.outputStream() } }
    }

    /**
     * Reports one updated row and stores nothing.
     */
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 1
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
    override fun getType(uri: Uri): String? = null

    /** The images saved by the app, oldest first. */
    fun saved() = rows.map { File(it[MediaStore.MediaColumns.DATA] as String) }.filter { it.parentFile!!.name == "gallery" }

    /** A photo the user took: a w x h PNG with a colour gradient, listed in the gallery. */
    fun addPhoto(w: Int, h: Int): File {
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        // Red grows with x and green with y, while blue is 128 everywhere. For example, w 300 and
        // x 150 give red 127.
        for (x in 0 until w) for (y in 0 until h) bitmap.setPixel(x, y, Color.rgb(x * 255 / w, y * 255 / h, 128))
        // Named by the next row number and placed directly in cacheDir, so it never counts as
        // saved.
        val file = File(context!!.cacheDir, "photo${rows.size + 1}.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        rows.add(mapOf(MediaStore.MediaColumns._ID to rows.size + 1L, MediaStore.MediaColumns.DATA to file.path,
            MediaStore.MediaColumns.MIME_TYPE to "image/png"))
        return file
    }

    companion object {
        /** Sets up what the host app provides (context, broadcast action) and an empty gallery. */
        fun install(): TestGallery {
            // Sets the context and broadcast action for tests that run a plain Application. gate()
            // reads the action, so install must come first.
            Config.APPLICATION = RuntimeEnvironment.getApplication()
            Config.LOGIN_VIP_BROAD = "com.fenvorix.xiuyan.LOGIN_VIP_BROAD"
            // Registered under the MediaStore authority, so the app's MediaStore inserts and
            // queries reach this provider.
            return Robolectric.setupContentProvider(TestGallery::class.java, MediaStore.AUTHORITY)
        }

        /** Logs a VIP user in, stored as the app stores it. */
        fun vip() = PreferencesRepository.getDefaultInstance().setString("USER_INFO", """{"uid":"7","isVip":2}""")

        /** Marks a home tool free, as HomeFragment does when it opens it. */
        fun free(tool: String) = PreferencesRepository.getDefaultInstance().setBoolean(tool, true)

        /** The first view of the given type on the activity's screen (that passes the test). */
        fun <T : View> find(activity: Activity, type: Class<T>, test: (T) -> Boolean = { true }): T = find(activity.window.decorView, type, test)!!

        /**
         * Searches depth first, a parent before its children; the first match wins.
         */
        private fun <T : View> find(view: View, type: Class<T>, test: (T) -> Boolean): T? =
            if (type.isInstance(view) && test(type.cast(view))) type.cast(view)
            else (0 until ((view as? ViewGroup)?.childCount ?: 0)).firstNotNullOfOrNull { find((view as ViewGroup).getChildAt(it), type, test) }

        /** Runs the main looper until the condition holds (the tools work on their own threads). */
        fun waitFor(condition: () -> Boolean) {
            // A 10 s wall-clock limit. The condition is checked before each 20 ms sleep and looper
            // run.
            val end = System.currentTimeMillis() + 10000
            while (!condition()) {
                check(System.currentTimeMillis() < end) { "timed out" }
                Thread.sleep(20)
                ShadowLooper.idleMainLooper()
            }
        }

        /** Counts the login/VIP requests that gated tools broadcast. */
        fun gate(): AtomicInteger = AtomicInteger().also { hits ->
            LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(object : BroadcastReceiver() {
                // Counts only broadcasts sent after this call. The receiver stays registered, so
                // each call adds another one.
                override fun onReceive(context: Context, intent: Intent) { hits.incrementAndGet() }
            }, IntentFilter(Config.LOGIN_VIP_BROAD))
        }

        /** The image format by its magic bytes: jpeg, png or webp. */
        fun format(file: File): String {
            // Padded with zeros to 12 bytes, so a short or empty file gives "?" instead of an
            // index error.
            val head = file.readBytes().copyOf(12)
            return when {
                // A JPEG starts with FF D8, a PNG has "PNG" in bytes 1 to 3, and a WebP has "WEBP"
                // in bytes 8 to 11 after the RIFF header.
                head[0] == 0xFF.toByte() && head[1] == 0xD8.toByte() -> "jpeg"
                String(head, 1, 3, Charsets.ISO_8859_1) == "PNG" -> "png"
                String(head, 8, 4, Charsets.ISO_8859_1) == "WEBP" -> "webp"
                else -> "?"
            }
        }

        /**
         * Reads only the size: the returned options carry outWidth, outHeight and outMimeType, and
         * no pixels are decoded.
         */
        fun bounds(file: File) = BitmapFactory.Options().apply { inJustDecodeBounds = true; BitmapFactory.decodeFile(file.path, this) }
    }
}
