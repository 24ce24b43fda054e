/*
 * Holds the signed-in OAuth session and user profile in volatile fields, writes both as JSON with
 * saveToPrefs and reads them back with restoreFromPrefs. Network work goes through a lazily built
 * APILoader. initialize fetches the profile and updates PinManager, refreshToken replaces the
 * session in the background, and refreshSession sends the same request synchronously and returns
 * the raw response. Listeners in a copy-on-write list hear about login, profile updates and
 * logout. The notify methods save before notifying, and logout clears state before notifying. Each
 * open method starts an activity from the application context, so each one adds
 * FLAG_ACTIVITY_NEW_TASK.
 */
package com.valroto.one

import android.content.Context
import android.content.Intent
import app.account.AccountListener
import app.account.AccountManager
import app.account.AccountSession
import app.error2.HttpErrorHandler
import app.prefs.SharedPrefs
import com.valroto.one.account.AccountAPI
import com.valroto.one.account.UserInfoV2
import com.valroto.one.account.ui.AccountAndSecurityActivity
import com.valroto.one.account.ui.UserInfoActivity
import com.valroto.one.auth.OAuthAPI
import com.valroto.one.auth.OAuthRefreshRequestBody
import com.valroto.one.auth.Session
import com.valroto.one.http.F1BaseResponse
import com.valroto.one.http.F1ErrorResponse
import com.valroto.one.login.LoginActivity
import com.valroto.one.pin.PinManager
import com.valroto.one.regist.RegisterActivity
import com.valroto.one.support.common.utils.JsonUtils
import com.valroto.one.support.framework.FoxRuntime
import com.valroto.one.support.framework.network.APILoader
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import java.io.IOException
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Keeps the session and user in memory and mirrors them into a private prefs file, so they survive
 * restarts through saveToPrefs and restoreFromPrefs.
 */
internal object AccountImpl : AccountSession {
    /**
     * The prefs file name is the package name plus "_account". It is lazy, so
     * FoxRuntime.application is read on first use rather than when the object is created.
     */
    private val tag by lazy { FoxRuntime.application.packageName + "_account" }

    /**
     * Key names inside that prefs file; saveToPrefs and clearSession write and remove entries
     * under exactly these names.
     */
    val sessionKey = "session"
    val userKey = "user"

    val apiLoader by lazy { APILoader() }

    @Volatile
    var session: Session? = null

    @Volatile
    override var userInfo: UserInfoV2? = null

    /**
     * Locks on the session seen first, then reads the field again. If it was replaced or cleared
     * in between, the result is the new session's token or null.
     */
    override val token: String?
        get() = session?.let { s ->
            synchronized(s) {
                session?.access_token
            }
        }

    /**
     * Requires both tokens to be non-empty, so a session with an empty refresh_token counts as
     * logged out.
     */
    override val isLoggedIn: Boolean
        get() = (session != null && !session?.refresh_token.isNullOrEmpty() && !session?.access_token.isNullOrEmpty())

