/*
 * Bottom dialog offering two order-list choices, where each row runs its own callback and then
 * dismisses the dialog.
 */
package com.valroto.one.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.valroto.one.component.dialog.BaseBottomDialog
import com.valroto.one.wallet.R

class MyOrdersDialog(context: Context) : BaseBottomDialog(context) {
    /**
     * Both callbacks default to no-ops, so a click before assignment only closes the dialog.
     */
    var onTradeOrdersClick: () -> Unit = {}
    var onSmartTradeOrdersClick: () -> Unit = {}

    init {
        // Inflated with no parent and then handed to addBody for placement.
        val root = LayoutInflater.from(context).inflate(R.layout.dialog_my_orders, null, false)
        addBody(root)
        val tradeOrders = root.findViewById<View>(R.id.tradeOrders)
        tradeOrders.setOnClickListener {
            onTradeOrdersClick()
            dismiss()
        }
        val smartTradeOrders = root.findViewById<View>(R.id.smartTradeOrders)
        smartTradeOrders.setOnClickListener {
            onSmartTradeOrdersClick()
            dismiss()
        }
    }
}
