/*
 * Wraps a main chart and a sub chart and keeps them in step, turning raw ticker rows into candle
 * or line data, moving-average or Bollinger overlays, and volume or MACD bars. setTickers stores
 * the rows and hands them to kLineHelper, then refreshCharts builds both CombinedData sets from
 * kLineHelper's lists and writes the latest values into the label rows. The listeners registered
 * in init mirror a highlight from one chart onto the other, toggle the sub chart between volume
 * and MACD on a tap, and forward events to chartComponentListener. The three type enums decide
 * what is built, and updateVisibility shows or hides views to match them, so changing a type takes
 * effect only on the next refresh.
 */
package com.valroto.one.widget

import android.content.Context
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import app.chart.BarHighlighter
import app.chart.ChartData
import app.core.base.chart.ChartGestureListener
import app.chart.ChartListener
import app.ui.handler.MainThreadHandler
import app.ui.util.getCompatColor
import app.util2.DensityUtils
import app.util2.NumberFormatter

import com.valroto.one.delegate.config.FoxLocalConfig
import com.valroto.one.market.R
import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.CandleData
import com.github.mikephil.charting.data.CandleDataSet
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.ChartTouchListener
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.github.mikephil.charting.renderer.CombinedChartRenderer

import com.github.mikephil.charting.renderer.BarChartRenderer

/**
 * 图表组件，继承自 RelativeLayout，用于封装主图与副图的显示、数据填充、交互和指标展示。
 * 主要职责：
 * - 管理主图（蜡烛/折线）和副图（量/MACD）的绘制与数据刷新
 * - 处理交互事件并通过 [ChartListener] 回调
 * - 维护 [ChartData] 用于指标计算，并输出 x 轴 [xVals]
 *
 * 使用要点：
 * - 通过 [setTickers] 传入 K 线数据
 * - 通过 [mainChartType]/[subChartType]/[supportLineType] 切换图表类型
 * - 必要时设置 [chartComponentListener] 监听图表交互回调
 *
 * 交互说明：
 * - 主图（[mainChart]）的手势联动副图（[subChart]），点击/滑动共享高亮位置
 * - 副图（[subChart]）的手势用于在 MACD 与成交量之间切换
 *
 * 注意事项：
 * - 当数据为空时，主图显示“数据为空”，且不会有动画
 * - 指标标签根据 [supportLineType] 和 [subChartType] 控制可见性
 */
class ChartComponent @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    RelativeLayout(context, attrs, defStyleAttr) {
    /**
     * 图表交互监听器的默认空实现。
     */
    class EmptyChartListener : ChartListener {}

    /**
     * Lazily resolved children of the inflated layout. They can only be found after init has added
     * that layout, so nothing may read them before then.
     */
    private val indicatorLabels: LinearLayout by lazy { findViewById(R.id.indicatorLabels) }
    private val indicatorName: TextView by lazy { findViewById(R.id.indicatorName) }
    private val indicator1: TextView by lazy { findViewById(R.id.indicator1) }
    private val indicator2: TextView by lazy { findViewById(R.id.indicator2) }
    private val indicator3: TextView by lazy { findViewById(R.id.indicator3) }

    /**
     * 主图。
     * @see [mainChartType]
     */
    val mainChart: PrinoFenChart by lazy { findViewById(R.id.mainChart) }

    /**
     * 主图之下的子图。
     * @see [subChartType]
     */
    val subChart: PrinoFenChart by lazy { findViewById(R.id.subChart) }
    /**
     * Label row for the sub chart. Only updateSubIndicators writes to it, and it is visible only
     * when subChartType is MACD.
     */
    private val subIndicatorLabels: LinearLayout by lazy { findViewById(R.id.subIndicatorLabels) }
    private val subIndicatorName: TextView by lazy { findViewById(R.id.subIndicatorName) }
    private val subIndicator1: TextView by lazy { findViewById(R.id.subIndicator1) }
    private val subIndicator2: TextView by lazy { findViewById(R.id.subIndicator2) }
    private val subIndicator3: TextView by lazy { findViewById(R.id.subIndicator3) }

    /**
     * K 线计算与指标数据源（易变）。
     */
    val kLineHelper: ChartData = ChartData()

    /**
     * 当前数据（易变）。
     */
    private var tickers: List<List<Double>> = emptyList()

    /**
     * 币名。
     */
    var symbol: String = ""

    /**
     * 主图类型。
     * @see CANDLE 以 K 线的形式展示
     * @see LINE 以折线图的形式展示
     * */
    var mainChartType = MainChartType.CANDLE

    /**
     * 副图类型。
     * @see VOLUME 展示成交量
     * @see MACD 展示 MACD
     */
    var subChartType = SubChartType.VOLUME


    /**
     * 辅助指标类型。
     * @see NONE 无辅助指标
     * @see MA 叠加在主图上的均价线指标
     * @see BOLL 叠加在主图上的带状指标
     */
    var supportLineType = SupportLineType.MA

    /**
     * Used only by the main chart's onNothingSelected, which posts the listener call through it
     * instead of calling it directly.
     */
    private val dataHelper = MainThreadHandler()

    /**
     * X 轴
     */
    private val xValues = ArrayList<Double>()

