package app.account

import app.util.base.Model
import com.valroto.one.account.UserInfoV2

/**
 * Account operations that AccountManager forwards to whichever implementation is installed.
 */
interface AccountSession : Model {
    val userInfo: UserInfoV2?

    fun clearSession()

    fun clearCache()

    val token: String?

    fun logout()

    fun notifyLogout()

    fun addListener(listener: AccountListener)

    fun refreshUserInfo()

    fun refreshToken()

    fun removeListener(listener: AccountListener)

    fun notifyUserInfoUpdated()

    fun initialize()

    val isLoggedIn: Boolean
}
