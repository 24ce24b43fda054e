/*
 * Shared click listener that opens the login screen through AccountManager.
 */
package com.valroto.one

import android.view.View
import app.account.AccountManager

object LoginClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        AccountManager.openLogin()
    }
}