    /**
     * 获取当前 x 轴的值
     */
    val xVals: List<Double> get() = xValues

    /**
     * K 线数据
     */
    private var candleDataSet = CandleDataSet(emptyList(), symbol)

    /**
     * 折线图数据
     */
    private var lineDataSet = LineDataSet(emptyList(), symbol)
    /**
     * Read at the moment each event fires, so replacing it affects later events at once. The
     * default does nothing with them.
     */
    var chartComponentListener: ChartListener = EmptyChartListener()

    /**
     * Inflation must come first, because every lazy view lookup used by initMainChart and
     * bindChartListeners searches the children it adds.
     */
    init {
        // Inflated with attachToRoot set to false and then added by hand, so the layout's root
        // becomes a single child of this RelativeLayout.
        addView(LayoutInflater.from(context).inflate(R.layout.chart_component, this, false))

        initMainChart()
        bindChartListeners()
    }

    /**
     * Sets styling only and loads no data. Both charts show the "fetching" text until
     * refreshCharts gives them data.
     */
    private fun initMainChart() {
        mainChart.apply {
            description = Description().apply { text = "" }
            // Candles are drawn first, so MA or BOLL lines appear on top of them.
            drawOrder = arrayOf(CombinedChart.DrawOrder.CANDLE, CombinedChart.DrawOrder.LINE)
            legend.apply {
                setEnabled(false)
            }
            // Limits how far the user can zoom, so the visible span stays between 30 and 50 x
            // units.
            setVisibleXRange(30f, 50f)
            setDrawGridBackground(false)
            setDrawBorders(false)
            setNoDataText(context.getString(com.valroto.one.market.R.string.quotation_data_fetching))
            // Each visible window is rescaled to its own min and max, because Y zoom is turned
            // off.
            isAutoScaleMinMaxEnabled = true
            isScaleYEnabled = false
            isDoubleTapToZoomEnabled = false
            setExtraRightOffset(0f)
            setExtraLeftOffset(0f)
            setExtraTopOffset(0f)
            setExtraBottomOffset(0f)
            isDragDecelerationEnabled = false
            isHighlightPerTapEnabled = true
            // Leaves 10dp at the bottom and no margin anywhere else. The sub chart has zero on all
            // four sides, so their plot areas start at the same left edge.
            setViewPortOffsets(0f, 0f, 0f, DensityUtils.dpToPx(10f).toFloat())
            xAxis.apply {
                setDrawGridLines(false)
                setPosition(XAxis.XAxisPosition.BOTTOM)
                setAxisLineColor(getCompatColor(resources, R.color.transparent))
                setDrawLabels(false)
                setTextColor(getCompatColor(resources, R.color.half_black_gray))
                setTextSize(10f)
                setYOffset(0f)
                setAvoidFirstLastClipping(true)
                setLabelCount(5, true)
                // The x axis is turned off entirely, so the label settings above have no visible
                // effect while this stays false.
                setEnabled(false)
            }
            axisLeft.apply {
                setDrawGridLines(false)
                setAxisLineColor(getCompatColor(resources, R.color.transparent))
                setTextColor(getCompatColor(resources, R.color.f1_text_3_white_alpha_66))
                setSpaceTop(0f)
                setSpaceBottom(0f)
                setDrawTopYLabelEntry(true)
                setTextSize(10f)
                setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART)
                // Price labels on the main chart go through formatVolume as well, so a price of
                // 1500 reads "1.50K".
                setValueFormatter(ChartValueFormatter())
            }
            axisRight.apply {
                setDrawGridLines(false)
                setEnabled(false)
            }
        }

