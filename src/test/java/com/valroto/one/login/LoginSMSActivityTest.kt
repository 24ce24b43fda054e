/*
 * Runs the SMS login path against the stub server. The SMS screen requests a code and falls back
 * to the image captcha, whose answer is read from the stub. Once the captcha passes, the send
 * button counts down from 60 seconds, and the code sent to the phone then logs the user in.
 * ShadowLooper moves the clock, so both the fallback delay and the countdown pass without real
 * waiting.
 */
package com.valroto.one.login

import com.valroto.one.TestSession
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.account.AccountManager
import com.valroto.one.AccountFlow
import com.valroto.one.upgrade.V2IntroActivity
import com.valroto.one.R
import com.valroto.one.captcha.CaptchaManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import stubserver.StubServer
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class LoginSMSActivityTest {
    private val server = StubServer.startForApp()

    @Test
    fun smsLoginFallsBackToTheImageCaptchaAndCountsDownTheResend() {
        // The user has no password set; only the code sent to the phone logs it in.
        server.state.accounts.create().apply { phoneCode = "1"; phoneNumber = "5550300" }
        AccountFlow.introSeen(false)
        val login = AccountFlow.fromGuide(R.id.tv_splash_login, LoginActivity::class.java)
        login.findViewById<View>(R.id.tv_login_with_sms).performClick()
        val sms = Robolectric.buildActivity(LoginSMSActivity::class.java, AccountFlow.nextStarted()).setup().get()
        sms.findViewById<EditText>(R.id.et_login_sms_phone_number).setText("5550300")
        val sendCode = sms.findViewById<TextView>(R.id.tv_send_code)
        sendCode.performClick()

        // No token from the page within 10 s: the image captcha opens with a captcha from the server.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS)
        // The wait ends once the stub holds an answer under the captcha id the app is using.
        TestSession.waitFor { server.state.accounts.captchas.containsKey(CaptchaManager.captchaId) }
        // Several dialogs may have been shown; the last one still showing that has a code field is
        // the image captcha.
        val dialog = ShadowDialog.getShownDialogs().last { it.isShowing && it.findViewById<View>(R.id.et_validate_code) != null }
        dialog.findViewById<EditText>(R.id.et_validate_code).setText(server.state.accounts.captchas[CaptchaManager.captchaId])
        dialog.findViewById<View>(R.id.tv_confirm).performClick()
        TestSession.waitFor { sendCode.text.toString() == "Resend in 60s" }
        assertEquals("Resend in 60s", sendCode.text.toString())

        // 61 seconds runs one past the 60-second countdown, so the label has gone back to the
        // resend text.
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS)
        assertEquals(sms.getString(R.string.signup_smscode_resend), sendCode.text.toString())

        // The newest sent code goes into the field with the password id, which holds the SMS code
        // on this screen.
        sms.findViewById<EditText>(R.id.et_login_sms_password).setText(server.state.accounts.sent.last().code)
        sms.findViewById<View>(R.id.tv_login).performClick()
        TestSession.waitFor { AccountManager.isLoggedIn }
        assertEquals("5550300", AccountManager.userInfo?.phoneNumber)
        // introSeen(false) is why the intro screen, not the main screen, follows the login.
        assertEquals(V2IntroActivity::class.java.name, AccountFlow.nextStarted()?.component?.className)
    }
}
