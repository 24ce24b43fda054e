/*
 * Covers the session kept by AccountImpl and AccountManager against the stub server: a session
 * saved by login is read back from preferences, a 401 that a refresh cannot cure ends the session,
 * and an expired access token is refreshed and the call retried. Each test logs in with
 * TestSession.login and then breaks the in-memory session before AccountManager.initialize, whose
 * requests meet the broken tokens.
 */
package com.valroto.one

import android.content.Context
import app.account.AccountManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class AccountSessionTest {
    private val server = StubServer.startForApp()

    @Test
    fun aStoredSessionIsRestoredAtStart() {
        val user = TestSession.login(server)
        // With the in-memory fields cleared, only restoreFromPrefs can bring the user back, so
        // this shows that login also saved the session to preferences.
        AccountImpl.session = null
        AccountImpl.userInfo = null
        AccountImpl.restoreFromPrefs()
        assertTrue(AccountManager.isLoggedIn)
        assertEquals(user.id, AccountManager.userInfo?.id)
    }

    @Test
    fun a401ThatNoRefreshCuresLogsOutAndOpensTheLoginGuide() {
        TestSession.login(server)
        // Drops whatever the login started, so the next intent read below is the one the logout
        // opens.
        AccountFlow.nextStarted()
        // Neither token is known to the server, so the access token gets a 401 and the refresh
        // cannot cure it.
        AccountImpl.session?.access_token = "revoked"
        AccountImpl.session?.refresh_token = "revoked"
        AccountManager.initialize()
        TestSession.waitFor { !AccountManager.isLoggedIn }
        assertFalse(AccountManager.isLoggedIn)
        assertEquals(LoginGuideActivity::class.java.name, AccountFlow.nextStarted()?.component?.className)
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences(AccountImpl.prefsName, Context.MODE_PRIVATE)
        // The stored session is removed as well, so a restart would not restore the revoked login.
        assertFalse(prefs.contains(AccountImpl.sessionKey))
    }

    @Test
    fun anExpiredAccessTokenIsRefreshedAndTheCallRetried() {
        val user = TestSession.login(server)
        val old = AccountImpl.session!!
        old.access_token = "expired"
        // userInfo is cleared so that its return shows the retried request succeeded.
        AccountImpl.userInfo = null
        AccountManager.initialize()
        TestSession.waitFor { AccountManager.userInfo != null }
        assertEquals(user.id, AccountManager.userInfo?.id)
        assertTrue(AccountManager.isLoggedIn)
        assertNotEquals("expired", AccountImpl.session?.access_token)
        // The old refresh token is no longer accepted once used, so a second refresh with it would
        // fail.
        assertNull(server.state.accounts.refresh(old.refresh_token))
    }
}
