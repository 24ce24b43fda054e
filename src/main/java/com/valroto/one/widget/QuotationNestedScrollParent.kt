/*
 * Scrolls itself before the nested child for upward content motion (positive dy), so the header
 * scrolls away first; other scrolls use NestedScrollView's default handling.
 */
package com.valroto.one.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.widget.NestedScrollView

/**
 * 二级联动需要先拖动 tablayout 到顶部停留才可以滑动 viewpager 内容，通过 onNestedPreScroll 放行 dy 消费
 */
class QuotationNestedScrollParent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : NestedScrollView(context, attrs, defStyleAttr) {

    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        if (dy > 0) {
            val oldScrollY = scrollY
            scrollBy(0, dy)
            // Measured instead of taking dy, because scrollBy stops at the scroll range: with dy
            // 30 and 10 px left, 10 is consumed and 20 goes to the child.
            val myConsumed = scrollY - oldScrollY
            consumed[1] = consumed[1] + myConsumed
        } else {
            super.onNestedPreScroll(target, dx, dy, consumed, type)
        }
    }

}
