/*
 * Lays out a badge made of an icon, a text label and a small point by inflating view_badge into
 * this RelativeLayout, then applying the BadgeView XML attributes in init. The three child views
 * are looked up lazily by id on first use, and the public setters change their image, padding,
 * selected state, text and visibility. Init relies on the inflate call running before any child is
 * touched.
 */
package com.valroto.one.component.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.valroto.one.component.R

class BadgeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStype: Int = 0
) : RelativeLayout(context, attrs, defStype) {
    private val iconLazy = lazy {
        findViewById<ImageView>(R.id.badge_icon)
    }
    private val txtLazy = lazy {
        findViewById<TextView>(R.id.badge_txt)
    }

    private val pointLazy = lazy {
        findViewById<View>(R.id.badge_point)
    }

    fun setIconPadding(left: Int = 0, top: Int = 0, right: Int = 0, bottom: Int = 0) {
        icon.setPadding(left, top, right, bottom)
    }

    fun setIcon(iconRes: Int) {
        icon.setImageResource(iconRes)
    }

    fun setIcon(iconDrawable: Drawable) {
        icon.setImageDrawable(iconDrawable)
    }

    fun setIcon(bitmap: Bitmap) {
        icon.setImageBitmap(bitmap)
    }

    fun setIconSelected(selected: Boolean) {
        icon.isSelected = selected
    }

    fun setPointEnable(enable: Boolean) {
        point.visibility = if (enable) View.VISIBLE else View.GONE
    }

    fun setText(content: CharSequence) {
        txt.text = content
    }

    fun setTextEnable(enable: Boolean) {
        txt.visibility = if (enable) View.VISIBLE else View.GONE
    }

    /**
     * These delegate properties must stay declared before init, since properties and init blocks
     * run in source order and init reads txt through them.
     */
    private val icon: ImageView by iconLazy
    private val txt: TextView by txtLazy

    private val point: View by pointLazy

    init {
        LayoutInflater.from(context).inflate(R.layout.view_badge, this, true)
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.BadgeView)
        attributes.getDrawable(R.styleable.BadgeView_icon)?.let { setIcon(it) }
        val txtColor = attributes.getColor(R.styleable.BadgeView_txtColor, defaultTxtColor)
        txt.setTextColor(txtColor)
        attributes.getString(R.styleable.BadgeView_txt)?.let {
            setText(it)
        }
        // Both flags default to true, so the text and the point show unless the XML turns them
        // off.
        setTextEnable(attributes.getBoolean(R.styleable.BadgeView_textEnable, true))
        setPointEnable(attributes.getBoolean(R.styleable.BadgeView_pointEnable, true))
        attributes.recycle()
    }

    companion object {
        /**
         * The literal exceeds Int range and is a Long; toInt keeps its 32 bits as the ARGB color
         * value.
         */
        const val defaultTxtColor = 0xffafb0bf.toInt()
    }
}
