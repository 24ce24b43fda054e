/*
 * Paints highlighted bars as translucent rectangles, each with a half-transparent white vertical
 * line through its center spanning the chart's content height. For every highlight it finds the
 * data set and entry and picks a vertical span: the whole bar, one stack segment or the whole
 * stack. prepareBarHighlight then turns that span into pixels in the shared mBarRect, which
 * setHighlightDrawingSpecs adjusts before drawing.
 */
package app.chart

import android.graphics.Canvas
import com.valroto.one.support.framework.FoxRuntime
import com.valroto.one.wallet.R
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.renderer.BarChartRenderer
import com.github.mikephil.charting.utils.ViewPortHandler

class BarHighlighter(
        chart: com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider,
        animator: com.github.mikephil.charting.animation.ChartAnimator,
        viewPortHandler: ViewPortHandler
) : BarChartRenderer(chart, animator, viewPortHandler) {

    override fun drawHighlighted(c: Canvas, indices: Array<Highlight>) {
        val barData = mChart.barData
        for (e in indices) {
            // A highlight is skipped when its data set index resolves to nothing, when its set has
            // highlighting turned off, or when isInBoundsX rejects the entry.
            val set = barData.getDataSetByIndex(e.dataSetIndex) ?: continue
            if (!set.isHighlightEnabled) continue
            val entry = set.getEntryForXValue(e.x, e.y)
            if (!isInBoundsX(entry, set)) continue
            val trans = mChart.getTransformer(set.axisDependency)
            mHighlightPaint.color = set.highLightColor
            mHighlightPaint.setAlpha(set.highLightAlpha)
            // Segment bounds apply only with a non-negative stack index and entry.isStacked true;
            // otherwise the bar runs from entry.y down to zero.
            val isStack = e.stackIndex >= 0 && entry.isStacked
            var y1: Float
            var y2: Float
            if (isStack) {
                // Under mChart.isHighlightFullBarEnabled the whole stack is spanned, from positiveSum down to minus negativeSum.
                if (mChart.isHighlightFullBarEnabled) {
                    y1 = entry.positiveSum
                    y2 = -entry.negativeSum
                } else {
                    val range = entry.ranges[e.stackIndex]
                    y1 = range.from
                    y2 = range.to
                }
            } else {
                y1 = entry.y
                y2 = 0.0f
            }
            // Half the bar width goes on each side of entry.x. With a width of 0.8, the rectangle
            // runs from x-0.4 to x+0.4 in value space before trans maps it to pixels.
            prepareBarHighlight(entry.x, y1, y2, barData.barWidth / 2f, trans)
            setHighlightDrawingSpecs(e, mBarRect)
            c.drawRect(mBarRect, mHighlightPaint)
            // vertical line through the middle of the highlighted bar
            val centerX = mBarRect.left + (mBarRect.right - mBarRect.left) / 2
            // The center line reuses mBarBorderPaint, which is set to white with alpha 123 again
            // for every highlight.
            mBarBorderPaint.color = app.ui.util.getCompatColor(FoxRuntime.application.resources, R.color.white)
            mBarBorderPaint.alpha = 123
            c.drawLine(centerX, mViewPortHandler.contentTop(), centerX, mViewPortHandler.contentBottom(), mBarBorderPaint)
        }
    }
}
