/*
 * Builds a ten-digit keypad with a delete key from an inflated layout and reports each tap through
 * two replaceable callbacks, keeping no input of its own. Digit keys pass their digit to onChange
 * as a one-character string, and the back key calls onDelete, a shape that fits
 * NumberView.appendWord and NumberView.deleteLast.
 */
package com.valroto.one.component.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.valroto.one.component.R

class NumberKeyboardView : FrameLayout {

    /**
     * The defaults are no-op lambdas, so taps before a caller assigns these are dropped. The click
     * listeners read the property at tap time, so reassigning it later takes effect at once.
     */
    var onChange: (String) -> Unit = {}
    var onDelete: () -> Unit = {}

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        // Passing this as root attaches the layout to this view, so the returned view is this view
        // itself and the lookups below search its children.
        val keyboardView =
            LayoutInflater.from(context).inflate(R.layout.view_number_keyboard, this)

        keyboardView.findViewById<View>(R.id.n0).setOnClickListener {
            onChange("0")
        }
        keyboardView.findViewById<View>(R.id.n1).setOnClickListener {
            onChange("1")
        }
        keyboardView.findViewById<View>(R.id.n2).setOnClickListener {
            onChange("2")
        }
        keyboardView.findViewById<View>(R.id.n3).setOnClickListener {
            onChange("3")
        }
        keyboardView.findViewById<View>(R.id.n4).setOnClickListener {
            onChange("4")
        }
        keyboardView.findViewById<View>(R.id.n5).setOnClickListener {
            onChange("5")
        }
        keyboardView.findViewById<View>(R.id.n6).setOnClickListener {
            onChange("6")
        }
        keyboardView.findViewById<View>(R.id.n7).setOnClickListener {
            onChange("7")
        }
        keyboardView.findViewById<View>(R.id.n8).setOnClickListener {
            onChange("8")
        }
        keyboardView.findViewById<View>(R.id.n9).setOnClickListener {
            onChange("9")
        }
        keyboardView.findViewById<ImageView>(R.id.back).setOnClickListener {
            onDelete()
        }
    }
}
