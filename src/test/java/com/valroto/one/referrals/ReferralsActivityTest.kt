/*
 * Robolectric tests for the referral screen against a stub server. They cover linking to an
 * inviter by code, the inviter claiming the reward for an invitee, and sharing the invite poster.
 * open starts the screen through ReferralsActivity.start and builds it from the intent that call
 * queued. The share test draws with native graphics and checks the poster's colours pixel by
 * pixel.
 */
package com.valroto.one.referrals

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valroto.one.AccountFlow
import com.valroto.one.R
import com.valroto.one.TestSession
import android.Manifest
import android.graphics.Color
import com.valroto.one.component.widget.ShareButtonGroup
import com.valroto.one.share.ShareWindow
import com.valroto.one.wallet.WalletTesting
import com.valroto.one.wallet.WalletTesting.colourOf
import com.valroto.one.wallet.WalletTesting.pixelsOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class ReferralsActivityTest {
    private val server = StubServer.startForApp()

    private fun open(): ReferralsActivity {
        // The result of this first call is dropped. Only the intent queued by start is built.
        AccountFlow.nextStarted()
        ReferralsActivity.start(RuntimeEnvironment.getApplication())
        return Robolectric.buildActivity(ReferralsActivity::class.java, AccountFlow.nextStarted()).setup().get()
    }

    @Test
    fun anInviterCodeIsEnteredAndTheInviterClaimsTheReward() {
        // A second account is created on the server to act as the inviter.
        val amy = server.state.accounts.create().apply { fullname = "Amy" }
        val me = TestSession.login(server)
        val screen = open()
        // The screen shows the logged-in user's own code.
        assertEquals(me.referralCode, screen.findViewById<TextView>(R.id.referralCode).text.toString())
        screen.findViewById<EditText>(R.id.inputReferralCode).setText(amy.referralCode)
        screen.findViewById<View>(R.id.connectInviterButton).performClick()
        // myInviter becomes visible once the server has linked the two accounts.
        TestSession.waitFor { screen.findViewById<View>(R.id.myInviter).visibility == View.VISIBLE }
        // The server's record of the user now names the created account as inviter.
        assertEquals(amy, me.inviter)

        // The test switches to the inviter and opens the screen again, now listing the one
        // invitee.
        AccountFlow.loginAs(server, amy)
        val list = open().findViewById<RecyclerView>(R.id.myInvitees)
        TestSession.waitFor { list.adapter!!.itemCount == 1 }
        // Laying out the list makes it bind row 0, so its claim button can be found.
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.claimButton).performClick()
        // Each reward is a map whose user_id holds the account id as a string.
        TestSession.waitFor { server.state.accounts.rewards.values.any { it["is_claimed"] == true && it["user_id"] == amy.id.toString() } }
        // The inviter has exactly one reward, and it is marked claimed.
        assertEquals(true, server.state.accounts.rewards.values.single { it["user_id"] == amy.id.toString() }["is_claimed"])
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the shared poster is read back with its pixels
    fun theShareButtonSharesTheInvitePosterWithItsQrAndCode() {
        TestSession.login(server)
        val screen = open()
        shadowOf(screen.application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // The shares made from here on are recorded, so the poster can be read back.
        val shared = WalletTesting.recordShares()
        val qr = screen.findViewById<View>(R.id.qrcode_share)
        // The test waits until the QR view has a size, because the poster is checked against that
        // size.
        TestSession.waitFor { qr.width > 0 }
        screen.findViewById<ShareButtonGroup>(R.id.share_buttons).share.performClick()
        assertTrue(TestSession.waitFor { (ShadowDialog.getLatestDialog() as? ShareWindow)?.isShowing == true })
        // Exactly one share was made, and its thumbnail is the poster bitmap.
        val poster = shared.single().thumbnail!!
        // The API host is not the primary one and the language is English: that QR and background.
        assertTrue(pixelsOf(poster, colourOf(R.drawable.qr_kumingclub_en)) >= qr.width * qr.height * 9 / 10)
        // More than half of the poster must carry the background drawable's colour.
        assertTrue(pixelsOf(poster, colourOf(R.drawable.referral_code_en)) > poster.width * poster.height / 2)
        assertTrue(pixelsOf(poster, Color.BLACK) > 0) // the code, in black
    }
}
