/*
 * A bottom popup that asks for a new PIN twice and calls onInputFinish when both entries match.
 * Keyboard presses append or delete digits in a NumberView. When the NumberView reports a finished
 * code, the first entry is saved in firstPin and the field is cleared for confirmation, and the
 * second entry is compared in checkPinMatch. confirmReady tracks which entry is being typed; a
 * finished entry sets confirming and onInputCode clears it. A mismatch returns to the first-entry
 * stage, shows an error, vibrates and shakes the container.
 */
package com.valroto.one.pin

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.appcompat.widget.AppCompatTextView
import app.ui.util.getCompatColor
import app.ui.util.vibrate
import com.valroto.one.account.R
import com.valroto.one.component.widget.NumberKeyboardView
import com.valroto.one.component.widget.NumberView

class PinSetupWindow @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    PopupWindow(context, attrs, defStyleAttr) {
    /**
     * These lookups are lazy because contentView is only assigned in init; reading them before
     * that would search a view that does not exist yet.
     */
    val popupWindow by lazy { contentView.findViewById<View>(R.id.container) }
    val pinNumber by lazy { contentView.findViewById<NumberView>(R.id.pin_setup_number) }
    val tips by lazy { contentView.findViewById<AppCompatTextView>(R.id.pin_setup_tips) }
    val numberKeyboard by lazy {
        contentView.findViewById<NumberKeyboardView>(R.id.number_keyboard)
    }
    /**
     * Both entries are kept as plain strings, and each stays empty until its stage stores a
     * finished entry.
     */
    var firstPin: String = ""
    var confirmPin: String = ""
    var confirming = false
    var confirmReady = false
    /**
     * Runs only after the confirmation entry equals firstPin.
     */
    var onInputFinish: () -> Unit = {}
    val pinType = 1

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_bottom_pin_setup, null, false)
        contentView = view
        animationStyle = R.style.PopupWindowBottomInOutAnimation
        isFocusable = true
        isOutsideTouchable = false
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        setBackgroundDrawable(BitmapDrawable())

        // The first entry stores the PIN, the second entry is checked against it.
        pinNumber?.onInputCodeFinished = {
            confirming = true
            if (confirmReady) {
                // Second finished entry: keep it and compare it against the first.
                confirmPin = pinNumber?.text ?: ""
                checkPinMatch()
            } else {
                firstPin = pinNumber?.text ?: ""
                // Clearing the field lets the same NumberView take the confirmation entry.
                pinNumber.clear()
                confirmReady = true
                tips.text = context?.getString(R.string.pin_setup_confirm_tips)
                tips.setTextColor(contentView.resources.getCompatColor(R.color.fox_white_label))
            }
        }
        pinNumber?.onInputCode = {
            confirming = false
        }
        numberKeyboard.onChange = {
            pinNumber.appendWord(it)
        }
        numberKeyboard.onDelete = {
            pinNumber.deleteLast()
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // letterSpacing exists only from API 21, hence the version check.
            tips.letterSpacing = -0.05f
        }
    }

    private fun checkPinMatch() {
        // Acts only while confirming is true, which the finished-entry callback sets just before
        // calling here.
        if (confirming) {
            if (firstPin != confirmPin) {
                // Dropping confirmReady makes the next finished entry count as a new first PIN, so
                // the user repeats both steps.
                confirmReady = false
                pinNumber.clear()
                tips.text = contentView.context?.getString(R.string.pin_setup_double_check_error)
                tips.setTextColor(contentView.resources.getCompatColor(R.color.fox_red))
                contentView.context.vibrate(600)
                // Shake the container to signal the mismatch
                ObjectAnimator.ofFloat(
                    popupWindow,
                    "translationX",
                    0f,
                    25f,
                    -25f,
                    25f,
                    -25f,
                    15f,
                    -15f,
                    6f,
                    -6f,
                    0f
                ).apply {
                    // The offsets shrink from 25 through 15 and 6 back to 0 pixels over 600 ms,
                    // the same length as the vibration.
                    duration = 600
                    start()
                }
            } else {
                onInputFinish()
            }
        }
    }

}
