/*
 * Shows a bottom-anchored popup for removing a pair from favorites, forwarding the removal and the
 * popup's show and dismiss events to callbacks the caller assigns beforehand. Each call replaces
 * popupWindow with a new popup.
 */
package com.valroto.one.ui.main.fox

import android.app.Activity
import android.view.Gravity
import com.valroto.one.R

class FavStateHelper(val activity: Activity?) {
    var popupWindow: UnfavPopupWindow? = null
    var onRemoveListener: (pairId: Int) -> Unit = {}
    var onPopupWindowStartShow: () -> Unit = {}
    var onPopupWindowDismiss: () -> Unit = {}

    fun showUnfavPopupWindow(
        symbol: String?,
        tradeCoinPairId: Int?,
    ) {
        // A null pair id means no popup is shown.
        tradeCoinPairId ?: return
        popupWindow = UnfavPopupWindow(activity)
        popupWindow?.apply {
            setTitle(symbol)
            setOnRemoveClickListener {
                onRemoveListener(tradeCoinPairId)
                // Dismissing here also fires onPopupWindowDismiss through the listener set below.
                popupWindow?.dismiss()
            }
            setOnDismissListener { onPopupWindowDismiss() }

            animationStyle = R.style.PopupWindowBottomInOutAnimation
            onPopupWindowStartShow()
            showAtLocation(
                activity?.window?.decorView,
                Gravity.BOTTOM,
                0,
                0,
            )
        }
    }
}
