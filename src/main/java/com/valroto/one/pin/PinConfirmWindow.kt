/*
 * Bottom popup that collects a PIN in one of two modes and reports it through onConfirm. In mode 1
 * the NumberKeyboardView feeds digits into a NumberView, which fires onConfirm itself once input
 * finishes. In any other mode an EditText takes free text and the confirm button fires onConfirm.
 * updateType sets both the visible views and the type that showAtLocation, showError and dismiss
 * read for soft-keyboard handling. showError flags a wrong PIN with red text, vibration and a
 * shake.
 */
package com.valroto.one.pin

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import app.ui.util.getCompatColor
import app.ui.util.vibrate
import com.valroto.one.account.R
import com.valroto.one.component.widget.NumberKeyboardView
import com.valroto.one.component.widget.NumberView

class PinConfirmWindow @JvmOverloads constructor(
        context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        PopupWindow(context, attrs, defStyleAttr) {

    val popupWindow by lazy { contentView.findViewById<LinearLayout>(R.id.container) }

    val numberKeyboard by lazy { contentView.findViewById<NumberKeyboardView>(R.id.number_keyboard) }

    val numberArea: LinearLayout
    val highArea: LinearLayout
    val numberView: NumberView
    val advanceInput: EditText
    val descView: TextView
    val button: TextView

    /**
     * Receives the entered PIN and the current type; the default does nothing, so a caller must
     * set it to act on input.
     */
    var onConfirm: ((pin: String, type: Int) -> Unit) = { _, _ -> }
    // 1 = numeric PIN with on-screen keyboard, otherwise free-text input
    private var type = 1

    /**
     * Latest value from whichever input is active; it becomes empty again when the free-text field
     * is cleared.
     */
    var pin: String = ""

    init {
        // Inflated with no parent, so width and height are set on the window below rather than
        // taken from the layout root.
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_bottom_pin_confirm, null, false)
        animationStyle = R.style.PopupWindowBottomInOutAnimation
        isFocusable = true
        isOutsideTouchable = false
        setBackgroundDrawable(BitmapDrawable())

        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT

        numberArea = contentView.findViewById(R.id.pin_confirm_number_area)
        highArea = contentView.findViewById(R.id.pin_confirm_high_area)
        numberView = contentView.findViewById(R.id.pin_confirm_number)
        advanceInput = contentView.findViewById(R.id.pin_confirm_advance)
        descView = contentView.findViewById(R.id.pin_confirm_desc)
        button = contentView.findViewById(R.id.pin_confirm_button)

        // Each keystroke before completion keeps the button disabled, so a partial numeric PIN
        // can't be confirmed by click.
        numberView.onInputCode = {
            this.pin = numberView.text
            button.isEnabled = false
        }

        // On completion the PIN is sent at once without a button press; in mode 1 the button is
        // hidden anyway.
        numberView.onInputCodeFinished = {
            this.pin = numberView.text
            button.isEnabled = true
            onConfirm(this.pin, type)
        }

        numberKeyboard.onChange = {
            numberView.appendWord(it)
        }

        numberKeyboard.onDelete = {
            numberView.deleteLast()
        }

        advanceInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // An empty field clears pin and disables the button, so an empty free-text PIN
                // can't be confirmed.
                if (s != null && s.isNotEmpty()) {
                    pin = s.toString()
                    button.isEnabled = true
                } else {
                    pin = ""
                    button.isEnabled = false
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        button.setOnClickListener {
            if (button.isEnabled) {
                onConfirm(this.pin, type)
            }
        }
    }

    override fun dismiss() {
        // The keyboard is hidden before super.dismiss, while the token is still attached; any
        // failure is swallowed so dismissal always goes ahead.
        val mgr = contentView.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        try {
            mgr?.hideSoftInputFromWindow(numberView.windowToken, 0)
        } catch (ignored: Throwable) {
        }
        super.dismiss()
    }

    fun showError(msg: String?) {
        val mgr = contentView.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        if (type != 1) {
            advanceInput.requestFocus()
            mgr?.showSoftInput(advanceInput, InputMethodManager.SHOW_IMPLICIT)
        }

        // A null message falls back to the generic incorrect-PIN string.
        if (null == msg) {
            descView.text = contentView.context.getString(R.string.error_pin_incorrect)
        } else {
            descView.text = msg
        }
        descView.setTextColor(contentView.resources.getCompatColor(R.color.fox_red))
        contentView.context.vibrate(600)

        // The shake swings translationX by 25, then 15, then 6 pixels each way and ends at 0, over
        // the same 600 ms as the vibration.
        val anim = ObjectAnimator.ofFloat(popupWindow, "translationX", 0f, 25f, -25f, 25f, -25f, 15f, -15f, 6f, -6f, 0f)
        anim.duration = 600
        anim.start()
    }

    /**
     * Switching type also replaces the hint text, so it overwrites any message left by showError.
     */
    fun updateType(type: Int) {
        this.type = type
        if (type == 1) {
            numberArea.visibility = View.VISIBLE
            highArea.visibility = View.GONE
            descView.text = contentView.context.getString(R.string.pin_confirm_number_tips)
            button.visibility = View.GONE
            numberKeyboard.visibility = View.VISIBLE
        } else {
            numberArea.visibility = View.GONE
            highArea.visibility = View.VISIBLE
            descView.text = contentView.context.getString(R.string.pin_confirm_advance_tips)
            button.visibility = View.VISIBLE
            numberKeyboard.visibility = View.GONE
        }
    }

    override fun showAtLocation(parent: View?, gravity: Int, x: Int, y: Int) {
        super.showAtLocation(parent, gravity, x, y)
        // Keyboard handling waits 300 ms after showing so focus and IME calls act on an attached
        // view; mode 1 hides the system keyboard because the on-screen one is used.
        contentView.postDelayed({
            val mgr = contentView.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            if (type == 1) {
                mgr?.hideSoftInputFromWindow(contentView?.windowToken, 0)
            } else {
                advanceInput.requestFocus()
                mgr?.showSoftInput(advanceInput, InputMethodManager.SHOW_IMPLICIT)
            }
        }, 300)
    }
}
