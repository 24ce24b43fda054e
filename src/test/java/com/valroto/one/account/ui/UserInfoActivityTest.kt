/*
 * Tests the profile screen against the stub server: editing the nickname, binding an email with a
 * code sent to it, and replacing the avatar through pick, crop and upload. profile opens the
 * screen the way the app does, through AccountManager.openUserInfo and the intent it starts. It
 * returns the controller, so a test can pause and resume the screen to see fresh data.
 */
package com.valroto.one.account.ui

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import java.io.File
import java.io.FileOutputStream
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import android.widget.EditText
import android.widget.TextView
import app.account.AccountManager
import com.valroto.one.AccountFlow
import com.valroto.one.R
import com.valroto.one.TestSession
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class UserInfoActivityTest {
    private val server = StubServer.startForApp()

    private fun profile(): org.robolectric.android.controller.ActivityController<UserInfoActivity> {
        // Drops the login's started screen, so the next read is the profile.
        AccountFlow.nextStarted()
        AccountManager.openUserInfo()
        return Robolectric.buildActivity(UserInfoActivity::class.java, AccountFlow.nextStarted()).setup()
    }

    @Test
    fun theNicknameIsEditedAndShownOnReturn() {
        val user = TestSession.login(server)
        val profile = profile()
        assertEquals("Test User", profile.get().findViewById<TextView>(R.id.tv_full_name).text.toString())
        // Signed up just now: a member for 0 days.
        assertEquals(profile.get().getString(R.string.user_contact_info, 0L), profile.get().contactInfo.text.toString())
        profile.get().findViewById<View>(R.id.ll_modify_full_name).performClick()
        val edit = Robolectric.buildActivity(ModifyInfoActivity::class.java, AccountFlow.nextStarted()).setup().get()
        // The padded input must be saved trimmed, as the waits and assertions below expect.
        edit.findViewById<EditText>(R.id.et_new_info).setText(" Ann Lee ")
        edit.findViewById<View>(R.id.tv_confirm).performClick()
        // Waits on the app's cached user info as well as the screen finishing, so the app's copy
        // is updated, not only the server's.
        TestSession.waitFor { edit.isFinishing && AccountManager.userInfo?.fullname == "Ann Lee" }
        assertEquals("Ann Lee", user.fullname)
        // Resuming the profile is what shows the new name checked below.
        profile.pause().resume()
        assertEquals("Ann Lee", profile.get().findViewById<TextView>(R.id.tv_full_name).text.toString())
    }

    @Test
    fun anEmailIsBoundWithTheCodeSentToIt() {
        val user = TestSession.login(server)
        profile().get().findViewById<View>(R.id.ll_modify_email).performClick()
        val bind = Robolectric.buildActivity(BindInfoActivity::class.java, AccountFlow.nextStarted()).setup().get()
        bind.findViewById<EditText>(R.id.et_bind_account).setText("ann@example.com")
        bind.findViewById<View>(R.id.sendCode).performClick()
        // The send button turning disabled marks that the code request has been handled.
        TestSession.waitFor { !bind.findViewById<View>(R.id.sendCode).isEnabled }
        // The code went to the typed address.
        assertEquals("ann@example.com", server.state.accounts.sent.last().email)
        bind.findViewById<EditText>(R.id.et_verification_code).setText(server.state.accounts.sent.last().code)
        bind.findViewById<View>(R.id.tv_confirm).performClick()
        TestSession.waitFor { bind.isFinishing }
        assertEquals("ann@example.com", user.email)
        assertEquals("ann@example.com", AccountManager.userInfo?.email)
    }

    @Test
    fun theAvatarIsPickedCroppedUploadedAndSaved() {
        val user = TestSession.login(server)
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val profile = profile().get()
        profile.findViewById<View>(R.id.iv_avatar).performClick()
        val picker = shadowOf(app).latestPopupWindow.contentView as ViewGroup
        // Child 1 of the popup is the Album row.
        picker.getChildAt(1).performClick()
        // Runs posted work, so the pick intent has been started before it is read.
        ShadowLooper.idleMainLooper()
        val pick = shadowOf(profile).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)

        val source = File(app.cacheDir, "photo.png")
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, FileOutputStream(source))
        // A file uri of the PNG answers the pick.
        shadowOf(profile).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(source)))
        val crop = shadowOf(profile).nextStartedActivityForResult
        val cropped = crop.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        // Plays the crop app: the picked PNG is copied to the output uri's path, overwriting
        // anything already there.
        source.copyTo(File(cropped.path!!), overwrite = true)
        shadowOf(profile).receiveResult(crop.intent, Activity.RESULT_OK, null)
        // Runs the result's posted work on the main looper before the wait for the upload.
        ShadowLooper.idleMainLooper()

        // The server sets the avatar once the upload lands, and the app's user info must then
        // carry the same URL.
        TestSession.waitFor { user.avatar.isNotEmpty() && AccountManager.userInfo?.avatar == user.avatar }
        // The avatar URL points under the server's base URL at /files/.
        assertTrue(user.avatar.startsWith(server.state.baseUrl + "/files/"))
    }
}
