/*
 * Tests the ratio-crop screen on a 300x200 photo. A ratio row in sizeRl, or the custom-size
 * fields, decides the "size" Point in the intent the next button starts. That intent can be handed
 * to CropActivity to crop and save, which needs a VIP user.
 */
package com.evletor.sdk.ui

import android.app.Application
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Point
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.evletor.sdk.R
import com.evletor.sdk.TestGallery
import com.evletor.sdk.meij.CropActivity
import com.yalantis.ucrop.view.UCropView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/** Ratio crop: MeijCropScaleActivity picks a ratio or a custom size and hands the photo on to CropActivity. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MeijCropScaleActivityTest {
    private val gallery = TestGallery.install()
    private val photo = gallery.addPhoto(300, 200)
    private val scale = Robolectric.buildActivity(MeijCropScaleActivity::class.java, Intent().putExtra("path", photo.path)).setup().get()

    /**
     * Returns null when the screen starts nothing, for example when the custom size is incomplete.
     */
    private fun next(): Intent? {
        scale.requireViewById<View>(R.id.tvNext).performClick()
        return shadowOf(scale).nextStartedActivity
    }

    /**
     * Scrolls first so the row's view holder is bound, and runs the looper so layout happens
     * before the click.
     */
    private fun ratio(position: Int) = scale.requireViewById<RecyclerView>(R.id.sizeRl).run {
        scrollToPosition(position)
        ShadowLooper.idleMainLooper()
        findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    @Test
    fun theChosenRatioIsCutFromThePhotoAndSaved() {
        // The crop view's image must be loaded before a ratio is chosen.
        TestGallery.waitFor { scale.requireViewById<UCropView>(R.id.ucrop).cropImageView.drawable != null } // the preview
        ratio(1) // 1:1
        val crop = Robolectric.buildActivity(CropActivity::class.java, next()).setup().get()
        // Lets CropActivity's delayed setup run before the crop click.
        ShadowLooper.idleMainLooper(700, java.util.concurrent.TimeUnit.MILLISECONDS)
        TestGallery.vip()
        crop.requireViewById<View>(R.id.tv_crop).performClick()
        crop.requireViewById<View>(R.id.tv_save).performClick()
        val out = BitmapFactory.decodeFile(gallery.saved().single().path)
        // A 1:1 ratio on 300x200 gives the largest square, 200x200, limited by the height.
        assertEquals(200 to 200, out.width to out.height)
    }

    @Test
    fun aWideRatioTakesTheWholeWidthAndACustomSizeNeedsBothFields() {
        ratio(7) // 16:9
        // 16:9 across the full 300 px width: 300 * 9 / 16 = 168.75, sent as 168.
        assertEquals(Point(300, 168), next()!!.getParcelableExtra("size", Point::class.java))
        scale.requireViewById<View>(R.id.rbCustomSize).performClick()
        scale.requireViewById<EditText>(R.id.et_width).setText("120")
        scale.requireViewById<EditText>(R.id.et_height).setText("")
        // A custom size with an empty height starts nothing and shows a toast instead.
        assertNull(next())
        assertEquals("请选择或输入尺寸", ShadowToast.getTextOfLatestToast())
        scale.requireViewById<EditText>(R.id.et_height).setText("90")
        assertEquals(Point(120, 90), next()!!.getParcelableExtra("size", Point::class.java))
    }
}
