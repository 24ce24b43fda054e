/*
 * Shows a numeric code as a row of single-character views fed from one input field. Typing goes
 * into the edit text, and its watcher copies the trimmed text into the six views, showing "-" in
 * any empty slot. After each change the watcher calls either onInputCode or onInputCodeFinished.
 * onInputCodeFinished runs when the trimmed length equals the number of views.
 */
package com.valroto.one.widget

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import app.ui.util.getCompatColor
import com.valroto.one.account.R

class BigNumberView : FrameLayout {
    // Receives the typed input; the digit views only display it.
    val trickEditText: EditText
    /**
     * Filled in layout order by the constructor, so index i shows character i of the code.
     */
    val textViews: MutableList<TextView> = mutableListOf()

    /**
     * Both callbacks start as no-ops and are called from the text watcher after each edit.
     */
    var onInputCodeFinished: () -> Unit = {}
    var onInputCode: () -> Unit = {}

    private fun showPlaceholders() {
        textViews.forEach {
            it.text = "-"
            it.setTextColor(getCompatColor(resources, R.color.f1_text_3_white_alpha_66))
        }
    }

    /**
     * For "12", slots 0 and 1 show the digits in the filled colour and slots 2 to 5 show "-".
     * Characters past the last view are not shown.
     */
    private fun setNumbers(code: String) {
        val length = code.length
        val array = code.toCharArray()
        for (i in 0 until textViews.size) {
            textViews[i].text = if (i < length) "${array[i]}" else "-"
            textViews[i].setTextColor(getCompatColor(resources, if (i < length) R.color.f1_text_1_white else R.color.f1_text_3_white_alpha_66))
        }
    }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr,
    ) {
        // The views must be in the hierarchy before the findViewById lookups below can find them.
        addView(LayoutInflater.from(context).inflate(R.layout.view_big_pin_code, null))
        trickEditText = findViewById(R.id.trick_edit_text)
        textViews.add(findViewById(R.id.number_1))
        textViews.add(findViewById(R.id.number_2))
        textViews.add(findViewById(R.id.number_3))
        textViews.add(findViewById(R.id.number_4))
        textViews.add(findViewById(R.id.number_5))
        textViews.add(findViewById(R.id.number_6))
        trickEditText.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // An empty field resets every slot and counts as unfinished input.
                    if (s.isNullOrEmpty()) {
                        showPlaceholders()
                        onInputCode()
                    } else {
                        setNumbers(s.toString().trim())
                        // For example, "123456" has length 6, which matches the six views, so it
                        // completes.
                        if (s.toString().trim().length == textViews.size) {
                            onInputCodeFinished()
                        } else {
                            onInputCode()
                        }
                        // Keeps the cursor at the end so that new digits append.
                        trickEditText.setSelection(trickEditText.text.length)
                    }
                }
            },
        )
        trickEditText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                if (trickEditText.text.isNotEmpty()) {
                    trickEditText.setSelection(trickEditText.text.length)
                }
            }
        }
    }

    /**
     * This goes through the watcher, so it resets the slots and calls onInputCode.
     */
    fun clearInput() {
        trickEditText.setText("")
    }

    /**
     * Returns the raw text, without the trimming that the watcher applies.
     */
    fun getText(): String {
        return trickEditText.text?.toString() ?: ""
    }
}
