/*
 * Validates the trade inputs on a click, then asks for a PIN and places the order once it is
 * confirmed. Invalid input shows a toast and stops. Otherwise a confirm callback is installed on
 * the fragment's PinManager before its window opens. That callback submits the order through
 * tradeViewModel and logs analytics.
 */
package com.valroto.one.trade

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import app.analytics.AnalyticsTracker
import app.dialog2.LoadingDialog
import app.util2.NumberParser
import com.valroto.one.market.R
import com.valroto.one.model.OrderType

class TradeButtonClickListener(private val fragment: TradeVerticalFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        // Only limit orders need a price; empty text or a price parsed as 0.0 is rejected.
        if (fragment.orderType == OrderType.LIMIT && (TextUtils.isEmpty(fragment.priceInput?.text) || NumberParser
                .parseDouble(fragment.priceInput?.text.toString()) == 0.0)
        ) {
            fragment.showToast(fragment.getString(R.string.price_invalid))
            return
        }

        // The amount is checked for every order type by the same empty-or-zero rule.
        if (TextUtils.isEmpty(fragment.amountInput?.text) || NumberParser
                .parseDouble(fragment.amountInput?.text.toString()) == 0.0
        ) {
            fragment.showToast(fragment.getString(R.string.amount_invalid))
            return
        }

        // The order is placed once the PIN has been entered.
        fragment.pinManager.confirmCallback = { pin, action ->
            fragment.pinManager.dismissConfirmWindow()
            val price = fragment.priceInput?.text.toString()
            val quote = fragment.amountInput?.text.toString()
            LoadingDialog.getInstance().show(fragment.activity)
            fragment.tradeViewModel?.createOrder(fragment.symbol, pin, price, quote)
            val bundle = Bundle().apply {
                putString("action", "TAP")
                putString("method", fragment.orderType.typeValue)
                // quote carries the amount input text as read inside the callback when the PIN is
                // confirmed, not at validation time.
                putString("quote", quote)
                putString("symbol", fragment.symbol)
            }
            if (fragment.isSell) {
                AnalyticsTracker.logEvent("TRADE_SELL_BUTTON", bundle)
                AnalyticsTracker.logEvent("BUTTON_TRADE_SELL", bundle)
            } else {
                AnalyticsTracker.logEvent("TRADE_BUY_BUTTON", bundle)
                AnalyticsTracker.logEvent("BUTTON_TRADE_BUY", bundle)
            }
        }
        // The callback is set first so the confirmation finds it; with no attached activity, no
        // window opens.
        fragment.activity?.let { fragment.pinManager.showConfirmWindow(it) }
    }

}
