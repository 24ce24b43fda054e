/*
 * Bottom popup asking to remove a pair from favourites: it inflates its layout once in the
 * constructor, and callers then set the title and the remove action.
 */
package com.valroto.one.ui.main.fox

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import app.ui.util.getCompatColor
import com.valroto.one.R

class UnfavPopupWindow : PopupWindow {

    var titleView: TextView

    var removeButton: TextView

    constructor(context: Context?) : this(context, null)

    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Every constructor ends here; the backdrop is set only when a context is given, focus lets
     * the popup take touches and key events, and it spans the full width at its content's height.
     */
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr) {
        val contentView = LayoutInflater.from(context).inflate(R.layout.dialog_bottom_unfav, null)
        context?.let {
            val color = getCompatColor(it.resources, R.color.fox_black_mask_optical_0_2)
            val colorDrawable = ColorDrawable(color)
            setBackgroundDrawable(colorDrawable)
        }

        setContentView(contentView)

        titleView = contentView.findViewById(R.id.title)
        removeButton = contentView.findViewById(R.id.btn_remove)

        isFocusable = true
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
    }

    fun setTitle(titleStr: CharSequence?) {
        // Prefixes the fav_remove string, read through the content view's context, to the given
        // name.
        titleView.text = "${contentView.context.getString(R.string.fav_remove)}$titleStr"
    }

    fun setOnRemoveClickListener(l: () -> Unit) {
        // Wraps the lambda in a click listener, so each call replaces the previous action.
        removeButton.setOnClickListener { l() }
    }
}
