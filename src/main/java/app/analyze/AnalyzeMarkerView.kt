/*
 * Chart highlight marker that draws a solid dot ringed by two faint halos at the touched point,
 * then renders its inflated layout over the chart. getOffsetForDrawingAt fills a single reused
 * offset that draw applies to the canvas. The layout is measured and laid out once at
 * construction, so width is known before the first draw.
 */
package app.analyze

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import app.util2.DensityUtils
import com.valroto.one.wallet.R
import com.github.mikephil.charting.components.IMarker
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF

class AnalyzeMarkerView(context: Context) : RelativeLayout(context), IMarker {

    override fun draw(canvas: Canvas, posx: Float, posy: Float) {
        // With offset (-width/2, -posy), the canvas origin moves to (posx - width/2, 0), so
        // circles drawn at (width/2, posy) land back on the touched point; for example, width 40
        // and point (100, 60) give origin (80, 0) and centre (100, 60).
        val offset = getOffsetForDrawingAt(posx, posy)
        val saveId = canvas.save()
        // 使用自定义的MarkerView切换绘制的位置
        canvas.translate(posx + offset.x, posy + offset.y)
        // Both halos use the translucent paint, so the area inside the 7dp circle, where the two
        // halos overlap, looks darker than the outer ring.
        canvas.drawCircle(width / 2f, posy, DensityUtils.dpToPx(10f).toFloat(), shaderPaint)
        canvas.drawCircle(width / 2f, posy, DensityUtils.dpToPx(7f).toFloat(), shaderPaint)
        canvas.drawCircle(width / 2f, posy, DensityUtils.dpToPx(4f).toFloat(), paint)
        // Draws the layout with its top-left corner at (posx - width/2, 0) in chart coordinates.
        draw(canvas)
        canvas.restoreToCount(saveId)
    }

    val paint = Paint().apply {
        color = Color.parseColor("#FEB331")
    }

    val shaderPaint = Paint().apply {
        color = Color.parseColor("#FEB331")
        // An alpha of 26 out of 255 is about ten percent opacity.
        alpha = 26
    }

    init {
        inflateLayout()
    }

    /**
     * 图表选中回调
     */
    override fun refreshContent(e: Entry, highlight: Highlight) {}

    /**
     * Shared by getOffsetForDrawingAt and getOffset, so getOffset returns whatever the last draw
     * computed.
     */
    private var offset = MPPointF()

    override fun getOffsetForDrawingAt(posx: Float, posy: Float): MPPointF {
        offset.x = -width / 2f
        offset.y = -posy
        return offset
    }

    override fun getOffset(): MPPointF {
        return offset
    }

    private fun inflateLayout() {
        // Inflating with this as the root returns this marker, so the size settings below apply to
        // the marker itself.
        val v = LayoutInflater.from(context).inflate(R.layout.v_analyze_marker, this)
        v.layoutParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        v.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        v.layout(0, 0, v.measuredWidth, v.measuredHeight)
    }
}
