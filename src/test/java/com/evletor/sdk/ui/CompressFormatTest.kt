/*
 * Tests the compression and format-conversion tools on a 64x48 photo. Each tool screen gets its
 * choice set and its handle clicked, and the intent it starts is run through
 * MeijResultPageActivity. That page writes a file starting with "xiuyan_" into externalCacheDir
 * and updates its info text when done. The tests wait for that text, then check the file's format,
 * size and gallery copy. A tool's free flag or a VIP login decides whether it proceeds, and gate()
 * counts the blocked attempts.
 */
package com.evletor.sdk.ui

import android.app.Application
import android.content.Intent
import android.graphics.BitmapFactory
import android.widget.SeekBar
import android.widget.TextView
import com.evletor.sdk.R
import com.evletor.sdk.TestGallery
import com.evletor.sdk.TestGallery.Companion.bounds
import com.evletor.sdk.TestGallery.Companion.format
import com.evletor.sdk.TestGallery.Companion.waitFor
import com.evletor.sdk.meij.MeijResultPageActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.io.File

/** Picture compression and format conversion, through MeijResultPageActivity. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CompressFormatTest {
    private val gallery = TestGallery.install()
    private val photo = gallery.addPhoto(64, 48)

    /**
     * Builds the given tool screen on the test photo's path and runs it through setup.
     */
    private fun start(tool: Class<out android.app.Activity>) =
        Robolectric.buildActivity(tool, Intent().putExtra("path", photo.path)).setup().get()

    /**
     * Waits up to 10 s, running the main looper, until the info text starts with the label, which
     * marks the work as finished. Then exactly one "xiuyan_" file must exist; single throws if
     * there is none or several.
     */
    private fun output(page: MeijResultPageActivity, label: String): File {
        waitFor { page.requireViewById<TextView>(R.id.tv_image_info).text.startsWith(label) }
        return page.externalCacheDir!!.listFiles()!!.single { it.name.startsWith("xiuyan_") }
    }

    @Test
    fun compressionReencodesAtTheChosenQualityAndSaves() {
        // The free flag is set before the screen opens, so no VIP is needed.
        TestGallery.free("picture_compression")
        val compress = start(MeijCompressActivity::class.java)
        TestGallery.find(compress, SeekBar::class.java).progress = 20
        compress.requireViewById<TextView>(R.id.tv_handle).performClick()
        val next = shadowOf(compress).nextStartedActivity
        // The SeekBar's progress is passed on as "value".
        assertEquals(20, next.getIntExtra("value", 0))
        val page = Robolectric.buildActivity(MeijResultPageActivity::class.java, next).setup().get()
        val out = output(page, "图片信息")
        assertEquals("jpeg", format(out))
        // Compression keeps the dimensions at 64x48.
        assertEquals(64 to 48, bounds(out).outWidth to bounds(out).outHeight)
        // Reference file: the same pixels as a quality-100 JPEG, written beside the photo rather
        // than in externalCacheDir. A smaller output shows that a lower quality was used.
        val best = File(photo.parent, "q100.jpg").apply { outputStream().use { BitmapFactory.decodeFile(photo.path).compress(android.graphics.Bitmap.CompressFormat.JPEG, 100, it) } }
        assertTrue(out.length() < best.length())
        page.requireViewById<TextView>(R.id.tv_save).performClick()
        // The gallery copy is byte for byte the page's output, so saving writes it as is.
        assertArrayEquals(out.readBytes(), gallery.saved().single().readBytes())
    }

    @Test
    fun conversionWritesTheChosenFormatAndSaves() {
        TestGallery.free("format_conversion")
        val format = start(MeijFormatActivity::class.java)
        // The second child of ll_format selects PNG, as the label and format checks below show.
        format.requireViewById<android.view.ViewGroup>(R.id.ll_format).getChildAt(1).performClick()
        format.requireViewById<TextView>(R.id.tv_handle).performClick()
        val page = Robolectric.buildActivity(MeijResultPageActivity::class.java, shadowOf(format).nextStartedActivity).setup().get()
        val out = output(page, "图片已转换成png")
        assertEquals("png", format(out))
        // PNG is lossless, so the converted pixels equal the source photo's.
        assertTrue(BitmapFactory.decodeFile(out.path).sameAs(BitmapFactory.decodeFile(photo.path)))
        page.requireViewById<TextView>(R.id.tv_save).performClick()
        assertArrayEquals(out.readBytes(), gallery.saved().single().readBytes())
    }

    @Test
    fun eachFormatGivesItsOwnFileType() {
        // A VIP user needs no free flag. The pages are built directly with type 3, the type the
        // format tool sends.
        TestGallery.vip()
        // A value of 0, 1 or 2 gives JPEG, PNG or WebP.
        listOf(0 to "jpeg", 1 to "png", 2 to "webp").forEach { (value, mime) ->
            val page = Robolectric.buildActivity(MeijResultPageActivity::class.java,
                Intent().putExtra("type", 3).putExtra("path", photo.path).putExtra("value", value)).setup().get()
            waitFor { page.requireViewById<TextView>(R.id.tv_image_info).text.startsWith("图片已转换") }
            // The newest file is the one just written; each is deleted at the end of its round.
            val out = page.externalCacheDir!!.listFiles()!!.maxBy { it.lastModified() }
            // A "jpg" extension is read as "jpeg" so it matches the expected name.
            assertEquals(mime, out.extension.replace("jpg", "jpeg"))
            assertEquals(mime, format(out))
            assertEquals(64, bounds(out).outWidth)
            out.delete()
        }
    }

    @Test
    fun eachToolOpensOnlyForItsOwnFreeFlagOrAVip() {
        val gate = TestGallery.gate()
        // Only the compression tool is free, so the format tool stays blocked: nothing is started
        // and one broadcast is counted.
        TestGallery.free("picture_compression")
        val format = start(MeijFormatActivity::class.java)
        format.requireViewById<TextView>(R.id.tv_handle).performClick()
        ShadowLooper.idleMainLooper()
        assertNull(shadowOf(format).nextStartedActivity)
        assertEquals(1, gate.get())
        TestGallery.vip()
        format.requireViewById<TextView>(R.id.tv_handle).performClick()
        assertEquals(3, shadowOf(format).nextStartedActivity.getIntExtra("type", 0))
        val compress = start(MeijCompressActivity::class.java)
        // Moving to 10 first makes the move to 0 a real change of value.
        TestGallery.find(compress, SeekBar::class.java).apply { progress = 10; progress = 0 }
        compress.requireViewById<TextView>(R.id.tv_handle).performClick()
        // At quality 0 the compression tool starts nothing, even for a VIP.
        assertNull(shadowOf(compress).nextStartedActivity)
    }
}
