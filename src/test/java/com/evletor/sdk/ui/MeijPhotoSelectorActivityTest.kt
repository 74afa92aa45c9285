/*
 * Tests the photo picker. Two photos are put in the gallery and the read permission is granted. A
 * caller starts MeijPhotoSelectorActivity for result with type 23, and the selector is built from
 * the recorded intent. Clicking the first grid item must return RESULT_OK with the type, path,
 * size and MIME type of the newer photo.
 */
package com.evletor.sdk.ui

import android.Manifest
import android.app.Activity
import android.app.Application
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import android.widget.GridView
import org.robolectric.RuntimeEnvironment
import org.robolectric.RobolectricTestRunner
import com.evletor.sdk.TestGallery
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MeijPhotoSelectorActivityTest {
    @Test
    fun returnsThePickedPhotoWithItsSizeAndType() {
        val gallery = TestGallery.install()
        gallery.addPhoto(20, 20)
        val photo = gallery.addPhoto(40, 30)
        // The picker reads the gallery, so the permission is granted beforehand.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        MeijPhotoSelectorActivity.startForResult(caller, 23)
        val selector = Robolectric.buildActivity(MeijPhotoSelectorActivity::class.java,
            shadowOf(caller).nextStartedActivityForResult.intent).setup().get()
        val grid = TestGallery.find(selector, GridView::class.java)
        // One grid item for each gallery row.
        assertEquals(2, grid.adapter.count)
        // Item 0 is the second photo added, 40x30, because TestGallery.query returns rows newest
        // first.
        grid.performItemClick(grid.adapter.getView(0, null, grid), 0, 0)
        val result = shadowOf(selector).resultIntent
        assertEquals(Activity.RESULT_OK, shadowOf(selector).resultCode)
        // The request type given to startForResult comes back in the result.
        assertEquals(23, result.getIntExtra("type", -1))
        assertEquals(photo.path, result.getStringExtra("path"))
        assertEquals(40, result.getIntExtra("width", 0))
        assertEquals(30, result.getIntExtra("height", 0))
        assertEquals("image/png", result.getStringExtra("imageType"))
    }
}
