/*
 * Tests the in-app upgrade flow against a stub server that publishes a release with a build
 * number, a version name and two note texts. checkForUpdate opens About, taps the upgrade row and
 * waits until the latest dialog is an UpgradeDialog. Tests then check its text, its two buttons,
 * the no-new-version toast, a resumed download and the same dialog raised from the Flutter screen.
 * Publishing versionCode + 1 makes a newer release; publishing the current versionCode makes none.
 */
package com.valroto.one.upgrade

import com.valroto.one.TestSession
import com.valroto.one.TestSession.waitFor
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.os.Environment
import android.view.View
import android.widget.TextView
import app.intro.UpgradeDialog
import com.valroto.one.R
import com.valroto.one.flutter.FlutterContainerActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.JSONMethodCodec
import io.flutter.plugin.common.MethodCall
import org.junit.Assert.assertNotNull
import org.robolectric.util.ReflectionHelpers
import com.valroto.one.support.framework.FoxRuntime
import com.valroto.one.ui.settings.AboutUsActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer
import java.io.File

@RunWith(RobolectricTestRunner::class)
class UpgradeTest {
    private val server = StubServer.startForApp()
    /**
     * Robolectric's application, used for system services, strings and the queue of started
     * intents.
     */
    private val app = RuntimeEnvironment.getApplication()


    /** About screen, "check for update" tapped, until the dialog shows. */
    private fun checkForUpdate(): UpgradeDialog {
        val about = Robolectric.buildActivity(AboutUsActivity::class.java).setup().get()
        about.findViewById<View>(R.id.tv_upgrade).performClick()
        // Polls because the release is fetched asynchronously; ShadowDialog exposes only the most
        // recent dialog.
        waitFor { ShadowDialog.getLatestDialog() is UpgradeDialog }
        return ShadowDialog.getLatestDialog() as UpgradeDialog
    }

    @Test
    fun checkForUpdateShowsTheNewVersionAndItsNotes() {
        // The build is one above the running one, so it counts as newer; the dialog shows the name
        // and the fourth argument as its notes.
        server.state.notifications.publish(FoxRuntime.versionCode + 1, "9.9.9", "修复问题", "Bug fixes")
        val dialog = checkForUpdate()
        assertTrue(dialog.isShowing)
        assertEquals("9.9.9", dialog.versionTextView?.text.toString())
        assertEquals("Bug fixes", dialog.contentTextView?.text.toString())
    }

    @Test
    fun theCurrentBuildIsToldThereIsNoNewVersion() {
        // An equal build number is not newer, so the check ends in a toast rather than a dialog.
        server.state.notifications.publish(FoxRuntime.versionCode, "1.0", "", "")
        Robolectric.buildActivity(AboutUsActivity::class.java).setup().get().findViewById<View>(R.id.tv_upgrade).performClick()
        val expected = app.getString(R.string.toast_no_new_version)
        waitFor { ShadowToast.getTextOfLatestToast() == expected }
        assertEquals(expected, ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun anUnrecognisedSigningCertificateSendsUpgradeToTheStorePage() {
        val store = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=${app.packageName}"))
        // Registers an activity for the store view intent so the package manager can resolve it
        // and the app can start it.
        shadowOf(app.packageManager).addResolveInfoForIntent(store, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "com.android.vending"; name = "Store" }
        })
        server.state.notifications.publish(FoxRuntime.versionCode + 1, "9.9.9", "", "")
        val dialog = checkForUpdate()
        dialog.findViewById<TextView>(R.id.btn_positive).performClick()
        // The positive button must start an intent whose data equals the store URI.
        assertEquals(store.data, shadowOf(app).nextStartedActivity.data)
    }

    @Test
    fun onWifiAPartDownloadIsResumedFromWhereItStopped() {
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Reports a connected Wi-Fi network as the active one before the check.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        val release = server.state.notifications.publish(FoxRuntime.versionCode + 1, "9.9.9", "", "")
        // The partial file below is named after this URL's hashCode, so the URL must be the one
        // the download uses.
        val url = "${server.state.baseUrl}/download/app-${release.build}.apk"
        val dir = if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) app.externalCacheDir else app.cacheDir
        // copyOf(1 shl 20) keeps the first 1,048,576 bytes of the package, zero-padded if it is
        // shorter, as a download that stopped part way.
        val part = File(dir, "app/${url.hashCode()}.download").apply { parentFile?.mkdirs(); writeBytes(release.apk.copyOf(1 shl 20)) }

        checkForUpdate().findViewById<TextView>(R.id.btn_negative).performClick()
        // Completion shows as the file reaching the full package size; the byte comparison then
        // proves the kept prefix and the fetched rest join into the exact package.
        waitFor { part.length() == release.apk.size.toLong() }
        assertArrayEquals(release.apk, part.readBytes())
    }

    @Test
    fun flutterCheckUpdateShowsTheDialogOverTheFlutterScreen() {
        server.state.notifications.publish(FoxRuntime.versionCode + 1, "9.9.9", "", "Bug fixes")
        FlutterContainerActivity.start(app, "/explore", "")
        val flutter = Robolectric.buildActivity(FlutterContainerActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // getFlutterEngine is called by reflection; an argument-less method call is encoded with
        // the JSON codec and sent on that channel with no reply handler.
        ReflectionHelpers.callInstanceMethod<FlutterEngine>(flutter, "getFlutterEngine").dartExecutor
            .send("prinofen", JSONMethodCodec.INSTANCE.encodeMethodCall(MethodCall("app/checkupdate", null)), null)
        // The dialog must appear from the Dart-side call alone, with no tap on the About screen.
        waitFor { ShadowDialog.getLatestDialog() is UpgradeDialog }
        val dialog = ShadowDialog.getLatestDialog() as UpgradeDialog
        assertTrue(dialog.isShowing)
        assertEquals("Bug fixes", dialog.contentTextView?.text.toString())
        // hosted by an activity window: a dialog with no window token fails to show on a device
        assertNotNull(dialog.window!!.attributes.token)
    }
}
