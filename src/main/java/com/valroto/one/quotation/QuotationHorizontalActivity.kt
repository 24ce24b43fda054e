/*
 * Shows one trading symbol's quote on a single screen: a price header, interval tabs, and three
 * stacked charts (candles with MA lines, volume, MACD) fed from the same kline data. The symbol
 * comes from the launch intent or saved state, and initData wires everything up: it loads klines
 * and depth, then observes QuotationDataSource. Each kline delivery for the current interval is
 * pushed to all three charts and then subscribed for live updates, while ticker or smart-trade
 * deliveries refresh the header depending on quotationType. Gesture and selection listeners keep
 * the three charts' highlights in step and switch between the base panel and a per-candle values
 * panel. The kline subscription is paired across onResume/onPause and swapped by switchInterval.
 */
package com.valroto.one.quotation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

import androidx.core.view.ViewCompat
import androidx.lifecycle.Observer

import com.valroto.one.config.ConfigManager
import com.valroto.one.delegate.BindingActivity
import com.valroto.one.delegate.config.FoxLocalConfig
import com.valroto.one.market.MarketDataSource
import com.valroto.one.market.R
import com.valroto.one.market.model.PairV2
import com.valroto.one.model.Ticker
import com.valroto.one.quotation.viewmodel.QuotationDataSource
import com.valroto.one.smarttrade.SmartTradeInfoResult
import com.valroto.one.widget.ChartComponent
import com.valroto.one.widget.PrinoFenChart
import app.core.base.chart.ChartGestureListener
import app.chart.DrawableIndicator
import app.market.databinding.ActivityQuotationHorizontalBinding
import d.e.a.cache.ComponentCache
import app.market.CurrencyRepository
import app.util2.NumberParser
import app.util2.DensityUtils
import app.util.formatSignificant
import app.ui.util.getCompatColor
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.CandleEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.listener.ChartTouchListener

import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener

import net.lucode.hackware.magicindicator.FragmentContainerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.SimpleDateFormat

/**
 * Screen state lives in these fields: the gesture flag, the resolved pair, the current interval,
 * and whether the next kline delivery animates.
 */
class QuotationHorizontalActivity : BindingActivity<ActivityQuotationHorizontalBinding>() {

  companion object Launcher {
    const val EXTRA_SYMBOL = "symbol"

    /**
     * Does nothing for a null activity; FLAG_ACTIVITY_NEW_TASK is added before the symbol extra is
     * attached.
     */
    fun start(activity: Activity?, symbol: String) {
      if (activity == null) return
      val intent = Intent(activity, QuotationHorizontalActivity::class.java)
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
      intent.putExtra(EXTRA_SYMBOL, symbol)
      activity?.startActivity(intent)
    }
  }

  /**
   * Written by onChartGestureStart and onChartGestureEnd and read by onChartLongPressed, so a long
   * press only opens the values panel during a gesture that has started.
   */
  @Volatile
  var chartTouching = false
  /**
   * Set twice in initData: synchronously from getPair and again when fetchCoinPair calls back;
   * updateTicker falls back to "USDT" while it is null.
   */
  var currentPair: PairV2? = null

  /**
   * Prefers the symbol stored by onSaveInstanceState, then the intent extra, then an empty string;
   * the first access decides and the value never changes afterwards.
   */
  private val symbolLazy = lazy {
    return@lazy if (savedState == null) {
      intent.extras?.getString(EXTRA_SYMBOL, "") ?: ""
    } else {
      savedState?.getString(EXTRA_SYMBOL) ?: intent.extras?.getString(EXTRA_SYMBOL, "") ?: ""
    }
  }

  /**
   * Always at least one integer digit and between four and twelve fraction digits; its output is
   * only used as the sign string for setChangeTextColor and setChangeBackground.
   */
  var priceFormat = DecimalFormat("##################0.0000########")
  var timeFormat = SimpleDateFormat("MM/dd/yyyy HH:mm:ss")
  /**
   * True makes the next kline delivery animate for 1000 ms; the klines observer clears it, so
   * later live updates redraw with 0 ms.
   */
  var animate = true


