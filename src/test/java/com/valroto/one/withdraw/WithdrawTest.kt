/*
 * Withdrawal tests against the stub server's wallet state. Each test logs in and funds the user
 * with a confirmed deposit through WalletState.move. It then opens WalletWithdrawActivity on an
 * asset, fills the form through the fragment's binding and confirms with the PIN pad. Balances and
 * snapshots are then read straight from the server state. addressBookTab opens the address-book
 * tab after loading the asset list the overview would have loaded. row waits for a list row by its
 * shown text. Sending 0.1 BTC from 1 leaves 0.8995, while the ETH and Mixin sends leave exactly 1
 * minus the amount.
 */
package com.valroto.one.withdraw

import com.valroto.one.TestSession.waitFor
import android.content.Intent
import com.valroto.one.TestSession
import com.valroto.one.pin.PinPad.type
import com.valroto.one.TestSession.waitFor
import com.valroto.one.wallet.WalletTesting.waitForStart
import com.valroto.one.wallet.model.WalletSnapshotBean
import com.valroto.one.wallet.ui.AllSnapshotsActivity
import com.valroto.one.wallet.ui.SnapshotActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer
import stubserver.WalletState
import java.math.BigDecimal
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.wallet.ui.WalletAddressViewHolder
import app.wallet2.WalletAssetRepository
import com.valroto.one.wallet.R
import com.valroto.one.wallet.WalletTesting.texts
import com.valroto.one.wallet.viewmodel.WalletViewModel
import d.e.a.cache.ComponentCache
import app.error.RetrofitConfig
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class WithdrawTest {
    private val server = StubServer.startForApp()
    /**
     * The server's own state: tests seed it and read results from it directly rather than through
     * the API.
     */
    private val wallet = server.state.wallet

    @Test
    fun withdrawLowersTheBalanceAndItsSnapshotShowsInAllTransactions() {
        // Sets the PIN the stub server expects; type below enters the same digits.
        val user = TestSession.login(server) { pin = "123456" }
        wallet.move(user.id, WalletState.BTC, BigDecimal("1"), "DEPOSIT_CONFIRMED", "t0")
        val asked = "GET /api/v2/wallet/asset/${WalletState.BTC}"
        // Hits made before the screen opens, such as during log-in, are counted here, so only the
        // screen's own requests are compared below.
        val before = server.hits[asked] ?: 0
        val intent = Intent().putExtra(WalletWithdrawActivity.getAssetKey(), WalletState.BTC)
        val activity = Robolectric.buildActivity(WalletWithdrawActivity::class.java, intent).setup().get()
        val page = activity.supportFragmentManager.fragments.filterIsInstance<WalletWithdrawFragment>().first()
        // Each of the two pages asks for the asset and each answer clears the form: type once both answers are applied.
        val calls = RetrofitConfig.client().okHttpClient().dispatcher()
        // Waits until at least two asset requests reached the server and none is still queued or
        // running in the app's OkHttp dispatcher. Both answers are then back, and idling the
        // looper applies them.
        assertTrue(waitFor { (server.hits[asked] ?: 0) >= before + 2 &&
            (calls.runningCalls() + calls.queuedCalls()).none { "/wallet/asset/" in it.request().url().encodedPath() } })
        ShadowLooper.idleMainLooper()
        assertEquals("BTC", page.binding.coinSymbol.text)

        page.binding.address.setText("bc1qexternaladdress")
        page.binding.amountInput.setText("0.1")
        page.binding.sendText.performClick()
        // The PIN pad opened by the send click takes the PIN.
        type("123456")

        // The snapshot screen starting is the sign the withdrawal went through.
        assertTrue(waitForStart(activity, SnapshotActivity::class.java) != null)
        // 1 − 0.1 would leave 0.9, so 0.0005 more leaves the balance. stripTrailingZeros brings
        // the server's value to scale 4 so equals matches, for example 0.89950000 becomes 0.8995.
        assertEquals(BigDecimal("0.8995"), wallet.balance(user.id, WalletState.BTC).stripTrailingZeros())

        val all = Robolectric.buildActivity(AllSnapshotsActivity::class.java).setup().get()
        // The snapshot shows −0.1, the amount without the extra 0.0005. The items are cast to
        // WalletSnapshotBean, and the amount is compared as a double.
        assertTrue(waitFor { all.adapter.items.any { (it as WalletSnapshotBean).source == "WITHDRAWAL_INITIALIZED" && it.amount == -0.1 } })
    }

    /** The withdraw screen, as the wallet overview opens it (its asset list loaded), on its address-book tab. */
    private fun addressBookTab(assetId: String): WalletWithdrawAddressFragment {
        // A fresh view model fetches the assets into the repository the withdraw screen reads, as
        // opening from the overview would.
        WalletViewModel().fetchAssets()
        // Waits until the repository holds as many assets as the server has, so the coin sheet can
        // list every one.
        assertTrue(waitFor { ComponentCache.getOrCreate(WalletAssetRepository::class.java).assetsLiveData.value?.size == wallet.assets.size })
        val activity = Robolectric.buildActivity(WalletWithdrawActivity::class.java,
            Intent().putExtra(WalletWithdrawActivity.getAssetKey(), assetId)).setup().get()
        // Flattens the view tree depth-first with the root first, so the tab's label can be found
        // among the indicator's descendants.
        fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
        // The tab is found by its shown label, not by position.
        views(activity.indicator).first { it is TextView && it.text == activity.getString(R.string.tab_address_book) }.performClick()
        // single() requires exactly one address-book fragment.
        val page = activity.supportFragmentManager.fragments.filterIsInstance<WalletWithdrawAddressFragment>().single()
        // Item 1 of the pager is the address-book tab. The symbol matching the asset shows the
        // page has applied its data.
        assertTrue(waitFor { activity.viewPager.currentItem == 1 && page.binding.coinSymbol.text == wallet.asset(assetId)!!.symbol })
        return page
    }

    /** The row of [list] showing [text], once it shows. */
    private fun row(list: RecyclerView, text: String): View? {
        var found: View? = null
        // Only children currently laid out are searched, so a row scrolled out of view is not
        // found. found stays null if the text never shows.
        waitFor { found = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { text in texts(it) }; found != null }
        return found
    }

    @Test
    fun withdrawToAnAddressBookEntryOfAnotherCoinPickedInTheSheet() {
        val user = TestSession.login(server) { pin = "123456" }
        // A second account receives the ETH, so its balance proves delivery.
        val friend = server.state.accounts.create()
        wallet.move(user.id, WalletState.ETH, BigDecimal("1"), "DEPOSIT_CONFIRMED", "t0")
        val friendsAddress = wallet.destination(friend.id, wallet.asset(WalletState.ETH)!!)
        // The friend's ETH address is saved in the user's address book as Friend.
        wallet.addressBook.add(WalletState.AddressEntry("e1", user.id, WalletState.ETH, "Friend", friendsAddress, ""))
        // Opened on BTC so the coin has to be switched to ETH in the sheet.
        val page = addressBookTab(WalletState.BTC)

        page.binding.coinLayout.performClick()
        row(page.coinSelectWindow!!.recyclerView!!, "ETH")!!.performClick()
        // Waits for the ETH asset to be in the repository before the symbol is checked.
        assertTrue(waitFor { ComponentCache.getOrCreate(WalletAssetRepository::class.java).getAsset(WalletState.ETH) != null })
        assertEquals("ETH", page.binding.coinSymbol.text)

        page.binding.addressLayout.performClick()
        val entry = row(page.addressDialog!!.recyclerView, "Friend")!!
        (page.addressDialog!!.recyclerView.getChildViewHolder(entry) as WalletAddressViewHolder).contentLayout.performClick()
        assertEquals("Friend", page.binding.addressName.text.toString())
        page.binding.amountInput.setText("0.2")
        // This tab's button is withdrawButton; the first tab sends with sendText.
        page.binding.withdrawButton.performClick()
        type("123456")

        // compareTo ignores scale, so 0.2 matches 0.20000000.
        assertTrue(waitFor { wallet.balance(friend.id, WalletState.ETH).compareTo(BigDecimal("0.2")) == 0 })
        // 1 − 0.2 leaves exactly 0.8: nothing more is taken on this route.
        assertEquals(BigDecimal("0.8"), wallet.balance(user.id, WalletState.ETH).stripTrailingZeros())
    }

    @Test
    fun anAmountTypedBeforeTheDestinationIsChosenCanBeSent() {
        val user = TestSession.login(server)
        // Links a Mixin account in the server's user record. Its name is what the address dialog
        // shows.
        user.links["mixin"] = mapOf("avatar" to "", "created_at" to 0, "name" to "My Mixin", "open_id" to "mixin-open-id",
            "type" to "mixin", "access_token" to "mixin-token", "is_expired" to false)
        wallet.move(user.id, WalletState.BTC, BigDecimal("1"), "DEPOSIT_CONFIRMED", "t0")
        val page = addressBookTab(WalletState.BTC)

        page.binding.amountInput.setText("0.3")
        // An amount with no destination leaves the button disabled.
        assertFalse(page.binding.withdrawButton.isEnabled)
        page.binding.addressLayout.performClick()
        // Waits for the linked account's name to show before clicking it.
        assertTrue(waitFor { page.addressDialog!!.mixin.text == "My Mixin" })
        page.addressDialog!!.mixin.performClick()
        // Choosing the destination after the amount enables sending without retyping.
        assertTrue(page.binding.withdrawButton.isEnabled)
    }

    @Test
    fun withdrawToTheLinkedMixinAccount() {
        val user = TestSession.login(server) { pin = "123456" }
        // Same link as above. The open_id is what the resulting snapshot names as its opponent.
        user.links["mixin"] = mapOf("avatar" to "", "created_at" to 0, "name" to "My Mixin", "open_id" to "mixin-open-id",
            "type" to "mixin", "access_token" to "mixin-token", "is_expired" to false)
        wallet.move(user.id, WalletState.BTC, BigDecimal("1"), "DEPOSIT_CONFIRMED", "t0")
        val page = addressBookTab(WalletState.BTC)

        page.binding.addressLayout.performClick()
        assertTrue(waitFor { page.addressDialog!!.mixin.text == "My Mixin" })
        page.addressDialog!!.mixin.performClick()
        assertEquals("My Mixin", page.binding.addressName.text.toString())
        page.binding.amountInput.setText("0.3")
        page.binding.withdrawButton.performClick()
        type("123456")

        // The snapshot's opponent is the linked account's open_id, so the transfer went to that
        // account.
        assertTrue(waitFor { wallet.snapshots.any { it.userId == user.id && it.opponentId == "mixin-open-id" } })
        // 1 − 0.3 leaves 0.7, with no extra amount taken.
        assertEquals(BigDecimal("0.7"), wallet.balance(user.id, WalletState.BTC).stripTrailingZeros())
    }
}
