/*
 * Shows one wallet's market-value history as a line chart, with a detail panel and a per-asset
 * list for the chosen snapshot. onReady registers an observer on the activity-scoped view model's
 * snapshots and then asks for daily data; each emission is stored in assets, the newest snapshot
 * fills the detail panel, and the chart is rebuilt in daily or monthly form according to
 * chartMode. The toggle button flips chartMode and requests the other series. Chart taps show the
 * snapshot at the tapped index, and the end of a gesture goes back to the newest one. When an
 * asset id is present, the repository's symbol and balance are fetched and written into the same
 * header views.
 */
package com.valroto.one.analyze

import android.graphics.Color
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.valroto.one.component.widget.CommonItemDecoration
import com.valroto.one.config.ConfigManager
import com.valroto.one.wallet.R
import com.valroto.one.wallet.model.FoxWalletAssetBean
import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.ChartTouchListener
import com.github.mikephil.charting.listener.OnChartGestureListener
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import app.analyze.AnalyzeAssetAdapter
import app.analyze.AnalyzeMarkerView
import app.base.mvp.BindingFragment
import d.e.a.cache.ComponentCache
import app.dialog2.LoadingDialog
import app.util.formatAmount
import app.util.formatWithFractionDigits
import app.util.fromDotDecimalPoint
import app.ui.util.getCompatColor
import app.ui.util.getFragmentActivityViewModel
import app.util2.NumberParser
import app.util2.dpToPx
import app.wallet2.WalletAssetRepository
import app.wallet.databinding.FragmentWalletAnalyzeBinding
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import java.text.SimpleDateFormat

/**
 * user asset analyze
 */
class WalletAnalyzeFragment : BindingFragment<FragmentWalletAnalyzeBinding>() {

    companion object {
        const val ASSET_ID = "asset_id"

        /**
         * A null id is stored as null, and assetId then falls back to the empty string.
         */
        fun newInstance(assetId: String?): WalletAnalyzeFragment {
            return WalletAnalyzeFragment().apply {
                arguments = Bundle().apply {
                    putString(ASSET_ID, assetId)
                }
            }
        }
    }

    /**
     * Parses each snapshot's date string; the 'Z' is a quoted literal, so no zone is read and the
     * formatter's default time zone is used.
     */
    val utcTimeFormatter: SimpleDateFormat by lazy {
        SimpleDateFormat(
            "yyyy-MM-dd'T'HH:mm:ss'Z'"
        )
    }

    /**
     * Saved state wins over arguments. An empty result switches showAssetDetail to the BTC total
     * view and skips loadAssetBalance.
     */
    val assetId: String by lazy {
        (savedState?.getString(ASSET_ID) ?: arguments?.getString(ASSET_ID)) ?: ""
    }

    /**
     * Nullable, and every use goes through ?., so without a view model the loads do nothing and
     * nothing is observed.
     */
    val analyzeViewModel: WalletAnalyzeViewModel? by lazy {
        getFragmentActivityViewModel(this, WalletAnalyzeViewModel::class.java)
    }

    val assetDataSource: WalletAssetRepository by lazy {
        ComponentCache.getOrCreate(WalletAssetRepository::class.java)
    }

    val assetAdapter = AnalyzeAssetAdapter()

    /**
     * Holds the latest emitted list; chart selection reads it by entry x, which fillChartData sets
     * to the list index, so both must come from the same emission.
     */
    var assets = listOf<AnalyzeAssets>()

    /**
     * 1 means daily and 2 means monthly. The button changes it and the observer reads it to pick
     * the axis format.
     */
    var chartMode = 1

    /**
     * A copy of the list behind the current chart, read by the x-axis formatters whenever labels
     * are drawn; each bind replaces it.
     */
    val chartData = mutableListOf<AnalyzeAssets>()

    val dailyFormatter by lazy { SimpleDateFormat("MM/dd") }

    val monthlyFormatter by lazy { SimpleDateFormat("yy/MM") }

    val dateFormatter by lazy { SimpleDateFormat("yyyy/MM/dd") }

