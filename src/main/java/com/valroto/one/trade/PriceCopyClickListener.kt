/*
 * On a click, copies the row's right-hand price into the fragment's price input, unless it shows
 * the placeholder; a null input is skipped.
 */
package com.valroto.one.trade

import android.view.View
import com.valroto.one.widget.OrderBookItem

class PriceCopyClickListener(private val orderBookItem: OrderBookItem, private val fragment: TradeVerticalFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (orderBookItem.rightPrice.text != fragment.placeholder) {
            fragment.priceInput?.setText(orderBookItem.rightPrice.text)
        }
    }
}
