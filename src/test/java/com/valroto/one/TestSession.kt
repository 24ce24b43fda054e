/*
 * Two shared steps: login registers a user on the stub server and installs its session in
 * AccountImpl, and waitFor lets network answers arrive before a test checks them.
 */
package com.valroto.one

import com.google.gson.Gson
import com.valroto.one.account.UserInfoV2
import com.valroto.one.auth.Session
import org.robolectric.shadows.ShadowLooper
import stubserver.AccountState
import stubserver.StubServer
import java.util.concurrent.TimeUnit

/**
 * A user registered on the server stand-in and logged in, as a finished login leaves the app.
 */
object TestSession {
    fun login(server: StubServer, configure: AccountState.User.() -> Unit = {}): AccountState.User {
        val user = server.state.accounts.create().apply {
            fullname = "Test User"
            phoneCode = "1"
            phoneNumber = "5550100"
            // configure runs last, so a test's values override these defaults, as the pin and
            // password-hash tests do.
            configure()
        }
        val gson = Gson()
        // Copied through JSON, so the app holds its own objects: a test that edits these tokens
        // leaves the server's records unchanged.
        AccountImpl.session = gson.fromJson(gson.toJson(server.state.accounts.session(user)), Session::class.java)
        AccountImpl.userInfo = gson.fromJson(gson.toJson(user.info()), UserInfoV2::class.java)
        AccountImpl.notifyAccountChanged()
        return user
    }

    /**
     * Runs the main looper, its clock moving on with real time, until [done] holds or 10 s pass:
     * network answers arrive on OkHttp's threads and are delivered on the main looper.
     */
    fun waitFor(done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            // Each pass moves the looper clock 10 ms and sleeps 10 ms, so posted delays and real
            // network time advance together.
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS)
            Thread.sleep(10)
        }
        // Returns the last check so callers can assert on it; on timeout it is false and nothing
        // throws.
        return done()
    }
}
