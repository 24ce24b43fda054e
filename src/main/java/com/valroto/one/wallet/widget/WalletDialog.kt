/*
 * Bottom dialog showing three tappable text options inside an inflated layout with a fixed height.
 * Each setter wraps the caller's callback so the dialog dismisses itself before the callback runs.
 */
package com.valroto.one.wallet.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.util2.dpToPx
import com.valroto.one.component.dialog.BaseBottomDialog
import com.valroto.one.wallet.R

class WalletDialog(context: Context) : BaseBottomDialog(context) {
    /**
     * Looked up lazily, so the views resolve on first use, after init has added the body.
     */
    val transactionTV by lazy { findViewById<TextView>(R.id.transaction) }
    val settle by lazy { findViewById<TextView>(R.id.settle) }
    val quickHide by lazy { findViewById<TextView>(R.id.quick_hide) }

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_wallet_layout, null)
        addBody(view)
        // 200 dp is converted to pixels for the dialog height.
        setDialogHeight(200f.dpToPx().toInt())
    }

    /**
     * Calling this again replaces the earlier listener, since a view keeps only one click
     * listener.
     */
    fun setOnTransactionClickListener(listener: (View) -> Unit) {
        transactionTV.setOnClickListener {
            dismiss()
            listener.invoke(it)
        }
    }

    fun setOnSettleClickListener(listener: (View) -> Unit) {
        settle.setOnClickListener {
            dismiss()
            listener.invoke(it)
        }
    }

    fun setOnQuickHideClickListener(listener: (View) -> Unit) {
        quickHide.setOnClickListener {
            dismiss()
            listener.invoke(it)
        }
    }
}
