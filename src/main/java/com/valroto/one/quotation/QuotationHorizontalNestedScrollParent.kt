package com.valroto.one.quotation

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.widget.NestedScrollView

/**
 * A view that acts as a nested scrolling parent for its immediate
 * child and as a nested scrolling child for any further parents. It
 * works in concert with [androidx.core.view.NestedScrollingParent]
 * and [androidx.core.view.NestedScrollingChild].
 */
class QuotationHorizontalNestedScrollParent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : NestedScrollView(context, attrs, defStyleAttr) {

    /**
     * This view scrolls first and reports only what it actually moved, which is clamped at its
     * edges. With dy 30 and 10 px left to scroll, consumed[1] grows by 10 and the child receives
     * 20. dx is never consumed.
     */
    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        val startY = scrollY

        // 先让NestedScrollView来消耗dy
        scrollBy(0, dy)
        val myConsumedY = scrollY - startY

        consumed[1] += myConsumedY
    }

    /**
     * Same behaviour for callers that pass no scroll type.
     */
    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray) {
        val startY = scrollY

        // 先让NestedScrollView来消耗dy
        scrollBy(0, dy)
        val myConsumedY = scrollY - startY

        consumed[1] += myConsumedY
    }
}
