/*
 * Walks the password reset from the guide screen. The login screen's forgot link opens
 * ForgotPasswordActivity, whose country picker runs as a separate activity that is answered by
 * hand. A code is then requested, taken from the stub server's sent list and submitted with a new
 * password. The final checks are the success toast and the hash the stub stored for the user.
 */
package com.valroto.one.login

import com.valroto.one.TestSession
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.util2.QrCodeUtils
import com.valroto.one.AccountFlow
import com.valroto.one.R
import com.valroto.one.regist.LocaleActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class ForgotPasswordActivityTest {
    private val server = StubServer.startForApp()

    @Test
    fun aNewPasswordIsSetWithTheCodeSentToThePhone() {
        // The phone code and number set here must match the country picked and the account typed
        // below, or no code is sent to this user.
        val user = server.state.accounts.create().apply { phoneCode = "44"; phoneNumber = "7700900" }
        val login = AccountFlow.fromGuide(R.id.tv_splash_login, LoginActivity::class.java)
        login.findViewById<View>(R.id.tv_forgot_password).performClick()
        val forgot = Robolectric.buildActivity(ForgotPasswordActivity::class.java, AccountFlow.nextStarted()).setup().get()

        // The country picker lists the asset's codes and answers with the one tapped.
        forgot.findViewById<View>(R.id.ll_reset_locale_button).performClick()
        val pick = shadowOf(forgot).nextStartedActivityForResult
        val picker = Robolectric.buildActivity(LocaleActivity::class.java, pick.intent).setup().get()
        val list = picker.findViewById<RecyclerView>(R.id.recyclerview)
        // The row is found by ISO code rather than a fixed position; it is scrolled to and laid
        // out so that it has a view holder to click.
        val uk = picker.adapter!!.items.indexOfFirst { it.isoCode == "GB" }
        list.scrollToPosition(uk)
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        list.findViewHolderForAdapterPosition(uk)!!.itemView.performClick()
        assertTrue(picker.isFinishing)
        shadowOf(forgot).receiveResult(pick.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        // The label joins the ISO code and the phone code with a plus: GB and 44 give GB+44.
        assertEquals("GB+44", forgot.findViewById<android.widget.TextView>(R.id.tv_reset_locational_info).text.toString())

        forgot.findViewById<EditText>(R.id.edit_account).setText("7700900")
        forgot.findViewById<View>(R.id.sendCode).performClick()
        // The send waits on the recaptcha step inside sms_code_panel, which AccountFlow passes for
        // the test.
        AccountFlow.passRecaptcha(forgot.findViewById(R.id.sms_code_panel))
        // The send button must be disabled before the sent list is read.
        TestSession.waitFor { !forgot.findViewById<View>(R.id.sendCode).isEnabled }
        // last() takes the newest message, so the code used below is the one sent for this
        // request.
        assertEquals(user, server.state.accounts.sent.last().user)
        forgot.findViewById<EditText>(R.id.et_verification_code).setText(server.state.accounts.sent.last().code)
        forgot.findViewById<EditText>(R.id.et_reset_new_password).setText("fresh-pw1")
        forgot.findViewById<EditText>(R.id.et_reset_confirm_new_password).setText("fresh-pw1")
        forgot.findViewById<View>(R.id.tv_confirm).performClick()
        TestSession.waitFor { forgot.isFinishing }

        assertEquals(forgot.getString(R.string.settings_account_info_pswchanged), ShadowToast.getTextOfLatestToast())
        // The stored hash is md5Hex32 of the fixed prefix followed by the new password, so it
        // matches only if fresh-pw1 was saved.
        assertEquals(QrCodeUtils.md5Hex32("<password-salt>fresh-pw1"), user.passwordHash)
    }
}
