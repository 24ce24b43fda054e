package lib.shared.common.widget

import android.view.MotionEvent
import app.chart.ChartListener
import com.github.mikephil.charting.data.Entry

/**
 * Chart events of a ChartComponent under the main chart / sub chart names a screen uses. It is a
 * ChartListener, so it is set as the component's chartComponentListener; each ChartListener
 * callback is passed on to the name it stands for in ChartComponent:
 * onEntryReselected (a main chart candle) -> onMainChartValueSelected,
 * onValueSelected (a sub chart bar) -> onSubChartValueSelected,
 * onChartGestureStart / onChartGestureEnd -> onMainChartGestureStart / End. ChartComponent reports
 * a gesture on either chart through these two, which do not say which chart it was on, so
 * onSubChartGestureStart / End are not called from it. A double tap on the main chart arrives as
 * onChartDoubleTapped.
 * All callbacks default to empty bodies.
 */
interface ChartComponentListener : ChartListener {

    fun onMainChartValueSelected(entry: Entry) {
    }

    fun onSubChartValueSelected(entry: Entry) {
    }

    fun onMainChartGestureStart(me: MotionEvent) {
    }

    fun onMainChartGestureEnd(me: MotionEvent) {
    }

    fun onSubChartGestureStart(me: MotionEvent) {
    }

    fun onSubChartGestureEnd(me: MotionEvent) {
    }

    override fun onEntryReselected(e: Entry) {
        onMainChartValueSelected(e)
    }

    override fun onValueSelected(e: Entry) {
        onSubChartValueSelected(e)
    }

    override fun onChartGestureStart(me: MotionEvent) {
        onMainChartGestureStart(me)
    }

    override fun onChartGestureEnd(me: MotionEvent) {
        onMainChartGestureEnd(me)
    }
}