    /**
     * With CLEAR_TOP, an existing LoginActivity in the task is brought forward and the activities
     * above it are finished.
     */
    override fun openLogin() {
        val l = FoxRuntime
        val intent = Intent(l.application, LoginActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        l.application.startActivity(intent)
    }

    override fun openUserInfo() {
        val l = FoxRuntime
        val intent = Intent(l.application, UserInfoActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        l.application.startActivity(intent)
    }

    val prefsName: String
        get() = tag

    val cachedUserInfo: UserInfoV2?
        get() = userInfo

    /**
     * Only keys present in the file overwrite memory; a missing key leaves the current in-memory
     * value as it was.
     */
    fun restoreFromPrefs() {
        val context = FoxRuntime.application
        val prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
        if (prefs?.contains(sessionKey) == true) {
            session = JsonUtils.fromJson(
                prefs.getString(sessionKey, ""),
                Session::class.java
            )
        }
        if (prefs?.contains(userKey) == true) {
            userInfo = JsonUtils.fromJson(
                prefs.getString(userKey, ""),
                UserInfoV2::class.java
            )
            // If the stored user fails to parse to null, isPinVerified becomes false and pinType
            // becomes 1, since only an explicit true selects 2.
            PinManager.isPinVerified = userInfo?.isPinSet ?: false
            PinManager.pinType = if (userInfo?.isResetPinRequired == true) 2 else 1
        }
    }

    /**
     * Clears everything first, then calls onLogout on each listener.
     */
    override fun logout() {
        // Clearing first means listeners already see isLoggedIn false and userInfo null inside
        // onLogout.
        clearSession()
        listeners.forEach { it.onLogout() }
    }

    fun clearSession() {
        session = null
        userInfo = null
        // Drops the in-memory PIN and its two stored entries in the shared SharedPrefs, not just
        // the account file.
        PinManager.pin = null
        val l = FoxRuntime
        SharedPrefs.getInstance(l.application).remove("pin_crypto")
        SharedPrefs.getInstance(l.application).remove("pin_iv")
        val prefs = l.application.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
        // apply writes asynchronously, so the file may briefly lag memory.
        prefs?.edit()?.remove(sessionKey)?.remove(userKey)?.apply()
    }

    override fun saveToPrefs() {
        val context = FoxRuntime.application
        val prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)

        // A null field removes its key, so the file mirrors memory; session and user are two
        // separate edits.
        session?.let { prefs?.edit()?.putString(sessionKey, JsonUtils.toJson(it))?.apply() }
            ?: run { prefs?.edit()?.remove(sessionKey)?.apply() }
        userInfo?.let { prefs?.edit()?.putString(userKey, JsonUtils.toJson(it))?.apply() }
            ?: run { prefs?.edit()?.remove(userKey)?.apply() }
    }

    override fun addListener(listener: AccountListener) {
        // Duplicates are ignored, so a listener is notified once per event.
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    override fun openRegister() {
        val l = FoxRuntime
        val intent = Intent(l.application, RegisterActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        l.application.startActivity(intent)
    }

    /**
     * Sends the current refresh_token, or null with no session. A successful body replaces the
     * whole session and persists it. A missing body or data leaves it unchanged.
     */
    override fun refreshToken() {
        apiLoader.create(OAuthAPI::class.java)
            .refreshAccessToken(OAuthRefreshRequestBody(session?.refresh_token))
            .enqueue(object : Callback<F1BaseResponse<Session>> {
                override fun onFailure(call: Call<F1BaseResponse<Session>>, t: Throwable) {
                    // Failures are handed to HttpErrorHandler; the session is not touched here.
                    HttpErrorHandler.handleHttpError(t)
                }

                override fun onResponse(
                    call: Call<F1BaseResponse<Session>>,
                    response: Response<F1BaseResponse<Session>>
                ) {
                    response.body()?.data?.let {
                        session = it
                        saveToPrefs()
                    }
                }
            })
    }

    override fun removeListener(listener: AccountListener) {
        listeners.remove(listener)
    }

    override fun openAccountAndSecurity() {
        val l = FoxRuntime
        val intent = Intent(l.application, AccountAndSecurityActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        l.application.startActivity(intent)
    }

    override fun initialize() {
        // Fetches the profile in the background. The failure path decides whether to log out; the
        // response path refreshes the user and PIN state.
        apiLoader.create(AccountAPI::class.java).accountDetailV2().enqueue(object : Callback<F1BaseResponse<UserInfoV2>> {
            override fun onFailure(call: Call<F1BaseResponse<UserInfoV2>>, t: Throwable) {
                if (t is HttpException) {
                    try {
                        // A 401 logs out through AccountManager.
                        if (t.code() == 401) {
                            AccountManager.logout()
                        } else {
                            // For other HTTP errors the error body is parsed as F1ErrorResponse.
                            // Code 0x601 also logs out. Parse or read errors are caught and
                            // printed.
                            if (t.response() is Response<*>
                                && (t.response() as Response<*>).errorBody() is ResponseBody
                            ) {
                                val response = JsonUtils.fromJson(
                                    (t.response() as Response<*>).errorBody()!!.string(), F1ErrorResponse::class.java
                                )
                                if (response?.code == 0x601) {
                                    AccountManager.logout()
                                }
                            }
                        }
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                } else {
                    // Non-HTTP failures such as IOException are only printed, and the saved
                    // session stays in place.
                    t.printStackTrace()
                }
            }

            override fun onResponse(
                call: Call<F1BaseResponse<UserInfoV2>>,
                response: Response<F1BaseResponse<UserInfoV2>>
            ) {
                // Retrofit also delivers non-2xx replies here with a null body, so userInfo
                // becomes null and pinType 1 before listeners are notified and prefs are saved.
                userInfo = response.body()?.data
                PinManager.isPinVerified = response.body()?.data?.isPinSet ?: false
                PinManager.pinType = if (response.body()?.data?.isResetPinRequired == true) 2 else 1
                notifyUserUpdated()
            }
        })
    }

    /**
     * Blocks the calling thread and does not store the result; the caller must apply the returned
     * session.
     */
    @Throws(IOException::class)
    fun refreshSession(): Response<F1BaseResponse<Session>> {
        return apiLoader.create(OAuthAPI::class.java).refreshAccessToken(OAuthRefreshRequestBody(session?.refresh_token))
            .execute()
    }

    /**
     * Saves before onLogin so listeners that read prefs see the new session.
     */
    fun notifyAccountChanged() {
        saveToPrefs()
        listeners.forEach { it.onLogin() }
    }

    fun notifyUserUpdated() {
        saveToPrefs()
        listeners.forEach { it.onUserInfoUpdated() }
    }

    /**
     * Copy-on-write lets forEach iterate a snapshot while listeners add or remove themselves
     * during callbacks.
     */
    private val listeners = CopyOnWriteArrayList<AccountListener>()
}
