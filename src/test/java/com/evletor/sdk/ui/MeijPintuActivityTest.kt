/*
 * Tests the one-click puzzle. The intro screen's input button opens MeijPintuActivity. Each photo
 * is fed in as the result of a pending MeijPhotoSelectorActivity request, and the add-picture text
 * view asks for the next one. Saving is gated until a VIP user is stored; the saved JPEG must be
 * the photos stacked at a common width.
 */
package com.evletor.sdk.ui

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.BitmapFactory
import android.widget.TextView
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
import kotlin.math.abs

/** One-click puzzle: photos picked one by one are joined top to bottom and saved. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MeijPintuActivityTest {
    @Test
    fun joinsThePickedPhotosAndSavesThemForAVipOnly() {
        val gallery = TestGallery.install()
        val first = gallery.addPhoto(40, 30)
        val second = gallery.addPhoto(20, 20)
        // The intro screen for the "one_click_puzzle" tool; its input button starts
        // MeijPintuActivity.
        val intro = Robolectric.buildActivity(MeijIntroduceActivity::class.java,
            Intent().putExtra("tool_type", "one_click_puzzle")).setup().get()
        intro.requireViewById<android.view.View>(R.id.ivInput).performClick()
        val pintu = Robolectric.buildActivity(MeijPintuActivity::class.java, shadowOf(intro).nextStartedActivity).setup().get()
        for (photo in listOf(first, second)) {
            // The pick pending at this point is answered with the photo's path. Clicking the add
            // view then leaves a new pick pending for the next round.
            val pick = shadowOf(pintu).nextStartedActivityForResult
            assertEquals(MeijPhotoSelectorActivity::class.java.name, pick.intent.component!!.className)
            shadowOf(pintu).receiveResult(pick.intent, Activity.RESULT_OK, Intent().putExtra("path", photo.path))
            TestGallery.find(pintu, TextView::class.java) { it.text == "添加图片" }.performClick()
        }
        val gate = TestGallery.gate()
        pintu.requireViewById<TextView>(R.id.tv_right).performClick()
        ShadowLooper.idleMainLooper()
        // Without a VIP user, the save click sends one broadcast and writes nothing.
        assertEquals(1, gate.get())
        assertTrue(gallery.saved().isEmpty())
        TestGallery.vip()
        pintu.requireViewById<TextView>(R.id.tv_right).performClick()
        val saved = gallery.saved().single()
        assertEquals("jpeg", format(saved))
        val joined = BitmapFactory.decodeFile(saved.path)
        // The 20x20 photo is scaled to the 40 px width, so it becomes 40 tall: 30 + 40 = 70.
        assertEquals(40 to 70, joined.width to joined.height)
        // interior pixels (away from JPEG blocks at the seam) come from the first and second photo
        assertClose(BitmapFactory.decodeFile(first.path).getPixel(10, 10), joined.getPixel(10, 10))
        // Joined y = 50 is 20 px into the second part; halved back, that is (5, 10) in the 20x20
        // photo.
        assertClose(BitmapFactory.decodeFile(second.path).getPixel(5, 10), joined.getPixel(10, 50))
    }

    /**
     * Compares red, green and blue separately, allowing a difference of up to 23 per channel for
     * JPEG loss.
     */
    private fun assertClose(expected: Int, actual: Int) =
        listOf(16, 8, 0).forEach { assertTrue(abs((expected shr it and 255) - (actual shr it and 255)) < 24) }
}