        // The sub chart is styled at the end so that both charts exist before bindChartListeners
        // links them.
        initSubChart(subChart)
    }

    /**
     * Registers four listeners, a value listener and a gesture listener on each chart. The value
     * listeners copy a highlight to the other chart at the same x, and the gesture listeners pass
     * events on to chartComponentListener.
     */
    private fun bindChartListeners() {
        mainChart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            // Despite its name, dataSetIndex is the Highlight. Its x is used to find the matching
            // bar in the sub chart.
            override fun onValueSelected(e: Entry?, dataSetIndex: Highlight?) {
                if (e != null) {
                    chartComponentListener.onEntryReselected(e)
                }
                if (dataSetIndex != null) {
                    val barData = subChart.barData
                    // Finds the sub chart's first bar entry whose x equals the tapped candle's x
                    // and uses its y as the highlight y. If no bar data is loaded, close is null
                    // and the sub chart is left untouched.
                    val close =
                        barData?.dataSets?.get(0)?.getEntriesForXValue(dataSetIndex.x)
                            ?.get(0)?.y
                    if (close != null) {
                        subChart.highlightValues(
                            arrayOf(
                                Highlight(
                                    dataSetIndex.x,
                                    close,
                                    dataSetIndex.dataSetIndex
                                )
                            )
                        )
                    }
                }
                // Reports the sub chart's current highlight, not the main chart entry. The return
                // exits early when the sub chart has no bar data.
                val lastHighlighted = subChart.highlighted.firstOrNull()
                if (lastHighlighted != null) {
                    chartComponentListener.onValueSelected(
                        subChart.barData?.getEntryForHighlight(lastHighlighted) ?: return
                    )
                }
            }

            override fun onNothingSelected() {
                subChart.highlightValue(null)
                mainChart.highlightValue(null)
                // Both highlights are cleared at once, and the listener is called later through
                // the handler.
                dataHelper.post {
                    chartComponentListener.onNothingSelected()
                }
            }
        })
        // The super call runs first in each override, then the event is forwarded. Null events are
        // not forwarded.
        mainChart.setOnChartGestureListener(object : ChartGestureListener(
            mainChart, arrayOf(subChart)
        ) {
            override fun onChartGestureStart(me: MotionEvent?, lastPerformedGesture: ChartTouchListener.ChartGesture?) {
                super.onChartGestureStart(me, lastPerformedGesture)
                me?.let { chartComponentListener.onChartGestureStart(it) }
            }

            override fun onChartSingleTapped(me: MotionEvent?) {
                super.onChartSingleTapped(me)
                me?.let { chartComponentListener.onChartSingleTapped(it) }
            }

            override fun onChartDoubleTapped(me: MotionEvent?) {
                super.onChartDoubleTapped(me)
                me?.let { chartComponentListener.onChartDoubleTapped(it) }
            }

            override fun onChartGestureEnd(me: MotionEvent?, lastPerformedGesture: ChartTouchListener.ChartGesture?) {
                super.onChartGestureEnd(me, lastPerformedGesture)
                me?.let { chartComponentListener.onChartGestureEnd(it) }
            }
        })
        // The same forwarding as the main chart, except that a single tap also switches the sub
        // chart type.
        subChart.setOnChartGestureListener(object : ChartGestureListener(
            subChart, arrayOf(mainChart)
        ) {
            override fun onChartGestureStart(me: MotionEvent?, lastPerformedGesture: ChartTouchListener.ChartGesture?) {
                super.onChartGestureStart(me, lastPerformedGesture)
                me?.let { chartComponentListener.onChartGestureStart(it) }
            }

            override fun onChartSingleTapped(me: MotionEvent?) {
                // 切换副图类型
                subChartType = if (subChartType == SubChartType.VOLUME) SubChartType.MACD else SubChartType.VOLUME
                // Calls refreshCharts(0), which skips the zoom reset and animation, so the current
                // pan and zoom stay while the bars change. A NONE type becomes VOLUME here.
                super.onChartSingleTapped(me)
                refreshCharts(0)
                me?.let { chartComponentListener.onChartSingleTapped(it) }
            }

            override fun onChartGestureEnd(me: MotionEvent?, lastPerformedGesture: ChartTouchListener.ChartGesture?) {
                super.onChartGestureEnd(me, lastPerformedGesture)
                me?.let { chartComponentListener.onChartGestureEnd(it) }
            }
        })
        subChart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            // The main chart highlight takes its y from kLineHelper.candles, using the bar's x as
            // the list index.
            override fun onValueSelected(e: Entry?, dataSetIndex: Highlight?) {
                // Read before mainChart.highlightValues runs, so it holds the sub chart highlight
                // that triggered this call.
                val lastHighlighted = subChart.highlighted.firstOrNull()
                if (dataSetIndex != null) {
                    mainChart.highlightValues(
                        arrayOf(
                            Highlight(
                                dataSetIndex.x,
                                kLineHelper.candles[dataSetIndex.x.toInt()].y,
                                dataSetIndex.dataSetIndex
                            )
                        )
                    )
                }

                if (e != null) {
                    chartComponentListener.onValueSelected(e)
                }
                // Uses the sub chart's highlight to look up a candle entry, and reports it only
                // when the main chart holds candle data.
                if (lastHighlighted != null) {
                    mainChart.candleData?.getEntryForHighlight(lastHighlighted)?.let {
                        chartComponentListener.onEntryReselected(it)
                    }
                }
            }

            // Unlike the main chart's version, this clears both charts without notifying the
            // listener.
            override fun onNothingSelected() {
                subChart.highlightValue(null)
                mainChart.highlightValue(null)
            }
        })
    }

    /**
     * 布林带指标数据：MB、UP、DN 三条线
     */
    private fun getBollData(): LineData {
        // Each of the three lines reads its own kLineHelper list, with no circles, no values and
        // no highlight, so taps only ever select candles.
        val bollMb = LineDataSet(
            kLineHelper.bollMid, "MB(20,2)"
        ).apply {
            setDrawCircles(false)
            setDrawValues(false)
            setDrawFilled(false)
            setMode(LineDataSet.Mode.LINEAR) // 线性(直线)
            setColor(getCompatColor(resources, R.color.fox_boll_mb)) // MB 线颜色
            setHighlightEnabled(false)
        }

        val bollUp = LineDataSet(
            kLineHelper.bollUpper, "UP"
        ).apply {
            setDrawCircles(false)
            setDrawValues(false)
            setDrawFilled(false)
            setMode(LineDataSet.Mode.LINEAR) // 线性(直线)
            setColor(getCompatColor(resources, R.color.fox_boll_up)) // UP 线颜色
            setHighlightEnabled(false)
        }

        val bollDn = LineDataSet(
            kLineHelper.bollLower, "DN"
        ).apply {
            setDrawCircles(false)
            setDrawValues(false)
            setDrawFilled(false)
            setMode(LineDataSet.Mode.LINEAR) // 线性(直线)
            setColor(getCompatColor(resources, R.color.fox_boll_dn)) // DN line color
            setHighlightEnabled(false)
        }

        // MB, UP and DN are added in that order, matching indicator1 to indicator3 and the colours
        // set in updateVisibility.
        return LineData().apply {
            addDataSet(bollMb)
            addDataSet(bollUp)
            addDataSet(bollDn)
        }
    }

    /**
     * // 绘制动量指标：MACD
     */
    private fun getMacdLineData(): LineData {
        // DIF and DEA are drawn as plain lines over the MACD bars. Their y values are taken as
        // they are from kLineHelper.
        val difLineSet = LineDataSet(kLineHelper.dif, "DIF").apply {
            setDrawCircles(false)
            setDrawValues(false)
            setDrawFilled(false)
            setMode(LineDataSet.Mode.LINEAR) // 线性(直线)
            setColor(getCompatColor(resources, R.color.fox_macd_dif_color)) // DIF 线颜色
            setHighlightEnabled(false)
        }

        val deaLineSet = LineDataSet(kLineHelper.dea, "DEA").apply {
            setDrawCircles(false)
            setDrawValues(false)
            setDrawFilled(false)
            setMode(LineDataSet.Mode.LINEAR) // 线性(直线)
            setColor(getCompatColor(resources, R.color.fox_macd_dea_color)) // DEA 线颜色
            setHighlightEnabled(false)
        }

        // Added to the sub chart's CombinedData beside the bar data. initSubChart's draw order
        // puts these lines beneath the bars.
        return LineData().apply {
            addDataSet(difLineSet)
            addDataSet(deaLineSet)
        }
    }

    /**
     * Builds a new data set on every call and stores it in candleDataSet or lineDataSet, so
     * settings made on an older set are lost.
     */
    private fun getMainChartData(): CombinedData {
        val combinedData = CombinedData()

        // Any type other than CANDLE, NONE included, falls through to the close-price line.
        when (mainChartType) {
            MainChartType.CANDLE -> {
                candleDataSet = CandleDataSet(
                    kLineHelper.candles,
                    symbol
                ).apply {
                    // Increasing candles take FoxLocalConfig's fall colour and decreasing ones its
                    // rise colour, both read at build time.
                    setIncreasingColor(FoxLocalConfig.getFallColor(context))
                    // When colorScheme is 2, increasing candles are drawn as outlines; otherwise
                    // they are filled.
                    if (FoxLocalConfig.colorScheme == 2) {
                        setIncreasingPaintStyle(Paint.Style.STROKE)
                    } else {
                        setIncreasingPaintStyle(Paint.Style.FILL)
                    }
                    setDecreasingColor(FoxLocalConfig.getRiseColor(context))
                    setDecreasingPaintStyle(Paint.Style.FILL)
                    setNeutralColor(FoxLocalConfig.getNeutralColor(context))
                    setShadowColorSameAsCandle(true)

                    setHighLightColor(getCompatColor(resources, R.color.half_black_gray))
                    setHighlightLineWidth(0.5f)
                }
                combinedData.setData(CandleData(candleDataSet).apply {
                    setDrawValues(false)
                })
                // Overlays are added only in candle mode. The line mode never shows MA or BOLL
                // lines.
                if (supportLineType != SupportLineType.NONE) {
                    getSupportLineData()?.let {
                        combinedData.setData(it)
                    }
                }
            }

            else -> {
                lineDataSet = LineDataSet(kLineHelper.close, symbol).apply {
                    setDrawCircles(false)
                    setDrawCircleHole(false)
                    setColor(getCompatColor(resources, R.color.f1_orange))
                    setMode(LineDataSet.Mode.LINEAR) // 线性(直线;)
                    setDrawFilled(true)
                    // The gradient drawable fill needs API 18 or later; older devices fall back to
                    // a solid orange fill.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                        // set the filled area
                        setFillDrawable(resources.getDrawable(R.drawable.linechart_shadow))
                    } else {
                        // set the filled area
                        setFillColor(getCompatColor(resources, R.color.f1_orange))
                    }
                }
                combinedData.setData(LineData(lineDataSet).apply {
                    setDrawValues(false)
                })
            }
        }

        // Applied to every data set in the combined data, which covers any set that did not turn
        // values off itself.
        combinedData.setDrawValues(false)

        return combinedData
    }

    /**
     * 绘制趋势指标：
     * - 移动平均线
     */
    private fun getSmaData(): LineData {
        // Three moving-average lines, built from ma5, ma10 and ma30 in kLineHelper, in the same
        // fixed order as the MA labels.
        val ma5 = LineDataSet(
            kLineHelper.ma5, "MA5"
        ).apply {
            setDrawCircles(false)
            setDrawValues(false)
            setDrawFilled(false)
            setMode(LineDataSet.Mode.LINEAR) // 线性(直线)
            setColor(getCompatColor(resources, R.color.fox_ma5_color)) // MA5 线颜色
            setHighlightEnabled(false)
        }

        val ma10 = LineDataSet(
            kLineHelper.ma10, "MA10"
        ).apply {
            setDrawCircles(false)
            setDrawValues(false)
            setDrawFilled(false)
            setMode(LineDataSet.Mode.LINEAR) // 线性(直线)
            setColor(getCompatColor(resources, R.color.fox_ma10_color)) // MA10 线颜色
            setHighlightEnabled(false)
        }

        val ma30 = LineDataSet(
            kLineHelper.ma30, "MA30"
        ).apply {
            setDrawCircles(false)
            setDrawValues(false)
            setDrawFilled(false)
            setMode(LineDataSet.Mode.LINEAR) // 线性(直线)
            setColor(getCompatColor(resources, R.color.fox_ma30_color)) // MA30 线颜色
            setHighlightEnabled(false)
        }

        // The order MA5, MA10, MA30 matches indicator1, indicator2 and indicator3.
        return LineData().apply {
            addDataSet(ma5)
            addDataSet(ma10)
            addDataSet(ma30)
        }
    }

    /**
     * Returns bars plus DIF and DEA lines for MACD. Every other type, NONE included, returns a
     * volume bar set only.
     */
    private fun getSubChartData(): CombinedData {
        val combinedData = CombinedData()

        // Recomputed on each refresh, so a single-tap toggle rebuilds the bars from the same
        // kLineHelper lists.
        if (subChartType == SubChartType.MACD) {
            BarDataSet(
                kLineHelper.macdBars,
                "macd_bar"
            ).apply {
                setHighlightEnabled(true)
                setDrawIcons(false)
                setAxisDependency(YAxis.AxisDependency.LEFT)

                // 设置颜色
                val colors = mutableListOf<Int>()
                // One colour per bar by index. For example, y = 0.4 gets the fall colour, while 0
                // or −0.4 gets the rise colour.
                for (i in 0 until kLineHelper.macdBars.size) {
                    if (kLineHelper.macdBars[i].y > 0) {
                        colors.add(FoxLocalConfig.getFallColor(context))
                    } else {
                        colors.add(FoxLocalConfig.getRiseColor(context))
                    }
                }

                setColors(colors)
            }.also {
                combinedData.setData(BarData(it).apply {
                    setDrawValues(false)
                    // MACD bars are narrow at 0.2 x units, while volume bars are 0.75, nearly
                    // touching.
                    setBarWidth(0.2f)
                })
            }

            combinedData.setData(getMacdLineData())
        } else {
            BarDataSet(
                kLineHelper.volumes,
                symbol
            ).apply {
                setHighlightEnabled(true)
                setHighLightColor(Color.parseColor("#CCCCCC"))
                setAxisDependency(YAxis.AxisDependency.LEFT)
                // Every volume bar has the same grey, whatever the price direction.
                setColors(Color.parseColor("#808080"))
            }.also {
                combinedData.setData(BarData(it).apply {
                    setDrawValues(false)
                    setBarWidth(0.75f)
                })
            }
        }

        combinedData.setDrawValues(false)

        return combinedData
    }

    /**
     * Returns null only for NONE, and the caller then adds no overlay.
     */
    private fun getSupportLineData(): LineData? {
        return when (supportLineType) {
            SupportLineType.MA -> getSmaData()

            SupportLineType.BOLL -> getBollData()

            SupportLineType.NONE -> null
        }
    }

    /**
     * x is a candle index. Each MA list is read at x minus its period, so at x = 12 MA5 reads
     * ma5[7], MA10 reads ma10[2], and MA30 shows the zero placeholder.
     */
    private fun updateMainIndicators(x: Int) {
        when (supportLineType) {
            SupportLineType.MA -> {
                indicatorName.text = "MA"
                if (x >= 5) {
                    indicator1.text =
                        "MA5: ${NumberFormatter.formatAuto(kLineHelper.ma5[x - 5].y.toDouble())}"
                } else {
                    indicator1.text = "MA5: 0.000"
                }
                if (x >= 10) {
                    indicator2.text =
                        "MA10: ${NumberFormatter.formatAuto(kLineHelper.ma10[x - 10].y.toDouble())}"
                } else {
                    indicator2.text = "MA10: 0.000"
                }
                if (x >= 30) {
                    indicator3.text =
                        "MA30: ${NumberFormatter.formatAuto(kLineHelper.ma30[x - 30].y.toDouble())}"
                } else {
                    indicator3.text = "MA30: 0.000"
                }
            }

            SupportLineType.BOLL -> {
                indicatorName.text = "BOLL(20,2)"

                // BOLL reads all three lists at x − 20 once x reaches 20. Below that, every label
                // shows the 0.000 placeholder.
                if (x >= 20) {
                    indicator1.text =
                        "BOLL: ${NumberFormatter.formatAuto(kLineHelper.bollMid[x - 20].y.toDouble())}"
                    indicator2.text =
                        "UB: ${NumberFormatter.formatAuto(kLineHelper.bollUpper[x - 20].y.toDouble())}"
                    indicator3.text =
                        "LB: ${NumberFormatter.formatAuto(kLineHelper.bollLower[x - 20].y.toDouble())}"
                } else {
                    indicator1.text = "BOLL: 0.000"
                    indicator2.text = "UB: 0.000"
                    indicator3.text = "LB: 0.000"
                }
            }

            else -> {}
        }
    }

    /**
     * Updates the main label row for MA or BOLL. NONE hides it instead, and only this branch
     * changes visibility here.
     */
    private fun updateIndicators(x: Int) {
        when (supportLineType) {
            SupportLineType.MA, SupportLineType.BOLL -> {
                updateMainIndicators(x)
            }

            else -> {
                indicatorLabels.visibility = GONE
            }
        }
    }

    /**
     * 初始化副图的样式。
     */
    private fun initSubChart(chart: PrinoFenChart) {

        // 先画线，再画柱
        chart.setDrawOrder(arrayOf(CombinedChart.DrawOrder.LINE, CombinedChart.DrawOrder.BAR))
        // Styles a chart that is passed in, not a field, so it can be given any PrinoFenChart. It
        // is currently called only for subChart.
        val l = chart.getLegend()
        l.setEnabled(false)
        val xAxis: XAxis = chart.getXAxis()
        val description = Description()
        description.text = ""
        chart.setDescription(description)
        chart.setDrawGridBackground(false)
        chart.setDrawBorders(false)
        chart.setNoDataText(context.getString(com.valroto.one.market.R.string.quotation_data_fetching))
        chart.setAutoScaleMinMaxEnabled(true)
        chart.setScaleYEnabled(false)
        chart.setDoubleTapToZoomEnabled(false)
        chart.setDragDecelerationEnabled(false)

        chart.setExtraRightOffset(0f) //右边的偏移
        chart.setExtraLeftOffset(0f) //左边的偏移
        chart.setExtraTopOffset(0f) //顶部的偏移
        chart.setExtraBottomOffset(0f) //底部的偏移
        // All offsets are zero, so the bars fill the whole view with no space at the bottom,
        // unlike the main chart's 10dp.
        chart.setViewPortOffsets(0f, 0f, 0f, 0f)
        xAxis.setDrawGridLines(false)
        xAxis.setEnabled(false)

        val leftAxis: YAxis = chart.getAxisLeft()
        leftAxis.setDrawGridLines(false)
        //最多显示数目
        leftAxis.setLabelCount(3, false)
        //轴线的颜色
        leftAxis.setAxisLineColor(getCompatColor(resources, R.color.transparent))
        //文本颜色
        leftAxis.setTextColor(getCompatColor(resources, R.color.half_black_gray))
        leftAxis.setTextSize(10f)
        //字体放在 里面还是外面
        leftAxis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART)
        // The sub chart's axis labels are all blank, although the axis still sets its range.
        leftAxis.setValueFormatter(EmptyAxisFormatter)

        val rightAxis: YAxis = chart.getAxisRight()
        rightAxis.setEnabled(false)
        rightAxis.setDrawGridLines(false)
    }


    /**
     * DIF and MACD are read at index x, while DEA is read at x − 9. At x = 4, DEA shows the 0.00
     * placeholder.
     */
    private fun updateSubIndicators(x: Int) {
        when (subChartType) {
            SubChartType.MACD -> {
                subIndicator1.text = "DIF: ${NumberFormatter.formatAuto(kLineHelper.dif[x].y.toDouble())}"
                if (x >= 9) {
                    subIndicator2.text = "DEA: ${NumberFormatter.formatAuto(kLineHelper.dea[x - 9].y.toDouble())}"
                } else {
                    subIndicator2.text = "DEA: 0.00"
                }
                subIndicator3.text =
                    "MACD: ${NumberFormatter.formatAuto(kLineHelper.macdBars[x].y.toDouble())}"
            }

            else -> {}
        }
    }

    /**
     * Only MACD has labels; volume and NONE leave the sub label row as it was.
     */
    private fun updateSubChartIndicators(x: Int) {
        when (subChartType) {
            SubChartType.MACD -> {
                updateSubIndicators(x)
            }

            else -> {}
        }
    }

    /**
     * 清除主图与副图的选中状态。
     */
    fun clearCharts() {
        // Passing null clears the highlight on each chart in turn.
        mainChart.highlightValue(null)
        subChart.highlightValue(null)
    }

    /**
     * animTime 0 keeps the current zoom and position and skips the animation, while any other
     * value resets zoom, scrolls to the latest candle, and animates for that many milliseconds.
     */
    fun refreshCharts(animTime: Int = 1000) {
        updateVisibility()

        // Returns before building anything, so with no stored tickers only visibility changes.
        if (tickers.isEmpty()) {
            return
        }

        mainChart.xAxis.setValueFormatter(null)

        // 更新 x 轴值
        xValues.clear()
        // Each row's first element becomes its x value. For rows [[100.0, …], [101.0, …]], xVals
        // is [100.0, 101.0].
        tickers.forEachIndexed { _, window -> xValues.add(window[0]) }

        // 主图
        val lineData = getMainChartData()
        // setData is followed at once by notifyDataSetChanged, so the chart recomputes its ranges
        // before the zoom steps below read them.
        mainChart.setData(lineData)
        mainChart.notifyDataSetChanged()

        // 副图
        val barData = getSubChartData()
        // Must be called before the renderer is edited, so the sub-renderer list matches the new
        // data.
        subChart.setData(barData)
        // On each refresh, entries of type BarChartRenderer are removed from the renderer's list and one
        // BarHighlighter for this chart is added.
        if (subChart.renderer is CombinedChartRenderer) {
            val combinedRenderer = subChart.renderer as CombinedChartRenderer
            // Builds the sub-renderers if none exist yet, so the removal and addition below work
            // on a filled list.
            if (combinedRenderer.subRenderers.size == 0) {
                combinedRenderer.createRenderers()
            }
            // Removes the library's bar renderers and adds a BarHighlighter built with this
            // chart's animator and view port.
            combinedRenderer.subRenderers.removeAll { it is BarChartRenderer }
            combinedRenderer.subRenderers
                .add(BarHighlighter(subChart, subChart.animator, subChart.viewPortHandler))
            subChart.renderer = combinedRenderer
        }
        // Recomputes the sub chart's ranges. The reset block below reads subChart.data.xMax after
        // this.
        subChart.notifyDataSetChanged()

        // 刷新时还原坐标
        if (animTime != 0) {
            mainChart.resetZoom()
            // Scales X so about 80 x units are visible. With 160 candles, scaleX is 2 and the
            // maximum X scale is 160/30 ≈ 5.33; with 80 or fewer, both are 1.
            val scaleX = if (kLineHelper.candles.size > 80) kLineHelper.candles.size / 80f
            else 1f
            val scaleY = if (kLineHelper.candles.size > 30f)
                kLineHelper.candles.size / 30f
            else 1f
            // The same matrix is applied to both charts, so their zoom level stays the same.
            val matrix = Matrix()
            matrix.postScale(scaleX, 1f)
            // Both charts get the same -0.5 and xMax + 2.5 bounds, so candles and bars at equal x
            // values line up.
            mainChart.xAxis.setAxisMinimum(-0.5f)
            // The −0.5 and xMax + 2.5 bounds leave half a slot before the first candle and room
            // after the last.
            mainChart.xAxis.setAxisMaximum(lineData.xMax + 2.5f)
            mainChart.viewPortHandler.refresh(matrix, mainChart, false)
            // Caps zoom-in to the candle count divided by 30, so a list of 30 or fewer allows no
            // extra zoom.
            mainChart.viewPortHandler.setMaximumScaleX(scaleY)
            // Scrolls both charts so the newest candle, at index size − 1, is in view.
            mainChart.moveViewToX(kLineHelper.candles.size - 1f)
            subChart.resetZoom()
            subChart.xAxis.setAxisMinimum(-0.5f)
            subChart.xAxis.setAxisMaximum(subChart.data.xMax + 2.5f)
            subChart.viewPortHandler.refresh(matrix, subChart, false)
            subChart.viewPortHandler.setMaximumScaleX(scaleY)
            subChart.moveViewToX(kLineHelper.candles.size - 1f)
        }

        // 动画
        mainChart.animateX(animTime)
        // An animTime of 0 redraws at once, with no animation.
        subChart.animateX(animTime)

        // The labels show values for the last candle, using that candle's x as the index.
        updateIndicators(kLineHelper.candles.last().x.toInt())
        // Both label rows use the last candle's x as an index into kLineHelper's lists.
        updateSubChartIndicators(kLineHelper.candles.last().x.toInt())
    }

    /**
     * 设置数据并刷新绘图区域。
     * @param tickers K 线数据，每个元素的第一项作为 x 轴的值。
     * @param animTime 动画时长。
     */
    fun setTickers(tickers: List<List<Double>>, animTime: Int = 1000) {
        // Clears both charts and shows the "empty" text on the main chart and a blank on the sub
        // chart. The stored tickers and kLineHelper stay as they were.
        if (tickers.isEmpty()) {
            // 数据为空，不显示动画
            mainChart.setData(null)
            mainChart.setNoDataText(context.getString(com.valroto.one.market.R.string.quotation_data_empty))
            mainChart.notifyDataSetChanged()
            mainChart.animateX(0)

            subChart.setData(null)
            subChart.setNoDataText(" ")
            subChart.notifyDataSetChanged()
            subChart.animateX(0)
            return
        }

        // kLineHelper must be updated before refreshCharts, because every data builder reads its
        // lists.
        kLineHelper.setTickers(tickers)
        // Stored only so refreshCharts can rebuild xValues and later refreshes can reuse the same
        // rows.
        this.tickers = tickers

        refreshCharts(animTime)
    }

    /**
     * 根据当前 [mainChartType]、[subChartType] 与 [supportLineType] 更新指标标签与图表的可见性。
     */
    fun updateVisibility() {
        // Runs three blocks in order. indicatorLabels is set twice, and the support-line block
        // wins, so MA or BOLL make it visible even when mainChartType is NONE.
        when (mainChartType) {
            MainChartType.NONE -> {
                mainChart.visibility = GONE
                indicatorLabels.visibility = GONE
            }

            else -> {
                mainChart.visibility = VISIBLE
                indicatorLabels.visibility = VISIBLE
            }
        }

        // Only MACD shows the sub label row and recolours its three labels to match the DIF, DEA
        // and MACD colours.
        when (subChartType) {
            SubChartType.MACD -> {
                subIndicatorLabels.visibility = VISIBLE
                subChart.visibility = VISIBLE
                subIndicator1.setTextColor(getCompatColor(resources, R.color.fox_macd_dif_color))
                subIndicator2.setTextColor(getCompatColor(resources, R.color.fox_macd_dea_color))
                subIndicator3.setTextColor(Color.MAGENTA)
            }

            SubChartType.VOLUME -> {
                subIndicatorLabels.visibility = GONE
                subChart.visibility = VISIBLE
            }

            SubChartType.NONE -> {
                subIndicatorLabels.visibility = GONE
                subChart.visibility = GONE
            }
        }

        // Recolours indicator1 to indicator3 to match the overlay colours used in getSmaData or
        // getBollData.
        when (supportLineType) {
            SupportLineType.NONE -> {
                indicatorLabels.visibility = GONE
            }

            SupportLineType.BOLL -> {
                indicatorLabels.visibility = VISIBLE
                indicator1.setTextColor(getCompatColor(resources, R.color.fox_boll_mb))
                indicator2.setTextColor(getCompatColor(resources, R.color.fox_boll_up))
                indicator3.setTextColor(getCompatColor(resources, R.color.fox_boll_dn))
            }

            SupportLineType.MA -> {
                indicatorLabels.visibility = VISIBLE
                indicator1.setTextColor(getCompatColor(resources, R.color.fox_ma5_color))
                indicator2.setTextColor(getCompatColor(resources, R.color.fox_ma10_color))
                indicator3.setTextColor(getCompatColor(resources, R.color.fox_ma30_color))
            }
        }
    }

    /**
     * 主图显示类型。
     */
    enum class MainChartType(val typeName: String) {
        /** 蜡烛 */
        CANDLE("candle"),

        /** 折线 */
        LINE("line"),

        /** 什么都不显示 */
        NONE("none");

        companion object {
            /**
             * Matches the typeName strings exactly. Any other string, such as "Candle" or "",
             * gives CANDLE.
             */
            fun fromTypeName(typeName: String): MainChartType {
                return when (typeName) {
                    "candle" -> CANDLE
                    "line" -> LINE
                    "none" -> NONE
                    else -> CANDLE
                }
            }
        }
    }

    /**
     * 副图显示类型。
     */
    enum class SubChartType(val typeName: String) {
        /** 什么都不显示 */
        NONE("none"),

        /** 成交量 */
        VOLUME("volume"),

        /** MACD */
        MACD("macd");

        companion object {
            /**
             * Any unknown name gives VOLUME.
             */
            fun fromTypeName(typeName: String): SubChartType {
                return when (typeName) {
                    "none" -> NONE
                    "volume" -> VOLUME
                    "macd" -> MACD
                    else -> VOLUME
                }
            }
        }
    }

    /**
     * 辅助指标类型（叠加在主图上）。
     */
    enum class SupportLineType(val typeName: String) {
        /** 无辅助指标 */
        NONE("none"),

        /** 移动平均线 Moving Average */
        MA("ma"),

        /** 布林带指标  BOLL indicator */
        BOLL("boll");

        companion object {
            /**
             * Any unknown name gives MA, so overlays stay on by default.
             */
            fun fromTypeName(typeName: String): SupportLineType {
                return when (typeName) {
                    "none" -> NONE
                    "ma" -> MA
                    "boll" -> BOLL
                    else -> MA
                }
            }
        }
    }

    companion object {
        /**
         * [value] 的单位是个
         */
        fun formatVolume(value: Float): String {
            // Negative values always take the first branch. Otherwise the thresholds pick the
            // unit, as in 1500 → "1.50K", 2500000 → "2.50M" and 3000000000 → "3.00B".
            return when {
                // 小于 1000 时按数值决定小数位数
                value < 1000 -> {
                    // Below 1000, the number of decimal places comes from
                    // NumberFormatter.integerDigits of the value.
                    String.format(
                        "%." + NumberFormatter.integerDigits(value.toDouble()) + "f", value
                    )
                }
                // 如果在1000-1000000之间，转化成K
                value >= 1000 && value < 1000000 -> {
                    // Each scaled branch rounds to two decimal places, so 999999 gives "1000.00K",
                    // not "1.00M".
                    String.format("%.2f", value / 1000) + "K"
                }
                // 如果在1000000-1000000000之间，转化成M
                value >= 1000000 && value < 1000000000 -> {
                    String.format("%.2f", value / 1000000) + "M"
                }
                // 如果大于1000000000，转化成B
                else -> {
                    String.format("%.2f", value / 1000000000) + "B"
                }
            }
        }
    }

    /**
     * Used only for the main chart's left axis, so it turns price values into compact K, M and B
     * text.
     */
    private class ChartValueFormatter : IAxisValueFormatter {
        override fun getFormattedValue(value: Float, axis: AxisBase?): String {
            return formatVolume(value)
        }
    }

    /**
     * Returns an empty label for every value, which blanks all of the sub chart's axis labels.
     */
    private object EmptyAxisFormatter : IAxisValueFormatter {
        override fun getFormattedValue(value: Float, axis: AxisBase?): String {
            return ""
        }
    }
}
