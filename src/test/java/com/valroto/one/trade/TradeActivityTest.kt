/*
 * Exercises the trade screen's limit orders, balance percentage buttons and price warning against
 * the stub server. open logs in with a PIN and seeds the quote asset with the given amount. It
 * refreshes the market data source so the pair is known, then starts TradeActivity with the
 * quotation's symbol and side extras. It waits until the vertical fragment has its pair and the
 * first ticker has filled the price. Tests then type into that fragment and read the server's
 * orders, balances and the pair's bids map, keyed by price, which the server fills and clears.
 */
package com.valroto.one.trade

import com.valroto.one.TestSession.waitFor
import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import app.trade.order.ui.OrderViewHolder
import com.valroto.one.R
import com.valroto.one.TestSession
import com.valroto.one.market.MarketDataSource
import d.e.a.cache.ComponentCache
import com.valroto.one.pin.PinManager
import com.valroto.one.pin.PinPad.type
import com.valroto.one.TestSession.waitFor
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import java.util.Locale
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.StubServer
import java.math.BigDecimal

@RunWith(RobolectricTestRunner::class)
class TradeActivityTest {
    private val server = StubServer.startForApp()
    private val pair = server.state.market.pairs.getValue("BTC-USDT")

    /** The trade screen as the quotation's Buy/Sell starts it, for a user holding [usdt]. */
    private fun open(isSell: Boolean, usdt: String): Pair<TradeVerticalFragment, Int> {
        val user = TestSession.login(server) { pin = "246810" }
        server.state.wallet.move(user.id, pair.quote.assetId, BigDecimal(usdt), "DEPOSIT_CONFIRMED", "seed")
        PinManager.pin = null
        // Taken from ComponentCache, so the screen opened below is expected to see the same
        // refreshed pair list.
        val market = ComponentCache.getOrCreate(MarketDataSource::class.java)
        market.refreshCoinPairsState() // as the main screen has done before any trade
        waitFor { market.getPair(pair.symbol) != null }
        val intent = Intent(RuntimeEnvironment.getApplication(), TradeActivity::class.java)
            .putExtra(TradeActivity.SYMBOL_KEY, pair.symbol).putExtra(TradeActivity.IS_SELL_KEY, isSell)
        val activity = Robolectric.buildActivity(TradeActivity::class.java, intent).setup().get()
        // first throws if the activity holds no TradeVerticalFragment.
        val fragment = activity.supportFragmentManager.fragments.first { it is TradeVerticalFragment } as TradeVerticalFragment
        waitFor { fragment.pair != null }
        waitFor { fragment.pair != null && !fragment.autoFillPrice } // the first ticker has filled the price
        return fragment to user.id
    }

    @Test
    fun aLimitBuyRestsInOpenOrdersAndCancellingItWithThePinGivesTheFundsBack() {
        val (fragment, userId) = open(false, "1000")
        // The bids' first key less 100 gives a price the buy is placed at so it rests as PENDING.
        // For example, a first key of 60000 gives 59900.
        val below = pair.bids.firstKey() - BigDecimal(100)
        fragment.priceInput!!.setText(below.toPlainString())
        fragment.amountInput!!.setText("0.01")
        fragment.tradeButton!!.performClick()
        type("246810")

        val trade = server.state.trade
        waitFor { fragment.openOrdersAdapter.items.any { it.id != null && it.id == trade.orders.lastOrNull()?.id } }
        val order = trade.orders.last()
        assertEquals(listOf("PENDING", "BID", "LIMIT"), listOf(order.state, order.side, order.type))
        // The order holds price times amount out of the quote balance. With a price of 59900, 1000
        // − 59900 × 0.01 = 1000 − 599 = 401 remains.
        assertEquals(0, (BigDecimal(1000) - below * BigDecimal("0.01")).compareTo(trade.balance(userId, pair.quote.assetId)))
        assertEquals(0, (BigDecimal("0.01")).compareTo(pair.bids[below]))

        // Cleared again so the cancel asks for the PIN and type can enter it.
        PinManager.pin = null
        val list = fragment.orderViewPager!!.findViewById<RecyclerView>(R.id.recyclerview)
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        (list.findViewHolderForAdapterPosition(0) as OrderViewHolder).mainPanel.performClick()
        // In this popup, the click on its title view is what starts the cancel.
        fragment.cancelOrderPopupwindow.title.performClick()
        type("246810")
        waitFor { order.state == "DONE" }
        assertEquals(0, BigDecimal(1000).compareTo(trade.balance(userId, pair.quote.assetId)))
        assertEquals(null, pair.bids[below])
    }

    @Test
    fun aQuarterOfTheBalanceBuysAtTheTypedPriceAndAPriceAboveTheTickerIsWarnedOf() {
        val (fragment, _) = open(false, "1000")
        // The percentage buttons work from the balance, so the test waits until the fragment has
        // loaded the 1000 seeded.
        waitFor { fragment.balance == 1000.0 }
        fragment.priceInput!!.setText("400")
        fragment.percent25!!.performClick()
        // A quarter of 1000 is 250, and 250 at price 400 buys 0.625.
        assertEquals(0.625, fragment.amountInput!!.text.toString().toDouble(), 1e-9)

        val ticker = fragment.ticker.price.toDouble()
        fragment.priceInput!!.requestFocus()
        // Locale.US keeps a dot as the decimal separator. 1.01 times the ticker puts the typed
        // price 1% above it, which the warning shows as 1.00%, give or take the two-decimal
        // rounding of the text.
        fragment.priceInput!!.setText(String.format(Locale.US, "%.2f", ticker * 1.01))
        assertEquals(View.VISIBLE, fragment.priceWarning!!.visibility)
        assertTrue(fragment.priceWarning!!.text.contains("1.00%"))
    }
}
