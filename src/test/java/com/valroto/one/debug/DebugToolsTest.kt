/*
 * Checks two debug screens. The web log screen shows the entries collected in
 * WebLogs.errorMessages and copies them to the clipboard. The recaptcha screen's WebView is loaded
 * from data through loadDataWithBaseURL rather than from a URL.
 */
package com.valroto.one.debug

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import com.valroto.one.recaptcha.RecaptchaActivity
import d.e.a.weblog.WebLogs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DebugToolsTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun theWebLogShowsAndCopiesTheErrorLog() {
        // Each pair is shown as "[code] : message" followed by a newline; the exact-text check
        // below holds only if the list held no other entry before this one.
        WebLogs.errorMessages.add(Pair(-2, "net::ERR_NAME_NOT_RESOLVED"))
        val activity = Robolectric.buildActivity(WebLogActivity::class.java, Intent(app, WebLogActivity::class.java)).setup().get()
        activity.btnError.performClick()
        assertEquals("[-2] : net::ERR_NAME_NOT_RESOLVED\n", activity.content.text.toString())
        activity.btnCopy.performClick()
        // primaryClip is null until something is copied, so the non-null assertion fails if the
        // copy button put nothing on the clipboard.
        val clip = (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        assertEquals(activity.content.text.toString(), clip.getItemAt(0).text.toString())
    }

    @Test
    fun theRecaptchaPageLoadsItsAssetWithTheTokenBridge() {
        val host = Robolectric.setupActivity(FragmentActivity::class.java)
        // launch only starts an intent from the host; the test takes that queued intent and builds
        // the activity from it.
        RecaptchaActivity.launch(host)
        val started = shadowOf(host).nextStartedActivity
        val activity = Robolectric.buildActivity(RecaptchaActivity::class.java, started).setup().get()
        val web = shadowOf(activity.findViewById<WebView>(com.valroto.one.account.R.id.recaptcha_webview))
        // The page data must contain the PrinoFen.postToken call; the check does not look at the
        // base URL.
        assertTrue(web.lastLoadDataWithBaseURL.data.contains("PrinoFen.postToken"))
    }
}
