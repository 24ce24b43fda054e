package com.valroto.one.withdraw

import com.valroto.one.TestSession.waitFor
import android.content.Intent
import com.valroto.one.TestSession
import com.valroto.one.wallet.WalletTesting.enterPin
import com.valroto.one.TestSession.waitFor
import com.valroto.one.wallet.WalletTesting.waitForStart
import com.valroto.one.wallet.model.WalletSnapshotBean
import com.valroto.one.wallet.ui.AllSnapshotsActivity
import com.valroto.one.wallet.ui.SnapshotActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer
import stubserver.WalletState
import java.math.BigDecimal

@RunWith(RobolectricTestRunner::class)
class WithdrawTest {
    private val server = StubServer.startForApp()
    private val wallet = server.state.wallet

    @Test
    fun withdrawLowersTheBalanceAndItsSnapshotShowsInAllTransactions() {
        val user = TestSession.login(server) { pin = "123456" }
        wallet.move(user.id, WalletState.BTC, BigDecimal("1"), "DEPOSIT_CONFIRMED", "t0")
        val intent = Intent().putExtra(WalletWithdrawActivity.getAssetKey(), WalletState.BTC)
        val activity = Robolectric.buildActivity(WalletWithdrawActivity::class.java, intent).setup().get()
        val page = activity.supportFragmentManager.fragments.filterIsInstance<WalletWithdrawFragment>().first()
        assertTrue(waitFor { page.binding.coinSymbol.text == "BTC" })

        page.binding.address.setText("bc1qexternaladdress")
        page.binding.amountInput.setText("0.1")
        page.binding.sendText.performClick()
        enterPin("123456")

        assertTrue(waitForStart(activity, SnapshotActivity::class.java) != null)
        assertEquals(BigDecimal("0.8995"), wallet.balance(user.id, WalletState.BTC).stripTrailingZeros())

        val all = Robolectric.buildActivity(AllSnapshotsActivity::class.java).setup().get()
        assertTrue(waitFor { all.adapter.items.any { (it as WalletSnapshotBean).source == "WITHDRAWAL_INITIALIZED" && it.amount == -0.1 } })
    }
}
