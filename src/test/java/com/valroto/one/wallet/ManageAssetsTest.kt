/*
 * Checks the asset management screen: turning an asset's switch off is sent to the stub server,
 * which then lists it as hidden, and the row's switch stays off. The screen reads assets from the
 * shared cached repository, so the test loads them first, as opening from the overview would.
 */
package com.valroto.one.wallet

import com.valroto.one.TestSession.waitFor
import android.widget.Switch
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valroto.one.R
import com.valroto.one.TestSession
import com.valroto.one.TestSession.waitFor
import com.valroto.one.wallet.ui.WalletManagementActivity
import com.valroto.one.wallet.viewmodel.WalletViewModel
import app.wallet2.WalletAssetRepository
import d.e.a.cache.ComponentCache
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer
import stubserver.WalletState

@RunWith(RobolectricTestRunner::class)
class ManageAssetsTest {
    private val server = StubServer.startForApp()

    @Test
    fun switchingAnAssetOffHidesItOnTheServer() {
        val user = TestSession.login(server)
        // The overview it is opened from has loaded the assets.
        WalletViewModel().fetchAssets()
        // Waits until the cached repository holds as many assets as the server lists.
        waitFor { ComponentCache.getOrCreate(WalletAssetRepository::class.java).assetsLiveData.value?.size == server.state.wallet.assets.size }
        val screen = Robolectric.buildActivity(WalletManagementActivity::class.java).setup().visible().get()
        val list = screen.findViewById<RecyclerView>(R.id.recyclerview)
        // Scans only rows currently attached to the list, so it returns null for an asset not laid
        // out.
        fun row(symbol: String) = (0 until list.childCount).map { list.getChildAt(it) }
            .firstOrNull { it.findViewById<TextView>(R.id.coin_symbol)?.text == symbol }
        assertTrue(waitFor { row("ETH") != null })
        row("ETH")!!.findViewById<Switch>(R.id.switch_visible).performClick()
        // The hidden set must be exactly ETH, so no other asset changed.
        assertTrue(waitFor { server.state.wallet.hidden[user.id] == setOf(WalletState.ETH) })
        assertTrue(waitFor { row("ETH")?.findViewById<Switch>(R.id.switch_visible)?.isChecked == false })
    }
}
