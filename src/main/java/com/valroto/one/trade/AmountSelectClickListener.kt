/*
 * On a click, sends the row's right-hand amount and price to the fragment's amount fill, unless
 * the amount shows the placeholder.
 */
package com.valroto.one.trade

import android.view.View
import com.valroto.one.widget.OrderBookItem

class AmountSelectClickListener(private val orderBookItem: OrderBookItem, private val fragment: TradeVerticalFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (orderBookItem.rightAmount.text != fragment.placeholder) fragment.fillAmountInput(orderBookItem.rightAmount.text, orderBookItem.rightPrice.text)
    }
}
