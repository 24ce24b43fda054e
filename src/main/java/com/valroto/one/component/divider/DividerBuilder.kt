/*
 * Turns group names into gaps and paint. getItemOffsets reserves a header-tall or divider-tall gap
 * above each item. onDraw fills the divider gaps, and onDrawOver paints the headers on top of the
 * items so that a sticky header can cover scrolled content. All three depend on isFirstInGroup, so
 * the provider must give the same name for a position on every call, or the gaps and the drawing
 * disagree. The Builder only collects values; the decoration copies them and creates its Paints
 * once, in the constructor.
 */
package com.valroto.one.component.divider

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.text.TextPaint
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.max

/**
 * List decoration that groups neighbouring items by the name [GroupNameProvider] gives for their
 * positions. The first item of each group gets a header above it (background plus the name), the
 * others a divider line; the header of the topmost group sticks to the top of the list until the
 * next group's header pushes it up. Built with [Builder]; sizes are in pixels.
 */
class DividerBuilder private constructor(builder: Builder) : RecyclerView.ItemDecoration() {

    /**
     * Called several times per item on every layout and frame, for each visible position and its
     * neighbours.
     */
    fun interface GroupNameProvider {
        fun getGroupName(position: Int): String
    }

    private val provider = builder.provider
    private val divideHeight = builder.divideHeight
    private val divideMargin = builder.divideMargin
    private val groupHeight = builder.groupHeight
    private val textSideMargin = builder.textSideMargin
    private val textWidth = builder.textWidth

    private val dividePaint = Paint().apply { color = builder.divideColor }
    private val groupPaint = Paint().apply { color = builder.groupBackground }
    private val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        color = builder.groupTextColor
        textSize = builder.groupTextSize.toFloat()
    }

    /**
     * With names A, A, B, positions 0 and 2 start groups and position 1 does not.
     */
    private fun isFirstInGroup(position: Int): Boolean =
        position == 0 || provider.getGroupName(position) != provider.getGroupName(position - 1)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // A view without an adapter position gets no gap from this decoration.
        if (position == RecyclerView.NO_POSITION) {
            return
        }
        // With groupHeight 40 and divideHeight 1, a group's first item sits 40 px below the item
        // above it, and every other item 1 px.
        outRect.set(0, if (isFirstInGroup(position)) groupHeight else divideHeight, 0, 0)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Only dividers are inset by divideMargin; headers in onDrawOver start at the padding.
        val left = (parent.paddingLeft + divideMargin).toFloat()
        val right = (parent.width - parent.paddingRight).toFloat()
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            // The gap above a group's first item belongs to its header, which onDrawOver paints.
            if (position == RecyclerView.NO_POSITION || isFirstInGroup(position)) {
                continue
            }
            val bottom = child.top.toFloat()
            // A child with top 300 and divideHeight 2 gets a rect from 298 to 300, exactly the gap
            // getItemOffsets reserved.
            c.drawRect(left, bottom - divideHeight, right, bottom, dividePaint)
        }
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = parent.paddingLeft.toFloat()
        val right = (parent.width - parent.paddingRight).toFloat()
        // This is the adapter's full count, not the visible one, so it bounds the look-ahead to
        // the next position.
        val itemCount = state.itemCount
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION) {
                continue
            }
            val name = provider.getGroupName(position)
            var bottom: Float
            if (i == 0) {
                // The topmost visible item's group keeps its header at the top; when that item is
                // the last of its group, the header moves up with the item's bottom edge.
                bottom = max(groupHeight, child.top).toFloat()
                // With groupHeight 40, when the group's last item is on top and its bottom is at
                // 25, the header runs from -15 to 25, pushed up 15 px by the next header.
                if (position + 1 < itemCount && provider.getGroupName(position + 1) != name &&
                    child.bottom < bottom
                ) {
                    bottom = child.bottom.toFloat()
                }
            } else if (isFirstInGroup(position)) {
                // A group starting lower down draws its header into its own reserved gap, from
                // child.top minus groupHeight up to child.top.
                bottom = child.top.toFloat()
            } else {
                // Items in the middle of a group, other than the topmost, get no header.
                continue
            }
            val top = bottom - groupHeight
            c.drawRect(left, top, right, bottom, groupPaint)
            // A textWidth of 0 or less draws the full name.
            val text = if (textWidth > 0) {
                TextUtils.ellipsize(name, textPaint, textWidth.toFloat(), TextUtils.TruncateAt.END).toString()
            } else {
                name
            }
            val metrics = textPaint.fontMetrics
            // Centres the text vertically. For a header from 0 to 40 with ascent -30 and descent
            // 8, the baseline is 20 + 11 = 31.
            val baseline = (top + bottom) / 2 - (metrics.ascent + metrics.descent) / 2
            c.drawText(text, left + textSideMargin, baseline, textPaint)
        }
    }

    /**
     * Every value defaults to 0, so an unset colour is fully transparent and an unset height
     * reserves no gap.
     */
    class Builder(internal val provider: GroupNameProvider) {
        internal var divideHeight = 0
        internal var divideMargin = 0
        internal var divideColor = 0
        internal var groupHeight = 0
        internal var groupBackground = 0
        internal var textSideMargin = 0
        internal var groupTextSize = 0
        internal var groupTextColor = 0
        internal var textWidth = 0

        /** Height of the line between items of one group. */
        fun setDivideHeight(height: Int) = apply { divideHeight = height }

        /** Start inset of that line. */
        fun setDivideMargin(margin: Int) = apply { divideMargin = margin }

        fun setDivideColor(color: Int) = apply { divideColor = color }

        /** Height of a group header. */
        fun setGroupHeight(height: Int) = apply { groupHeight = height }

        fun setGroupBackground(color: Int) = apply { groupBackground = color }

        /** Start inset of the group name in its header. */
        fun setTextSideMargin(margin: Int) = apply { textSideMargin = margin }

        /** Text size of the group name, in pixels. */
        fun setGroupTextSize(size: Int) = apply { groupTextSize = size }

        fun setGroupTextColor(color: Int) = apply { groupTextColor = color }

        /** Widest the group name may be drawn; a longer name is cut with an ellipsis. */
        fun setTextWidth(width: Int) = apply { textWidth = width }

        fun build(): DividerBuilder = DividerBuilder(this)
    }
}
