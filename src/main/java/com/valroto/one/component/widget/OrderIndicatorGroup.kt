/*
 * Groups indicators so that clicking one returns every other one to DEFAULT, and reports the
 * clicked tag to one optional listener. After a click, only the clicked indicator can be in a
 * non-DEFAULT state.
 */
package com.valroto.one.component.widget

class OrderIndicatorGroup {

    data class IndicatorWrapper(var tag: String, var indicator: OrderIndicator)

    private val indicators = arrayListOf<IndicatorWrapper>()

    fun addIndicator(tag: String, indicator: OrderIndicator) {
        /**
         * The view's tag carries the key so the click callback can match it against the wrappers.
         * Registering the click listener here replaces any listener set earlier on the indicator.
         */
        indicator.tag = tag
        indicators += IndicatorWrapper(tag, indicator)
        indicator.setOnIndicatorClickedListener { clicked ->
            val clickedTag = clicked.tag as String
            indicators.forEach {
                if (it.tag != clickedTag) {
                    it.indicator.showDefault()
                }
            }
            listener?.onSelected(clickedTag, clicked)
        }
    }

    fun findSelected(): IndicatorWrapper? {
        return indicators.find { it.indicator.status != OrderIndicator.Status.DEFAULT }
    }

    private var listener: OnIndicatorSelectedListener? = null

    fun resetSelection() {
        indicators.forEach {
            it.indicator.showDefault()
        }
        // With no indicators added, indexing the first one throws.
        listener?.onSelected(indicators[0].tag, indicators[0].indicator)
    }

    fun setListener(listener: OnIndicatorSelectedListener) {
        this.listener = listener
    }

    interface OnIndicatorSelectedListener {
        fun onSelected(tag: String, indicator: OrderIndicator)
    }
}
