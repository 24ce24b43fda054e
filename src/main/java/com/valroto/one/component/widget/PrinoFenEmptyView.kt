/*
 * Empty-state container that inflates view_empty into itself and keeps references to its no-data
 * text and button. Callers can then set text or click listeners on them.
 */
package com.valroto.one.component.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import com.valroto.one.component.R

/**
 * JvmOverloads here adds the two-argument form. The one-argument form is declared separately
 * because attrs has no default.
 */
class PrinoFenEmptyView @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * These stay null if view_empty lacks the matching id.
     */
    var tvNoData: TextView? = null
    var btnNodata: LinearLayout? = null

    constructor(context: Context): this(context, null, 0)

    init {
        LayoutInflater.from(context).inflate(R.layout.view_empty, this, true)
        tvNoData = findViewById<TextView>(R.id.tv_no_data)
        btnNodata = findViewById<LinearLayout>(R.id.btn_no_data)
    }
}
