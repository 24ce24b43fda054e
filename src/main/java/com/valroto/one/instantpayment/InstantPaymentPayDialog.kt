/*
 * Shows a bottom dialog for confirming an instant payment in one of two modes: a fingerprint
 * prompt or a PIN entry. In PIN mode the number keyboard writes straight into the PIN view. In
 * fingerprint mode, an error swaps in error icons, shakes the container, vibrates, and schedules
 * the normal icons to return. A success cancels any pending return, so the success icons stay
 * shown.
 */
package com.valroto.one.instantpayment

import android.animation.ObjectAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.ui.util.vibrate
import com.valroto.one.component.dialog.CommonBottomDialog
import com.valroto.one.component.widget.NumberKeyboardView
import com.valroto.one.component.widget.NumberView
import com.valroto.one.wallet.R

class InstantPaymentPayDialog(context: Context) : CommonBottomDialog(context) {
    /**
     * Each view is looked up only on first access; in init that first access comes after addBody,
     * so the inflated layout is already attached.
     */
    val fingerprintBack: ImageView by lazy {
        findViewById(R.id.fingerprint_back)
    }

    val fingerprintIcon: ImageView by lazy {
        findViewById(R.id.fingerprint_icon)
    }
    val fingerprintView: View by lazy {
        findViewById(R.id.fingerprint_view)
    }
    val fingerprintContent: TextView by lazy {
        findViewById(R.id.fingerprint_content)
    }

    val fingerprintCancelButton: View by lazy {
        findViewById(R.id.button_input_pin)
    }

    val tips: TextView by lazy {
        findViewById(R.id.tips)
    }

    val amount: TextView by lazy {
        findViewById(R.id.amount)
    }
    val symbol: TextView by lazy {
        findViewById(R.id.symbol)
    }
    val legalPrice: TextView by lazy {
        findViewById(R.id.legal_price)
    }
    val icon: ImageView by lazy {
        findViewById(R.id.icon)
    }

    val pinCode: NumberView by lazy {
        findViewById(R.id.pin_code_view)
    }

    val numberKeyboard: NumberKeyboardView by lazy {
        findViewById(R.id.number_keyboard)
    }

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_instant_payment_pay, null)
        addBody(view)

        // Keystrokes go straight to the PIN view; the dialog keeps no PIN text of its own.
        numberKeyboard.onChange = {
            pinCode.appendWord(it)
        }

        numberKeyboard.onDelete = {
            pinCode.deleteLast()
        }
        topArrow.visibility = View.GONE
    }

    /**
     * Hides the PIN view and keyboard and resets the text and icons to their normal state;
     * showPinInput reverses the visibility but leaves the icons untouched.
     */
    fun showFingerprint() {
        fingerprintView.visibility = View.VISIBLE
        pinCode.visibility = View.GONE
        numberKeyboard.visibility = View.GONE

        fingerprintContent.text = context.getString(R.string.fingerprint_content)
        fingerprintBack.setImageResource(R.drawable.fingerprint_back)
        fingerprintIcon.setImageResource(R.drawable.fingerprint)

        tips.text = context.getString(R.string.fingerprint_tips)
    }

    fun showPinInput() {
        fingerprintView.visibility = View.GONE
        tips.text = context.getString(R.string.pin_confirm_number_tips)
        pinCode.visibility = View.VISIBLE
        numberKeyboard.visibility = View.VISIBLE
    }

    /**
     * This is a var so callers can replace the restore step; the runnable reads it when it runs,
     * so a replacement also applies to a restore that is already posted.
     */
    var restoreIcon: () -> Unit = {
        fingerprintBack.setImageResource(R.drawable.fingerprint_back)
        fingerprintIcon.setImageResource(R.drawable.fingerprint)
    }

    // One shared instance, so removeCallbacks can cancel a pending restore.
    private val restoreIconRunnable = Runnable { restoreIcon() }

    /**
     * Cancelling first means repeated errors lead to one restore, 800 ms after the latest error;
     * if container is null, no restore is posted and the error icons stay.
     */
    fun showFingerprintError(errMsg: String?) {
        container?.removeCallbacks(restoreIconRunnable)
        fingerprintBack.setImageResource(R.drawable.fingerprint_error_back)
        fingerprintIcon.setImageResource(R.drawable.fingerprint_error)
        fingerprintContent.text = errMsg

        // Ten keyframes over 600 ms shake sideways with an amplitude that shrinks 25, 15, then 6
        // px before returning to 0.
        val animator = ObjectAnimator.ofFloat(
            container, "translationX", 0f, 25f, -25f, 25f, -25f, 15f, -15f, 6f, -6f, 0f
        )
        animator.duration = 600
        animator.start()
        context.vibrate(600)

        // 800 ms falls after the 600 ms shake and vibration have ended.
        container?.postDelayed(restoreIconRunnable, 800)
    }

    /**
     * Removing the pending restore stops an earlier error from swapping these success icons back
     * to the defaults.
     */
    fun showFingerprintSuccess() {
        container?.removeCallbacks(restoreIconRunnable)
        fingerprintBack.setImageResource(R.drawable.fingerprint_success_back)
        fingerprintIcon.setImageResource(R.drawable.fingerprint_success)
    }
}
