/*
 * Handles a tap that cancels one order, deleting it through the fragment's view model either at
 * once or after a PIN is confirmed, with the same loading dialog and analytics event on both
 * paths.
 */
package com.valroto.one.trade

import android.os.Bundle
import android.view.View
import app.analytics.AnalyticsTracker
import app.dialog2.LoadingDialog
import com.valroto.one.pin.PinManager

class CancelOrderClickListener(val fragment: TradeVerticalFragment, val orderId: String) : View.OnClickListener {

    override fun onClick(v: View) {
        if (PinManager.hasPin()) {
            LoadingDialog.getInstance().show(v.context)
            AnalyticsTracker.logEvent("CANCEL_ORDER", Bundle.EMPTY)
            fragment.tradeViewModel?.deleteOrder(orderId)
        } else {
            // The delete runs later, inside this callback, once the confirm window returns a PIN,
            // which is stored on PinManager first; the biometric flag is ignored.
            fragment.pinManager.confirmCallback = { pin, biometric ->
                fragment.pinManager.dismissConfirmWindow()
                PinManager.pin = pin
                LoadingDialog.getInstance().show(v.context)
                AnalyticsTracker.logEvent("CANCEL_ORDER", Bundle.EMPTY)
                fragment.tradeViewModel?.deleteOrder(orderId)
            }
            fragment.pinManager.showConfirmWindow(fragment.requireActivity())
        }
        // Runs on both paths, so the popup closes before any PIN is entered.
        fragment.cancelOrderPopupwindow.dismiss()
    }

}
