/*
 * Tests the grid-cut tool on a 300x200 photo. cut() opens MeijPalaceCoverActivity, posts
 * EventPalace options over EventBus, clicks save and waits for the next screen's intent. The tiles
 * are read from the static MeijPalaceCoverActivity.mList. PalaceSaveActivity is then run on that
 * intent and writes the tiles to the gallery once the "triple_cover" free flag is set.
 */
package com.evletor.sdk.ui

import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.View
import com.evletor.sdk.R
import com.evletor.sdk.TestGallery
import com.evletor.sdk.TestGallery.Companion.format
import com.evletor.sdk.TestGallery.Companion.waitFor
import com.evletor.sdk.event.EventPalace
import com.evletor.sdk.meij.PalaceSaveActivity
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import kotlin.math.abs

/** Grid cut: MeijPalaceCoverActivity cuts the frame into tiles, PalaceSaveActivity saves them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GridCutTest {
    private val gallery = TestGallery.install()
    private val photo = gallery.addPhoto(300, 200)

    /** Opens the cover screen, applies the palace options (type to index) and cuts: the save screen's intent. */
    private fun cut(vararg options: Pair<Int, Int>): Intent {
        val cover = Robolectric.buildActivity(MeijPalaceCoverActivity::class.java, Intent().putExtra("imgUrl", photo.path)).setup().get()
        // Lets delayed setup work on the cover screen run before any option is posted.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS)
        // Each pair is posted in the given order as EventPalace(type, index).
        options.forEach { EventBus.getDefault().post(EventPalace(it.first, it.second)) }
        cover.requireViewById<View>(R.id.text_save).performClick()
        var next: Intent? = null
        // nextStartedActivity removes the intent from the queue, so the loop keeps it in next. The
        // wait ends once cutting on another thread has started the save screen.
        waitFor { next = shadowOf(cover).nextStartedActivity; next != null }
        return next!!
    }

    @Test
    fun cutsNineTilesAndSavesThemWhenTheToolIsFree() {
        val next = cut(1 to 4)
        // The tiles are read right after the cut, before the save screen runs, so the saved files
        // are compared with what the cut produced.
        val tiles = MeijPalaceCoverActivity.mList.map { Bitmap.createBitmap(it) }
        assertEquals(9, tiles.size)
        val save = Robolectric.buildActivity(PalaceSaveActivity::class.java, next).setup().get()
        // Registered before the first save click, so that click's broadcast is counted.
        val gate = TestGallery.gate()
        save.requireViewById<View>(R.id.text_save).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(1, gate.get())
        TestGallery.free("triple_cover")
        save.requireViewById<View>(R.id.text_save).performClick()
        // The save screen finishing is taken as the sign that all tiles are written.
        waitFor { save.isFinishing }
        val saved = gallery.saved()
        assertEquals(9, saved.size)
        saved.forEachIndexed { i, file ->
            assertEquals("jpeg", format(file))
            // Saved file i has the same size as tile i, so the tiles are saved in list order.
            assertEquals(tiles[i].width to tiles[i].height, BitmapFactory.decodeFile(file.path).let { it.width to it.height })
        }
        // the first tile is the bottom right of the picture (red and green high), the last the top left
        val first = BitmapFactory.decodeFile(saved.first().path).let { it.getPixel(it.width / 2, it.height / 2) }
        val last = BitmapFactory.decodeFile(saved.last().path).let { it.getPixel(it.width / 2, it.height / 2) }
        // Red is bits 16 to 23 of the ARGB int and green bits 8 to 15; 170 and 85 are about two
        // thirds and one third of 255.
        assertTrue((first shr 16 and 255) > 170 && (first shr 8 and 255) > 170)
        assertTrue((last shr 16 and 255) < 85 && (last shr 8 and 255) < 85)
    }

    @Test
    fun eachRatioShapesTheTiles() {
        // forEachIndexed gives the index as the ratio option posted with type 0, and the value as
        // the expected tile width over height.
        listOf(1f, 0.75f, 9f / 16).forEachIndexed { ratio, cell ->
            cut(0 to ratio, 1 to 2)
            // The 0.03 tolerance allows for whole-pixel rounding of tile sizes.
            MeijPalaceCoverActivity.mList.forEach { assertEquals(cell, it.width / it.height.toFloat(), 0.03f) }
        }
        // Ratio option 3 gives tiles 1.5 times as wide as tall.
        cut(0 to 3, 1 to 2)
        MeijPalaceCoverActivity.mList.forEach { assertEquals(1.5f, it.width / it.height.toFloat(), 0.03f) }
    }
}
