/*
 * Drives the avatar picker of UserInfoActivity from start to end. Tapping the avatar shows a
 * three-row popup; the camera row starts an image capture into a FileProvider uri, and the album
 * row starts a content pick whose result leads to a crop request. The test plays the other apps by
 * answering each started-for-result intent through the shadow activity and writing PNG files where
 * they would write them, then waits for the upload to reach the stub server.
 */
package com.prinofen.components.imagepicker

import com.valroto.one.TestSession.waitFor
import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import android.widget.LinearLayout
import android.widget.TextView
import com.valroto.one.TestSession
import com.valroto.one.account.ui.UserInfoActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import stubserver.StubServer
import java.io.File
import java.io.FileOutputStream

@RunWith(RobolectricTestRunner::class)
class ImagePickerTest {
    private val server = StubServer.startForApp()
    private val app = RuntimeEnvironment.getApplication()


    /**
     * Writes a real 8 by 8 PNG rather than empty bytes, so the file holds valid image data; use
     * closes the stream afterwards.
     */
    private fun png(file: File) = FileOutputStream(file).use {
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
    }

    @Test
    fun thePopupOpensTheCameraAndAGalleryPictureIsCroppedAndUploaded() {
        val user = TestSession.login(server)
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val activity = Robolectric.setupActivity(UserInfoActivity::class.java)
        activity.mAvatar.performClick()

        val popup = shadowOf(app).latestPopupWindow
        val rows = popup.contentView as LinearLayout
        // The taps below depend on this order: child 0 is Camera and child 1 is Album.
        assertEquals(listOf("Camera", "Album", "Cancel"), (0 until rows.childCount).map { (rows.getChildAt(it) as TextView).text.toString() })
        val shadow = shadowOf(activity)
        // The camera writes into a cache file handed over through the app's FileProvider.
        rows.getChildAt(0).performClick()
        // Choosing a row is expected to close the popup.
        assertTrue(!popup.isShowing)
        val camera = shadow.nextStartedActivityForResult.intent
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.action)
        assertEquals("com.valroto.one.fileprovider", camera.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!.authority)
        // The Album row is tapped through the rows view taken from the first popup.
        activity.mAvatar.performClick()
        rows.getChildAt(1).performClick()

        // The gallery answers with a picture; the crop app then writes its square to EXTRA_OUTPUT.
        val picked = File(activity.externalCacheDir, "picked.png").also { png(it) }
        val gallery = shadow.nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.action)
        // Answers the pick with a file uri of the PNG, in place of the uri a gallery app would
        // return.
        shadow.receiveResult(gallery.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        val crop = shadow.nextStartedActivityForResult.intent
        assertEquals("com.android.camera.action.CROP", crop.action)
        // The crop output is a file uri, so its path is written directly; the crop result itself
        // carries no data, only RESULT_OK.
        png(File(crop.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!.path!!))
        shadow.receiveResult(crop, Activity.RESULT_OK, null)

        // The upload goes over the network on OkHttp's threads, so waitFor keeps the main looper
        // turning until the server records it.
        waitFor { server.state.misc.uploads.isNotEmpty() }
        // single() fails if the picture was uploaded more than once or not at all.
        val upload = server.state.misc.uploads.values.single()
        assertEquals(user.id, upload.owner)
        assertTrue(upload.bytes.isNotEmpty())
    }
}
