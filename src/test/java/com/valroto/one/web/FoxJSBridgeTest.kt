/*
 * Tests of the in-app browser and its JavaScript bridge against the stub server. Each test opens
 * WebActivity or WebAppActivity through the router, then plays the page's part by calling the
 * FoxJSBridge interface or the WebView's clients directly. It then checks what the app does in
 * return. Bridge replies are read back from the WebView shadow's last loaded URL, since the reply
 * is a javascript: URL calling FoxJSBridge.receiveMessage.
 */
package com.valroto.one.web

import android.Manifest
import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.view.View
import android.webkit.ConsoleMessage
import android.webkit.WebView
import android.widget.LinearLayout
import app.account.AccountManager
import app.web.navigation.WebRouterRegistry
import com.valroto.one.TestSession
import com.valroto.one.debug.WebLogActivity
import com.valroto.one.http.HostManager
import com.valroto.one.share.ShareWindow
import com.valroto.one.web.jsbridge.FoxJSBridge
import d.e.a.weblog.WebLogs
import app.util2.DensityUtils
import com.valroto.one.wallet.WalletTesting
import com.valroto.one.wallet.WalletTesting.colourOf
import com.valroto.one.wallet.WalletTesting.pixelsOf
import org.junit.Assert.assertEquals
import org.robolectric.annotation.GraphicsMode
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import stubserver.StubServer
import java.io.File

@RunWith(RobolectricTestRunner::class)
class FoxJSBridgeTest {
    /**
     * JUnit builds a new instance for each test, so this runs once per test.
     */
    private val server = StubServer.startForApp()
    private val app = RuntimeEnvironment.getApplication()

    private val page = "https://example.org/news"

