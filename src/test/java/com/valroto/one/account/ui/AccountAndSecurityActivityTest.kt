/*
 * Robolectric tests that drive the account-and-security screen against a StubServer. Each test
 * logs a user in through TestSession, opens the screen via AccountManager.openAccountAndSecurity,
 * and builds each following activity from the intent that AccountFlow.nextStarted returns. Each
 * test then checks both the stub's stored account and the client state. TestSession.waitFor polls
 * until the asynchronous requests have landed, and PinManager's shared PIN state is cleared after
 * every test.
 */
package com.valroto.one.account.ui

import android.view.View
import android.widget.EditText
import app.account.AccountManager
import app.util2.QrCodeUtils
import com.valroto.one.AccountFlow
import com.valroto.one.LoginGuideActivity
import com.valroto.one.R
import com.valroto.one.TestSession
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import android.widget.Switch
import android.widget.TextView
import d.e.a.cache.ComponentCache
import org.junit.After
import com.valroto.one.auth.third.ThirdDataSource
import com.valroto.one.pin.PinManager
import org.robolectric.Shadows.shadowOf
import android.content.Intent
import android.net.Uri
import app.mixin.MixinAuth
import com.valroto.one.support.framework.scheme.SchemeActivity
import com.valroto.one.web.WebActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class AccountAndSecurityActivityTest {
    /**
     * JUnit creates a new instance for each test method, so this initializer runs once per test.
     */
    private val server = StubServer.startForApp()

    /**
     * PinManager's fields outlive a test, and the phone test sets both of them, so they are reset
     * after each test.
     */
    @After
    fun forgetPin() {
        PinManager.pin = null
        PinManager.isPinVerified = false
    }

    private fun hub(): AccountAndSecurityActivity {
        // The result is dropped so that the call after openAccountAndSecurity returns the intent
        // that call started, not one queued earlier.
        AccountFlow.nextStarted()
        AccountManager.openAccountAndSecurity()
        return Robolectric.buildActivity(AccountAndSecurityActivity::class.java, AccountFlow.nextStarted()).setup().get()
    }

    @Test
    fun theLoginPasswordIsChangedWithTheOldOne() {
        // The stub stores the hash of the password with "fox." in front: typing old-pw1 must match
        // md5Hex32("fox.old-pw1"), and after the change the stored hash must equal
        // md5Hex32("fox.new-pw2").
        val user = TestSession.login(server) { passwordHash = QrCodeUtils.md5Hex32("fox.old-pw1") }
        hub().findViewById<View>(R.id.rl_login_password).performClick()
        val change = Robolectric.buildActivity(ResetPasswordActivity::class.java, AccountFlow.nextStarted()).setup().get()
        change.findViewById<EditText>(R.id.et_reset_old_password).setText("old-pw1")
        change.findViewById<EditText>(R.id.et_reset_new_password).setText("new-pw2")
        change.findViewById<EditText>(R.id.et_reset_confirm_new_password).setText("new-pw2")
        change.findViewById<View>(R.id.tv_confirm).performClick()
        TestSession.waitFor { change.isFinishing }
        assertEquals(QrCodeUtils.md5Hex32("fox.new-pw2"), user.passwordHash)
    }

    @Test
    fun logoutTakesTwoTapsAndOpensTheLoginGuide() {
        TestSession.login(server)
        val logout = hub().findViewById<View>(R.id.rl_logout)
        // The first tap leaves the user logged in, as the next assertion checks; only the second
        // tap logs out.
        logout.performClick()
        assertEquals(true, AccountManager.isLoggedIn)
        // The token is read between the taps, while the session still exists, so the server side
        // can be checked after the logout.
        val token = AccountManager.token
        logout.performClick()
        assertFalse(AccountManager.isLoggedIn)
        // The logout request carries the session it ends, so the server ends it too.
        assertTrue(TestSession.waitFor { token !in server.state.accounts.accessTokens })
        // The login guide is started by App's AccountNavigator, which opens it on logout.
        assertEquals(LoginGuideActivity::class.java.name, AccountFlow.nextStarted()?.component?.className)
    }

    @Test
    fun thePhoneIsChangedAfterVerifyingTheCurrentOne() {
        val user = TestSession.login(server) { pin = "123456" }
        // The client's PIN state is set to match the server PIN given to the user; forgetPin
        // clears it again.
        PinManager.isPinVerified = true
        PinManager.pin = "123456"
        hub().findViewById<View>(R.id.rl_change_phone).performClick()
        val verify = Robolectric.buildActivity(RequestModifyPhoneActivity::class.java, AccountFlow.nextStarted()).setup().get()
        verify.findViewById<View>(R.id.sendCode).performClick()
        // A disabled send button is the sign that the code request was answered.
        TestSession.waitFor { !verify.findViewById<View>(R.id.sendCode).isEnabled }
        // The first code goes to the number the stub's user starts with, not to the new one.
        assertEquals("5550100", server.state.accounts.sent.last().phoneNumber)
        // The code is read back from the stub's sent log, so the test needs no fixed code.
        verify.findViewById<EditText>(R.id.et_verification_code).setText(server.state.accounts.sent.last().code)
        verify.findViewById<View>(R.id.tv_next).performClick()
        TestSession.waitFor { shadowOf(verify).peekNextStartedActivity() != null }

        val change = Robolectric.buildActivity(ModifyPhoneActivity::class.java, AccountFlow.nextStarted()).setup().get()
        change.findViewById<EditText>(R.id.edit_new_phone_number).setText("5550999")
        change.findViewById<View>(R.id.sendCode).performClick()
        TestSession.waitFor { !change.findViewById<View>(R.id.sendCode).isEnabled }
        change.findViewById<EditText>(R.id.et_verification_code).setText(server.state.accounts.sent.last().code)
        change.findViewById<View>(R.id.tv_confirm).performClick()
        TestSession.waitFor { change.isFinishing }
        assertEquals("5550999", user.phoneNumber)
        assertEquals("5550999", AccountManager.userInfo?.phoneNumber)
    }

    @Test
    fun mixinIsLinkedThroughTheOAuthRedirectAndUnlinked() {
        val user = TestSession.login(server) { fullname = "Mia" }
        AccountFlow.nextStarted()
        AccountManager.openAccountAndSecurity()
        // The controller is kept so that the screen can be paused and resumed later, which hub()
        // does not allow.
        val hubController = Robolectric.buildActivity(AccountAndSecurityActivity::class.java, AccountFlow.nextStarted()).setup()
        val hub = hubController.get()
        val links = ComponentCache.getOrCreate(ThirdDataSource::class.java)
        var fetched = false
        links.accountLiveData.observeForever { fetched = true }
        // The fetch is awaited before the switch is touched, so the toggle below starts from
        // loaded link data.
        links.fetchLinkedAccounts()
        TestSession.waitFor { fetched }
        val switch = hub.findViewById<Switch>(R.id.connectMixin)
        switch.isChecked = true
        val oauth = AccountFlow.nextStarted()!!
        val oauthUrl = oauth.getStringExtra("com.valroto.one.framework.web.url").orEmpty()
        assertTrue(oauthUrl.contains("redirect_uri=walletapp://auth"))
        val state = Uri.parse(oauthUrl).getQueryParameter("state")!!
        // The link call count is taken before the foreign link, so the later +1 check shows that
        // the foreign link sent no request.
        val linkCalls = server.hits["POST /api/v2/account/link"] ?: 0

        // A link opened from elsewhere, with a code of another sign-in and no state, links nothing.
        val foreign = Intent(Intent.ACTION_VIEW, Uri.parse("walletapp://auth?code=foreign"))
        // The foreign link carries no state, so App's handler returns before calling link.
        Robolectric.buildActivity(SchemeActivity::class.java, foreign.setClass(hub, SchemeActivity::class.java)).setup()

        // The OAuth page redirects back to the app with its code and the state it was sent.
        val web = Robolectric.buildActivity(WebActivity::class.java, oauth).setup().get()
        // A true result means the web view does not load the redirect itself; the app starts an
        // intent for it instead, read below.
        assertTrue(shadowOf(web.mWebView).webViewClient.shouldOverrideUrlLoading(web.mWebView, "walletapp://auth?code=c1&state=$state"))
        val redirect = AccountFlow.nextStarted()!!
        assertEquals("walletapp://auth?code=c1&state=$state", redirect.dataString)
        Robolectric.buildActivity(SchemeActivity::class.java, Intent(redirect).setClass(web, SchemeActivity::class.java)).setup()
        // The token that App stores from the link response is expected to equal the code c1.
        TestSession.waitFor { user.links.containsKey("mixin") && MixinAuth.token == "c1" }
        assertEquals(linkCalls + 1, server.hits["POST /api/v2/account/link"])
        // Pausing and resuming makes the screen show the new link, with the user's full name as
        // the Mixin name.
        hubController.pause().resume()
        TestSession.waitFor { hub.findViewById<TextView>(R.id.mixinName).text.isNotEmpty() }
        assertTrue(switch.isChecked)
        assertEquals("Mia", hub.findViewById<TextView>(R.id.mixinName).text.toString())

        switch.isChecked = false
        TestSession.waitFor { user.links.isEmpty() && hub.findViewById<TextView>(R.id.mixinName).text.isEmpty() }
        assertTrue(user.links.isEmpty())
        assertFalse(switch.isChecked)
    }
}
