/*
 * Drives the address-book form against a stub server. Each test opens EditAddressBookActivity for
 * the ETH asset, acts on its views, then checks the server's stored entries or the form's fields.
 * Saving goes through a PIN typed on the pin pad, so an entry reaches the server only after the
 * right PIN. The QR path chains three activities. Robolectric does not deliver activity results
 * between them on its own, so the test hands each result back itself.
 */
package com.valroto.one.address

import com.valroto.one.TestSession.waitFor
import android.content.Intent
import com.valroto.one.R
import com.valroto.one.TestSession
import com.valroto.one.pin.PinPad.type
import com.valroto.one.TestSession.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import android.Manifest
import android.app.Activity
import android.net.Uri
import com.valroto.one.wallet.WalletTesting.qrPng
import com.valroto.one.wallet.ui.QRCaptureActivity
import org.robolectric.Shadows.shadowOf
import java.io.File
import stubserver.StubServer
import stubserver.WalletState

@RunWith(RobolectricTestRunner::class)
class AddressBookTest {
    /**
     * JUnit makes a new instance for each test, so every test gets its own stub server and its own
     * state.
     */
    private val server = StubServer.startForApp()

    /**
     * Builds the create form for ETH, fills both fields and presses save before returning. The
     * save then waits on the PIN, which each test types next to choose the outcome.
     */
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
        type("123456")
        assertTrue(waitFor { screen.isFinishing })
        // single fails if the user has no entry or more than one, so this also checks that one
        // save stores exactly one entry.
        val entry = server.state.wallet.addressBook.single { it.userId == user.id }
        assertEquals(listOf(WalletState.ETH, "Cold storage", "0x00000000000000000000000000000000000000aa"),
            listOf(entry.assetId, entry.label, entry.destination))
    }

    @Test
    fun aWrongPinIsRefusedWithItsMessage() {
        val user = TestSession.login(server) { pin = "123456" }
        val screen = newEntryScreen()
        type("654321")
        val message = RuntimeEnvironment.getApplication().getString(R.string.error_pin_incorrect)
        assertTrue(waitFor { ShadowToast.getTextOfLatestToast() == message })
        // The form stays open and nothing is stored for the user, so a refused PIN leaves no
        // partial entry behind.
        assertTrue(!screen.isFinishing && server.state.wallet.addressBook.none { it.userId == user.id })
    }

    @Test
    fun aQrCodePickedFromTheAlbumFillsTheAddress() {
        TestSession.login(server)
        val app = RuntimeEnvironment.getApplication()
        // Both permissions are granted up front so neither the scanner nor the album picker stops
        // at a permission request.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // Unlike newEntryScreen, this intent carries no type extra; it only gives the asset that
        // the address field belongs to.
        val form = Robolectric.buildActivity(EditAddressBookActivity::class.java,
            Intent().putExtra(EditAddressBookActivity.assetIdExtra, WalletState.ETH)).setup().get()
        form.binding.avatarImage.performClick()
        // Tapping the avatar starts the scanner for a result; its request intent is kept so the
        // scanner's answer can be routed back to the form later.
        val scan = shadowOf(form).nextStartedActivityForResult
        val scanner = Robolectric.buildActivity(QRCaptureActivity::class.java, scan.intent).setup().get()
        scanner.actionBar.rightTextAction.performClick()
        val pick = shadowOf(scanner).nextStartedActivityForResult
        val address = "0x00000000000000000000000000000000000000bb"
        val png = qrPng(address, File(app.cacheDir, "qr.png"))
        // The PNG written by qrPng encodes the address and is returned as the album pick, with its
        // file Uri as the result data.
        shadowOf(scanner).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(png)))
        assertTrue(waitFor { scanner.isFinishing })
        // The scanner's own result code and intent are forwarded to the form, which puts the
        // decoded text into addressInput.
        shadowOf(form).receiveResult(scan.intent, shadowOf(scanner).resultCode, shadowOf(scanner).resultIntent)
        assertEquals(address, form.binding.addressInput.text.toString())
    }
}
