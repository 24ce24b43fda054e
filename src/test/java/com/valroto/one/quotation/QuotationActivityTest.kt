/*
 * Robolectric tests for the quotation screen, fed by the stub server's market state. Each test
 * opens a pair from its row on the favourites tab, then drives trades, depth changes,
 * notifications or chart gestures and waits for the views to follow. The activity controllers are
 * kept in fields so that leave can tear the screens down in reverse order and flush the main
 * looper. Afterwards leave resets the stream throttle and the XIN-USDT smart-trading flag that
 * some tests change. One test checks the Bollinger and MACD maths on ChartData alone, without a
 * screen.
 */
package com.valroto.one.quotation

import com.valroto.one.TestSession.waitFor
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valroto.one.R
import com.valroto.one.TestSession
import com.valroto.one.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.robolectric.android.controller.ActivityController
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class QuotationActivityTest {
    private val server = StubServer.startForApp()
    /**
     * market is read once from server.state.market; the tests change what the stub serves and
     * streams through it.
     */
    private val market = server.state.market

    /**
     * The three controllers stay null until a test opens that screen, and leave skips any null
     * ones through the safe calls.
     */
    private var started: ActivityController<MainActivity>? = null
    private var quotation: ActivityController<QuotationActivity>? = null
    private var landscape: ActivityController<QuotationHorizontalActivity>? = null

    /** Leaves the screen as the user would, so its streams are closed for the next test. */
    @After
    fun leave() {
        landscape?.pause()?.stop()?.destroy()
        quotation?.pause()?.stop()?.destroy()
        started?.pause()?.stop()?.destroy()
        ShadowLooper.idleMainLooper() // delivers the shared data source's clear(), or its later posts are lost
        // Tests that set the throttle to 0 get it back to 2000 here before the next test.
        d.e.a.stream.StreamDataService.throttleInterval = 2000
        // Only one test turns smart trading on, and XIN-USDT is opened by other tests too, so the
        // flag is reset.
        market.pairs.getValue("XIN-USDT").smartTradingEnable = false
    }


    /** Opens [symbol]'s quotation the way the user does: from its row on the favourites tab. */
    private fun openFromFavourites(symbol: String, user: stubserver.AccountState.User = TestSession.login(server)): QuotationActivity {
        // The user's favourites are replaced by the symbol alone, so the list shows exactly one
        // row, which the wait below relies on.
        market.likes[user.id] = mutableListOf(symbol)
        val main = Robolectric.buildActivity(MainActivity::class.java).also { started = it }.setup().get()
        // The favourites list lives in MainFoxFragment's view; first throws if that fragment is
        // not attached.
        val fox = main.supportFragmentManager.fragments.first { it is com.valroto.one.ui.main.fox.MainFoxFragment }.requireView()
        val list = fox.findViewById<RecyclerView>(R.id.recyclerview)
        waitFor { list.childCount == 1 }
        // Clicking the row's drag handle starts the quotation; the started intent is checked for
        // the symbol and then used to build the screen.
        list.getChildAt(0).findViewById<View>(R.id.drag_handle).performClick()
        val next = shadowOf(main).nextStartedActivity
        assertEquals(symbol, next.getStringExtra(QuotationActivity.SYMBOL))
        return Robolectric.buildActivity(QuotationActivity::class.java, next).also { quotation = it }.setup().get()
    }

    @Test
    fun aFavouriteRowOpensTheQuotationWithTheTickerAndItsFiatValue() {
        market.cnyRates["USD"] = 7.2 // the streams are held to the app's own throttle here, as a user sees them
        val screen = openFromFavourites("ETH-USDT")
        val price = market.ticker(market.pairs.getValue("ETH-USDT"))["price"] as String
        // Example: a price of 3000 gives 3000 × 7.0 / 7.2 = 2916.666…, formatted as $2916.67.
        val fiat = "$" + String.format("%.2f", price.toDouble() * 7.0 / 7.2)
        val priceView = screen.findViewById<TextView>(R.id.fox_detail_current_price)
        val fiatView = screen.findViewById<TextView>(R.id.fox_detail_legal_price)
        waitFor { priceView.text == price && fiatView.text == fiat }
        assertEquals(price, priceView.text.toString())
        assertEquals(fiat, fiatView.text.toString())

        // The order book shows the server's best levels, and a new best bid arrives on the depth stream.
        val best = (market.depth(market.pairs.getValue("ETH-USDT"))["bids"] as List<List<String>>)[0][0]
        val row = screen.findViewById<com.valroto.one.widget.OrderBookItem>(R.id.order_book_1)
        waitFor { row.leftPrice.text.toString().replace(",", "")?.toDoubleOrNull() == best.toDouble() }
        assertEquals(best.toDouble(), row.leftPrice.text.toString().replace(",", "").toDouble(), 0.0)
        market.pairs.getValue("ETH-USDT").bids[java.math.BigDecimal("2999.99")] = java.math.BigDecimal.TEN
        market.publish("ETH-USDT")
        waitFor { row.leftPrice.text.toString().replace(",", "") == "2999.99" }
        assertEquals("2999.99", row.leftPrice.text.toString().replace(",", ""))
        // The added level is removed again so that later checks on this pair's book do not see it.
        market.pairs.getValue("ETH-USDT").bids.remove(java.math.BigDecimal("2999.99"))

        // A trade moves the header price through the ticker stream.
        market.trade("ETH-USDT", java.math.BigDecimal("3012.34"), java.math.BigDecimal.ONE, "BID")
        waitFor { priceView.text == "3012.34" }
        assertEquals("3012.34", priceView.text.toString())
    }

    @Test
    fun aSmartTradingPairOpensInSmartModeAndFollowsTheEfoxStream() {
        val pair = market.pairs.getValue("XIN-USDT")
        pair.smartTradingEnable = true
        // A throttle of 0 lets each stream frame through at once instead of holding it back.
        d.e.a.stream.StreamDataService.throttleInterval = 0
        val screen = openFromFavourites("XIN-USDT")
        assertEquals(screen.smartTradeType, screen.currentType)
        // Waits until the first smart-trade frame has been received.
        waitFor { screen.quotationDataSource.smartTradeLive.value != null }

        // The ticker and depth streams are ignored in smart mode: only the efox frame moves these.
        pair.bids[java.math.BigDecimal("199.99")] = java.math.BigDecimal.TEN
        market.trade("XIN-USDT", java.math.BigDecimal("201.23"), java.math.BigDecimal.ONE, "BID")
        val price = screen.findViewById<TextView>(R.id.fox_detail_current_price)
        val row = screen.findViewById<com.valroto.one.widget.OrderBookItem>(R.id.order_book_1)
        waitFor { price.text == "201.23" && row.leftPrice.text == "199.99" }
        assertEquals("201.23", price.text.toString())
        assertEquals("199.99", row.leftPrice.text.toString())
        pair.bids.remove(java.math.BigDecimal("199.99"))
    }

    @Test
    fun theDiscussAndAlarmBadgesShowTheServersUnreadCounts() {
        val user = TestSession.login(server)
        val notes = server.state.notifications
        // Two discussion notes on COIN-BTC and one price alarm on BTC-USDT are posted for this
        // user, so the badges should read 2 and 1.
        repeat(2) { notes.post(user.id, 3, "Reply", "").apply { kind = "discussion"; subtype = "COIN-BTC" } }
        notes.post(user.id, 6, "Alarm", "").apply { kind = "price_alarm"; subtype = "BTC-USDT" }
        val screen = openFromFavourites("BTC-USDT", user)
        val count = { badge: View -> badge.findViewById<TextView>(R.id.badge_txt).text.toString() }
        waitFor { count(screen.badgeDiscuss) == "2" && count(screen.badgeAlarm) == "1" }
        assertEquals("2", count(screen.badgeDiscuss))
        assertEquals("1", count(screen.badgeAlarm))
    }

    @Test
    fun coinInfoShowsTheServersLinksAndALongPressCopiesOne() {
        val screen = openFromFavourites("BTC-USDT")
        val coin = market.coins.getValue("BTC")
        // The binding is read again on each call because it can be null until the coin info
        // fragment's view exists.
        val explorer = { screen.coinInfoFragment.binding?.explorerText }
        waitFor { explorer()?.text?.toString() == coin.explorerUrl }
        assertEquals(coin.explorerUrl, explorer()?.text.toString())
        assertEquals(coin.description, screen.coinInfoFragment.binding?.descriptionText?.text.toString())

        // A long press on the explorer text puts that URL on the system clipboard, read back as
        // the clip's first item.
        explorer()!!.performLongClick()
        val clipboard = screen.getSystemService(android.content.ClipboardManager::class.java)
        assertEquals(coin.explorerUrl, clipboard.primaryClip?.getItemAt(0)?.text.toString())
    }

    @Test
    fun chartOptionsAreAppliedAndStoredForTheNextScreen() {
        val screen = openFromFavourites("XIN-USDT")
        screen.findViewById<View>(R.id.ll_chart_data_select).performClick()
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog() as com.valroto.one.widget.ChartOptionsDialog
        dialog.macdButton.performClick()
        dialog.bollButton.performClick()
        dialog.dismiss()
        // Idling the main looper runs any work the dismissal posted before the checks.
        ShadowLooper.idleMainLooper()
        assertEquals(com.valroto.one.widget.ChartComponent.SubChartType.MACD, screen.subChartType)
        assertEquals(com.valroto.one.widget.ChartComponent.SupportLineType.BOLL, screen.supportLineType)
        // readSubChartType and readSupportLineType return the stored choice, so the check covers
        // what a later screen would start from.
        assertEquals(com.valroto.one.widget.ChartComponent.SubChartType.MACD, com.valroto.one.widget.ChartOptionsDialog.readSubChartType(screen))
        assertEquals(com.valroto.one.widget.ChartComponent.SupportLineType.BOLL, com.valroto.one.widget.ChartOptionsDialog.readSupportLineType(screen))
    }

    /** A touch event at [action]; the chart library's stand-in has no touch handling, so tests hand these to a chart's gesture listener as the library would. */
    private fun touch(action: Int) = android.view.MotionEvent.obtain(0, 0, action, 10f, 10f, 0)

    @Test
    fun doubleTappingTheChartOpensTheLandscapeChartWithTheServersKlines() {
        val screen = openFromFavourites("ETH-USDT")
        // The double tap goes straight to the main chart's gesture listener, as the library would
        // deliver it.
        screen.mChartComponent.mainChart.onChartGestureListener.onChartDoubleTapped(touch(android.view.MotionEvent.ACTION_UP))
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(QuotationHorizontalActivity::class.java.name, next?.component?.className)
        val chart = Robolectric.buildActivity(QuotationHorizontalActivity::class.java, next).also { landscape = it }.setup().get().binding.chartKline
        // The landscape chart loads the 1h klines, and its x values must equal the first column of
        // each kline row.
        val rows = market.klines(market.pairs.getValue("ETH-USDT"), "1h")
        waitFor { chart.xVals.size == rows.size }
        assertEquals(rows.map { it[0] }, chart.xVals)
    }
    @Test
    fun aTouchOnTheSubChartShowsTheCrosshairUntilLiftedAndOpensNoLandscapeChart() {
        val screen = openFromFavourites("ETH-USDT")
        val gestures = screen.mChartComponent.subChart.onChartGestureListener
        gestures.onChartGestureStart(touch(android.view.MotionEvent.ACTION_DOWN), com.github.mikephil.charting.listener.ChartTouchListener.ChartGesture.NONE)
        assertEquals(true, screen.crosshairActive)
        // Idling the looper lets any work posted by the gesture end run before the crosshair is
        // checked.
        gestures.onChartGestureEnd(touch(android.view.MotionEvent.ACTION_UP), com.github.mikephil.charting.listener.ChartTouchListener.ChartGesture.DRAG)
        ShadowLooper.idleMainLooper()
        assertEquals(false, screen.crosshairActive)
        // Every started intent is drained, so a landscape start queued anywhere among them would
        // be found.
        val started = generateSequence { shadowOf(screen).nextStartedActivity }.map { it.component?.className }.toList()
        assertEquals(false, QuotationHorizontalActivity::class.java.name in started)
    }

    /** Clicks the tab (period or info title) whose text is [title] inside [bar]. */
    private fun clickTab(bar: View, title: String) =
        ArrayList<View>().also { bar.findViewsWithText(it, title, View.FIND_VIEWS_WITH_TEXT) }.single().performClick()

    @Test
    fun aPeriodTabShowsThatIntervalsKlinesAndTheKlineStreamMovesTheLastCandle() {
        d.e.a.stream.StreamDataService.throttleInterval = 0
        val screen = openFromFavourites("BTC-USDT")
        // The 15M tab asks for the 15m klines, checked below by time (column 0) and close (column
        // 4).
        clickTab(screen.mPeriodIndicator, "15M")
        val chart = screen.mChartComponent
        val closes = { chart.mainChart.data?.candleData?.dataSets?.get(0)?.entries.orEmpty().map { (it as com.github.mikephil.charting.data.CandleEntry).close } }
        val rows = market.klines(market.pairs.getValue("BTC-USDT"), "15m")
        waitFor { chart.xVals == rows.map { it[0] } }
        assertEquals(rows.map { it[0] }, chart.xVals)
        assertEquals(rows.map { it[4].toFloat() }, closes())

        // The last seeded trade is 15 minutes old: a trade now opens a new candle, the next one moves it in place.
        market.trade("BTC-USDT", java.math.BigDecimal("61000"), java.math.BigDecimal.ONE, "BID")
        // The first new trade adds one candle, so the count grows from rows.size to rows.size + 1.
        waitFor { chart.xVals.size == rows.size + 1 }
        assertEquals(61000f, closes().last())
        market.trade("BTC-USDT", java.math.BigDecimal("61500"), java.math.BigDecimal.ONE, "BID")
        waitFor { closes().last() == 61500f }
        // The second trade falls in the same candle: the count stays at rows.size + 1 and only the
        // last close changes, to 61500.
        assertEquals(rows.size + 1, chart.xVals.size)
        assertEquals(61500f, closes().last())

        // Back on the screen after a pause, the kline stream moves the last candle again.
        quotation!!.pause().resume()
        market.trade("BTC-USDT", java.math.BigDecimal("61200"), java.math.BigDecimal.ONE, "BID")
        waitFor { closes().last() == 61200f }
        assertEquals(61200f, closes().last())
    }

    @Test
    fun theBollingerBandsAndTheMacdSignalLineSpanTheirWholePeriods() {
        val data = app.chart.ChartData()
        // Each row is a time, four equal prices and volume 1.0, so the close of candle n is n,
        // from 1 to 20.
        data.setTickers((1..20).map { listOf(it * 60.0, it.toDouble(), it.toDouble(), it.toDouble(), it.toDouble(), 1.0) })
        // Closes 1..20: the middle band is their mean, and the bands sit two population deviations away.
        assertEquals(10.5f, data.bollMid.single().y, 1e-4f)
        // single() holds only if 20 candles give exactly one band value. Example: closes 1..20
        // have mean 10.5 and population variance (20² − 1) / 12 = 33.25, so the upper band is 10.5
        // + 2 × √33.25 ≈ 22.03.
        assertEquals(10.5f + 2 * Math.sqrt(33.25).toFloat(), data.bollUpper.single().y, 1e-4f)
        // The signal line is the mean of the last nine DIF values, moving one candle at a time.
        assertEquals((1..9).map { data.dif[it].y }.average().toFloat(), data.dea[0].y, 1e-4f)
        // Each following DEA value drops the oldest DIF in the window and takes the next one, here
        // dif[2] through dif[10].
        assertEquals((2..10).map { data.dif[it].y }.average().toFloat(), data.dea[1].y, 1e-4f)
    }

    @Test
    fun theTradesTabListsTheLatestTradesAndANewTradeShowsOnTop() {
        d.e.a.stream.StreamDataService.throttleInterval = 0
        val screen = openFromFavourites("ETH-USDT")
        // The trades tab's title is the last_price string in upper case, and selecting it moves
        // the pager to page 1.
        clickTab(screen.infoIndicator, screen.getString(R.string.last_price).uppercase())
        assertEquals(1, screen.viewPager.currentItem)
        val list = screen.tradesFragment.tradesView!!
        val top = { list.getChildAt(0)?.findViewById<TextView>(R.id.price)?.text?.toString() }
        val pair = market.pairs.getValue("ETH-USDT")
        // The list is full at 50 rows, and its top row shows the newest seeded trade, formatted by
        // the pair's price rule.
        waitFor { list.adapter?.itemCount == 50 && top() == pair.price(pair.trades.last().price) }
        assertEquals(50, list.adapter?.itemCount)
        assertEquals(pair.price(pair.trades.last().price), top())

        market.trade("ETH-USDT", java.math.BigDecimal("3050.5"), java.math.BigDecimal.ONE, "ASK")
        // The ASK trade at 3050.5 appears on top with two decimals, as 3050.50.
        waitFor { top() == "3050.50" }
        assertEquals("3050.50", top())
        // The count is still 50 after the new trade, so the list holds 50 rows and the newest
        // takes one of them.
        assertEquals(50, list.adapter?.itemCount)
    }
}
