/*
 * Hosts the trade screen for one symbol and buy-or-sell side. Both values are read lazily from
 * saved state or the launch intent. `initData` passes them to a `TradeVerticalFragment` and shows
 * a TRADE notification. `onSaveInstanceState` writes both values back under the same keys so a
 * recreated activity can find them. `start` builds the launching intent.
 */
package com.valroto.one.trade

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.ui.base.notify.NotificationServiceHolder
import com.valroto.one.delegate.BaseActivity
import com.valroto.one.delegate.notification.NotiType
import com.valroto.one.market.R

class TradeActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_trade

    // Saved state is preferred; the launch intent is the fallback.
    val symbol: String by lazy {
        // A missing extras bundle or a missing key gives an empty string, so `symbol` is never
        // null.
        if (savedState == null) {
            intent?.extras?.getString(SYMBOL_KEY, "") ?: ""
        } else {
            savedState?.getString(SYMBOL_KEY)
                ?: intent?.extras?.getString(SYMBOL_KEY, "")
                ?: ""
        }
    }

    /**
     * Reading follows the same order as `symbol`, and the value falls back to false when no source
     * supplies it.
     */
    val isSell: Boolean by lazy {
        if (savedState == null) {
            intent?.extras?.getBoolean(IS_SELL_KEY, false) ?: false
        } else {
            savedState?.getBoolean(IS_SELL_KEY)
                ?: intent?.extras?.getBoolean(IS_SELL_KEY, false)
                ?: false
        }
    }

    override fun initView() {
    }

    /**
     * Passing `symbol` and `isSell` here makes both lazy values resolve before the fragment is
     * built.
     */
    override fun initData() {
        supportFragmentManager.beginTransaction()
            .add(R.id.container, TradeVerticalFragment.newInstance(symbol, isSell))
            .commit()
        NotificationServiceHolder.showNotification(this, NotiType.TRADE)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString(SYMBOL_KEY, symbol)
        outState.putBoolean(IS_SELL_KEY, isSell)
        super.onSaveInstanceState(outState)
    }

    companion object {
        const val SYMBOL_KEY = "symbol"
        const val IS_SELL_KEY = "isSell"

        fun start(
            context: Context?, symbol: String?, isSell: Boolean
        ) {
            val intent = Intent(
                context, TradeActivity::class.java
            )
            // A null symbol is stored as-is, and the activity later reads it back as an empty
            // string.
            intent.putExtra(SYMBOL_KEY, symbol)
            intent.putExtra(IS_SELL_KEY, isSell)
            // SINGLE_TOP reuses an instance already at the top of the task instead of stacking a
            // new one.
            intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            // A null context makes the whole call a no-op.
            context?.startActivity(intent)
        }
    }
}
