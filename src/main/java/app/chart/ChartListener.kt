/*
 * Chart selection and gesture callbacks, each with an empty default body, so an implementer
 * overrides only the events it needs; none returns a value.
 */
package app.chart

import android.view.MotionEvent
import com.github.mikephil.charting.data.Entry

open interface ChartListener {
    fun onValueSelected(e: Entry) {
    }

    fun onChartGestureStart(me: MotionEvent) {
    }

    fun onChartGestureEnd(me: MotionEvent) {
    }

    fun onChartLongPressed(me: MotionEvent) {
    }

    fun onChartDoubleTapped(me: MotionEvent) {
    }

    fun onChartSingleTapped(me: MotionEvent) {
    }

    fun onChartFling(me: MotionEvent) {
    }

    fun onEntryReselected(e: Entry) {
    }

    fun onNothingSelected() {
    }
}