  /**
   * Resolved through ComponentCache on first access of quotationDataSource.
   */
  private val quotationDataSourceLazy = lazy {
    ComponentCache.getOrCreate(QuotationDataSource::class.java)
  }

  /**
   * Must be one of intervals, because it is the key for klines lookups and for
   * subscribe/unsubscribe calls; its initial "1h" is index 3.
   */
  var interval = "1h"
  val intervals = arrayOf("1m", "5m", "15m", "1h", "6h", "1d")

  /**
   * 显示基本面板
   */
  private fun showBasePanel() {
    binding.chartValuesPanel.visibility = View.GONE
    binding.tickerTime.visibility = View.GONE
    binding.basePanel.visibility = View.VISIBLE
    binding.klineType.visibility = View.VISIBLE
  }

  /**
   * 显示K线详情面板
   */
  private fun showValuesPanel() {
    binding.chartValuesPanel.visibility = View.VISIBLE
    binding.tickerTime.visibility = View.VISIBLE
    binding.basePanel.visibility = View.GONE
    binding.klineType.visibility = View.GONE
  }

  /**
   * 初始化图表的手势事件
   */
  private fun initChartListeners() {
    // 主图表的手势
    val mainChartGestureListener = object : ChartGestureListener(
        binding.chartKline.mainChart,
        arrayOf<PrinoFenChart>(binding.chartVolume.subChart, binding.chartMACD.subChart)
    ) {

      // The base call runs before the flag is set, so whatever the shared ChartGestureListener
      // does at gesture start happens first.
      override fun onChartGestureStart(me: MotionEvent?, lastPerformedGesture: ChartTouchListener.ChartGesture?) {
        super.onChartGestureStart(me, lastPerformedGesture)
        chartTouching = true
      }

      override fun onChartLongPressed(me: MotionEvent?) {
        super.onChartLongPressed(me)
        if (chartTouching) {
          showValuesPanel()
        }
      }

      override fun onChartGestureEnd(me: MotionEvent?, lastPerformedGesture: ChartTouchListener.ChartGesture?) {
        super.onChartGestureEnd(me, lastPerformedGesture)
        // 手势结束了
        chartTouching = false
        showBasePanel()
        // All three charts are cleared because a selection on any one chart also highlights the
        // other two.
        binding.chartMACD.subChart.highlightValue(null)
        binding.chartVolume.subChart.highlightValue(null)
        binding.chartKline.mainChart.highlightValue(null)
      }
    }
    // All three gesture listeners are identical except for the chart they belong to and the two
    // charts passed alongside it. onChartGestureStart sets chartTouching, onChartLongPressed shows the values panel only after onChartGestureStart has
    // set it, and onChartGestureEnd clears the flag, restores the base panel and passes null to highlightValue on all three
    // charts.
    binding.chartKline.mainChart.setOnChartGestureListener(mainChartGestureListener)
    // 量
    val subChartGestureListener = object : ChartGestureListener(
        binding.chartVolume.subChart,
        arrayOf<PrinoFenChart>(binding.chartKline.mainChart, binding.chartMACD.subChart)
    ) {

      override fun onChartGestureStart(me: MotionEvent?, lastPerformedGesture: ChartTouchListener.ChartGesture?) {
        super.onChartGestureStart(me, lastPerformedGesture)
        chartTouching = true
      }

      override fun onChartLongPressed(me: MotionEvent?) {
        super.onChartLongPressed(me)
        if (chartTouching) {
          showValuesPanel()
        }
      }

      override fun onChartGestureEnd(me: MotionEvent?, lastPerformedGesture: ChartTouchListener.ChartGesture?) {
        super.onChartGestureEnd(me, lastPerformedGesture)
        // 手势结束了
        chartTouching = false
        showBasePanel()
        binding.chartMACD.subChart.highlightValue(null)
        binding.chartVolume.subChart.highlightValue(null)
        binding.chartKline.mainChart.highlightValue(null)
      }
    }
    binding.chartVolume.subChart.setOnChartGestureListener(subChartGestureListener)

    // 子图的手势
    val subChartMacdGestureListener = object : ChartGestureListener(
        binding.chartMACD.subChart,
        arrayOf<PrinoFenChart>(binding.chartKline.mainChart, binding.chartVolume.subChart)
    ) {

      override fun onChartGestureStart(me: MotionEvent?, lastPerformedGesture: ChartTouchListener.ChartGesture?) {
        super.onChartGestureStart(me, lastPerformedGesture)
        chartTouching = true
      }

      override fun onChartLongPressed(me: MotionEvent?) {
        super.onChartLongPressed(me)
        if (chartTouching) {
          showValuesPanel()
        }
      }

      override fun onChartGestureEnd(me: MotionEvent?, lastPerformedGesture: ChartTouchListener.ChartGesture?) {
        super.onChartGestureEnd(me, lastPerformedGesture)
        // 手势结束了
        chartTouching = false
        showBasePanel()
        binding.chartMACD.subChart.highlightValue(null)
        binding.chartVolume.subChart.highlightValue(null)
        binding.chartKline.mainChart.highlightValue(null)
      }
    }
    binding.chartMACD.subChart.setOnChartGestureListener(subChartMacdGestureListener)
    // 选择事件主图
    val candleSelectedListener = object : OnChartValueSelectedListener {

      // Fires only on the candle chart; the volume and MACD charts receive h first and are then
      // re-highlighted at their own y values.
      override fun onValueSelected(entry: Entry, h: Highlight) {
        //主图选中了
        //子图联动
        binding.chartMACD.subChart.highlightValue(h)
        binding.chartVolume.subChart.highlightValue(h)

        //十字光标处理
        val macdVal = binding.chartMACD.subChart.combinedData?.dataSets?.get(0)?.getEntriesForXValue(h.x)?.get(0)?.y
        // If combinedData or its data set is missing, the safe calls yield null and the MACD chart
        // keeps the plain highlight from the line above.
        if (macdVal != null) {
          // Rebuilding the highlight with the MACD value as y puts that chart's crosshair on its
          // own point instead of at the candle's y carried in h.
          binding.chartMACD.subChart.highlightValues(arrayOf(Highlight(h.x, macdVal, h.dataSetIndex)))
        }

        //下面的子图量的处理
        val volume = binding.chartVolume.subChart.barData?.dataSets?.get(0)?.getEntriesForXValue(h.x)?.get(0)?.y
        // Same pattern for the volume bar: the crosshair moves to the bar height at h.x when one
        // is found.
        if (volume != null) {
          binding.chartVolume.subChart.highlightValues(arrayOf(Highlight(h.x, volume, h.dataSetIndex)))
        }

        //底部状态刷新
        updateTickerValues(entry)
      }

      override fun onNothingSelected() {
        //取消选中
        binding.chartMACD.subChart.highlightValue(null)
        binding.chartVolume.subChart.highlightValue(null)
        binding.chartKline.mainChart.highlightValue(null)
      }
    }
    binding.chartKline.mainChart.setOnChartValueSelectedListener(candleSelectedListener)
    //成交量图
    val volumeSelectedListener = object : OnChartValueSelectedListener {

      // The entry here is a BarEntry, so updateTickerValues has to look up the matching candle by
      // x.
      override fun onValueSelected(entry: Entry, h: Highlight) {
        //子图联动
        binding.chartKline.mainChart.highlightValue(h)
        binding.chartMACD.subChart.highlightValue(h)
        // Candles are indexed by h.x, so entry x values must equal positions in
        // kLineHelper.candles; an x past the list end would throw here.
        binding.chartKline.mainChart.highlightValues(arrayOf(Highlight(h.x, (binding.chartKline.kLineHelper.candles[h.x.toInt()] as CandleEntry).y, h.dataSetIndex)))
        //十字光标处理
        val macdVal = binding.chartMACD.subChart.combinedData?.dataSets?.get(0)?.getEntriesForXValue(h.x)?.get(0)?.y
        if (macdVal != null) {
          binding.chartMACD.subChart.highlightValues(arrayOf(Highlight(h.x, macdVal, h.dataSetIndex)))
        }

        //底部状态刷新
        updateTickerValues(entry)
      }

      override fun onNothingSelected() {
        //取消选中
        binding.chartMACD.subChart.highlightValue(null)
        binding.chartVolume.subChart.highlightValue(null)
        binding.chartKline.mainChart.highlightValue(null)
      }
    }
    binding.chartVolume.subChart.setOnChartValueSelectedListener(volumeSelectedListener)
    //macd图
    val macdSelectedListener = object : OnChartValueSelectedListener {
      override fun onValueSelected(entry: Entry, h: Highlight) {
        //子图联动
        binding.chartKline.mainChart.highlightValue(h)
        binding.chartVolume.subChart.highlightValue(h)
        // Same index rule as the volume listener: the MACD entry's x must be a valid position in
        // the candle list.
        binding.chartKline.mainChart.highlightValues(arrayOf(Highlight(h.x, (binding.chartKline.kLineHelper.candles[h.x.toInt()] as CandleEntry).y, h.dataSetIndex)))

        //下面的子图量的处理
        val volume = binding.chartVolume.subChart.barData?.dataSets?.get(0)?.getEntriesForXValue(h.x)?.get(0)?.y
        if (volume != null) {
          binding.chartVolume.subChart.highlightValues(arrayOf(Highlight(h.x, volume, h.dataSetIndex)))
        }
        //底部状态刷新
        updateTickerValues(entry)
      }

      override fun onNothingSelected() {
        //取消选中
        binding.chartMACD.subChart.highlightValue(null)
        binding.chartVolume.subChart.highlightValue(null)
        binding.chartKline.mainChart.highlightValue(null)
      }
    }
    binding.chartMACD.subChart.setOnChartValueSelectedListener(macdSelectedListener)
  }

