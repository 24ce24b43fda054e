/*
 * The PIN tests use these helpers to find the latest popup and to press its keypad keys with real
 * touch events rather than performClick. tap turns a view into a screen point and injects a down
 * and up pair through UiAutomation, so the event goes through normal window dispatch. type turns
 * each digit into a key id and taps the matching key.
 */
package com.valroto.one.pin

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.PopupWindow
import androidx.test.platform.app.InstrumentationRegistry
import com.valroto.one.R
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** Steps the tests that enter a PIN share: the PIN window shown last, and typing on a keypad by touch. */
object PinPad {
    /**
     * The ids are indexed by digit value, so they must stay in order n0 to n9. For example, '7' -
     * '0' = 7 selects n7. A character other than a digit gives a wrong index, such as 'a' - '0' =
     * 49, which throws.
     */
    private val keys = intArrayOf(R.id.n0, R.id.n1, R.id.n2, R.id.n3, R.id.n4, R.id.n5, R.id.n6, R.id.n7, R.id.n8, R.id.n9)


    /** The PIN window (or any popup) shown last. */
    fun latest(): PopupWindow = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow

    /**
     * Taps [view] as a finger would: a touch at its centre on the screen, which goes to the window on
     * top there and down to the view under the finger.
     */
    fun tap(view: View) {
        ShadowLooper.idleMainLooper() // the window laid out
        // getLocationOnScreen fills the top-left corner. Adding half the size gives the centre: a
        // view at (100, 400) sized 80×60 is tapped at (140, 430).
        val at = IntArray(2).also { view.getLocationOnScreen(it) }
        val x = at[0] + view.width / 2f
        val y = at[1] + view.height / 2f
        // Both events share one down time, and the up comes 50 ms after the down, as in a short
        // tap.
        val time = SystemClock.uptimeMillis()
        val screen = InstrumentationRegistry.getInstrumentation().uiAutomation
        // With sync set to true, injectInputEvent waits until the event is handled before the up
        // is sent.
        screen.injectInputEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0), true)
        screen.injectInputEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0), true)
        // Idling again runs any work the click posted before the next key is tapped.
        ShadowLooper.idleMainLooper()
    }

    /** Taps the digits of [pin] on the number keyboard under [window] (by default the PIN window shown last). */
    fun type(pin: String, window: View = latest().contentView) {
        // The default window is looked up at each call, so a popup that replaced the previous one
        // is used.
        pin.forEach { tap(window.findViewById(keys[it - '0'])) }
    }
}
