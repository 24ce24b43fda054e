/*
 * Contract for the account backend that AccountManager delegates to: user info, token and login
 * state, screens to open, listener registration, token refresh and persistence.
 */
package app.account

import app.util.base.Model
import com.valroto.one.account.UserInfoV2

interface AccountSession : Model {
    val userInfo: UserInfoV2?

    fun openLogin()

    fun openUserInfo()

    val token: String?

    fun logout()

    fun saveToPrefs()

    fun addListener(listener: AccountListener)

    fun openRegister()

    fun refreshToken()

    fun removeListener(listener: AccountListener)

    fun openAccountAndSecurity()

    fun initialize()

    val isLoggedIn: Boolean
}
