/*
 * Covers wallet screens against the stub server's wallet state. These are the deposit screen with
 * its address, memo, QR image, save, share and linked-account options, and the linked-account
 * deposit screen that hands off to a pay link. The analysis view and the overview card with its
 * asset list are covered too. Each test logs in, seeds the wallet state the screen reads, builds
 * the activity from an intent and polls with waitFor, since values arrive asynchronously. wallet
 * is the stub server's own state object, so changes made through it are what the app then fetches.
 */
package com.valroto.one.wallet

import com.valroto.one.TestSession.waitFor
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import com.valroto.one.R
import com.valroto.one.TestSession
import com.valroto.one.TestSession.waitFor
import com.valroto.one.wallet.ui.WalletActivity
import com.valroto.one.wallet.ui.WalletDepositActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import stubserver.WalletState
import java.math.BigDecimal
import android.widget.ImageView
import com.valroto.one.share.ShareWindow
import com.valroto.one.third.DepositFromMixinActivity
import app.mixin.MixinAuth
import com.valroto.one.wallet.WalletTesting.readQr
import com.valroto.one.wallet.WalletTesting.waitForStart
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class WalletScreensTest {
    private val server = StubServer.startForApp()
    private val wallet = server.state.wallet

    @Test
    fun depositShowsTheUsersAddressAndMemoForTheAsset() {
        val user = TestSession.login(server)
        val eos = wallet.asset(WalletState.EOS)!!
        val intent = android.content.Intent().putExtra(WalletDepositActivity.EXTRA_ASSET_ID, eos.id)
        val activity = Robolectric.buildActivity(WalletDepositActivity::class.java, intent).setup().visible().get()
        // The memo shown must equal the server's tag for this user and asset; the address is
        // checked the same way.
        assertTrue(waitFor { activity.binding.depositEosMemo.text.toString() == wallet.tag(user.id, eos) })
        assertEquals(wallet.destination(user.id, eos), activity.binding.depositEosAddress.text.toString())
        assertEquals(View.VISIBLE, activity.binding.eosMemoGroup.visibility)
        activity.binding.depositEosMemoCopyButton.performClick()
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Copying puts the memo on the system clipboard as its first item.
        assertEquals(wallet.tag(user.id, eos), clipboard.primaryClip?.getItemAt(0)?.text.toString())
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the saved image is read back with its pixels
    fun depositSavesTheMemoQrImageSavesAndSharesTheCardAndOffersMixin() {
        val user = TestSession.login(server)
        val tag = wallet.tag(user.id, wallet.asset(WalletState.EOS)!!)
        val intent = android.content.Intent().putExtra(WalletDepositActivity.EXTRA_ASSET_ID, WalletState.EOS)
        val activity = Robolectric.buildActivity(WalletDepositActivity::class.java, intent).setup().visible().get()
        assertTrue(waitFor { activity.binding.depositEosMemo.text.toString() == tag })
        activity.binding.depositEosMemoQr.performClick()
        // The first tap saves the memo's QR image; hasSavedImage is polled until that image
        // exists.
        assertTrue(waitFor { WalletDepositActivity.hasSavedImage(activity, tag) })
        // Opened again, the code comes from the saved image.
        activity.binding.depositEosMemoQr.performClick()
        // readQr decodes the dialog's image, which must carry the tag.
        assertEquals(tag, readQr(ShadowDialog.getLatestDialog().findViewById<ImageView>(R.id.d_qr_code)))

        // The storage permission is granted first; the save must then end in the comm_saved toast.
        shadowOf(activity.application).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        activity.binding.depositSave.performClick()
        assertTrue(waitFor { org.robolectric.shadows.ShadowToast.getTextOfLatestToast() == activity.getString(R.string.comm_saved) })
        activity.binding.depositShare.performClick()
        assertTrue(waitFor { (ShadowDialog.getLatestDialog() as? ShareWindow)?.isShowing == true })
        activity.binding.depositFromMixin.performClick()
        assertEquals(WalletState.EOS, waitForStart(activity, DepositFromMixinActivity::class.java)?.getStringExtra(DepositFromMixinActivity.EXTRA_ASSET_ID))
    }

    @Test
    fun depositFromMixinOffersTheLinkedAccountsAssetsAndPaysThroughMixin() {
        val user = TestSession.login(server)
        // The link's open_id and access token match the token and balance key set below, tying the
        // balances to this linked account.
        user.links["mixin"] = mapOf("name" to "My Mixin", "open_id" to "mixin-open-id", "type" to "mixin", "access_token" to "mixin-token")
        MixinAuth.token = "mixin-token"
        wallet.mixinBalances["mixin-open-id"] = mutableMapOf(WalletState.BTC to BigDecimal("0.5"), WalletState.EOS to BigDecimal("3"))
        val intent = android.content.Intent().putExtra(DepositFromMixinActivity.EXTRA_ASSET_ID, WalletState.EOS)
        val screen = Robolectric.buildActivity(DepositFromMixinActivity::class.java, intent).setup().get()
        // Only the requested asset is totalled: 3 EOS, not the 0.5 BTC.
        assertTrue(waitFor { screen.walletAssetTotal.text.toString() == "3 EOS" })
        screen.amount.setText("1.5")
        screen.payButton.performClick()
        // The pay button starts an intent whose URI carries the asset and the typed 1.5 as query
        // parameters.
        val pay = shadowOf(screen).nextStartedActivity.data!!
        assertEquals(listOf("mixin", "pay", WalletState.EOS, "1.5"), listOf(pay.scheme, pay.host, pay.getQueryParameter("asset"), pay.getQueryParameter("amount")))
    }

    @Test
    fun analysisShowsTheWalletTotalInBtcFromTheBalanceSnapshots() {
        val user = TestSession.login(server)
        wallet.move(user.id, WalletState.BTC, BigDecimal("0.5"), "DEPOSIT_CONFIRMED", "t2")
        val app = RuntimeEnvironment.getApplication()
        WalletActivity.launch(app, true)
        val activity = Robolectric.buildActivity(WalletActivity::class.java, shadowOf(app).nextStartedActivity).setup().visible().get()
        val analysis = activity.analyzeFragment
        // Compared as a double, so 0.5 passes however many decimals are shown.
        assertTrue(waitFor { analysis.view != null && analysis.binding.amountValue.text.toString().toDoubleOrNull() == 0.5 })
        assertEquals("BTC", analysis.binding.assetSymbol.text.toString())
    }
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w411dp-h891dp") // a phone-sized screen shows several rows
    fun overviewCardShowsLockedAndPieValuesAndRowsHideBySwipeOrUnder1Usd() {
        val user = TestSession.login(server)
        wallet.move(user.id, WalletState.BTC, BigDecimal("0.5"), "DEPOSIT_CONFIRMED", "t3")
        wallet.move(user.id, WalletState.USDT, BigDecimal("1000.5"), "DEPOSIT_CONFIRMED", "t4")
        // A resting bid holds 1000 USDT, leaving 0.5 USDT in the wallet.
        server.state.trade.place(user.id, server.state.market.pairs.getValue("ETH-USDT"), "BID", "LIMIT", BigDecimal(1000), BigDecimal(1))
        com.valroto.one.wallet.viewmodel.WalletViewModel().fetchAssets() // as the Me tab it is opened from does
        val app = RuntimeEnvironment.getApplication()
        WalletActivity.launch(app, false)
        val activity = Robolectric.buildActivity(WalletActivity::class.java, shadowOf(app).nextStartedActivity).setup().visible().get()
        val card = activity.walletCardFragment
        // The locked value must end in "1000.00", the held 1000 USDT with two decimals.
        assertTrue(waitFor { card.lockedAssetValue?.text.toString().endsWith("1000.00") })
        // The card's first coin label must be BTC at 0.5.
        assertTrue(waitFor { card.coinTexts!![0]!!.text == "0.5 BTC" })

        val list = activity.walletAssetsListFragment.binding.recyclerView
        fun row(symbol: String) = (0 until list.childCount).map { list.getChildAt(it) }
            .firstOrNull { it.findViewById<android.widget.TextView>(R.id.coin_symbol)?.text == symbol }
        assertTrue(waitFor { row("USDT") != null })
        // The hide button removes the row and adds USDT to the server's hidden set.
        row("USDT")!!.findViewById<View>(R.id.btn_hide).performClick()
        assertTrue(waitFor { wallet.hidden[user.id] == setOf(WalletState.USDT) && row("USDT") == null })
        activity.binding.actionBar.findViewById<View>(R.id.iv_right).performClick()
        assertTrue(activity.walletDialog!!.isShowing)
        activity.walletDialog!!.quickHide.performClick()
        // Quick-hide adds ETH, XIN and EOS to USDT, leaving BTC as the only listed asset.
        assertTrue(waitFor { wallet.hidden[user.id] == setOf(WalletState.ETH, WalletState.USDT, WalletState.XIN, WalletState.EOS) })
        assertTrue(waitFor { list.adapter?.itemCount == 1 && row("BTC") != null })
        // The card's eye masks its total and the list's amounts.
        card.walletVisiblePanel!!.performClick()
        assertEquals("********", card.totalPriceBtc!!.text.toString())
        // INVISIBLE hides the amount while keeping its space in the row.
        assertTrue(waitFor { row("BTC")!!.findViewById<View>(R.id.coin_count).visibility == View.INVISIBLE })
    }
}
