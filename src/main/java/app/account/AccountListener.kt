/*
 * Callbacks an account session uses to report login, logout and user info changes.
 */
package app.account

interface AccountListener {
    fun onUserInfoUpdated()
    fun onLogout()
    fun onLogin()
}
