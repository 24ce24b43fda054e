/*
 * Process-wide account facade that forwards every AccountSession call to whichever session was
 * last installed. Until install runs, actions do nothing, nullable reads return null and
 * isLoggedIn reports false, so callers can use it before setup without crashing. The token read is
 * the only member that takes a lock, and it synchronizes on the installed session object.
 */
package app.account

import app.util.base.Installer
import com.valroto.one.account.UserInfoV2

object AccountManager : Installer<AccountSession>, AccountSession {

    private var session: AccountSession? = null

    override val userInfo: UserInfoV2?
        get() = session?.userInfo

    override fun openLogin() {
        session?.openLogin()
    }

    override fun openUserInfo() {
        session?.openUserInfo()
    }

    override fun install(proxy: AccountSession) {
        // Replaces any earlier session; listeners added through the old one stay registered there.
        session = proxy
    }

    override val token: String?
        get() {
        return session?.let { s ->
            synchronized(s) {
                return session?.token
            }
        }
    }

    override fun logout() {
        session?.logout()
    }

    override fun saveToPrefs() {
        session?.saveToPrefs()
    }

    override fun addListener(listener: AccountListener) {
        session?.addListener(listener)
    }

    override fun openRegister() {
        session?.openRegister()
    }

    override fun removeListener(listener: AccountListener) {
        session?.removeListener(listener)
    }

    override fun refreshToken() {
        session?.refreshToken()
    }

    override fun openAccountAndSecurity() {
        session?.openAccountAndSecurity()
    }

    override fun initialize() {
        session?.initialize()
    }

    override val isLoggedIn: Boolean
        get() = session?.isLoggedIn ?: false
}