  /**
   * 初始化Indicator
   */
  private fun initIndicator() {
    val commonNavigator = CommonNavigator(this)
    val indicator = FragmentContainerHelper(binding.klineType)
    // Builds one tab per entry in intervals, in the same order, so a tab's index is also the index
    // passed to switchInterval.
    commonNavigator.setAdapter(object : net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter() {
      override fun getCount(): Int {
        return intervals.size
      }

      override fun getIndicator(context: Context?): net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator {
        val f1Indicator = DrawableIndicator(this@QuotationHorizontalActivity)
        f1Indicator.mode = 1
        f1Indicator.setLineHeight(DensityUtils.dp2px(4f))
        f1Indicator.setDrawableRes(R.drawable.indicator_orange)
        return f1Indicator
      }

      // b is the tab index; for example, index 0 gets the title "1M".
      override fun getTitleView(context: Context?, b: Int): net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView {
        val view = net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView(context)
        val title = intervals[b].uppercase()
        view.text = title
        view.setWidth(DensityUtils.dp2px(30f))
        view.gravity = Gravity.CENTER_HORIZONTAL
        view.setNormalColor(getCompatColor(resources, R.color.f1_text_4_white_alpha_99))
        view.setSelectedColor(getCompatColor(resources, R.color.f1_text_1_white))
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        view.setPadding(DensityUtils.dp2px(4f), 0, DensityUtils.dp2px(4f), 0)
        // The indicator is moved explicitly because FragmentContainerHelper is not attached to a
        // pager here; switchInterval then reloads data.
        view.setOnClickListener {
          indicator.handlePageSelected(b)
          switchInterval(b)
        }
        return view
      }
    })
    commonNavigator.setAdjustMode(true)
    binding.klineType.navigator = commonNavigator
    // Index 3 is "1h", matching interval's initial value; this only moves the indicator, because
    // initData already loads that interval.
    indicator.handlePageSelected(3)
  }

