/*
 * Helpers the account tests combine. Each drives the app through Robolectric and leaves it in the
 * state the next step needs, mostly by reading the application's started-activity queue, which
 * hands out each intent once. loginAs sets the account singleton straight from the stub server's
 * records, and passRecaptcha answers the page's JavaScript bridge without running the page.
 */
package com.valroto.one

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import app.prefs.SharedPrefs
import com.google.gson.Gson
import com.valroto.one.account.UserInfoV2
import com.valroto.one.auth.Session
import com.valroto.one.recaptcha.RecaptchaController
import stubserver.AccountState
import stubserver.StubServer
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** Steps the account tests share: waiting for answers, following started screens, the human check. */
object AccountFlow {

    /** Whether the first-run intro counts as seen (the launcher's "introd" flag). */
    fun introSeen(seen: Boolean) = SharedPrefs.getInstance(RuntimeEnvironment.getApplication()).putBoolean("introd", seen)

    /** The next screen the app started, from any context. */
    fun nextStarted(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    /** Taps the login guide's button [id] and returns the screen it starts. */
    fun <T : Activity> fromGuide(id: Int, screen: Class<T>): T {
        val guide = Robolectric.buildActivity(LoginGuideActivity::class.java).setup().get()
        guide.findViewById<View>(id).performClick()
        // nextStarted removes the intent from the queue, so the tap must have started the expected
        // screen before anything else reads it; the !! fails when nothing was started.
        val next = nextStarted()!!
        assertTrue(next.component!!.className == screen.name)
        // The started intent is passed on, so the new screen gets the extras the guide put on it.
        return Robolectric.buildActivity(screen, next).setup().get()
    }

    /** Logs the app in as an existing user of the server, as a finished login leaves it. */
    fun loginAs(server: StubServer, user: AccountState.User) {
        val gson = Gson()
        // Gson round-trips the server's session into the app's Session class, filling fields whose
        // JSON names match; any others keep their defaults.
        AccountImpl.session = gson.fromJson(gson.toJson(server.state.accounts.session(user)), Session::class.java)
        AccountImpl.userInfo = gson.fromJson(gson.toJson(user.info()), UserInfoV2::class.java)
        // Called after both fields are set, so listeners see the session and the user info
        // together.
        AccountImpl.notifyAccountChanged()
    }

    /** What the page recaptcha.html does in a browser: hands a token to the controller's JS object. */
    fun passRecaptcha(panel: ViewGroup, token: String = "page-token-${System.nanoTime()}") {
        // Takes the panel's first WebView child, and first throws if there is none; the default
        // token includes nanoTime, so each call posts a different token.
        val webView = (0 until panel.childCount).map { panel.getChildAt(it) }.first { it is WebView } as WebView
        // Checks that the loaded page calls PrinoFen.postToken, the name the interface is fetched
        // under below, before posting the token through it.
        assertTrue(shadowOf(webView).lastLoadDataWithBaseURL.data.contains("PrinoFen.postToken"))
        (shadowOf(webView).getJavascriptInterface("PrinoFen") as RecaptchaController.TokenCallback).postToken(token)
    }
}
