package com.valroto.one.web

import app.account.AccountManager
import app.web.navigation.WebRouterRegistry
import com.valroto.one.TestSession
import com.valroto.one.http.HostManager
import com.valroto.one.web.jsbridge.FoxJSBridge
import org.junit.Assert.assertFalse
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
class FoxJSBridgeTest {
    private val server = StubServer.startForApp()
    private val app = RuntimeEnvironment.getApplication()

    /** Opens the page in the in-app browser and calls getToken as the page's script does; returns the reply script. */
    private fun getTokenFrom(url: String): String {
        WebRouterRegistry.openWeb(app, url)
        val web = Robolectric.buildActivity(WebActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        ShadowLooper.idleMainLooper()
        val view = shadowOf(web.mWebView)
        (view.getJavascriptInterface("FoxJSBridge") as FoxJSBridge)
            .postMessage("""{"method":"getToken","successCallbackId":"token","failureCallbackId":"error"}""")
        ShadowLooper.idleMainLooper()
        return view.lastLoadedUrl
    }

    @Test
    fun aPageOnTheAppsOwnHostGetsTheTokenAndOneElsewhereAnError() {
        TestSession.login(server)
        shadowOf(app).clearNextStartedActivities() // the log-in's own navigation
        val page = server.state.hybridUrl()["membership"]!!
        val end = System.currentTimeMillis() + 10_000
        while (HostManager.getWebUrlMembership() != page && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(); Thread.sleep(10)
        }
        val token = AccountManager.token!!
        val known = getTokenFrom(page)
        assertTrue(known, known.startsWith("javascript:FoxJSBridge.receiveMessage(") && known.contains(token))
        val other = getTokenFrom(page.replace("127.0.0.1", "localhost"))
        assertTrue(other, other.contains("1002"))
        assertFalse(other, other.contains(token))
    }
}
