/*
 * An empty-state panel with an image and two text lines, exposed so callers can fill them after
 * construction.
 */
package com.valroto.one.component.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.valroto.one.component.R

class PlaceHolderView : FrameLayout {

    /**
     * Each lookup runs on first access and is then cached. The constructor inflates before any
     * caller can read these, so the children exist by then.
     */
    val image: ImageView by lazy { findViewById<ImageView>(R.id.placeHolderViewImage) }

    val mainContent: TextView by lazy { findViewById<TextView>(R.id.placeHolderViewMainContent) }

    val subContent: TextView by lazy { findViewById<TextView>(R.id.placeHolderViewSubContent) }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.place_holder_view, this, true)
    }
}
