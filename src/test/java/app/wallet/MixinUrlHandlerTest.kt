package app.wallet

import android.content.Intent
import app.web.navigation.WebRouterRegistry
import com.valroto.one.TestSession
import com.valroto.one.support.framework.scheme.SchemeActivity
import com.valroto.one.transfer.TransferDialogActivity
import com.valroto.one.web.WebActivity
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

@RunWith(RobolectricTestRunner::class)
class MixinUrlHandlerTest {
    private val server = StubServer.startForApp()
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun aMixinPayLinkInAPageOpensTheAppsOwnPayDialog() {
        TestSession.login(server)
        // Without clearing, nextStartedActivity would return the screen the login started instead
        // of WebActivity.
        shadowOf(app).clearNextStartedActivities() // the log-in's own navigation
        WebRouterRegistry.openWeb(app, server.state.hybridUrl()["membership"])
        val web = Robolectric.buildActivity(WebActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val client = shadowOf(web.mWebView).webViewClient
        // true means the WebView does not load the link itself and the app handles it.
        assertTrue(client.shouldOverrideUrlLoading(web.mWebView, "mixin://pay?asset=a1&trace=t1&amount=2.5&recipient=w9"))
        val link = shadowOf(app).nextStartedActivity
        // Only the scheme changes; the query keeps its parameters and their order.
        assertEquals("prinofen://pay?asset=a1&trace=t1&amount=2.5&recipient=w9", link.dataString)
        // The rewritten intent names no class, so resolveActivity checks that the manifest's
        // intent filter sends it to SchemeActivity.
        assertEquals(SchemeActivity::class.java.name, app.packageManager.resolveActivity(link, 0)!!.activityInfo.name)

        // The class is set only to build the activity; the intent's data is still the rewritten
        // link.
        Robolectric.buildActivity(SchemeActivity::class.java, Intent(link).setClass(app, SchemeActivity::class.java)).setup()
        // Runs posted work so SchemeActivity's start of the dialog is recorded before it is read.
        ShadowLooper.idleMainLooper()
        val pay = shadowOf(app).nextStartedActivity
        assertEquals(TransferDialogActivity::class.java.name, pay.component?.className)
        assertEquals("2.5", pay.getStringExtra(TransferDialogActivity.amountKey))
        assertEquals("a1", pay.getStringExtra(TransferDialogActivity.assetIdKey))
        assertEquals("w9", pay.getStringExtra(TransferDialogActivity.recipientKey))
    }
}
