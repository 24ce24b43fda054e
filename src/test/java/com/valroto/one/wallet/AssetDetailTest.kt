/*
 * Opens the BTC detail screen after two stub deposits, one confirmed and one still pending, and
 * checks the balance and the pending row with its confirmation count. The h800dp qualifier makes
 * the screen tall enough for both to be laid out.
 */
package com.valroto.one.wallet

import com.valroto.one.TestSession.waitFor
import com.valroto.one.TestSession
import com.valroto.one.wallet.WalletTesting.texts
import com.valroto.one.TestSession.waitFor
import com.valroto.one.wallet.ui.WalletCoinActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.StubServer
import stubserver.WalletState
import java.math.BigDecimal

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h800dp")
class AssetDetailTest {
    private val server = StubServer.startForApp()

    @Test
    fun assetDetailShowsTheConfirmedBalanceAndThePendingDepositWithItsConfirmations() {
        val user = TestSession.login(server)
        val wallet = server.state.wallet
        // At 6 confirmations this deposit counts; the 0.75 one at 2 stays pending.
        wallet.deposit(user.id, WalletState.BTC, BigDecimal("0.25"), 6)
        wallet.deposit(user.id, WalletState.BTC, BigDecimal("0.75"), 2)
        val app = RuntimeEnvironment.getApplication()
        WalletCoinActivity.start(app, WalletState.BTC)
        val screen = Robolectric.buildActivity(WalletCoinActivity::class.java, shadowOf(app).nextStartedActivity)
            .setup().visible().get()
        val root = screen.window.decorView
        // The pending row reads "2/6 confirmations", 2 received out of 6; texts gathers every
        // string in the view tree and polling waits for the load.
        assertTrue(waitFor { texts(root).containsAll(listOf("+ 0.75 BTC", "2/6 confirmations")) })
        // Only the confirmed deposit counts in the balance.
        assertTrue("0.25" in texts(root))
    }
}