  /**
   * Fills the values panel for the candle at the entry's x, whichever chart the entry came from.
   */
  private fun updateTickerValues(entry: Entry) {
    val candleEntry = if (entry is CandleEntry) {
      entry
    } else {
      // Entries from the volume and MACD charts carry only x, so the candle is taken from the same
      // index in kLineHelper.candles.
      binding.chartKline.kLineHelper.candles[entry.x.toInt()] as CandleEntry
    }
    binding.tickerOpen.text = formatSignificant(candleEntry.open.toDouble())
    binding.tickerClose.text = formatSignificant(candleEntry.close.toDouble())
    binding.tickerHigh.text = formatSignificant(candleEntry.high.toDouble())
    binding.tickerLow.text = formatSignificant(candleEntry.low.toDouble())
    // Percent change from the values shown as open and close: open 100, close 105 gives 5.0,
    // shown as "5.00%".
    val change = (candleEntry.close - candleEntry.open) / candleEntry.open * 100
    binding.tickerChanges.text = String.format("%.2f", change) + "%"
    // A change of exactly zero, as when close equals open, gets the neutral color.
    when {
      change > 0 -> binding.tickerChanges.setTextColor(FoxLocalConfig.getFallColor(this@QuotationHorizontalActivity))
      change < 0 -> binding.tickerChanges.setTextColor(FoxLocalConfig.getRiseColor(this@QuotationHorizontalActivity))
      else -> binding.tickerChanges.setTextColor(FoxLocalConfig.getNeutralColor(this@QuotationHorizontalActivity))
    }
    // xVals is indexed by the same x as candles, so both lists must stay the same length.
    binding.tickerTime.text = timeFormat.format(binding.chartKline.xVals[candleEntry.x.toInt()])

    // Indexed by entry.x rather than candleEntry.x; both are the same x when the candle was looked
    // up by index.
    val volume = binding.chartVolume.kLineHelper.volumes[entry.x.toInt()] as BarEntry
    binding.tickerVol.text = ChartComponent.formatVolume(volume.y)
  }

