/*
 * Exercises the smart trade screen against the stub server. It loads the strategy tabs, places a
 * market buy and a multi-limit buy with the PIN pad, and cancels the resting order. Each test logs
 * in with a known PIN and seeds 500 of the pair's quote asset through a confirmed deposit. It
 * clears PinManager.pin and starts the activity with the symbol and side extras. Results are read
 * from the stub server's trade state and its per-user, per-asset balances, and from the open and
 * history order adapters on screen. find walks the view tree to pick a tab by its text.
 */
package com.valroto.one.smarttrade

import com.valroto.one.TestSession.waitFor
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.trade.order.ui.OrderViewHolder
import com.valroto.one.R
import com.valroto.one.TestSession
import com.valroto.one.pin.PinManager
import com.valroto.one.pin.PinPad.type
import com.valroto.one.TestSession.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.StubServer
import java.math.BigDecimal

@RunWith(RobolectricTestRunner::class)
class SmartTradeActivityTest {
    private val server = StubServer.startForApp()
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun theServersStrategiesBecomeTabsAndAnInstantBuyTradesTheBalanceAtTheLastPrice() {
        val user = TestSession.login(server) { pin = "864200" }
        val pair = server.state.market.pairs.getValue("XIN-USDT")
        server.state.wallet.move(user.id, pair.quote.assetId, BigDecimal(500), "DEPOSIT_CONFIRMED", "seed")
        // With no cached PIN, placing the order asks for it, and type enters it on the pad.
        PinManager.pin = null
        val intent = Intent(app, SmartTradeActivity::class.java) // as the quotation's smart Buy starts it
            .putExtra(SmartTradeActivity.SYMBOL_KEY, pair.symbol).putExtra(SmartTradeActivity.IS_SELL_KEY, false)
        val screen = Robolectric.buildActivity(SmartTradeActivity::class.java, intent).setup().get()
        // Waits until the server's three strategies are tabs. The strategy selected at start is
        // "market".
        waitFor { screen.strategyNavigator.adapter?.count == 3 }
        assertEquals(3, screen.strategyNavigator.adapter.count)
        assertEquals("market", screen.strategy)

        screen.amount.setText("100")
        screen.createOrderButton.performClick()
        type("864200")
        val trade = server.state.trade
        // Either adapter may hold the order, depending on whether it is still open or already in
        // history, so the wait accepts both.
        waitFor { screen.openOrderAdapter.items.isNotEmpty() || screen.historyOrderAdapter.items.isNotEmpty() }
        val order = trade.smartOrders.single { it.userId == user.id }
        assertEquals(2, order.status)
        // 500 seeded minus the 100 spent leaves 400. compareTo ignores BigDecimal scale, so a
        // balance of 400.00 also passes.
        assertEquals(0, BigDecimal(400).compareTo(trade.balance(user.id, pair.quote.assetId)))
        // The whole base-asset balance is what this one order obtained, because the user held none
        // of it before.
        assertEquals(0, order.obtainedAmount.compareTo(trade.balance(user.id, pair.base.assetId)))
    }

    @Test
    fun aMultiLimitBuyBelowThePriceWaitsAndCancellingItWithThePinGivesTheFundsBack() {
        val user = TestSession.login(server) { pin = "864200" }
        val pair = server.state.market.pairs.getValue("XIN-USDT")
        server.state.wallet.move(user.id, pair.quote.assetId, BigDecimal(500), "DEPOSIT_CONFIRMED", "seed")
        PinManager.pin = null
        val intent = Intent(app, SmartTradeActivity::class.java)
            .putExtra(SmartTradeActivity.SYMBOL_KEY, pair.symbol).putExtra(SmartTradeActivity.IS_SELL_KEY, false)
        val screen = Robolectric.buildActivity(SmartTradeActivity::class.java, intent).setup().get()
        waitFor { screen.strategyNavigator.adapter?.count == 3 }
        // The !! fails the test if no view in the tab strip reads "Multi-limit". Clicking it
        // switches the strategy to "limit".
        find(screen.strategyNavigator) { it is TextView && it.text == "Multi-limit" }!!.performClick()
        assertEquals("limit", screen.strategy)
        screen.price.setText("100")
        // At price 100 and amount 200 the quote balance falls from 500 to 300. The amount is
        // therefore taken in the quote asset, not multiplied by the price (which would be 20000).
        screen.amount.setText("200")
        screen.createOrderButton.performClick()
        type("864200")
        val trade = server.state.trade
        // Waits for the server order and for one row on screen, so the view holder looked up below
        // exists.
        waitFor { trade.smartOrders.any { it.userId == user.id } && screen.openOrderAdapter.items.size == 1 }
        val order = trade.smartOrders.single { it.userId == user.id }
        assertEquals(0, order.status)
        assertEquals(0, BigDecimal(300).compareTo(trade.balance(user.id, pair.quote.assetId)))

        val list = screen.orderViewPager.findViewById<RecyclerView>(R.id.recyclerview)
        // Measuring and laying out the RecyclerView gives it a size, so position 0 has a bound
        // view holder. Without this, findViewHolderForAdapterPosition returns null and the cast
        // throws.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        (list.findViewHolderForAdapterPosition(0) as OrderViewHolder).mainPanel.performClick()
        // The cancel button asks for the PIN again, and the same PIN is typed on the next line.
        screen.cancelOrderPopup.cancelButton.performClick()
        type("864200")
        waitFor { order.status == 3 }
        // Once the order reaches status 3, the 200 held for it is back: 300 + 200 = 500.
        assertEquals(0, BigDecimal(500).compareTo(trade.balance(user.id, pair.quote.assetId)))
    }

    /**
     * Depth first: returns the view itself if it matches, or else the first match among a group's
     * children in index order. Returns null for a leaf that does not match.
     */
    private fun find(view: View, match: (View) -> Boolean): View? = if (match(view)) view else
        (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), match) } }
}
