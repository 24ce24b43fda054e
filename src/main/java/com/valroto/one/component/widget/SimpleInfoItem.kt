/*
 * Inflates a label, a content text and a right-side text into this RelativeLayout from every
 * constructor. It exposes the three TextViews through lazily cached lookups for callers to fill.
 */
package com.valroto.one.component.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.TextView
import com.valroto.one.component.R

class SimpleInfoItem : RelativeLayout {

    constructor(context: Context) : super(context) {
        inflateLayout(null, 0)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflateLayout(attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        inflateLayout(attrs, defStyleAttr)
    }

    fun inflateLayout(attrs: AttributeSet?, defStyleAttr: Int) {
        // With a non-null root and no attach flag, inflate adds the layout's views as children of
        // this item.
        LayoutInflater.from(context).inflate(R.layout.item_simple_info, this)
    }

    /**
     * These lookups run on first access and the result is cached for later calls.
     */
    val label by lazy { findViewById<TextView>(R.id.simpleInfoLabel) }

    val content by lazy { findViewById<TextView>(R.id.simpleInfoContent) }

    val rightContent by lazy { findViewById<TextView>(R.id.simpleInfoRightContent) }
}