  /**
   * Unsubscribes under the old interval before reassigning it, since afterwards that key would be
   * gone; the klines observer subscribes the new one once data arrives.
   */
  private fun switchInterval(index: Int) {
    quotationDataSource.unsubscribeKline(symbol, interval)
    interval = intervals[index]
    animate = true
    quotationDataSource.loadKline(symbol, interval)
  }

  override fun getLayoutId(): Int {
    return R.layout.activity_quotation_horizontal
  }

  /**
   * 根据增长率设置背景
   */
  private fun setChangeBackground(str: String?, textView: TextView) {
    if (str == null) {
      textView.setBackgroundResource(FoxLocalConfig.getNeutralBackground())
      return
    }
    try {
      // The decision reads only the string: "-1.5" gets the rise background, "0" or "0.0" the
      // neutral one, and any other string without a minus sign the fall background.
      when {
        !str.contains("-") && str != "0" && str != "0.0" -> textView.setBackgroundResource(FoxLocalConfig.getFallBackground())
        else -> {
          if (str.contains("-")) {
            textView.setBackgroundResource(FoxLocalConfig.getRiseBackground())
          } else {
            textView.setBackgroundResource(FoxLocalConfig.getNeutralBackground())
          }
        }
      }
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }

  /**
   * 根据增长率设置字体颜色
   */
  fun setChangeTextColor(str: String?, textView: TextView) {
    if (str == null) {
      textView.setTextColor(FoxLocalConfig.getNeutralColor(this@QuotationHorizontalActivity))
      return
    }
    try {
      when {
        // Same string rule as setChangeBackground, but applied to the text color.
        !str.contains("-") && str != "0" && str != "0.0" -> textView.setTextColor(FoxLocalConfig.getFallColor(this@QuotationHorizontalActivity))
        else -> {
          if (str.contains("-")) {
            textView.setTextColor(FoxLocalConfig.getRiseColor(this@QuotationHorizontalActivity))
          } else {
            textView.setTextColor(FoxLocalConfig.getNeutralColor(this@QuotationHorizontalActivity))
          }
        }
      }
    } catch (e: java.lang.Exception) {
      e.printStackTrace()
    }
  }

  /**
   * Listeners and chart types are set after the observers are registered, so the whole method is
   * expected to finish before the first frame dispatches any LiveData value.
   */
  override fun initData() {
    val sdkInt = Build.VERSION.SDK_INT
    // Only the window look depends on quotationType here; it also decides, below, which of the two
    // header observers acts.
    if (quotationDataSource.quotationType == QuotationType.F1EX) {
      if (sdkInt >= Build.VERSION_CODES.LOLLIPOP) {
        window.statusBarColor = getCompatColor(resources, R.color.f1_status_bar_default)
      }
      window.setBackgroundDrawableResource(R.drawable.bg_window_default)
    } else {
      if (sdkInt >= Build.VERSION_CODES.LOLLIPOP) {
        window.statusBarColor = Color.parseColor("#536A71")
      }
      window.setBackgroundDrawableResource(R.drawable.bg_window_blue)
    }
    binding.close.setOnClickListener {
      finish()
    }

    // Both sides use the larger of safeInsetLeft and safeInsetRight, so the padding stays symmetric, and the right side
    // gets 10dp more. Without insets the padding falls back to 40dp.
    ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
      val horizontal = insets?.displayCutout
      var paddingHorizontal = horizontal?.let {
        Math.max(it.safeInsetLeft, it.safeInsetRight)
      } ?: DensityUtils.dp2px(40f)
      binding.container.setPadding(
          paddingHorizontal,
          horizontal?.safeInsetTop ?: 0,
          paddingHorizontal + DensityUtils.dp2px(10f),
          horizontal?.safeInsetBottom ?: 0)
      insets
    }

    // The callback sets the title again when fresh pair data arrives; until then the cached pair
    // from getPair below, possibly null, is shown.
    ComponentCache.getOrCreate(MarketDataSource::class.java).fetchCoinPair(symbol) {
      currentPair = it
      binding.pairTitle.setExchangeCoin(currentPair?.base?.symbol)
      binding.pairTitle.setBaseCoin(currentPair?.quote?.symbol)
      binding.pairTitle.requestLayout()
    }
    currentPair = ComponentCache.getOrCreate(MarketDataSource::class.java).getPair(symbol)

    binding.pairTitle.setExchangeCoin(currentPair?.base?.symbol)
    binding.pairTitle.setBaseCoin(currentPair?.quote?.symbol)
    binding.pairTitle.requestLayout()

    // Depth is loaded but not observed on this screen.
    quotationDataSource.loadKline(symbol, interval)
    quotationDataSource.loadDepth(symbol)
    quotationDataSource.klines.observe(this, Observer {
      // The klines value is a map keyed by interval; deliveries for other intervals are ignored
      // until switchInterval makes them current.
      val data = it?.get(interval)
      if (data != null) {
        updateKline(data as List<List<Double>>, if (animate) 1000 else 0)
        animate = false
        // Subscribing only after data has arrived means live updates start from a loaded chart;
        // this runs on every delivery for the interval.
        quotationDataSource.subscribeKline(symbol, interval)
      }
    })

    // Header updates from tickerLive apply only to F1EX; EFOX uses smartTradeLive below.
    quotationDataSource.tickerLive.observe(this, Observer {
      if (it != null && quotationDataSource.quotationType == QuotationType.F1EX) {
        updateTicker(it)
      }
    })

    // Chart roles: the candle chart shows candles with MA lines, the volume and MACD charts show
    // no main series and only their sub chart; updateVisibility applies the settings.
    initChartListeners()
    initIndicator()
    binding.chartKline.mainChartType = ChartComponent.MainChartType.CANDLE
    binding.chartVolume.mainChartType = ChartComponent.MainChartType.NONE
    binding.chartMACD.mainChartType = ChartComponent.MainChartType.NONE
    binding.chartKline.supportLineType = ChartComponent.SupportLineType.MA
    binding.chartVolume.supportLineType = ChartComponent.SupportLineType.NONE
    binding.chartMACD.supportLineType = ChartComponent.SupportLineType.NONE
    binding.chartKline.subChartType = ChartComponent.SubChartType.NONE
    binding.chartVolume.subChartType = ChartComponent.SubChartType.VOLUME
    binding.chartMACD.subChartType = ChartComponent.SubChartType.MACD
    binding.chartKline.updateVisibility()
    binding.chartVolume.updateVisibility()
    binding.chartMACD.updateVisibility()

    quotationDataSource.smartTradeLive.observe(this, Observer {
      if (it != null && quotationDataSource.quotationType == QuotationType.EFOX) {
        updateSmartTradeInfo(it)
      }
    })
  }

