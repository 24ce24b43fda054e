package com.valroto.one.widget

import android.content.Context
import android.util.AttributeSet
import com.github.mikephil.charting.charts.CombinedChart

/**
 * The app's chart view: a CombinedChart, so one chart can draw candles, lines and bars together
 * (the K-line main chart, the volume or MACD sub chart, the wallet analysis chart). Callers set
 * it up through the CombinedChart API.
 */
class PrinoFenChart @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : CombinedChart(context, attrs, defStyle)
