/*
 * Keeps a group of charts scrolled and zoomed together along x. The chart touched by the user
 * reports its scale and drag gestures here, and after each one syncCharts copies its touch
 * matrix's x scale and x translation into the touch matrix of every visible target chart, then
 * lets that chart re-apply the matrix. Nothing is stored between gestures; each sync reads the
 * source matrix afresh.
 */
package app.core.base.chart

import android.graphics.Matrix
import android.view.MotionEvent
import android.view.View
import com.github.mikephil.charting.listener.ChartTouchListener
import com.github.mikephil.charting.listener.OnChartGestureListener
import com.valroto.one.widget.PrinoFenChart

/**
 * Gesture listener of one chart that keeps the other charts of the same screen aligned with it:
 * after each scale or drag the x scale and x translation of [srcChart] are copied to every visible
 * chart in [dstCharts]. The other callbacks do nothing; subclasses override them.
 */
open class ChartGestureListener(
    private val srcChart: PrinoFenChart,
    private val dstCharts: Array<PrinoFenChart>
) : OnChartGestureListener {

    override fun onChartGestureStart(me: MotionEvent?, lastPerformedGesture: ChartTouchListener.ChartGesture?) {
    }

    override fun onChartGestureEnd(me: MotionEvent?, lastPerformedGesture: ChartTouchListener.ChartGesture?) {
    }

    override fun onChartLongPressed(me: MotionEvent?) {
    }

    override fun onChartDoubleTapped(me: MotionEvent?) {
    }

    override fun onChartSingleTapped(me: MotionEvent?) {
    }

    override fun onChartFling(me1: MotionEvent?, me2: MotionEvent?, velocityX: Float, velocityY: Float) {
    }

    override fun onChartScale(me: MotionEvent?, scaleX: Float, scaleY: Float) {
        syncCharts()
    }

    override fun onChartTranslate(me: MotionEvent?, dX: Float, dY: Float) {
        syncCharts()
    }

    /**
     * Only the x scale and x translation are copied; each chart keeps its own y axis.
     */
    private fun syncCharts() {
        // A 3x3 android.graphics.Matrix is read as nine floats, indexed by the Matrix.M*
        // constants.
        val srcValues = FloatArray(9)
        srcChart.viewPortHandler.matrixTouch.getValues(srcValues)
        for (dstChart in dstCharts) {
            // Hidden charts are skipped and keep their old viewport until a gesture arrives while
            // they are visible.
            if (dstChart.visibility != View.VISIBLE) continue
            val dstMatrix: Matrix = dstChart.viewPortHandler.matrixTouch
            val dstValues = FloatArray(9)
            dstMatrix.getValues(dstValues)
            // Example: source scale 2 and x translation -300 set the target to scale 2 and
            // translation -300 pixels, while the target's y scale and y translation stay as they
            // were.
            dstValues[Matrix.MSCALE_X] = srcValues[Matrix.MSCALE_X]
            dstValues[Matrix.MTRANS_X] = srcValues[Matrix.MTRANS_X]
            dstMatrix.setValues(dstValues)
            // refresh with invalidate true makes the view port handler apply its limits to the new
            // matrix and redraw the chart.
            dstChart.viewPortHandler.refresh(dstMatrix, dstChart, true)
        }
    }
}
