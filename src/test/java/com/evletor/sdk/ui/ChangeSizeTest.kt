/*
 * Tests the change-size flow on a 300x200 gallery photo. MeijCropSetActivity gets its width and
 * height fields filled and its handle clicked, and the test reads the "size" Point from the intent
 * it starts. That Point is then fed into CropActivity, where cropping only goes through once a VIP
 * user is stored, and the saved gallery file is decoded and checked. JUnit builds a new instance
 * for each test, so each test gets its own gallery, photo and screen.
 */
package com.evletor.sdk.ui

import android.app.Application
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Point
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.evletor.sdk.R
import com.evletor.sdk.TestGallery
import com.evletor.sdk.TestGallery.Companion.format
import com.evletor.sdk.meij.CropActivity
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

/** Change size: MeijCropSetActivity picks the size, CropActivity cuts the frame to it and saves. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ChangeSizeTest {
    private val gallery = TestGallery.install()
    private val photo = gallery.addPhoto(300, 200)
    private val set = Robolectric.buildActivity(MeijCropSetActivity::class.java, Intent().putExtra("path", photo.path)).setup().get()

    /**
     * Takes the next started activity, which also removes it from the shadow's queue. It checks
     * that the photo path is passed on and returns the size; the !! fails the test if no size was
     * sent.
     */
    private fun next(width: String, height: String): Point {
        set.requireViewById<EditText>(R.id.et_width).setText(width)
        set.requireViewById<EditText>(R.id.et_height).setText(height)
        set.requireViewById<View>(R.id.tv_handle).performClick()
        val intent = shadowOf(set).nextStartedActivity
        assertEquals(photo.path, intent.getStringExtra("path"))
        return intent.getParcelableExtra("size", Point::class.java)!!
    }

    @Test
    fun typedSizeWinsAndAnEmptyFieldFallsBackToTheChosenPreset() {
        // With both fields empty, the size comes from the preset selected when the screen opens.
        assertEquals(Point(295, 413), next("", ""))
        (set.requireViewById<ViewGroup>(R.id.ll_size).getChildAt(1) as ViewGroup).getChildAt(0).performClick()
        // After the second row's first preset is clicked, a width with no height is not used: the
        // preset's 413x579 is sent instead of 100.
        assertEquals(Point(413, 579), next("100", ""))
        assertEquals(Point(100, 80), next("100", "80"))
    }

    @Test
    fun cropsTheFrameToTheSizeAndSavesItForAVipOnly() {
        // The Point from next goes straight into the crop intent, so CropActivity aims for 120x90.
        val crop = Robolectric.buildActivity(CropActivity::class.java, Intent().putExtra("path", photo.path)
            .putExtra("size", next("120", "90"))).setup().get()
        // Lets main-looper work posted up to 700 ms ahead run before the crop button is used.
        ShadowLooper.idleMainLooper(700, java.util.concurrent.TimeUnit.MILLISECONDS)
        val gate = TestGallery.gate()
        crop.requireViewById<View>(R.id.tv_crop).performClick()
        ShadowLooper.idleMainLooper()
        // Without a VIP user, the crop click sends exactly one login/VIP broadcast.
        assertEquals(1, gate.get())
        TestGallery.vip()
        crop.requireViewById<View>(R.id.tv_crop).performClick()
        // saved() is read right after the save click with no looper run, so the file must be
        // written during the click.
        crop.requireViewById<View>(R.id.tv_save).performClick()
        val saved = gallery.saved().single()
        assertEquals("jpeg", format(saved))
        val out = BitmapFactory.decodeFile(saved.path)
        // The output has the requested size, not the photo's 300x200.
        assertEquals(120 to 90, out.width to out.height)
        // the input's blue channel is 128 everywhere: the output is cut from it, not blank
        assertTrue((out.getPixel(60, 45) and 255) in 120..140)
    }
}
