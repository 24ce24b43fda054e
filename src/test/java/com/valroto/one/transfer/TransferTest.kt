/*
 * Covers paying through the transfer screen, a pay link, and the receive and scan codes of the
 * instant payment screen, all against the stub server's wallet. pay creates a payee and logs in a
 * payer with a known PIN funded with 1 ETH. It starts the transfer screen through
 * TransferActivity.startTransfer, waits for its asset, enters the amount and confirms, then types
 * the PIN on the pay dialog's keyboard. Tests then read balances from the wallet state or follow
 * the started activities. QR content is written and read back through WalletTesting's qrPng and
 * readQr.
 */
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
import android.net.Uri
import com.valroto.one.instantpayment.InstantPaymentActivity
import com.valroto.one.instantpayment.InstantPaymentQRCodeDialog
import com.valroto.one.instantpayment.InstantPaymentSetAmountActivity
import com.valroto.one.support.framework.scheme.SchemeActivity
import com.valroto.one.wallet.WalletTesting.readQr
import com.valroto.one.wallet.WalletTesting.qrPng
import org.robolectric.Shadows.shadowOf
import com.valroto.one.pin.PinPad.type
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class TransferTest {
    private val server = StubServer.startForApp()
    private val wallet = server.state.wallet

    /** A funded payer pays [amount] ETH to a new user through the transfer screen and its PIN pad. */
    private fun pay(amount: String): Pair<TransferActivity, AccountState.User> {
        // The payee is only created on the server. The payer is the one logged in, so the app acts
        // for the payer.
        val payee = server.state.accounts.create().apply { fullname = "Payee" }
        val payer = TestSession.login(server) { pin = "123456" }
        // The payer holds 1 ETH, so 0.4 fits and 5 is an overdraft.
        wallet.move(payer.id, WalletState.ETH, BigDecimal("1"), "DEPOSIT_CONFIRMED", "t")
        val app = RuntimeEnvironment.getApplication()
        TransferActivity.startTransfer(app, WalletState.walletId(payee.id), "Payee", WalletState.ETH)
        val screen = Robolectric.buildActivity(TransferActivity::class.java,
            org.robolectric.Shadows.shadowOf(app).nextStartedActivity).setup().visible().get()
        waitFor { screen.selectedAsset != null }
        screen.amountText.setText(amount)
        screen.confirmButton.performClick()
        // Runs the main-looper work queued by the confirm click before the pay dialog's keyboard
        // is used.
        ShadowLooper.idleMainLooper()
        type("123456", screen.payDialog.numberKeyboard)
        return screen to payee
    }

    @Test
    fun payingAWalletUserMovesTheAmountAndOpensTheSnapshot() {
        val (screen, payee) = pay("0.4")
        assertTrue(waitForStart(screen, SnapshotActivity::class.java) != null)
        // BigDecimal.equals also compares scale, so the payee must hold exactly 0.4 written with
        // one decimal place.
        assertEquals(BigDecimal("0.4"), wallet.balance(payee.id, WalletState.ETH))
    }

    @Test
    fun anOverdraftShowsTheInsufficientBalanceMessage() {
        val (_, payee) = pay("5")
        val message = RuntimeEnvironment.getApplication().getString(R.string.error_insufficient_balance)
        // waitFor's result is asserted, so the test fails if the toast never shows this message.
        assertTrue(waitFor { ShadowToast.getTextOfLatestToast() == message })
        // The payee still has zero of the same scale as BigDecimal.ZERO, so nothing moved.
        assertEquals(BigDecimal.ZERO, wallet.balance(payee.id, WalletState.ETH))
    }

    @Test
    fun aPayLinkIsConfirmedWithThePinAndMovesTheAmount() {
        val payee = server.state.accounts.create().apply { fullname = "Payee" }
        val payer = TestSession.login(server) { pin = "123456" }
        wallet.move(payer.id, WalletState.ETH, BigDecimal("1"), "DEPOSIT_CONFIRMED", "t")
        val app = RuntimeEnvironment.getApplication()
        // Clears the log-in's own navigation, so the next started activity is the one made from
        // the link.
        shadowOf(app).clearNextStartedActivities()
        // The link names the asset, a trace, the amount 0.3 and the payee's wallet id as
        // recipient.
        val link = "prinofen://pay?asset=${WalletState.ETH}&trace=t9&amount=0.3&recipient=${WalletState.walletId(payee.id)}"
        Robolectric.buildActivity(SchemeActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link), app, SchemeActivity::class.java)).setup()
        ShadowLooper.idleMainLooper()
        // SchemeActivity answers the pay link by starting TransferDialogActivity, which is built
        // from that intent.
        val pay = Robolectric.buildActivity(TransferDialogActivity::class.java, shadowOf(app).nextStartedActivity).setup().visible().get()
        // The dialog titles itself with pay_to and the payee's name and shows the asset's symbol,
        // ETH.
        assertTrue(waitFor { pay.titleView.text == app.getString(R.string.pay_to, "Payee") && pay.symbolView.text == "ETH" })
        type("123456", pay.numberKeyboard)
        // The dialog finishes once the PIN is accepted and the payment is made, and 0.3 then sits
        // with the payee.
        assertTrue(waitFor { pay.isFinishing })
        assertEquals(BigDecimal("0.3"), wallet.balance(payee.id, WalletState.ETH))
    }

    @Test
    fun settingAnAmountPutsTheAssetAndAmountIntoTheReceiveCode() {
        val user = TestSession.login(server)
        val scan = Robolectric.buildActivity(InstantPaymentActivity::class.java).setup().get()
        // The bottom view opens the receive code dialog, fetched next as the latest dialog.
        scan.bottomView.performClick()
        val code = ShadowDialog.getLatestDialog() as InstantPaymentQRCodeDialog
        // The code without an amount carries only the user's wallet id and the URL-encoded name
        // "Test User".
        val mine = "prinofen://transfer?transfer_id=${WalletState.walletId(user.id)}&name=Test%20User"
        assertEquals(mine, readQr(code.receiptCodeQrView))
        code.setClearView.performClick()
        // The set-amount screen is started for a result, and its intent is used to build it.
        val ask = shadowOf(scan).nextStartedActivityForResult
        val set = Robolectric.buildActivity(InstantPaymentSetAmountActivity::class.java, ask.intent).setup().get()
        assertTrue(waitFor { set.selectedCoin != null })
        set.amountInput.setText("0.5")
        set.confirmButton.performClick()
        // Robolectric does not pass results between activities built apart, so the result is
        // handed back to the scan screen here.
        shadowOf(scan).receiveResult(ask.intent, shadowOf(set).resultCode, shadowOf(set).resultIntent)
        val coin = set.selectedCoin!!
        assertEquals("0.5 ${coin.symbol}", code.amountView.text.toString())
        // The set amount adds asset_id and amount to the end of the code's query.
        assertEquals("$mine&asset_id=${coin.assetId}&amount=0.5", readQr(code.receiptCodeQrView))
    }

    @Test
    fun scanAndPayOpensTheAppsOwnLinkForAMixinCodePickedFromTheAlbum() {
        TestSession.login(server)
        val app = RuntimeEnvironment.getApplication()
        // Lets the flow read the picked image from storage without a permission prompt.
        shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val scan = Robolectric.buildActivity(InstantPaymentActivity::class.java).setup().get()
        // The action bar's right text opens the album picker, started for a result.
        scan.actionBar.rightTextAction.performClick()
        val pick = shadowOf(scan).nextStartedActivityForResult
        // qrPng writes a PNG of a QR code for this link into the cache directory, and the file is
        // returned as the picked image.
        val png = qrPng("mixin://pay?asset=a1&trace=t1&amount=2&recipient=w9", java.io.File(app.cacheDir, "pay.png"))
        shadowOf(scan).receiveResult(pick.intent, android.app.Activity.RESULT_OK, Intent().setData(Uri.fromFile(png)))
        var opened: Intent? = null
        // The started activities are drained until one carries data. opened keeps the first hit
        // across retries, because nextStartedActivity removes each intent it returns.
        waitFor { opened = opened ?: generateSequence { shadowOf(scan).nextStartedActivity }.firstOrNull { it.data != null }; opened != null }
        // The link of the other scheme is rewritten to the app's prinofen scheme, keeping its host
        // and query unchanged.
        assertEquals("prinofen://pay?asset=a1&trace=t1&amount=2&recipient=w9", opened!!.dataString)
        // Resolving the rewritten link reaches SchemeActivity, so the app handles it itself.
        assertEquals(SchemeActivity::class.java.name, app.packageManager.resolveActivity(opened!!, 0)!!.activityInfo.name)
    }
}
