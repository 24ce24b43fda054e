/*
 * A shared click handler that opens a new MyOrdersDialog on the clicked view's context. It wires
 * the dialog's two order callbacks to ACTION_VIEW intents, each for its own fixed deep-link URI.
 * Being an object, it keeps no state between clicks.
 */
package com.valroto.one.wallet.ui

import android.content.Intent
import android.net.Uri
import android.view.View
import com.valroto.one.widget.MyOrdersDialog

object MyOrdersClickListener : View.OnClickListener {

    override fun onClick(view: View) {
        val myOrdersDialog = MyOrdersDialog(view.context)
        // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed even when the view's context is not an
        // Activity.
        myOrdersDialog.onTradeOrdersClick = {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            val url = "prinofen://myorders/f1ex"
            intent.data = Uri.parse(url)
            view.context.startActivity(intent)
        }
        myOrdersDialog.onSmartTradeOrdersClick = {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            val url = "prinofen://myorders/efox"
            intent.data = Uri.parse(url)
            view.context.startActivity(intent)
        }
        myOrdersDialog.show()
    }
}
