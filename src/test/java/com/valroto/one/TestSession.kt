package com.valroto.one

import com.google.gson.Gson
import com.valroto.one.account.UserInfoV2
import com.valroto.one.auth.Session
import stubserver.AccountState
import stubserver.StubServer

/**
 * A user registered on the server stand-in and logged in, as a finished login leaves the app.
 */
object TestSession {
    fun login(server: StubServer, configure: AccountState.User.() -> Unit = {}): AccountState.User {
        val user = server.state.accounts.create().apply {
            fullname = "Test User"
            phoneCode = "1"
            phoneNumber = "5550100"
            configure()
        }
        val gson = Gson()
        AccountImpl.session = gson.fromJson(gson.toJson(server.state.accounts.session(user)), Session::class.java)
        AccountImpl.userInfo = gson.fromJson(gson.toJson(user.info()), UserInfoV2::class.java)
        AccountImpl.notifyAccountChanged()
        return user
    }
}