    override fun getLayoutId() = R.layout.fragment_wallet_analyze

    override fun onReady() {
        analyzeViewModel?.getSnapshots()?.observe(
            this,
            object : Observer<List<AnalyzeAssets>> {

                // Also closes the dialog the toggle button opened. A null list leaves assets, the
                // panel and the chart unchanged.
                override fun onChanged(t: List<AnalyzeAssets>?) {
                    LoadingDialog.getInstance().dismiss()
                    t?.let { analyzeData ->
                        assets = analyzeData
                        showLatestAsset(analyzeData)
                        when (chartMode) {
                            1 -> bindDailyChart(analyzeData)
                            2 -> bindMonthlyChart(analyzeData)
                        }
                    }
                }
            }
        )
        binding.recyclerView.setLayoutManager(LinearLayoutManager(context))
        binding.recyclerView.setAdapter(assetAdapter)
        binding.recyclerView.addItemDecoration(CommonItemDecoration().setDrawFirstDivider(false).setDrawLastDivider(false))
        // Starts with daily data to match the initial chartMode of 1.
        analyzeViewModel?.loadDailyAnalyze(assetId)
        binding.chartTypeButton.setOnClickListener {
            LoadingDialog.getInstance().show(it.context)
            // The mode is switched before the request, so the observer formats the incoming data
            // with the new mode's labels.
            when (chartMode) {
                1 -> {
                    chartMode = 2
                    analyzeViewModel?.loadMonthlyAnalyze(assetId)
                    binding.chartType.text = "MONTH"
                }
                2 -> {
                    chartMode = 1
                    analyzeViewModel?.loadDailyAnalyze(assetId)
                    binding.chartType.text = "DAY"
                }
            }
        }
        // Only a specific asset has a repository balance; the empty-id view shows BTC totals.
        if (assetId.isNotEmpty()) {
            loadAssetBalance()
        }
        setupChart()
    }

    private fun setupChart() {
        val description = Description()
        description.setText("")
        binding.chart.description = description
        binding.chart.setDrawOrder(
            arrayOf(
                CombinedChart.DrawOrder.CANDLE,
                CombinedChart.DrawOrder.LINE
            )
        )
        val legend = binding.chart.legend
        legend.setEnabled(false)
        binding.chart.setVisibleXRange(30F, 50F)
        binding.chart.setDrawGridBackground(false)
        binding.chart.setDrawBorders(false)
        binding.chart.setNoDataText(context?.getString(R.string.quotation_data_fetching))
        binding.chart.setAutoScaleMinMaxEnabled(true)
        binding.chart.setDoubleTapToZoomEnabled(false)
        binding.chart.setExtraRightOffset(0F)
        binding.chart.setExtraLeftOffset(0F)
        binding.chart.setExtraTopOffset(0F)
        binding.chart.setExtraBottomOffset(0F)
        binding.chart.setDragDecelerationEnabled(false)
        binding.chart.setHighlightPerTapEnabled(true)
        // Leaves 10 dp at the left, right and bottom and none at the top.
        binding.chart.setViewPortOffsets(10F.dpToPx(), 0F, 10F.dpToPx(), 10F.dpToPx())
        binding.chart.xAxis.setDrawGridLines(false)
        binding.chart.xAxis.setPosition(XAxis.XAxisPosition.BOTTOM)
        binding.chart.xAxis.setAxisLineColor(resources.getCompatColor(R.color.transparent))
        binding.chart.xAxis.setTextColor(resources.getCompatColor(R.color.f1_text_2_lightgray))
        binding.chart.xAxis.setTextSize(10F)
        binding.chart.xAxis.setYOffset(0F)
        binding.chart.xAxis.setAvoidFirstLastClipping(true)
        // With force set to true, exactly seven evenly spaced labels are drawn, so their x values
        // can be fractional; the formatters truncate them with toInt.
        binding.chart.xAxis.setLabelCount(7, true)
        binding.chart.xAxis.setEnabled(true)
        binding.chart.axisLeft.setDrawGridLines(false)
        binding.chart.axisLeft.setEnabled(false)
        binding.chart.axisRight.setDrawGridLines(false)
        binding.chart.axisRight.setEnabled(false)

        binding.chart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {

            override fun onNothingSelected() {
                // Falls back to the latest snapshot with the date hidden. Nothing is shown when
                // assets is empty.
                assets.lastOrNull()?.let { showAssetDetail(it, false) }
            }

            // h.x is the entry's list index, so it picks the matching snapshot from assets
            // directly.
            override fun onValueSelected(entry: Entry, h: Highlight) {
                showAssetDetail(assets[h.x.toInt()], true)
            }
        })

