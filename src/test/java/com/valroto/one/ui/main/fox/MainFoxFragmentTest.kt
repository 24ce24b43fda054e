/*
 * Checks the favourites tab of the main screen against the stub server's market state. It covers
 * list order and live prices, moving a row to the top, removing rows, the empty state and the home
 * ad banner. Each test sets the server's likes or ads for the logged-in user and then builds
 * MainActivity. The controller goes into started so leave can pause, stop and destroy it after the
 * test and reset the stream throttle. Rows are read from the RecyclerView's attached children, so
 * only rows that are laid out count.
 */
package com.valroto.one.ui.main.fox

import com.valroto.one.TestSession.waitFor
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valroto.one.R
import com.valroto.one.TestSession
import com.valroto.one.ui.main.MainActivity
import d.e.a.stream.StreamDataService
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.robolectric.android.controller.ActivityController
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import stubserver.StubServer
import java.math.BigDecimal

@RunWith(RobolectricTestRunner::class)
class MainFoxFragmentTest {
    private val server = StubServer.startForApp()
    private val market = server.state.market

    private var started: ActivityController<MainActivity>? = null

    /** Leaves the screen as the user would, so its streams are closed for the next test. */
    @After
    fun leave() {
        // Safe calls, because a test that failed before building the activity leaves started null.
        started?.pause()?.stop()?.destroy()
        // Puts the throttle back to 2000 after a test that set it to 0, so later tests run with
        // the same value.
        d.e.a.stream.StreamDataService.throttleInterval = 2000
    }


    /**
     * Only attached child views, not adapter items, so a row that is bound but not laid out is not
     * counted.
     */
    private fun rows(list: RecyclerView) = (0 until list.childCount).map { list.getChildAt(it) }

    private fun text(row: android.view.View, id: Int) = row.findViewById<TextView>(id).text.toString()

    @Test
    fun favouritesShowTheServersListWithTickersAndAStreamFrameUpdatesAPrice() {
        val user = TestSession.login(server)
        market.likes[user.id] = mutableListOf("ETH-USDT", "BTC-USDT")
        // Zero throttle lets the stream's price frame reach the row without waiting out an
        // interval.
        StreamDataService.throttleInterval = 0
        val main = Robolectric.buildActivity(MainActivity::class.java).also { started = it }.setup().get()
        val fox = main.supportFragmentManager.fragments.first { it is com.valroto.one.ui.main.fox.MainFoxFragment }.requireView()
        val list = fox.findViewById<RecyclerView>(R.id.recyclerview)
        // The expected price is the ticker string the server itself gives for BTC-USDT.
        val price = market.ticker(market.pairs.getValue("BTC-USDT"))["price"]
        // Waits for both rows and for BTC's row to show the server's price, so the asserts below
        // do not race the load.
        waitFor { rows(list).size == 2 && text(rows(list)[1], R.id.item_fox_coin_currency) == price }
        // Rows follow the order of the server's likes list: ETH first, then BTC.
        assertEquals(listOf("ETH", "BTC"), rows(list).map { text(it, R.id.item_fox_coin_locale_currency_name) })
        assertEquals(price, text(rows(list)[1], R.id.item_fox_coin_currency))

        // A trade at 65432.12 on the server makes a stream frame that updates the BTC row's price
        // text.
        market.trade("BTC-USDT", BigDecimal("65432.12"), BigDecimal.ONE, "BID")
        waitFor { text(rows(list)[1], R.id.item_fox_coin_currency) == "65432.12" }
        assertEquals("65432.12", text(rows(list)[1], R.id.item_fox_coin_currency))
    }