  /**
   * Fills the price, the converted local price and, when priceChange is non-zero, the percent
   * change.
   */
  fun updateTicker(ticker: Ticker) {
    binding.price.text = ticker.price
    val baseCoinName = currentPair?.quote?.symbol ?: "USDT"
    // Converts the ticker price from the quote coin to CNY, then to the configured currency; the
    // result is shown with two decimals after currencySymbol.
    val price = ConfigManager.convertToCurrency(CurrencyRepository.toCny(baseCoinName, BigDecimal(ticker.price).toDouble()))
    binding.legalPrice.text = ConfigManager.currencySymbol + String.format("%.2f", price)
    if (NumberParser.parseDouble(ticker.priceChange) != 0.0) {
      // priceChangePercent is a fraction: 0.0123 becomes 1.23 and is shown as "1.23%".
      val change = NumberParser.parseDouble(ticker.priceChangePercent) * 100
      binding.change1HPercent.text = String.format("%.2f", change) + "%"
      setChangeTextColor(priceFormat.format(change), binding.change1H)
      setChangeBackground(priceFormat.format(change), binding.change1HPercent)
    }
    // The price color follows the raw priceChange string's sign, not the formatted percent.
    setChangeTextColor(ticker.priceChange, binding.price)
  }

  /**
   * Same header layout as updateTicker, but the pair, price and change all come from the
   * smart-trade result, and the percent is written even when the change is zero.
   */
  fun updateSmartTradeInfo(result: SmartTradeInfoResult?) {
    binding.price.text = result?.ticker?.last
    val baseCoinName = result?.pair?.quote?.symbol ?: "USDT"
    val price = ConfigManager.convertToCurrency(CurrencyRepository.toCny(baseCoinName, NumberParser.parseDouble(result?.ticker?.last)))
    binding.legalPrice.text = ConfigManager.currencySymbol + String.format("%.2f", price)
    val change = NumberParser.parseDouble(result?.ticker?.change) * 100
    binding.change1HPercent.text = String.format("%.2f", change) + "%"
    setChangeTextColor(priceFormat.format(change), binding.change1H)
    setChangeBackground(priceFormat.format(change), binding.change1HPercent)
    setChangeTextColor(result?.ticker?.change, binding.price)
  }

