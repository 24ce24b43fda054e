package com.valroto.one.address

import com.valroto.one.TestSession.waitFor
import android.content.Intent
import com.valroto.one.R
import com.valroto.one.TestSession
import com.valroto.one.wallet.WalletTesting.enterPin
import com.valroto.one.TestSession.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer
import stubserver.WalletState

@RunWith(RobolectricTestRunner::class)
class AddressBookTest {
    private val server = StubServer.startForApp()

    private fun newEntryScreen() = Robolectric.buildActivity(EditAddressBookActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), EditAddressBookActivity::class.java)
            .putExtra(EditAddressBookActivity.typeExtra, EditAddressBookActivity.TYPE_CREATE)
            .putExtra(EditAddressBookActivity.assetIdExtra, WalletState.ETH)).setup().get()
            .apply {
                binding.labelInput.setText("Cold storage")
                binding.addressInput.setText("0x00000000000000000000000000000000000000aa")
                binding.save.performClick()
            }

    @Test
    fun addingAnEntryStoresItUnderTheAssetAndClosesTheForm() {
        val user = TestSession.login(server) { pin = "123456" }
        val screen = newEntryScreen()
        enterPin("123456")
        assertTrue(waitFor { screen.isFinishing })
        val entry = server.state.wallet.addressBook.single { it.userId == user.id }
        assertEquals(listOf(WalletState.ETH, "Cold storage", "0x00000000000000000000000000000000000000aa"),
            listOf(entry.assetId, entry.label, entry.destination))
    }

    @Test
    fun aWrongPinIsRefusedWithItsMessage() {
        val user = TestSession.login(server) { pin = "123456" }
        val screen = newEntryScreen()
        enterPin("654321")
        val message = RuntimeEnvironment.getApplication().getString(R.string.error_pin_incorrect)
        assertTrue(waitFor { ShadowToast.getTextOfLatestToast() == message })
        assertTrue(!screen.isFinishing && server.state.wallet.addressBook.none { it.userId == user.id })
    }
}