    @Test
    fun moveToTopAndRemoveChangeTheServersFavourites() {
        val user = TestSession.login(server)
        market.likes[user.id] = mutableListOf("ETH-USDT", "BTC-USDT", "XIN-USDT")
        val main = Robolectric.buildActivity(MainActivity::class.java).also { started = it }.setup().get()
        val fox = main.supportFragmentManager.fragments.first { it is com.valroto.one.ui.main.fox.MainFoxFragment }.requireView()
        val list = fox.findViewById<RecyclerView>(R.id.recyclerview)
        waitFor { rows(list).size == 3 }

        // The topping button on the third row, XIN, moves it to the front of the server list,
        // ahead of ETH and BTC.
        rows(list)[2].findViewById<TextView>(R.id.btn_topping).performClick()
        waitFor { market.likes[user.id] == listOf("XIN-USDT", "ETH-USDT", "BTC-USDT") }
        assertEquals(listOf("XIN-USDT", "ETH-USDT", "BTC-USDT"), market.likes[user.id])

        // The list must be reloaded with XIN first before rows are picked by name for removal.
        waitFor { rows(list).size == 3 && text(rows(list)[0], R.id.item_fox_coin_locale_currency_name) == "XIN" }
        fun remove(name: String) = rows(list).first { text(it, R.id.item_fox_coin_locale_currency_name) == name }
            .findViewById<TextView>(R.id.btn_remove).performClick()
        remove("XIN")
        remove("ETH") // before the list is reloaded: this row was bound one place lower
        // Removing XIN and ETH leaves only BTC, both on the server and on screen.
        waitFor { market.likes[user.id] == listOf("BTC-USDT") && rows(list).size == 1 }
        assertEquals(listOf("BTC-USDT"), market.likes[user.id])
        assertEquals(listOf("BTC"), rows(list).map { text(it, R.id.item_fox_coin_locale_currency_name) })

        // Unliked elsewhere, the last one is gone when the user comes back to the list.
        market.likes[user.id] = mutableListOf()
        // Pausing and resuming is what makes the screen read the likes again.
        started!!.pause().resume()
        waitFor { list.adapter?.itemCount == 0 }
        assertEquals(0, list.adapter?.itemCount)
    }

    @Test
    fun noFavouritesShowsTheEmptyStateWhoseButtonOpensTheSearch() {
        TestSession.login(server)
        val main = Robolectric.buildActivity(MainActivity::class.java).also { started = it }.setup().get()
        val fox = main.supportFragmentManager.fragments.first { it is com.valroto.one.ui.main.fox.MainFoxFragment }.requireView()
        val empty = fox.findViewById<TextView>(R.id.tv_no_data)
        // With no likes, the list shows the status_fav_empty text.
        waitFor { empty.text == main.getString(R.string.status_fav_empty) }
        assertEquals(main.getString(R.string.status_fav_empty), empty.text.toString())
        fox.findViewById<android.view.View>(R.id.btn_no_data).performClick()
        // The empty state's button starts the all-pairs search screen.
        assertEquals(com.valroto.one.market.ui.AllCoinPairActivity::class.java.name,
            org.robolectric.Shadows.shadowOf(main).nextStartedActivity.component?.className)
    }

    @Test
    fun theHomeBannerShowsTheServersAdAndClosingItHidesItForGood() {
        TestSession.login(server)
        // One ad in the homepage_top slot with an empty cover and a URL on the stub server. Its
        // title is what the banner shows.
        market.ads["homepage_top"] = mutableListOf(mapOf("slot" to "homepage_top", "id" to "ad-7", "title" to "Trade week",
            "cover" to "", "url" to server.state.baseUrl + "/web/trade-week"))
        val main = Robolectric.buildActivity(MainActivity::class.java).also { started = it }.setup().get()
        val fox = main.supportFragmentManager.fragments.first { it is com.valroto.one.ui.main.fox.MainFoxFragment }.requireView()
        val panel = fox.findViewById<android.view.View>(R.id.ad_panel)
        waitFor { panel.visibility == android.view.View.VISIBLE }
        assertEquals("Trade week", text(fox, R.id.ad_text))

        fox.findViewById<android.view.View>(R.id.ad_close).performClick()
        // Closing hides the panel at once, before any reload.
        assertEquals(android.view.View.GONE, panel.visibility)
        started?.pause()?.resume()
        // Pause and resume, then 50 rounds of a 10 ms looper advance and a 10 ms sleep: about 500
        // ms each of looper time and real time in which a reload could show the panel again.
        repeat(50) { ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS); Thread.sleep(10) }
        assertEquals(android.view.View.GONE, panel.visibility)
        // Empties the ads map, so this test's ad is not left in the server state.
        market.ads.clear()
    }
}
