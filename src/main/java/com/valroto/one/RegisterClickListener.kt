/*
 * Shared click listener that opens registration through AccountManager.
 */
package com.valroto.one

import android.view.View
import app.account.AccountManager

object RegisterClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        AccountManager.openRegister()
    }
}
