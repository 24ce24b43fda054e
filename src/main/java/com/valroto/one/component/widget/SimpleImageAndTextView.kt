/*
 * Inflates a layout that holds an image, a text and a badge into this LinearLayout from every
 * constructor. It exposes those three views through lazily cached lookups, and setBadgeVisible
 * toggles the badge.
 */
package com.valroto.one.component.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import com.valroto.one.component.R

class SimpleImageAndTextView : LinearLayout {

    /**
     * The context may be null and is passed straight to LinearLayout.
     */
    constructor(context: Context?) : super(context, null) {
        inflateLayout()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs, 0) {
        inflateLayout()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        inflateLayout()
    }

    private fun inflateLayout() {
        LayoutInflater.from(context).inflate(R.layout.view_simple_image_and_text, this, true)
    }

    val image by lazy { findViewById<RoundedImageView>(R.id.image) }

    val text by lazy { findViewById<AppCompatTextView>(R.id.text) }

    val badge by lazy { findViewById<View>(R.id.badge) }

    /**
     * GONE rather than INVISIBLE, so a hidden badge takes up no layout space.
     */
    fun setBadgeVisible(enable: Boolean) {
        badge.visibility = if (enable) View.VISIBLE else View.GONE
    }
}
