/*
 * Drives the sign-up and set-profile screens against the stub server and checks what the UI shows
 * and what the server recorded. Each test builds its screen through AccountFlow or Robolectric,
 * types into the views and clicks. It then waits with TestSession.waitFor until the server state
 * or AccountManager shows the result. JUnit builds a new instance for each test method, so the
 * StubServer.startForApp() field initializer runs once per test.
 */
package com.valroto.one.regist

import com.valroto.one.TestSession
import android.widget.EditText
import app.account.AccountManager
import com.valroto.one.AccountFlow
import com.valroto.one.account.ui.SetProfileActivity
import com.valroto.one.ui.main.MainActivity
import com.valroto.one.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class RegisterActivityTest {
    private val server = StubServer.startForApp()

    @Test
    fun signUpWithAnSmsCodeCreatesTheAccountAndOpensSetProfile() {
        val register = AccountFlow.fromGuide(R.id.tv_splash_sign_up, RegisterActivity::class.java)
        register.findViewById<EditText>(R.id.et_register_phone_number).setText("5550123")
        register.findViewById<android.view.View>(R.id.sendCode).performClick()
        // The SMS code request follows the recaptcha on the code panel. The wait below needs both
        // a sent SMS and the send button disabled by its countdown, so the "Resend in 60s" label
        // is checked only after the countdown has started.
        AccountFlow.passRecaptcha(register.smsCodePanel)
        TestSession.waitFor { server.state.accounts.sent.isNotEmpty() && !register.mSendCode.isEnabled }
        // The last SMS sent to this number carries the code that is typed back into the
        // verification field below.
        val sms = server.state.accounts.sent.last()
        assertEquals("5550123", sms.phoneNumber)
        assertEquals("Resend in 60s", register.mSendCode.text.toString())

        register.mUserName.setText("Ann")
        register.mPassword.setText("secret12")
        register.mVerificationCode.setText(sms.code)
        // Sign-up waits for the terms box.
        assertFalse(register.mSignUp.isEnabled)
        register.mUserTermsCheckBox.isChecked = true
        assertTrue(register.mSignUp.isEnabled)
        register.mSignUp.performClick()
        TestSession.waitFor { AccountManager.isLoggedIn }

        // single() fails on zero matches or on more than one, so this line also proves that the
        // sign-up created exactly one account for the number.
        val user = server.state.accounts.users.single { it.phoneNumber == "5550123" }
        assertEquals("Ann", user.fullname)
        // The logged-in user must be the account the server created, not only some logged-in user.
        assertEquals(user.id, AccountManager.userInfo?.id)
        // After a sign-up, the profile step is started next, not the main screen.
        assertEquals(SetProfileActivity::class.java.name, AccountFlow.nextStarted()?.component?.className)
    }

    @Test
    fun setProfileSavesTheNicknameAndOpensTheMainScreen() {
        AccountFlow.introSeen(true)
        // An empty full name leaves the profile without a nickname, so the set-profile step has
        // something to save.
        val user = TestSession.login(server) { fullname = "" }
        // Consumes the start made by the log-in itself, so the check at the end sees only what the
        // profile screen starts.
        AccountFlow.nextStarted()
        val profile = Robolectric.buildActivity(SetProfileActivity::class.java).setup().get()
        profile.userNameInput.setText("Bea")
        profile.confirmButton.performClick()
        TestSession.waitFor { AccountManager.userInfo?.fullname == "Bea" }
        assertEquals("Bea", user.fullname)
        assertEquals(MainActivity::class.java.name, AccountFlow.nextStarted()?.component?.className)
    }

    @Test
    fun aPhoneAlreadyRegisteredOffersToSignIn() {
        // The number is registered before the screen opens, so sending a code to it takes the
        // already-registered path.
        server.state.accounts.create().apply { phoneCode = "1"; phoneNumber = "5550124" }
        val register = AccountFlow.fromGuide(R.id.tv_splash_sign_up, RegisterActivity::class.java)
        register.mPhoneNumber.setText("5550124")
        register.mSendCode.performClick()
        AccountFlow.passRecaptcha(register.smsCodePanel)
        TestSession.waitFor { ShadowAlertDialog.getLatestAlertDialog() != null }
        val dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog())
        assertEquals(register.getString(R.string.already_registered), dialog.message.toString())
        // The send button stays enabled, which shows that no resend countdown started for a
        // refused number.
        assertTrue(register.mSendCode.isEnabled)
    }
}
