package com.valroto.one.component.widget

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.util2.DensityUtils

class CommonItemDecoration : RecyclerView.ItemDecoration() {
    private var drawLastDivider: Boolean = true
    private var drawFirstDivider: Boolean = true
    /**
     * This is the height of each divider and of the offset kept around items, 1dp by default.
     */
    var spacing: Int = DensityUtils.dpToPx(1f)

    private fun drawDividers(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left: Float = parent.paddingLeft.toFloat()
        val right: Float = (parent.width - parent.paddingRight).toFloat()
        val childCount: Int = parent.childCount
        for (i in 0..childCount - 1) {
            val child: View = parent.getChildAt(i)
            val params: RecyclerView.LayoutParams = child.layoutParams as RecyclerView.LayoutParams
            // The divider sits just below the child's bottom margin and follows translationY, so
            // it moves with animated items.
            val top: Int =
                child.bottom + params.bottomMargin + Math.round(child.translationY)
            val bottom: Int = top + spacing
            // Only the adapter's last item goes without a divider when drawLastDivider is off.
            if (parent.getChildAdapterPosition(child) != state.itemCount - 1 || drawLastDivider) {
                c.drawRect(
                    left, top.toFloat(), right, bottom.toFloat(),
                    paint
                )
            }
            // Only the child for which parent.getChildAdapterPosition returns 0 gets an extra divider above it.
            if (parent.getChildAdapterPosition(child) == 0 && drawFirstDivider) {
                val topFirst =
                    child.top - params.topMargin + Math.round(child.translationY)
                val bottomFirst = topFirst + spacing
                c.drawRect(
                    left.toFloat(),
                    topFirst.toFloat(), right.toFloat(),
                    bottomFirst.toFloat(),
                    paint
                )
            }
        }
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Each item gets spacing above and below. The top is dropped for the getChildAdapterPosition == 0 item when
        // there is no first divider, and the bottom for the last item when there is no last
        // divider.
        if (parent.getChildAdapterPosition(view) == 0 && !drawFirstDivider)
            outRect.set(0, 0, 0, spacing)
        else if (parent.getChildAdapterPosition(view) == state.itemCount - 1 && !drawLastDivider)
            outRect.set(0, spacing, 0, 0)
        else
            outRect.set(0, spacing, 0, spacing)
    }

    override fun onDraw(
        c: Canvas,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        drawDividers(c, parent, state)
    }

    val paint: Paint by lazy {
        Paint().apply {
            isAntiAlias = true
            // This is white at alpha 0x1A, about 10% opacity.
            color = Color.parseColor("#1AFFFFFF")
        }
    }

    /**
     * Returns this so the setters can be chained.
     */
    fun setDrawLastDivider(include: Boolean): CommonItemDecoration {
        drawLastDivider = include
        return this
    }

    fun setDrawFirstDivider(include: Boolean): CommonItemDecoration {
        drawFirstDivider = include
        return this
    }
}
