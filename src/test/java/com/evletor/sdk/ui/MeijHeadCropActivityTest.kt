/*
 * Tests the avatar crop step on a 300x200 photo. After setup, the confirm button writes the area
 * under the frame as a PNG in filesDir/tuipic and starts MeijHeadDayActivity with that file's
 * path. The test decodes the file and checks that it is a square of the photo's full height, taken
 * from the centre.
 */
package com.evletor.sdk.ui

import android.app.Application
import android.content.Intent
import android.graphics.BitmapFactory
import android.view.View
import com.evletor.sdk.R
import com.evletor.sdk.TestGallery
import com.evletor.sdk.TestGallery.Companion.format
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
import java.io.File
import java.util.concurrent.TimeUnit

/** Avatar maker, crop step: the square under the frame is written as PNG and handed to MeijHeadDayActivity. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MeijHeadCropActivityTest {
    @Test
    fun cropsTheSquareUnderTheFrameAndOpensTheAvatarEditor() {
        val photo = TestGallery.install().addPhoto(300, 200)
        val crop = Robolectric.buildActivity(MeijHeadCropActivity::class.java, Intent().putExtra("path", photo.path)).setup().get()
        // Lets the screen's delayed setup, such as placing the frame, run before confirming.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS)
        crop.requireViewById<View>(R.id.tv_right).performClick()
        val next = shadowOf(crop).nextStartedActivity
        assertEquals(MeijHeadDayActivity::class.java.name, next.component!!.className)
        val out = File(next.getStringExtra("path")!!)
        assertEquals(File(crop.filesDir, "tuipic"), out.parentFile)
        assertEquals("png", format(out))
        val square = BitmapFactory.decodeFile(out.path)
        // The height is the photo's full 200 px, and the width must match it within 2 px.
        assertEquals(200, square.height)
        assertEquals(square.width.toFloat(), square.height.toFloat(), 2f)
        // the centre of the picture: red and green near half, blue 128
        val centre = square.getPixel(square.width / 2, square.height / 2)
        // At the centre, x = 150 gives red 150 * 255 / 300 = 127, inside 100..155; blue must be
        // 128 within 8.
        assertTrue((centre shr 16 and 255) in 100..155 && (centre and 255) in 120..140)
    }
}
