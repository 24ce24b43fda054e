/*
 * Inflates the fixed share, copy and save buttons into this RelativeLayout from every constructor,
 * and exposes each button as a LinearLayout.
 */
package com.valroto.one.component.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.valroto.one.component.R

class ShareButtonGroup: RelativeLayout {

    constructor(context: Context) : super(context) {
        inflateLayout()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflateLayout()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        inflateLayout()
    }

    fun inflateLayout() {
        LayoutInflater.from(context).inflate(R.layout.view_share_buttons, this, true)
    }

    /**
     * The lookup runs on first access, after the constructor has inflated the layout, and the
     * result is cached.
     */
    val share by lazy { findViewById<LinearLayout>(R.id.share) }

    val copy by lazy { findViewById<LinearLayout>(R.id.copy) }

    val save by lazy { findViewById<LinearLayout>(R.id.save) }
}
