/*
 * Checks how QuotationTradesViewModel merges a full list of trades with single trades from the
 * stream. The list is newest first and keeps at most 50 trades, and a trade whose id is already
 * listed is dropped. updateF1exTrades reaches the main thread only after the looper idles, yet a
 * trade added before that still ends up on top.
 */
package com.valroto.one.quotation.viewmodel

import com.valroto.one.model.Trade
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class QuotationTradesViewModelTest {
    /**
     * The ids are given newest first. For example, trades(3, 2, 1) yields t3, t2, t1.
     */
    private fun trades(vararg ids: Int) = ids.map { Trade(id = "t$it") }

    @Test
    fun aStreamTradeBeforeTheListIsShownGoesOnTopOfItAndAShortListGrows() {
        val model = QuotationTradesViewModel()
        model.updateF1exTrades(trades(3, 2, 1))
        // The stream's frame arrives before the posted list reaches the main thread.
        model.addTrade(Trade(id = "t4"))
        // Idling delivers the posted list and the merged trade.
        ShadowLooper.idleMainLooper()
        // [t3, t2, t1] plus t4 gives [t4, t3, t2, t1]. The list grows to 4 because it is below the
        // 50-trade cap.
        assertEquals(trades(4, 3, 2, 1), model.f1exTrades.value)
    }

    @Test
    fun aFullListDropsItsOldestTradeAndARepeatedTradeIsIgnored() {
        val model = QuotationTradesViewModel()
        // 50 trades, t50 down to t1, fill the list.
        model.updateF1exTrades(trades(*(50 downTo 1).toList().toIntArray()))
        model.addTrade(Trade(id = "t51"))
        // A second trade with id t51 changes nothing.
        model.addTrade(Trade(id = "t51"))
        ShadowLooper.idleMainLooper()
        // t51 goes on top and t1, the oldest, is dropped, so the list still holds 50 trades.
        assertEquals(trades(*(51 downTo 2).toList().toIntArray()), model.f1exTrades.value)
    }
}
