/*
 * Checks the My Orders screen against orders placed directly in the stub's trade state: one limit
 * bid that stays open, and market orders that fill. orderFragments holds the open list at index 0
 * and the history at index 1, and the history loads when the pager moves to page 1. A done order's
 * row opens OrderDetailActivity, whose side, fee and amount fields are checked. The side filter
 * dialog then reloads the history.
 */
package com.valroto.one.order

import android.widget.TextView
import app.market.CurrencyRepository
import app.trade.order.ui.OrderViewHolder
import com.valroto.one.R
import com.valroto.one.TestSession
import com.valroto.one.TestSession.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import java.math.BigDecimal

@RunWith(RobolectricTestRunner::class)
class MyOrdersActivityTest {
    private val server = StubServer.startForApp()
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun myOrdersListsOpenAndDoneSpotOrdersAndADoneOneOpensItsDetailWithItsTrades() {
        val user = TestSession.login(server)
        val pair = server.state.market.pairs.getValue("ETH-USDT")
        // A deposit of 10000 in the quote asset pays for both bids.
        server.state.wallet.move(user.id, pair.quote.assetId, BigDecimal(10000), "DEPOSIT_CONFIRMED", "seed")
        val trade = server.state.trade
        // Priced 50 under bids.firstKey(), this bid is expected to stay open. place returns a
        // nullable order, so !! fails the test at once if it is not placed.
        val resting = trade.place(user.id, pair, "BID", "LIMIT", pair.bids.firstKey() - BigDecimal(50), BigDecimal(1))!!
        // A market bid has no price. Its amount, 1000, is compared further down with the quote
        // spent on it.
        val done = trade.place(user.id, pair, "BID", "MARKET", null, BigDecimal(1000))!!

        // A rate of 1.0 counts as not yet loaded; waiting here keeps the dollar estimate from
        // being computed before the rate is known.
        waitFor { CurrencyRepository.usdRate() != 1.0 }
        MyOrdersActivity.launch(app)
        val screen = Robolectric.buildActivity(MyOrdersActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val (open, history) = screen.orderFragments
        waitFor { open.adapter.items.map { it.id } == listOf(resting.id) }
        assertEquals(listOf(resting.id), open.adapter.items.map { it.id })
        // Moving to page 1 makes the history fragment load the done orders.
        screen.binding.viewpager.currentItem = 1
        waitFor { history.adapter.items.map { it.id } == listOf(done.id) }
        assertEquals(listOf(done.id), history.adapter.items.map { it.id })

        val list = history.recyclerView!!
        // Lays out the list by hand so position 0 has a view holder to click.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        (list.findViewHolderForAdapterPosition(0) as OrderViewHolder).mainPanel.performClick()
        val detail = Robolectric.buildActivity(OrderDetailActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val side = detail.binding.side.content as TextView
        // The side text is the buy label followed by the done status in parentheses.
        assertEquals(app.getString(R.string.buy) + " (" + app.getString(R.string.status_done) + ")", side.text.toString())
        waitFor { detail.binding.fee.content.text.isNotEmpty() }
        // The fee shows "-" only when the order has no fills.
        assertEquals(done.fills.size > 0, detail.binding.fee.content.text.toString() != "-")
        // The amount's estimate is in the display currency: the USDT paid, in dollars.
        waitFor { detail.binding.amount.rightContent.text.isNotEmpty() }
        // Strips the ≈$ prefix and allows a difference of 0.5 between the shown estimate and
        // filledFund.
        assertEquals(done.filledFund.toDouble(), detail.binding.amount.rightContent.text.toString().removePrefix("≈$").toDouble(), 0.5)
    }

    @Test
    fun theSideFilterReloadsTheDoneOrders() {
        val user = TestSession.login(server)
        val pair = server.state.market.pairs.getValue("ETH-USDT")
        server.state.wallet.move(user.id, pair.quote.assetId, BigDecimal(10000), "DEPOSIT_CONFIRMED", "seed")
        // The ETH deposit gives the market ask something to sell.
        server.state.wallet.move(user.id, pair.base.assetId, BigDecimal(1), "DEPOSIT_CONFIRMED", "seed-eth")
        server.state.trade.place(user.id, pair, "BID", "MARKET", null, BigDecimal(100))!!
        // A market ask of 0.01 sells base, so together with the bid before it the history holds
        // two done orders.
        val sold = server.state.trade.place(user.id, pair, "ASK", "MARKET", null, BigDecimal("0.01"))!!

        MyOrdersActivity.launch(app)
        val screen = Robolectric.buildActivity(MyOrdersActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val history = screen.orderFragments[1]
        screen.binding.viewpager.currentItem = 1
        waitFor { history.adapter.items.size == 2 }
        screen.binding.filters.performClick()
        // Checking sell in the filter dialog is enough to reload the history; no confirm button is
        // pressed.
        screen.filterDialog.binding.sell.isChecked = true
        waitFor { history.adapter.items.map { it.id } == listOf(sold.id) }
        assertEquals(listOf(sold.id), history.adapter.items.map { it.id })
    }
}