    /** Opens the page in the in-app browser as the app does. */
    private fun open(url: String): WebActivity {
        WebRouterRegistry.openWeb(app, url)
        // The router only starts an activity. Robolectric does not launch started activities, so
        // the started intent is taken from the shadow application and the activity is built from
        // it here.
        val web = Robolectric.buildActivity(WebActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // Runs what setup posted to the main looper before the test drives the page.
        ShadowLooper.idleMainLooper()
        return web
    }

    /** Opens the page in the in-app browser and calls getToken as the page's script does; returns the reply script. */
    private fun getTokenFrom(url: String): String {
        val web = open(url)
        val view = shadowOf(web.mWebView)
        (view.getJavascriptInterface("FoxJSBridge") as FoxJSBridge)
            .postMessage("""{"method":"getToken","successCallbackId":"token","failureCallbackId":"error"}""")
        // Idling runs any reply the bridge posted to the main thread, so lastLoadedUrl holds it
        // when read.
        ShadowLooper.idleMainLooper()
        return view.lastLoadedUrl
    }

    @Test
    fun aPageOnTheAppsOwnHostGetsTheTokenAndOneElsewhereAnError() {
        TestSession.login(server)
        shadowOf(app).clearNextStartedActivities() // the log-in's own navigation
        val page = server.state.hybridUrl()["membership"]!!
        // The membership URL reaches HostManager some time after log-in. This polls for up to 10
        // seconds, idling the looper each time, until it equals the server's, so the host check
        // below compares against that host.
        val end = System.currentTimeMillis() + 10_000
        while (HostManager.getWebUrlMembership() != page && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(); Thread.sleep(10)
        }
        val token = AccountManager.token!!
        // The app's own membership URL: the reply is a receiveMessage call carrying the token.
        val known = getTokenFrom(page)
        assertTrue(known, known.startsWith("javascript:FoxJSBridge.receiveMessage(") && known.contains(token))
        // Same server and path under the name localhost: the reply contains 1002 and not the
        // token.
        val other = getTokenFrom(page.replace("127.0.0.1", "localhost"))
        assertTrue(other, other.contains("1002"))
        assertFalse(other, other.contains(token))
    }

    @Test
    fun theShareButtonOffersThePageLinkInTheSharePanel() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val web = open(page)
        // Robolectric's WebView loads no page, so the title a page would report is handed to the
        // chrome client directly.
        shadowOf(web.mWebView).webChromeClient.onReceivedTitle(web.mWebView, "News")
        web.mActionBar.mIvRight.performClick()
        // Lets the share window show before getLatestDialog reads it.
        ShadowLooper.idleMainLooper()
        (ShadowDialog.getLatestDialog() as ShareWindow).copy.performClick()
        val clip = (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        // The link is put on the clipboard as a URI item, so it is read through uri, not text.
        assertEquals(page, clip.getItemAt(0).uri.toString())
    }

    @Test
    fun aPictureChosenForThePagesFileInputIsHandedBack() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val web = open(page)
        var chosen: Array<Uri>? = null
        // Plays the page's file input. The lambda receives what the page would get back, and no
        // chooser params are passed.
        shadowOf(web.mWebView).webChromeClient.onShowFileChooser(web.mWebView, { chosen = it }, null)
        (shadowOf(app).latestPopupWindow.contentView as LinearLayout).getChildAt(1).performClick() // Album
        // Choosing Album starts a GET_CONTENT picker from the web activity for a result.
        val gallery = shadowOf(web).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.action)
        // The shadow delivers this result to the activity as if the picker had returned the file's
        // URI.
        shadowOf(web).receiveResult(gallery, Activity.RESULT_OK, Intent().setData(Uri.fromFile(File(web.externalCacheDir, "a.png"))))
        // The page gets exactly one URI, the one the picker returned.
        assertEquals("a.png", chosen!!.single().lastPathSegment)
    }

    @Test
    fun thePagesConsoleLogShowsInTheWebLogUntilItNavigates() {
        // WebLogs holds messages for the whole process, so it is cleared for the exact text
        // checked below.
        WebLogs.clearAll()
        val web = open(page)
        shadowOf(web.mWebView).webChromeClient.onConsoleMessage(ConsoleMessage("ready", "$page/app.js", 3, ConsoleMessage.MessageLevel.LOG))
        val log = Robolectric.buildActivity(WebLogActivity::class.java, Intent(app, WebLogActivity::class.java)).setup().get()
        log.btnConsole.performClick()
        // Level, line number, message, then source URL, with a trailing newline.
        assertEquals("[LOG] Line:3 : ready -- $page/app.js\n", log.content.text.toString())
        // Leaving for another URL of the same page still empties the console log.
        shadowOf(web.mWebView).webViewClient.shouldOverrideUrlLoading(web.mWebView, "$page/2")
        assertTrue(WebLogs.consoleMessages.isEmpty())
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the shared picture is read back with its pixels
    fun aCandyBoxShareDrawsTheBoxWithItsQrIntoTheSharedPicture() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val web = open(page)
        // Installed after the page opens and before the bridge calls, so both shares reach the
        // recorder. It stays installed afterwards.
        val shared = WalletTesting.recordShares()
        // The logo cannot be loaded: its slot gets the placeholder and the share goes on.
        for (total in listOf("12.5", "340.75")) (shadowOf(web.mWebView).getJavascriptInterface("FoxJSBridge") as FoxJSBridge).postMessage(
            """{"method":"shareCandyBox","data":{"total":"$total","items":[{"symbol":"BTC","amount":"0.5","logo":"${File(app.cacheDir, "none.png")}"}]},"successCallbackId":"ok","failureCallbackId":"no"}""")
        // Waits until both shares were recorded and a share window is showing. The two calls
        // differ only in total.
        assertTrue(TestSession.waitFor { shared.size == 2 && (ShadowDialog.getLatestDialog() as? ShareWindow)?.isShowing == true })
        val picture = shared[0].thumbnail!!
        assertFalse(picture.sameAs(shared[1].thumbnail)) // the page's total is drawn
        // The API host is not fox.one and the language is English: that QR (108 dp square inside its frame) and background.
        assertTrue(pixelsOf(picture, colourOf(R.drawable.qr_kumingclub_en)) >= DensityUtils.dp(100f) * DensityUtils.dp(100f))
        // The background colour must cover more than half of the shared picture.
        assertTrue(pixelsOf(picture, colourOf(R.drawable.bg_candybox_en)) > picture.width * picture.height / 2)
    }

    @Test
    fun aWebAppPageColoursItsBarThroughTheBridgeAndCloses() {
        WebRouterRegistry.openWebApp(app, page)
        val webApp = Robolectric.buildActivity(WebAppActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val bridge = shadowOf(webApp.findViewById<WebView>(R.id.webView)).getJavascriptInterface("FoxJSBridge") as FoxJSBridge
        // No callback ids are sent: the effect is read from the bar, not from a reply.
        bridge.postMessage("""{"method":"setNavigationBarStyle","data":{"color":"#ffffff","backgroundColor":"#336699"}}""")
        ShadowLooper.idleMainLooper()
        // Only backgroundColor is checked, as a plain ColorDrawable on the bar. The #ffffff color
        // is not checked.
        assertEquals(Color.parseColor("#336699"), (webApp.findViewById<View>(R.id.action_bar).background as ColorDrawable).color)
        webApp.findViewById<View>(R.id.close).performClick()
        assertTrue(webApp.isFinishing)
    }
}
