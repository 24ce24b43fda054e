package com.valroto.one.transfer

import com.valroto.one.TestSession.waitFor
import android.content.Intent
import com.valroto.one.R
import com.valroto.one.TestSession
import com.valroto.one.TestSession.waitFor
import com.valroto.one.wallet.WalletTesting.waitForStart
import com.valroto.one.wallet.ui.SnapshotActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import stubserver.AccountState
import stubserver.StubServer
import stubserver.WalletState
import java.math.BigDecimal

@RunWith(RobolectricTestRunner::class)
class TransferTest {
    private val server = StubServer.startForApp()
    private val wallet = server.state.wallet

    /** A funded payer pays [amount] ETH to a new user through the transfer screen and its PIN pad. */
    private fun pay(amount: String): Pair<TransferActivity, AccountState.User> {
        val payee = server.state.accounts.create().apply { fullname = "Payee" }
        val payer = TestSession.login(server) { pin = "123456" }
        wallet.move(payer.id, WalletState.ETH, BigDecimal("1"), "DEPOSIT_CONFIRMED", "t")
        val app = RuntimeEnvironment.getApplication()
        TransferActivity.startTransfer(app, WalletState.walletId(payee.id), "Payee", WalletState.ETH)
        val screen = Robolectric.buildActivity(TransferActivity::class.java,
            org.robolectric.Shadows.shadowOf(app).nextStartedActivity).setup().visible().get()
        waitFor { screen.selectedAsset != null }
        screen.amountText.setText(amount)
        screen.confirmButton.performClick()
        ShadowLooper.idleMainLooper()
        "123456".forEach { screen.payDialog.pinCode.appendWord(it.toString()) }
        return screen to payee
    }

    @Test
    fun payingAWalletUserMovesTheAmountAndOpensTheSnapshot() {
        val (screen, payee) = pay("0.4")
        assertTrue(waitForStart(screen, SnapshotActivity::class.java) != null)
        assertEquals(BigDecimal("0.4"), wallet.balance(payee.id, WalletState.ETH))
    }

    @Test
    fun anOverdraftShowsTheInsufficientBalanceMessage() {
        val (_, payee) = pay("5")
        val message = RuntimeEnvironment.getApplication().getString(R.string.error_insufficient_balance)
        assertTrue(waitFor { ShadowToast.getTextOfLatestToast() == message })
        assertEquals(BigDecimal.ZERO, wallet.balance(payee.id, WalletState.ETH))
    }
}