  /**
   * A null kline clears all three charts; all three always receive the same list and animation
   * time, which keeps their x indexes aligned.
   */
  fun updateKline(kline: List<List<Double>>?, animTime: Int = 1000) {
    binding.chartKline.setTickers(kline ?: emptyList(), animTime)
    binding.chartVolume.setTickers(kline ?: emptyList(), animTime)
    binding.chartMACD.setTickers(kline ?: emptyList(), animTime)
  }

  override fun onResume() {
    super.onResume()
    // Paired with the unsubscribe in onPause, always under the current symbol and interval.
    quotationDataSource.subscribeKline(symbol, interval)
  }

  // Paused before the screen below resumes, so that screen's own kline subscription stays.
  override fun onPause() {
    super.onPause()
    quotationDataSource.unsubscribeKline(symbol, interval)
  }

  override fun onDestroy() {
    // Any exception from this MoveViewJob call is printed and swallowed, so super.onDestroy still
    // runs.
    try {
      com.github.mikephil.charting.jobs.MoveViewJob.getInstance(null, 0f, 0f, null, null)
    } catch (e: Exception) {
      e.printStackTrace()
    }
    super.onDestroy()
  }

  /**
   * Declared after symbolLazy, so its delegate already exists when the property is initialized.
   */
  val symbol by symbolLazy

  val quotationDataSource by quotationDataSourceLazy

  /**
   * Stored under the same key that symbolLazy reads from savedState, so a recreated screen keeps
   * its symbol.
   */
  override fun onSaveInstanceState(outState: Bundle) {
    outState.putString(EXTRA_SYMBOL, symbol)
    super.onSaveInstanceState(outState)
  }



}
