package com.valroto.one.wallet

import com.valroto.one.TestSession.waitFor
import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.PopupWindow
import com.valroto.one.component.widget.NumberView
import com.valroto.one.R
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** Shared steps of the wallet tests. */
object WalletTesting {

    /** Waits for [from] to start an activity of [screen] and returns its intent. */
    fun waitForStart(from: Activity, screen: Class<*>): Intent? {
        var found: Intent? = null
        waitFor {
            found = found ?: generateSequence { shadowOf(from).nextStartedActivity }
                .firstOrNull { it.component?.className == screen.name }
            found != null
        }
        return found
    }

    /** Types [pin] on the PIN pad of the confirm window that is showing. */
    fun enterPin(pin: String) {
        val window: PopupWindow = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        val numbers = window.contentView.findViewById<View>(R.id.pin_confirm_number) as NumberView
        pin.forEach { numbers.appendWord(it.toString()) }
    }

    /** The texts of the shown text views under [view]. */
    fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
