/*
 * Robolectric tests for the PIN flows, each run against a stub server: a first buy that makes the
 * user set a PIN, a PIN change that checks the old PIN, a verify with no PIN set, and the
 * fingerprint switch. Each test logs in, sets the static PinManager state the flow reads, and
 * builds the screen. It types digits with PinPad.type on whichever PIN popup is showing. Replies
 * from the server arrive asynchronously, so waitFor polls until the expected view or value appears
 * before the asserts run.
 */
package com.valroto.one.pin

import com.valroto.one.TestSession.waitFor
import android.content.Intent
import android.view.View
import android.widget.Switch
import com.valroto.one.R
import com.valroto.one.TestSession
import com.valroto.one.account.ui.AccountAndSecurityActivity
import com.valroto.one.pin.PinPad.latest
import com.valroto.one.pin.PinPad.type
import com.valroto.one.TestSession.waitFor
import com.valroto.one.quotation.QuotationActivity
import com.valroto.one.trade.TradeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class PinJobsTest {
    /**
     * JUnit creates a new instance for each test method, so each test starts its own stub server.
     */
    private val server = StubServer.startForApp()
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun buyingWithoutAPinSetsItTwiceThenOpensTheTradeScreen() {
        // Login with no setup block leaves the stub user without a PIN, which makes the buy flow
        // ask for one.
        val user = TestSession.login(server)
        PinManager.isPinVerified = false // as the app's login leaves it for a user without a PIN
        val intent = Intent(app, QuotationActivity::class.java).putExtra(QuotationActivity.SYMBOL, "BTC-USDT")
        val screen = Robolectric.buildActivity(QuotationActivity::class.java, intent).setup().get()
        screen.findViewById<View>(R.id.buy).performClick()
        // The PIN is typed twice, once to set it and once to confirm it. Each call taps the popup
        // that is showing at that moment.
        type("135790")
        type("135790")
        var next: Intent? = null
        // waitFor polls this block until it returns true.
        waitFor {
            // The generated sequence drains Robolectric's queue of started activities until null
            // and keeps the TradeActivity intent. Other intents are discarded. The `next ?:` keeps
            // a found intent across polls, because once drained the queue will not return it
            // again.
            next = next ?: generateSequence { shadowOf(screen).nextStartedActivity }
                .firstOrNull { it.component!!.className == TradeActivity::class.java.name }
            next != null
        }
        // user.pin is the stub server's record, so this shows the PIN reached the server.
        assertEquals("135790", user.pin)
        // The default is true, so this passes only if the extra is present and false, which means
        // the trade screen opened as a buy.
        assertEquals(false, next!!.getBooleanExtra(TradeActivity.IS_SELL_KEY, true))
    }

    @Test
    fun changingThePinRefusesAWrongOldPinThenReplacesIt() {
        // The block sets the stub user's PIN before login, so the change flow has an old PIN to
        // check.
        val user = TestSession.login(server) { pin = "111111" }
        PinManager.isPinVerified = true // as the app's login leaves it for a user with a PIN
        val screen = Robolectric.buildActivity(AccountAndSecurityActivity::class.java).setup().get()
        screen.findViewById<View>(R.id.rl_pin).performClick()
        // Clicking rl_pin shows a confirm window for the old PIN. The cast fails if any other
        // popup is the latest.
        val confirm = latest() as PinConfirmWindow
        type("222222")
        // The wrong old PIN is rejected only after the check completes, so the test waits for the
        // error text on descView.
        waitFor { confirm.descView.text == app.getString(R.string.error_pin_incorrect) }
        assertEquals(app.getString(R.string.error_pin_incorrect), confirm.descView.text.toString())

        // The correct old PIN replaces the confirm window with a PinSetupWindow for the new PIN.
        type("111111")
        waitFor { latest() is PinSetupWindow }
        // The new PIN is entered and then confirmed.
        type("333333")
        type("333333")
        waitFor { PinManager.pin == "333333" } // the server's answer applied
        // Both the server record and the local PinManager now hold the new value.
        assertEquals("333333", user.pin)
        assertEquals("333333", PinManager.pin)
    }

    @Test
    fun verifyingWithoutAPinSetAnswersPinNotSet() {
        TestSession.login(server)
        // The view model is used on its own, with no screen.
        val model = PinViewModel()
        model.verifyPin("123456")
        // verifyResult stays null until the check answers.
        waitFor { model.verifyResult.value != null }
        // The answer is a refusal, and errorCode names the missing-PIN case rather than a wrong
        // PIN.
        assertEquals(false, model.verifyResult.value)
        assertEquals(R.string.error_pin_not_set, model.errorCode)
    }

    @Test
    fun theFingerprintSwitchAsksForThePinToTurnOnAndForgetsTheStoredPinWhenTurnedOff() {
        TestSession.login(server) { pin = "111111" }
        // Any stored ciphertext and IV are set so that the screen opens with the fingerprint
        // switch on.
        PinManager.storedCrypto = "c"
        PinManager.storedIv = "i"
        val screen = Robolectric.buildActivity(AccountAndSecurityActivity::class.java).setup().get()
        val switch = screen.findViewById<Switch>(R.id.switch_fingerprint)
        assertTrue(switch.isChecked)
        // Setting isChecked runs the switch's change listener as a user toggle would. Turning it
        // off drops the stored ciphertext and IV.
        switch.isChecked = false
        assertFalse(PinManager.hasStoredCredentials())

        // Turning the switch on does not store anything yet. It only shows a PinConfirmWindow that
        // asks for the PIN.
        switch.isChecked = true
        assertTrue(latest() is PinConfirmWindow && latest().isShowing)
    }
}
