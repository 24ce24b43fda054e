/*
 * Logs in through the real login screen against the stub server and checks where each outcome
 * leads. The logIn helper seeds a user, opens LoginActivity from the guide and submits the form.
 * The tests then wait on AccountManager, the latest toast or the PIN dialogs.
 * AccountFlow.introSeen decides the screen that follows login: true leads to MainActivity, false
 * to V2IntroActivity.
 */
package com.valroto.one.login

import com.valroto.one.TestSession
import android.widget.EditText
import app.account.AccountManager
import app.util2.QrCodeUtils
import com.valroto.one.AccountFlow
import com.valroto.one.upgrade.V2IntroActivity
import com.valroto.one.R
import com.valroto.one.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowDialog
import org.robolectric.Shadows.shadowOf
import android.view.View
import com.valroto.one.pin.PinManager
import com.valroto.one.pin.PinSetupWindow
import stubserver.AccountState
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {
    private val server = StubServer.startForApp()

    /**
     * configure runs after the defaults, so a test can override fields or capture the user. The
     * stored hash is md5Hex32 of "fox." followed by the password, so only "right-pw" matches.
     */
    private fun logIn(password: String, phone: String = "5550200", configure: AccountState.User.() -> Unit = {}): LoginActivity {
        server.state.accounts.create().apply {
            phoneCode = "1"; phoneNumber = phone; passwordHash = QrCodeUtils.md5Hex32("fox.right-pw"); configure()
        }
        val login = AccountFlow.fromGuide(R.id.tv_splash_login, LoginActivity::class.java)
        login.findViewById<EditText>(R.id.et_login_username).setText(phone)
        login.findViewById<EditText>(R.id.et_login_password).setText(password)
        login.findViewById<android.view.View>(R.id.tv_login).performClick()
        // Returns right after the click; the login result arrives later, so callers must wait for
        // it.
        return login
    }

    @Test
    fun passwordLoginLandsInTheMainScreen() {
        AccountFlow.introSeen(true)
        logIn("right-pw")
        TestSession.waitFor { AccountManager.isLoggedIn }
        assertEquals("5550200", AccountManager.userInfo?.phoneNumber)

        assertEquals(MainActivity::class.java.name, AccountFlow.nextStarted()?.component?.className)
    }

    @Test
    fun aWrongPasswordShowsTheMappedMessage() {
        val login = logIn("wrong-pw")
        // Waits for any toast first, then compares its text, so a different message fails the
        // assertion instead of timing out.
        TestSession.waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(login.getString(R.string.error_wrong_password), ShadowToast.getTextOfLatestToast())
        assertFalse(AccountManager.isLoggedIn)
    }

    @Test
    fun aRequiredPinResetAsksForTheOldPinAndSetsTheNewOne() {
        lateinit var user: AccountState.User
        AccountFlow.introSeen(false)
        // resetPinRequired makes the login stop at a PIN reset. user = this keeps the created user
        // so its PIN can be checked afterwards.
        logIn("right-pw", "5550201") { pin = "Old-adv-9"; resetPinRequired = true; user = this }
        TestSession.waitFor { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.advancedPin) != null }
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.advancedPin).setText("Old-adv-9")
        dialog.findViewById<View>(R.id.nextButton).performClick()
        val setup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow as PinSetupWindow
        // The six digits are entered twice: once for the new PIN and once to confirm it.
        repeat(2) { "246810".forEach { setup.numberKeyboard.onChange(it.toString()) } }
        TestSession.waitFor { PinManager.pin == "246810" }
        assertEquals("246810", user.pin)
        // Runs the main looper so the navigation posted after the PIN is set has started before it
        // is checked.
        ShadowLooper.idleMainLooper()
        assertEquals(V2IntroActivity::class.java.name, AccountFlow.nextStarted()?.component?.className)
        // PinManager.pin is shared state, so it is cleared to keep this PIN out of the other
        // tests.
        PinManager.pin = null
    }
}