        binding.chart.setOnChartGestureListener(object : OnChartGestureListener {

            override fun onChartGestureStart(me: MotionEvent?, lastPerformedGesture: ChartTouchListener.ChartGesture?) {
            }

            override fun onChartLongPressed(me: MotionEvent?) {
            }

            override fun onChartFling(me1: MotionEvent?, me2: MotionEvent?, velocityX: Float, velocityY: Float) {
            }

            // Any gesture's end clears the highlight and restores the newest snapshot, so a picked
            // value stays shown only until the touch finishes.
            override fun onChartGestureEnd(me: MotionEvent?, lastPerformedGesture: ChartTouchListener.ChartGesture?) {
                binding.chart.highlightValue(null)
                assets.lastOrNull()?.let { showAssetDetail(it, false) }
            }

            override fun onChartDoubleTapped(me: MotionEvent?) {
            }

            override fun onChartTranslate(me: MotionEvent?, dX: Float, dY: Float) {
            }

            override fun onChartScale(me: MotionEvent?, scaleX: Float, scaleY: Float) {
            }

            override fun onChartSingleTapped(me: MotionEvent?) {
            }
        })
        val analyzeMarkerView = AnalyzeMarkerView(requireContext())
        binding.chart.setDrawMarkers(true)
        binding.chart.setMarker(analyzeMarkerView)
    }

    /**
     * Builds one line dataset where x is the list index and y is marketValue as a float, and
     * replaces all chart data with it.
     */
    private fun fillChartData(data: List<AnalyzeAssets>) {
        val lineValues = ArrayList<Entry>(data.size)
        data.forEachIndexed { index, assets ->
            val entry = Entry()
            entry.x = index.toFloat()
            entry.y = assets.marketValue.toFloat()
            lineValues.add(entry)
        }
        val combinedData = CombinedData()
        val lineData = LineData()
        lineData.setDrawValues(false)
        val lineDataSet = LineDataSet(lineValues, "")
        lineDataSet.setDrawCircles(false)
        lineDataSet.setDrawCircleHole(false)
        lineDataSet.setDrawFilled(false)
        lineDataSet.setDrawValues(false)
        lineDataSet.setDrawIcons(false)
        lineDataSet.setDrawHighlightIndicators(false)
        lineDataSet.setMode(LineDataSet.Mode.LINEAR)
        val gradientColors: MutableList<Int> = ArrayList()
        // Each point gets a colour between rgb(232,84,52) at the first and rgb(253,184,66) at the
        // last. With five points, lastIndex is 4, and i=2 gives a fraction of 0.5, so the colour
        // is rgb(242,134,59). With a single point, 0/0f is NaN, which converts to 0, so the first
        // colour is used. An empty list adds no colours.
        for (i in 0 until lineValues.size) {
            gradientColors.add(
                Color.rgb(
                    (i / (lineValues.lastIndex).toFloat() * 21F).toInt() + 232,
                    (i / (lineValues.lastIndex).toFloat() * 100F).toInt() + 84,
                    (i / (lineValues.lastIndex).toFloat() * 14F).toInt() + 52
                )
            )
        }
        // A LineDataSet with several colours paints each segment with the colour of its starting
        // entry.
        lineDataSet.setColors(gradientColors)
        lineDataSet.setLineWidth(2F)
        lineData.addDataSet(lineDataSet)
        combinedData.setData(lineData)
        binding.chart.setData(combinedData)
        // Animates the x direction over 1000 ms. The y duration is 0, so there is no vertical
        // animation.
        binding.chart.animateXY(1000, 0)
    }

    /**
     * fillChartData runs before chartData is refilled; this is harmless because the formatter
     * reads chartData only when labels are drawn.
     */
    private fun bindDailyChart(data: List<AnalyzeAssets>) {
        fillChartData(data)
        chartData.clear()
        chartData.addAll(data)
        binding.chart.xAxis.setValueFormatter(object : IAxisValueFormatter {
            override fun getFormattedValue(value: Float, axisBase: AxisBase?): String {
                val index = value.toInt()
                // Label positions can fall outside the data range, and those positions get an
                // empty label instead of an out-of-range read.
                return if ((index < chartData.size) && (index >= 0)) {
                    val date = utcTimeFormatter.parse(chartData[index].date)
                    dailyFormatter.format(date)
                } else {
                    ""
                }
            }
        })
    }

    /**
     * Same as the daily binding, except that labels use the two-digit year and month.
     */
    private fun bindMonthlyChart(data: List<AnalyzeAssets>) {
        fillChartData(data)
        chartData.clear()
        chartData.addAll(data)
        binding.chart.xAxis.setValueFormatter(object : IAxisValueFormatter {
            override fun getFormattedValue(value: Float, axisBase: AxisBase?): String {
                val index = value.toInt()
                return if ((index < chartData.size) && (index >= 0)) {
                    val date = utcTimeFormatter.parse(chartData[index].date)
                    monthlyFormatter.format(date)
                } else {
                    ""
                }
            }
        })
    }

    /**
     * An empty list leaves the previous detail on screen.
     */
    private fun showLatestAsset(analyzeData: List<AnalyzeAssets>) {
        if (analyzeData.isEmpty()) {
            return
        }
        val latestAsset = analyzeData.last()
        showAssetDetail(latestAsset, false)
    }

    /**
     * With no asset id, the header shows BTC and marketValueBTC with at most 8 fraction digits.
     * Otherwise it shows the first asset's balance, or "0" when the snapshot has no assets.
     */
    private fun showAssetDetail(analyze: AnalyzeAssets, select: Boolean) {
        if (assetId.isEmpty()) {
            binding.assetSymbol.text = "BTC"
            binding.amountValue.text = NumberParser.parseDouble(analyze.marketValueBTC.fromDotDecimalPoint()).formatWithFractionDigits(8, 0)
        } else {
            binding.amountValue.text = analyze.assets.firstOrNull()?.balance ?: "0"
        }
        // Converts marketValue with ConfigManager and shows it to two decimals after "≈" and the
        // currency symbol; "%.2f" follows the default locale's decimal separator.
        binding.legalValue.text = "\u2248${ConfigManager.currencySymbol}${"%.2f".format(ConfigManager.convertFromCurrency(NumberParser.parseDouble(analyze.marketValue.fromDotDecimalPoint())))}"
        binding.date.text = dateFormatter.format(utcTimeFormatter.parse(analyze.date))
        // INVISIBLE keeps the date's layout space, so the header does not shift between the
        // selected and unselected states.
        binding.date.visibility = if (select) View.VISIBLE else View.INVISIBLE
        // The adapter gets the whole snapshot and its asset list, and then redraws every row.
        assetAdapter.assets = analyze
        assetAdapter.setItems(analyze.assets)
        assetAdapter.notifyDataSetChanged()
    }

    /**
     * The callback posts through the dispatcher before touching views. Its symbol and balance can
     * replace the amount set by showAssetDetail, and the text left on screen is whichever write
     * runs last.
     */
    fun loadAssetBalance() {
        assetDataSource.fetchAssetInfo(assetId) { bean: FoxWalletAssetBean ->
            dispatcher.post {
                binding.assetSymbol.text = bean.symbol
                binding.amountValue.text = bean.balance.formatAmount()
            }
        }
    }
}
