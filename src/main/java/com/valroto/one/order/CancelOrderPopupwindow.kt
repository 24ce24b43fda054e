/*
 * Bottom popup used to cancel an order. The init block inflates dialog_bottom_cancel_order, sets a
 * semi-transparent mask background when a context is given, and makes the window focusable, full
 * width and as tall as its content. The child views are looked up lazily from contentView, so each
 * lookup runs on first access, after init has assigned that view. hide and show switch the title
 * and its divider together.
 */
package com.valroto.one.order

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import app.ui.util.getCompatColor
import com.valroto.one.market.R

class CancelOrderPopupwindow @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : PopupWindow(
    context,
    attrs,
    defStyleAttr
) {
    /**
     * Each lazy lookup is cached after its first use, so repeated access does not search the view
     * tree again.
     */
    val title: TextView by lazy {
        contentView.findViewById(R.id.title)
    }

    val cancelOrderDivider: View by lazy {
        contentView.findViewById(R.id.cancelOrderDivider)
    }

    val cancelButton: TextView by lazy {
        contentView.findViewById(R.id.btn_remove)
    }

    val detail: TextView by lazy {
        contentView.findViewById(R.id.detail)
    }

    init {
        // The layout is inflated with a null parent, so the root's own layout params are dropped,
        // and the window's width and height set below decide the size.
        val inflate = LayoutInflater.from(context).inflate(R.layout.dialog_bottom_cancel_order, null)
        // When context is null, no background drawable is set.
        context?.let {
            val colorDrawable = ColorDrawable(
                getCompatColor(it.resources,
                    R.color.fox_black_mask_optical_0_2
                )
            )
            this.setBackgroundDrawable(colorDrawable)
        }

        this.contentView = inflate
        // Focusable lets the popup receive key input, such as the back key, while it is shown.
        this.isFocusable = true
        this.width = ViewGroup.LayoutParams.MATCH_PARENT
        this.height = ViewGroup.LayoutParams.WRAP_CONTENT
    }

    // Hides the title and its divider.
    fun hide() {
        title.visibility = View.GONE
        cancelOrderDivider.visibility = View.GONE
    }

    // Shows the title and its divider.
    fun show() {
        title.visibility = View.VISIBLE
        cancelOrderDivider.visibility = View.VISIBLE
    }
}
