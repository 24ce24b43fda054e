package com.valroto.one.pin

import android.view.View
import android.widget.PopupWindow
import com.valroto.one.R
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** Steps the trade and PIN tests share: waiting for answers and typing on the PIN windows' keypad. */
object PinPad {
    private val keys = intArrayOf(R.id.n0, R.id.n1, R.id.n2, R.id.n3, R.id.n4, R.id.n5, R.id.n6, R.id.n7, R.id.n8, R.id.n9)


    /** The PIN window (or any popup) shown last. */
    fun latest(): PopupWindow = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow

    /** Taps the digits of [pin] on the number keyboard of the PIN window shown last. */
    fun type(pin: String) {
        pin.forEach { latest().contentView.findViewById<View>(keys[it - '0']).performClick() }
    }
}
