/*
 * Drives the main screen's fourth tab under Robolectric against a stub server that each test fills
 * with a logged-in user, notifications or wallet moves before the tab is built. meTab builds a
 * fresh MainActivity, taps the tab and returns the single MainMeFragment, so every call gives a
 * new activity and fragment. Tests poll with waitFor because the tab fills itself from the server
 * asynchronously. One test checks the unread count and that masking the totals outlives a rebuilt
 * screen; the other checks the user, the total and that the unlocked wallet card leads to the
 * wallet overview and from there to the deposit screen.
 */
package com.valroto.one.ui.main.me

import com.valroto.one.TestSession.waitFor
import android.content.Intent
import com.valroto.one.TestSession
import com.valroto.one.pin.PinManager
import com.valroto.one.ui.main.MainActivity
import com.valroto.one.wallet.WalletTesting.texts
import com.valroto.one.TestSession.waitFor
import com.valroto.one.wallet.WalletTesting.waitForStart
import com.valroto.one.wallet.ui.WalletActivity
import com.valroto.one.wallet.ui.WalletDepositActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.StubServer
import stubserver.WalletState
import java.math.BigDecimal

@RunWith(RobolectricTestRunner::class)
class MeTabTest {
    /**
     * JUnit makes a new instance for each test method, so this runs once per test.
     */
    private val server = StubServer.startForApp()

    private fun meTab(): MainMeFragment {
        val main = Robolectric.buildActivity(MainActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)).setup().visible().get()
        // Index 3 is the fourth child of the tab bar; single() below fails if the tap produced no
        // MainMeFragment or more than one.
        main.binding.mainTabBar.getChildAt(3).performClick()
        return main.supportFragmentManager.fragments.filterIsInstance<MainMeFragment>().single()
    }

    @Test
    fun meTabShowsTheUnreadCountAndItsEyeMasksTheTotalsForLater() {
        val user = TestSession.login(server)
        // Two posts for the same user give the expected unread count of "2".
        repeat(2) { server.state.notifications.post(user.id, 1, "title", "body") }
        val me = meTab()
        // The tab wires its clicks 100 ms after its view is made.
        assertTrue(waitFor { me.binding.unreadNotification.text == "2" && me.binding.unreadNotification.isShown && me.binding.emptyViewContainer.hasOnClickListeners() })
        me.binding.emptyViewContainer.performClick()
        assertEquals("********", me.binding.totalPriceBtc.text.toString())
        // The choice is kept: the Me tab opened again still masks the totals.
        val again = meTab()
        assertTrue(waitFor { again.binding.totalPriceBtc.text == "********" })
    }

    @Test
    fun meTabShowsTheUserAndTotalAndItsUnlockedCardOpensTheWalletOverview() {
        val user = TestSession.login(server)
        server.state.wallet.move(user.id, WalletState.BTC, BigDecimal("0.5"), "DEPOSIT_CONFIRMED", "t")
        PinManager.pin = "123456"
        val me = meTab()
        val main = me.requireActivity()
        // The 0.5 BTC moved above is shown with eight decimals, "0.50000000".
        assertTrue(waitFor { me.binding.totalPriceBtc.text == "0.50000000" })
        assertEquals("Test User", me.binding.nickname.text.toString())

        me.binding.walletCardUnlock.performClick()
        // waitForStart gives the intent of the next WalletActivity start, or null; the !! fails
        // the test if the tap started nothing.
        val next = waitForStart(main, WalletActivity::class.java)!!
        val wallet = Robolectric.buildActivity(WalletActivity::class.java, next).setup().visible().get()
        // The list holds every asset, the largest holding first (in view on the screen).
        val list = wallet.walletAssetsListFragment
        // view is checked first so binding is not read before the fragment has a view; the count
        // must match every asset the server holds.
        assertTrue(waitFor { list.view != null && list.binding.recyclerView.adapter?.itemCount == server.state.wallet.assets.size })
        assertTrue(waitFor { "BTC" in texts(list.binding.recyclerView) })
        wallet.binding.button.performClick()
        assertTrue(waitForStart(wallet, WalletDepositActivity::class.java) != null)
    }
}
