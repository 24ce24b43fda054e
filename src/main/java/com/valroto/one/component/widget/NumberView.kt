/*
 * Shows up to six entered characters as filled or empty circle images and keeps the entered string
 * itself. Callers add characters with appendWord and remove them with deleteLast or clear. Each
 * change redraws the circles from the string's length only, never its content. onInputCode fires
 * on every accepted append, and onInputCodeFinished fires when the length reaches the number of
 * circles.
 */
package com.valroto.one.component.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import com.valroto.one.component.R

class NumberView : FrameLayout {

    var text = ""
        private set
    val textViews = mutableListOf<ImageView>()
    var onInputCodeFinished: () -> Unit = {}
    var onInputCode: () -> Unit = {}

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        val passwordView =
            LayoutInflater.from(context).inflate(R.layout.view_pin_code, null)
        addView(passwordView)
        textViews.add(findViewById(R.id.number_1))
        textViews.add(findViewById(R.id.number_2))
        textViews.add(findViewById(R.id.number_3))
        textViews.add(findViewById(R.id.number_4))
        textViews.add(findViewById(R.id.number_5))
        textViews.add(findViewById(R.id.number_6))
    }

    /**
     * Fills slots by position only. For "123", indices 0 to 2 get number_fill and indices 3 to 5
     * get number_circle.
     */
    private fun setNumbers(code: String) {
        val length = code.length
        for (index in textViews.indices) {
            textViews[index].setImageResource(
                if (index < length) {
                    R.drawable.number_fill
                } else {
                    R.drawable.number_circle
                }
            )
        }
    }

    fun appendWord(word: String) {
        // Once the string is full, further input is ignored. So onInputCodeFinished fires only
        // when an append brings the length to six, and again only after a delete makes room.
        if (text.length >= textViews.size) return
        text += word
        onInputCode()
        setNumbers(text)
        if (text.length >= textViews.size) {
            onInputCodeFinished()
        }
    }

    /**
     * Resets the string without calling either callback.
     */
    fun clear() {
        text = ""
        setNumbers("")
    }

    fun deleteLast() {
        if (text.isNotEmpty()) {
            text = text.dropLast(1)
            setNumbers(text)
        }
    }
}
