/*
 * Shows the market detail screen for one trading-pair symbol: a K-line chart with period tabs, a
 * price header, pages for order book, recent trades and coin info, and buy/sell buttons that pass
 * through a PIN check before opening a trade screen. Prices, depth, K-lines and smart-trade info
 * come from QuotationDataSource as LiveData observed here. Streams are subscribed in onResume and
 * unsubscribed in onPause. The shared field currentType picks which feed, market or smart trade,
 * may draw the header and order book. initViews must run initPairInfo before the indicator setup
 * so that typeList and pair are ready.
 */
package com.valroto.one.quotation

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Observer
import com.valroto.one.component.widget.BackActionBar
import com.valroto.one.component.widget.BadgeView
import com.valroto.one.config.ConfigManager
import com.valroto.one.delegate.MVPActivity
import com.valroto.one.delegate.config.FoxLocalConfig
import com.valroto.one.http.HostManager
import com.valroto.one.market.MarketDataSource
import com.valroto.one.market.R
import com.valroto.one.market.api.DepthResult
import com.valroto.one.market.model.PairV2
import com.valroto.one.model.Depth
import com.valroto.one.model.Ticker
import com.valroto.one.pin.PinManager
import com.valroto.one.pin.PinViewModel
import com.valroto.one.quotation.viewmodel.QuotationDataSource
import com.valroto.one.quotation.viewmodel.QuotationTradesViewModel
import com.valroto.one.smarttrade.SmartTradeActivity
import com.valroto.one.smarttrade.SmartTradeInfoResult
import com.valroto.one.trade.TradeActivity
import com.valroto.one.widget.ChartComponent
import com.valroto.one.widget.ChartOptionsDialog
import com.valroto.one.widget.CoinPairView
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.CandleEntry
import com.github.mikephil.charting.data.Entry
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import app.account.AccountManager
import app.analytics.AnalyticsTracker as Analytics
import app.market.CurrencyRepository
import d.e.a.cache.ComponentCache
import app.util.formatSignificant
import app.dialog2.LoadingDialog as LoadingManager
import lib.shared.common.quotation.contract.QuotationContractPresenter
import lib.shared.common.quotation.contract.QuotationContractView
import app.explore.ExploreEventBus
import lib.shared.common.ui.dialog.ActionSheetDialog
import app.ui.util.getCompatColor
import app.ui.util.getActivityViewModel
import app.util2.DisplayUtils
import app.util2.LogUtils
import app.util2.NumberParser
import app.web.navigation.WebRouterRegistry
import lib.shared.common.widget.ChartComponentListener
import app.chart.DrawableIndicator
import lib.shared.common.widget.ScaleTitleView
import net.lucode.hackware.magicindicator.MagicIndicator
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * 行情详情页
 * 除了K线图表外，可以在此处交易
 */
class QuotationActivity : MVPActivity<QuotationContractView, QuotationContractPresenter>(), QuotationContractView {

    /**
     * Each view field is looked up by id on first access through lazy, so none may be read before
     * the activity's layout from getLayoutId is in place.
     */
    val mActionBar by lazy { findViewById<BackActionBar>(R.id.action_bar) }
    val mTradeCoinPairTitleView by lazy { findViewById<CoinPairView>(R.id.tradeCoinPairTitleView) }
    val mTickerInfoPanel by lazy { findViewById<View>(R.id.tickerInfoPanel) }
    val mTopView by lazy { findViewById<View>(R.id.topView) }
    val contentRootView by lazy { findViewById<View>(R.id.contentRootView) }
    val badgeDiscuss by lazy { findViewById<BadgeView>(R.id.badge_discuss) }
    val badgeAlarm by lazy { findViewById<BadgeView>(R.id.badge_alarm) }
    val badgeMore by lazy { findViewById<BadgeView>(R.id.badge_more) }
    val mRefreshLayout by lazy { findViewById<SmartRefreshLayout>(R.id.refresh_layout) }
    val mScrollView by lazy { findViewById<NestedScrollView>(R.id.scrollview) }
    val mPeriodIndicator by lazy { findViewById<MagicIndicator>(R.id.periodIndicator) }
    val mPrice by lazy { findViewById<TextView>(R.id.fox_detail_current_price) }
    val mPriceLegal by lazy { findViewById<TextView>(R.id.fox_detail_legal_price) }
    val mChange1D by lazy { findViewById<TextView>(R.id.fox_detail_1d) }
    val mChange1DPercent by lazy { findViewById<TextView>(R.id.quotation1dPercent) }
    val mChartDataSelectButton by lazy { findViewById<LinearLayout>(R.id.ll_chart_data_select) }
    val mChartComponent by lazy { findViewById<ChartComponent>(R.id.chartComponent) }
    val mChartSettings by lazy { findViewById<View>(R.id.chartSettings) }
    val mTradeTypeIndicator by lazy { findViewById<MagicIndicator>(R.id.tradeTypeIndicator) }
    val open by lazy { findViewById<TextView>(R.id.open) }
    val close by lazy { findViewById<TextView>(R.id.close) }
    val high by lazy { findViewById<TextView>(R.id.high) }
    val low by lazy { findViewById<TextView>(R.id.low) }
    val changes by lazy { findViewById<TextView>(R.id.changes) }
    val timeMarker by lazy { findViewById<TextView>(R.id.timeMarker) }
    val vol by lazy { findViewById<TextView>(R.id.vol) }
    val bottomButtons by lazy { findViewById<ViewPager>(R.id.bottomButtons) }
    val viewPager by lazy { findViewById<ViewPager>(R.id.infoContainer) }
    val infoIndicator by lazy { findViewById<MagicIndicator>(R.id.infoIndicator) }
    /**
     * The three info pages are created once, lazily, for the resolved symbol; the pager adapter
     * and the LiveData observers all reach these same instances.
     */
    val orderBookFragment: QuotationOrderbookFragment by lazy { QuotationOrderbookFragment.newInstance(symbol) }
    val tradesFragment: QuotationTradesFragment by lazy { QuotationTradesFragment.create(symbol) }
    val coinInfoFragment: CoinInfoFragment by lazy { CoinInfoFragment(symbol) }

    /**
     * symbol的获取: 先从savedInstanceState拿, 拿不到再从Intent里拿
     */
    val symbol: String by lazy {
        // When no saved state exists, the Intent extra is used; a missing extra yields an empty
        // string.
        if (savedState == null) {
            intent.extras?.getString(SYMBOL, "") ?: ""
        } else {
            // After recreation the saved value wins, falling back to the Intent extra and then to
            // an empty string; onSaveInstanceState writes the value read here.
            savedState?.getString(SYMBOL) ?: intent.extras?.getString(SYMBOL, "") ?: ""
        }
    }

    /**
     * Must match an entry of periodNames; "1h" is index 3, which initPeriodIndicator preselects so
     * the tab and the loaded data agree.
     */
    var period: String = "1h"
    val pinManager = PinManager()
    val mPinViewModel: PinViewModel by lazy { getActivityViewModel(this, PinViewModel::class.java) }
    /**
     * Fetched from ComponentCache rather than built here, so the cache owns its lifetime;
     * onDestroy calls clear on it.
     */
    val quotationDataSource: QuotationDataSource by lazy { ComponentCache.getOrCreate(QuotationDataSource::class.java) }
    val quotationTradesViewModel: QuotationTradesViewModel by lazy { getActivityViewModel(this, QuotationTradesViewModel::class.java) }

    val chartOptionsDialog: ChartOptionsDialog by lazy {
        ChartOptionsDialog(this).apply {
            this@QuotationActivity.setTitle(this@QuotationActivity.getString(R.string.candlestick_settings))
        }
    }

    /**
     * These three choices start at defaults and are replaced in initViews by values stored through
     * ChartOptionsDialog; applyChartTypes pushes them to the chart.
     */
    var mainChartType: ChartComponent.MainChartType = ChartComponent.MainChartType.CANDLE
    var subChartType: ChartComponent.SubChartType = ChartComponent.SubChartType.VOLUME
    var supportLineType: ChartComponent.SupportLineType = ChartComponent.SupportLineType.MA

    /**
     * 图表的各种点击事件和边界事件回调
     */
    val chartListener: ChartComponentListener = object : ChartComponentListener {
        override fun onMainChartValueSelected(entry: Entry) {
            // Selections are ignored unless a touch gesture is in progress; the gesture-start
            // callbacks set this flag and the gesture-end callbacks clear it.
            if (!crosshairActive) {
                return
            }
            showTickerInfoPanel()
            // A non-candle entry is mapped to the candle at the position given by its x value,
            // so the candle list and the main chart must stay index-aligned.
            val kLineEntry = if (entry is CandleEntry) entry else (mChartComponent.kLineHelper.candles[entry.x.toInt()] as CandleEntry)
            open.text = formatSignificant(kLineEntry.open.toDouble())
            close.text = formatSignificant(kLineEntry.close.toDouble())
            high.text = formatSignificant(kLineEntry.high.toDouble())
            low.text = formatSignificant(kLineEntry.low.toDouble())
            // Percent move within one candle, for example open 100 and close 105 gives (105 - 100)
            // / 100 * 100 = 5.0, shown as "5.00%" in the rise colour.
            val change = (kLineEntry.close - kLineEntry.open) / kLineEntry.open * 100
            changes.text = "${String.format("%.2f", change)}%"
            if (change > 0) {
                changes.setTextColor(FoxLocalConfig.getRiseColor(this@QuotationActivity))
            } else if (change < 0) {
                changes.setTextColor(FoxLocalConfig.getFallColor(this@QuotationActivity))
            } else {
                changes.setTextColor(FoxLocalConfig.getNeutralColor(this@QuotationActivity))
            }

            // The candle's x value is used as an index into the chart's x labels, so labels must
            // line up with candles.
            val format = timeFormat.format(mChartComponent.xVals[kLineEntry.x.toInt()])
            LogUtils.debugTagged("time : ", format)
            timeMarker.text = format
        }

        override fun onSubChartGestureStart(me: MotionEvent) {
            crosshairActive = true
        }

        override fun onMainChartGestureEnd(me: MotionEvent) {
            crosshairActive = false
            // Clearing is delayed by 50 ms through refreshRunnable, which hides the info panel and
            // clears chart highlights after the finger lifts.
            lifecycleTasks.postDelayed(refreshRunnable, 50)
        }

        override fun onMainChartGestureStart(me: MotionEvent) {
            crosshairActive = true
        }

        override fun onSubChartGestureEnd(me: MotionEvent) {
            crosshairActive = false
            lifecycleTasks.postDelayed(refreshRunnable, 50)
        }

        override fun onChartDoubleTapped(me: MotionEvent) {
            super.onChartDoubleTapped(me)
            Analytics.logEvent("SWITCH_LANDSCAPE", Bundle.EMPTY)
            // A double tap opens the landscape chart screen for the same symbol.
            QuotationHorizontalActivity.start(this@QuotationActivity, symbol)
        }

        override fun onNothingSelected() {
            // 触发刷新
            lifecycleTasks.postDelayed(refreshRunnable, 50)
        }

        override fun onSubChartValueSelected(entry: Entry) {
            // 显示信息面板
            showTickerInfoPanel()
            if (entry is BarEntry) {
                // Bar entries carry the volume in y directly; any other entry type is mapped to
                // the volume bar at its x index.
                vol.text = ChartComponent.formatVolume(entry.y)
            } else {
                val barEntry = mChartComponent.kLineHelper.volumes[entry.x.toInt()]
                vol.text = ChartComponent.formatVolume(barEntry.y)
            }
        }

    }

    /**
     * Empty until initViews replaces it, so gesture callbacks firing earlier post a no-op.
     */
    var refreshRunnable: Runnable = Runnable { }

    // 支持以下6种时间:  1m,5m,15m,1h,6h,1d
    val periodNames = arrayOf("1m", "5m", "15m", "1h", "6h", "1d")
    /**
     * The two trade-type codes are 0 for normal market trading and 1 for smart trading; typeList
     * holds the codes shown as tabs, in display order.
     */
    var marketType = 0
        private set
    val smartTradeType = 1

    /**
     * Starts as the market type; onTradeTypeSelected and the tab click handler change it, and
     * startTrade, showTicker and the depth observers read it.
     */
    var currentType: Int = marketType
    /**
     * Holds only the market type until initPairInfo inserts the smart type at index 0 for pairs
     * with smart trading enabled.
     */
    val typeList = mutableListOf<Int>(currentType)
    /**
     * True means the next K-line draw animates; the klines observer clears it after one draw and
     * onPeriodSelected sets it again.
     */
    var animateChart = true
    private var klineData: MutableList<List<Double>> = ArrayList()
    /**
     * Formats at least four decimals, for example 1.23 becomes "1.2300" and -0.5 becomes
     * "-0.5000"; these strings feed the sign checks in setChangeTextColor and setChangeBackground.
     */
    var priceFormat = DecimalFormat("##################0.0000########")
    var timeFormat = SimpleDateFormat("MM/dd/yyyy HH:mm:ss")
    var pair: PairV2? = null
    var sellSide = false
    /**
     * Marked volatile because chart gesture callbacks write it and selection callbacks read it.
     */
    @Volatile
    var crosshairActive = false
    var refreshCount = 0


    override fun getLayoutId(): Int {
        return R.layout.activity_quotation
    }

    override fun createPresenter(): QuotationContractPresenter {
        return QuotationPresenter()
    }

    override fun getView(): QuotationContractView? {
        return this
    }

    /**
     * Restores saved chart options, wires pull-to-refresh to loadData, then builds pair info
     * before the period, trade-type and info indicators, since the trade-type tabs read typeList
     * filled by initPairInfo.
     */
    override fun initViews() {
        mainChartType = ChartOptionsDialog.readMainChartType(this)
        subChartType = ChartOptionsDialog.readSubChartType(this)
        supportLineType = ChartOptionsDialog.readSupportLineType(this)
        applyChartTypes()
        // Pull-to-refresh is the only gesture left on; overscroll drag, bounce and load-more are
        // disabled.
        mRefreshLayout.setEnableOverScrollDrag(false)
        mRefreshLayout.setEnableOverScrollBounce(false)
        mRefreshLayout.setEnableLoadMore(false)
        mRefreshLayout.setOnRefreshListener(object : com.scwang.smartrefresh.layout.listener.OnRefreshListener {
            override fun onRefresh(refreshLayout: com.scwang.smartrefresh.layout.api.RefreshLayout) {
                loadData()
            }
        })
        initPairInfo()
        initPeriodIndicator()
        initTradeTypeIndicator()
        initInfoTabs()
        mChartComponent.chartComponentListener = chartListener

        // Hides the OHLC panel, logs the move event and clears the chart's highlight state.
        refreshRunnable = Runnable {
            hideTickerInfoPanel()
            Analytics.logEvent("MOVE_K", Bundle.EMPTY)
            mChartComponent.clearCharts()
        }

        badgeMore.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val dialog = ActionSheetDialog(this@QuotationActivity)
                dialog.addItem(getString(R.string.info)) {
                    dialog.dismiss()
                    // The asset-info page URL is built by replacing the {asset-id} placeholder
                    // with the base asset id.
                    val s = HostManager.getWebUrlAssetInfo().replace("{asset-id}", pair?.base?.assetId.toString())
                    WebRouterRegistry.openWeb(this@QuotationActivity, s)
                }
                dialog.show()
            }
        })

        mChartDataSelectButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // The dialog is preloaded with the current choices; on dismiss the new choices are
                // read back, applied and the chart redrawn with a 1000 animation time.
                chartOptionsDialog.applyOptions(mainChartType, supportLineType, subChartType)
                chartOptionsDialog.show()
                chartOptionsDialog.setOnDismissListener(object : DialogInterface.OnDismissListener {
                    override fun onDismiss(dialogInterface: DialogInterface) {
                        mainChartType = chartOptionsDialog.mainChartType
                        subChartType = chartOptionsDialog.subChartType
                        supportLineType = chartOptionsDialog.supportLineType
                        applyChartTypes()
                        mChartComponent.refreshCharts(1000)
                    }

                })
                Analytics.logEvent("K_SETTING", Bundle.EMPTY)
            }
        })
        initListeners()
    }

    override fun initData() {
    }

    fun initListeners() {
        // A true result means a new PIN was stored, so the setup window closes and the pending
        // trade starts; the loading dialog shown in checkPinState is dismissed either way.
        mPinViewModel.setPinResult.observe(this, Observer<Boolean> {
            if (it == true) {
                pinManager.dismissSetupWindow()
                startTrade()
            }
            LoadingManager.getInstance().dismiss()
        })
        quotationDataSource.depthLive.observe(this, Observer<DepthResult> {
            // Market depth is drawn only while the market tab is active; in smart mode the
            // smart-trade observer draws the order book instead.
            if (currentType == marketType) {
                orderBookFragment.renderDepth(it, pair)
            }
        })
        quotationDataSource.tickerLive.observe(this, Observer<Ticker?> {
            showTicker(it)
        })

        //资讯
        badgeDiscuss.setOnClickListener {
            // The discussion URL substitutes the base symbol for {asset}, or an empty string when
            // the pair is unknown.
            val s = HostManager.getWebUrlDiscuss().replace("{asset}", pair?.base?.symbol ?: "")
            WebRouterRegistry.openWeb(this, s)
            quotationDataSource.markDiscussionRead(pair?.base?.symbol)
            val bundle = Bundle()
            bundle.putString("symbol", symbol)
            Analytics.logEvent("DISCUSS_BUTTON", bundle)
            Analytics.logEvent("VIEW_DISCUSS", bundle)
        }
        // 智能交易信息
        if (pair?.smartTradingEnable == true) {
            // Registered only for smart-trading pairs, and relies on pair being set by
            // initPairInfo earlier in initViews; trades are pushed to the trades view model even
            // when null, while the header and depth update only in smart mode.
            quotationDataSource.smartTradeLive.observe(this, Observer<SmartTradeInfoResult?> {
                quotationTradesViewModel.updateEfoxTrades(it?.trades)
                if (it == null) {
                    return@Observer
                }
                if (currentType == smartTradeType) {
                    updateSmartTradeInfo(it)
                    orderBookFragment.renderDepth(it.depth, pair)
                }
            })
            quotationDataSource.loadSmartTradeInfo(symbol)
        }

        badgeAlarm.setOnClickListener {
            // Opens the price-alarm route for this symbol and marks its alarms read.
            ExploreEventBus.openRoute(this, "/notification/price_alarm", symbol)
            quotationDataSource.markPriceAlarmRead(symbol)
        }
    }

    override fun loadData() {
        // Requests K-lines for the current period, the ticker, depth, market trades and the unread
        // alarm count, then registers observers that render their results.
        refreshCount = 0
        quotationDataSource.loadKline(symbol, period)
        presenter.loadTicker(symbol)
        quotationDataSource.loadDepth(symbol)
        quotationTradesViewModel.fetchF1exTrades(symbol)
        quotationDataSource.loadPriceAlarmUnread(symbol)
        quotationDataSource.priceAlarmUnread.observe(this, Observer<Int?> {
            // A null or zero count hides both the dot and the number on the badge; any other count
            // shows both with the number as text.
            if (it == null || it.toInt() == 0) {
                badgeAlarm.setPointEnable(false)
                badgeAlarm.setTextEnable(false)
            } else {
                badgeAlarm.setPointEnable(true)
                badgeAlarm.setTextEnable(true)
                badgeAlarm.setText(it.toString())
            }
        })
        quotationDataSource.discussionUnread.observe(this, Observer<Int?> {
            if (it == null || it.toInt() == 0) {
                badgeDiscuss.setPointEnable(false)
                badgeDiscuss.setTextEnable(false)
            } else {
                badgeDiscuss.setPointEnable(true)
                badgeDiscuss.setTextEnable(true)
                badgeDiscuss.setText(it.toString())
            }
        })
        quotationDataSource.klines.observe(this, Observer<HashMap<String, List<List<Double>?>?>?> { data ->
            val list = data?.get(period)
            if (list == null) {
                return@Observer
            }
            showKline(list as List<List<Double>>, if (animateChart) 1000 else 0)
            animateChart = false
            // The live K-line stream for this period is subscribed only after a snapshot has been
            // drawn.
            quotationDataSource.subscribeKline(symbol, period)
        })
    }

    private fun adjustViewPagerHeight() {
        // The info pager fills the screen less 200 dp and the status bar; for example a 2340 px
        // screen, 600 px for 200 dp and a 72 px status bar gives 1668 px.
        val scrollViewHeight = DisplayUtils.getScreenHeight(this) - DisplayUtils.dp2px(200f) - DisplayUtils.getStatusBarHeight(this)
        viewPager.layoutParams.height = scrollViewHeight
    }

    private fun initTradeTypeIndicator() {
        // 交易类型显示
        val commonNavigator = net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator(this)
        commonNavigator.setAdapter(object : net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter() {

            override fun getCount(): Int {
                // One tab per entry in typeList, so one tab for market-only pairs and two, smart
                // first, for smart-trading pairs.
                return typeList.size
            }

            override fun getIndicator(context: Context?): IPagerIndicator? {
                val indicator = DrawableIndicator(this@QuotationActivity)
                indicator.setMode(1)
                indicator.setYOffset(DisplayUtils.dp2px(13f))
                indicator.setLineHeight(DisplayUtils.dp2px(4f))
                indicator.setDrawableRes(R.drawable.indicator_orange)
                return indicator
            }

            override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
                val typeText = ScaleTitleView(context, 0.6667f)
                // The tab label depends on the type code at that index, not on the index itself.
                typeText.setText(getString(if (typeList[index] == marketType) R.string.market_trade else R.string.market_smart_trade))
                typeText.setNormalColor(getCompatColor(resources, R.color.f1_text_4_white_alpha_99))
                typeText.setSelectedColor(getCompatColor(resources, R.color.f1_text_1_white))
                typeText.textSize = 24f
                typeText.setPadding(DisplayUtils.dp2px(4f), 0, DisplayUtils.dp2px(4f), 0)
                typeText.setOnClickListener {
                    // Clicking a tab moves the button pager and sets currentType immediately
                    // rather than waiting for the page-change callback.
                    bottomButtons.setCurrentItem(index, true)
                    currentType = typeList[index]
                }
                return typeText
            }
        })

        // The bottom pager has one page of buy/sell buttons per trade type; swiping it or clicking
        // a tab switches the active type.
        bottomButtons.adapter = object : com.shizhefei.view.viewpager.RecyclingPagerAdapter() {
            override fun getCount(): Int {
                return typeList.size
            }

            override fun getView(position: Int, convertView: View?, container: ViewGroup?): View {
                // Recycled views are reused when offered; otherwise the button layout is inflated.
                val view = convertView ?: LayoutInflater.from(container?.context).inflate(R.layout.fragment_quotation_bottom_buttons, container, false)
                val holder = view?.tag as Holder? ?: Holder().apply {
                    buy = view?.findViewById<TextView?>(R.id.buy)
                    sell = view?.findViewById<TextView?>(R.id.sell)
                }
                // Each button records the side and then goes through checkPinState; startTrade
                // later reads sellSide and currentType.
                holder.buy?.setOnClickListener {
                    sellSide = false
                    checkPinState()
                }

                holder.sell?.setOnClickListener {
                    sellSide = true
                    checkPinState()
                }

                // Market pages show upper-cased buy/sell labels in the device locale; smart pages
                // use the smart buy/sell labels unchanged.
                if (typeList[position] == marketType) {
                    holder.buy?.text = getString(R.string.buy).uppercase(Locale.getDefault())
                    holder.sell?.text = getString(R.string.sell).uppercase(Locale.getDefault())
                } else {
                    holder.buy?.text = getString(R.string.smart_buy)
                    holder.sell?.text = getString(R.string.smart_sell)
                }
                return view
            }

            inner class Holder {
                var buy: TextView? = null
                var sell: TextView? = null
            }
        }

        mTradeTypeIndicator?.setNavigator(commonNavigator)

        bottomButtons.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                onTradeTypeSelected(position)
            }

            override fun onPageScrolled(position: Int, offset: Float, offsetPixels: Int) {}

            override fun onPageScrollStateChanged(position: Int) {}

        })
        // Binding keeps the tab indicator in step with swipes on the button pager.
        net.lucode.hackware.magicindicator.ViewPagerHelper.bind(mTradeTypeIndicator, bottomButtons)
        bottomButtons.currentItem = 0
        // 如果类型只有一个时, 不会触发页面选中回调, 需要手动调一下
        onTradeTypeSelected(0)
    }

    private fun initInfoTabs() {
        // 盘口, 实时成交, 币种简介折叠在一起
        val commonNavigator = net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator(this)
        // Titles line up with the pages returned by getItem: order book, trades, information.
        val titleNames = arrayOf(getString(R.string.orderbook), getString(R.string.last_price), getString(R.string.information))
        commonNavigator.setAdapter(object : net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter() {
            override fun getIndicator(context: Context?): IPagerIndicator? {
                val indicator = DrawableIndicator(this@QuotationActivity)
                indicator.setMode(1)
                indicator.setYOffset(DisplayUtils.dp2px(11f))
                indicator.setLineHeight(DisplayUtils.dp2px(4f))
                indicator.setDrawableRes(R.drawable.indicator_orange)
                return indicator

            }

            override fun getCount(): Int {
                return 3
            }

            override fun getTitleWeight(context: Context?, index: Int): Float {
                return 1.0f
            }

            override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
                val tabTitleView = ScaleTitleView(context, 1.0f)
                tabTitleView.setPadding(0, 0, 0, 0)
                tabTitleView.text = titleNames[index].uppercase(Locale.getDefault())
                // With equal weights, the three titles are aligned left, centre and right across
                // the bar.
                when (index) {
                    0 -> tabTitleView.gravity = (android.view.Gravity.LEFT or android.view.Gravity.CENTER_VERTICAL)
                    1 -> tabTitleView.gravity = (android.view.Gravity.CENTER_HORIZONTAL or android.view.Gravity.CENTER_VERTICAL)
                    2 -> tabTitleView.gravity = (android.view.Gravity.RIGHT or android.view.Gravity.CENTER_VERTICAL)
                }
                tabTitleView.setNormalColor(getCompatColor(resources, R.color.f1_text_4_white_alpha_99))
                tabTitleView.setSelectedColor(getCompatColor(resources, R.color.f1_text_1_white))
                tabTitleView.textSize = 14f
                tabTitleView.setOnClickListener { viewPager.currentItem = index }
                return tabTitleView
            }
        })
        commonNavigator.setAdjustMode(true)
        infoIndicator.setNavigator(commonNavigator)

        // A limit of 3 keeps all three pages alive while switching, so the order book keeps
        // receiving renderDepth calls.
        viewPager?.offscreenPageLimit = 3
        // Passing 1 selects the behaviour where only the visible fragment is resumed.
        viewPager?.adapter = object : FragmentPagerAdapter(supportFragmentManager, 1) {
            override fun getItem(position: Int): Fragment {
                // The array is rebuilt on each call, but the lazy fields return the same fragment
                // instances every time.
                val fragments = arrayOf(orderBookFragment, tradesFragment, coinInfoFragment)
                return fragments[position]
            }

            override fun getCount(): Int {
                return 3
            }

        }

        net.lucode.hackware.magicindicator.ViewPagerHelper.bind(infoIndicator, viewPager)
        // 延迟再调整一次高度
        viewPager.postDelayed({
            // Recomputed after a 400 ms delay, on top of the call made in initPairInfo.
            adjustViewPagerHeight()
        }, 400)
    }

    private fun initPeriodIndicator() {
        //  K线周期显示
        val klinePeriodIndicator = net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator(this)
        val periodHelper = net.lucode.hackware.magicindicator.FragmentContainerHelper(mPeriodIndicator)
        klinePeriodIndicator.setAdapter(object : net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return periodNames.size
            }

            override fun getIndicator(context: Context?): IPagerIndicator? {
                val indicator = DrawableIndicator(this@QuotationActivity)
                indicator.setMode(1)
                indicator.setYOffset(DisplayUtils.dp2px(8f))
                indicator.setLineHeight(DisplayUtils.dp2px(4f))
                indicator.setDrawableRes(R.drawable.indicator_orange)
                return indicator
            }

            override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
                val periodNameView = net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView(context)
                periodNameView.text = periodNames[index].uppercase(Locale.getDefault())
                periodNameView.setNormalColor(getCompatColor(resources, R.color.f1_text_4_white_alpha_99))
                periodNameView.setSelectedColor(getCompatColor(resources, R.color.f1_text_1_white))
                periodNameView.textSize = 16f
                periodNameView.setPadding(DisplayUtils.dp2px(4f), 0, DisplayUtils.dp2px(4f), 0)
                // A tap logs the chosen period, moves the indicator and reloads data through
                // onPeriodSelected.
                periodNameView.setOnClickListener {
                    val bundle = Bundle()
                    bundle.putString("label", periodNames[index])
                    Analytics.logEvent("SWITCH_K", bundle)
                    periodHelper.handlePageSelected(index)
                    onPeriodSelected(index)
                }
                return periodNameView
            }
        })
        klinePeriodIndicator.setAdjustMode(true)
        mPeriodIndicator.setNavigator(klinePeriodIndicator)
        // Index 3 is "1h", matching the initial value of period.
        periodHelper.handlePageSelected(3)
    }

    private fun onPeriodSelected(index: Int) {
        // The old period's stream is unsubscribed before period changes, since afterwards the old
        // name is no longer known here.
        quotationDataSource.unsubscribeKline(symbol, period)
        period = periodNames[index]
        animateChart = true
        quotationDataSource.loadKline(symbol, period)

        // The loading dialog stays up until showKline or onError dismisses it.
        LoadingManager.getInstance().show(this)
    }

    private fun initPairInfo() {
        // The pair comes from the cached market data; if it is not found, pair stays null and the
        // null-safe calls below skip their work.
        pair = ComponentCache.getOrCreate(MarketDataSource::class.java).getPair(symbol)
        quotationDataSource.loadDiscussionUnread(pair?.base?.symbol)
        mTradeCoinPairTitleView.setExchangeCoin(pair?.base?.symbol)
        mTradeCoinPairTitleView.setBaseCoin(pair?.quote?.symbol)
        // 如果是智能交易, 手工添加一个
        if (pair?.smartTradingEnable == true) {
            // Inserting at index 0 makes smart trading the first tab, so the initial
            // onTradeTypeSelected(0) starts in smart mode for such pairs.
            typeList.add(0, smartTradeType)
        }

        badgeMore.setIconPadding(DisplayUtils.dp2px(3f), DisplayUtils.dp2px(3f), DisplayUtils.dp2px(3f), DisplayUtils.dp2px(3f))
        adjustViewPagerHeight()

    }

    /**
     * Switches trades source, window colours and order book between market and smart modes; on
     * entry the order book is redrawn at once from the latest cached depth of that mode instead of
     * waiting for the next push.
     */
    fun onTradeTypeSelected(index: Int) {
        val systemVersion = Build.VERSION.SDK_INT
        currentType = typeList[index]
        if (typeList[index] == marketType) {
            quotationTradesViewModel.changeQuotationType(QuotationType.F1EX)
            quotationTradesViewModel.fetchF1exTrades(symbol)
            // Status bar colour can only be set from Lollipop on, so older versions keep their
            // default.
            if (systemVersion >= Build.VERSION_CODES.LOLLIPOP) {
                window.statusBarColor = getCompatColor(resources, R.color.f1_status_bar_default)
            }
            // Market mode reloads the ticker so the header leaves the smart-trade figures behind.
            orderBookFragment.renderDepth(quotationDataSource.depthLive.value as Depth?, pair)
            window.setBackgroundDrawableResource(R.drawable.bg_window_default)
            presenter.loadTicker(symbol)
            ComponentCache.getOrCreate(QuotationDataSource::class.java).quotationType = QuotationType.F1EX
        } else {
            quotationTradesViewModel.changeQuotationType(QuotationType.EFOX)
            if (systemVersion >= Build.VERSION_CODES.LOLLIPOP) {
                window.statusBarColor = Color.parseColor("#536A71")
            }
            window.setBackgroundDrawableResource(R.drawable.bg_window_blue)
            orderBookFragment.renderDepth(quotationDataSource.smartTradeLive.value?.depth, pair)
            // Smart mode requests fresh smart-trade info, whose observer fills the header and
            // order book.
            quotationDataSource.loadSmartTradeInfo(symbol)
            ComponentCache.getOrCreate(QuotationDataSource::class.java).quotationType = QuotationType.EFOX
        }
    }

    override fun onResume() {
        super.onResume()
        // Live streams run only while the screen is resumed; each subscription here has a matching
        // unsubscribe in onPause.
        quotationDataSource.subscribeTicker(symbol)
        quotationDataSource.subscribeDepth(symbol)
        // Uses the current period, which may have changed since the last resume.
        quotationDataSource.subscribeKline(symbol, period)
        if (pair?.smartTradingEnable == true) {
            quotationDataSource.subscribeSmartTrade(symbol)
        }
        quotationTradesViewModel.subscribeToTrades(symbol)
        // Unread counts are refetched each resume, so badges cleared on other screens update on
        // return.
        quotationDataSource.loadDiscussionUnread(pair?.base?.symbol)
        quotationDataSource.loadPriceAlarmUnread(symbol)
    }

    override fun onPause() {
        super.onPause()
        quotationDataSource.unsubscribeTicker(symbol)
        quotationDataSource.unsubscribeDepth(symbol)
        quotationDataSource.unsubscribeKline(symbol, period)
        if (pair?.smartTradingEnable == true) {
            quotationDataSource.unsubscribeSmartTrade(symbol)
        }
        quotationTradesViewModel.unsubscribeFromTrades(symbol)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Stored so the symbol lazy can restore the same pair after recreation.
        outState.putString(SYMBOL, symbol)
        super.onSaveInstanceState(outState)
    }

    override fun onError(code: Int, msg: String?) {
        // Ends the pull-to-refresh and loading states that a failed request would otherwise leave
        // showing.
        mRefreshLayout.finishRefresh()
        LoadingManager.getInstance().dismiss()
        super.onError(code, msg)
    }

    private fun checkPinState() {
        // Already verified in this session means no prompt; a user with a PIN confirms it; a user
        // without one must create it first.
        if (PinManager.isPinVerified) {
            startTrade()
        } else {
            val user = AccountManager.userInfo
            if (user?.isPinSet == true) {
                pinManager.showConfirmWithListener(this, object : PinManager.PinListener {
                    override fun onSuccess(pin: String, type: Int) {
                        startTrade()
                    }
                })
            } else {
                // After setup, the new PIN is sent with a loading dialog; the trade starts only
                // when the setPinResult observer in initListeners sees true.
                pinManager.newPinCallback = { pin, type ->
                    LoadingManager.getInstance().show(this)
                    mPinViewModel.setPin(pin, type)
                }

                pinManager.showSetupWindow(this)
            }
        }
    }

    private fun startTrade() {
        // The active tab decides the destination: market type opens the regular trade screen,
        // smart type the smart trade screen, both with the chosen side.
        if (currentType == marketType) {
            if (sellSide) Analytics.logEvent("BUTTON_TRADE_SELL_K", Bundle.EMPTY) else
                Analytics.logEvent("BUTTON_TRADE_BUY_K", Bundle.EMPTY)
            TradeActivity.start(this, symbol, sellSide)
        } else {
            if (sellSide) Analytics.logEvent("BUTTON_SMARTTRADE_SELL_K", Bundle.EMPTY) else
                Analytics.logEvent("BUTTON_SMARTTRADE_BUY_K", Bundle.EMPTY)

            SmartTradeActivity.launch(this, symbol, sellSide)
        }
    }

    override fun onDestroy() {
        LoadingManager.getInstance().dismiss()
        // Clears the shared data source.
        quotationDataSource.clear()
        // Any exception from the chart job call is printed and swallowed so super.onDestroy still
        // runs.
        try {
            com.github.mikephil.charting.jobs.MoveViewJob.getInstance(null, 0f, 0f, null, null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onDestroy()
    }

    override fun showTicker(ticker: Ticker?) {
        // Null tickers and tickers arriving while smart mode is active are dropped, so they cannot
        // overwrite the smart-trade header.
        if (ticker != null && currentType == marketType) {
            updateTicker(ticker)
        }
    }

    fun updateTicker(ticker: Ticker) {
        mPrice.text = ticker.price
        // Legal price converts the last price from the quote asset, or "USDT" when the pair is
        // unknown, through toCny and then into the configured display currency, shown with two
        // decimals after the currency symbol.
        val assetName: String = pair?.quote?.symbol ?: "USDT"
        val legal = ConfigManager.convertToCurrency(
            CurrencyRepository.toCny(
                assetName,
                NumberParser.parseDouble(ticker.price)
            )
        )
        mPriceLegal.text = "${ConfigManager.currencySymbol}${String.format("%.2f", legal)}"
        // The percent label and the colour of mChange1D change only when the price change is
        // non-zero; for example a percent of 0.0123 becomes 1.23 and shows "1.23%".
        if (NumberParser.parseDouble(ticker.priceChange) != 0.0) {
            val priceChangePercent = NumberParser.parseDouble(ticker.priceChangePercent) * 100
            mChange1DPercent.text = "${String.format("%.2f", priceChangePercent)}%"
            setChangeBackground(priceFormat.format(priceChangePercent), mChange1DPercent)
            setChangeTextColor(priceFormat.format(priceChangePercent), mChange1D)
        }
        // The main price colour follows the sign of the raw price-change string.
        setChangeTextColor(ticker.priceChange, mPrice)
    }

    /**
     * Colour is chosen from the text alone: any "-" means fall, exactly "0" or "0.0" means
     * neutral, anything else means rise, and null means neutral.
     */
    fun setChangeTextColor(str: String?, textView: TextView) {
        if (str == null) {
            textView.setTextColor(FoxLocalConfig.getNeutralColor(this))
            return
        }
        try {
            if (str.contains("-") || str == "0" || str == "0.0") {
                if (str.contains("-")) {
                    textView.setTextColor(FoxLocalConfig.getFallColor(this))
                } else {
                    textView.setTextColor(FoxLocalConfig.getNeutralColor(this))
                }
            } else {
                textView.setTextColor(FoxLocalConfig.getRiseColor(this))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Fills the header from the smart-trade ticker the same way updateTicker does for the market,
     * but with no zero-change guard, so the percent and colours are always rewritten.
     */
    fun updateSmartTradeInfo(result: SmartTradeInfoResult?) {
        mPrice.text = result?.ticker?.last
        val assetName: String = result?.pair?.quote?.symbol ?: "USDT"
        val legal = ConfigManager.convertToCurrency(
            CurrencyRepository.toCny(
                assetName,
                NumberParser.parseDouble(result?.ticker?.last)
            )
        )
        mPriceLegal.text = "${ConfigManager.currencySymbol}${String.format("%.2f", legal)}"
        val priceChangePercent = NumberParser.parseDouble(result?.ticker?.change) * 100
        mChange1DPercent.text = "${String.format("%.2f", priceChangePercent)}%"
        setChangeTextColor(priceFormat.format(priceChangePercent), mChange1D)
        setChangeBackground(priceFormat.format(priceChangePercent), mChange1DPercent)
        setChangeTextColor(result?.ticker?.change, mPrice)
    }

    /**
     * Same sign rules as setChangeTextColor, applied to the background resource instead of the
     * text colour.
     */
    private fun setChangeBackground(str: String?, textView: TextView) {
        if (str == null) {
            textView.setBackgroundResource(FoxLocalConfig.getNeutralBackground())
            return
        }
        try {
            if (str.contains("-") || str == "0" || str == "0.0") {
                if (str.contains("-")) {
                    textView.setBackgroundResource(FoxLocalConfig.getFallBackground())
                } else {
                    textView.setBackgroundResource(FoxLocalConfig.getNeutralBackground())
                }
            } else {
                textView.setBackgroundResource(FoxLocalConfig.getRiseBackground())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * A null list is drawn as empty; loading and refresh states end here because each K-line load
     * finishes by drawing.
     */
    fun showKline(kline: List<List<Double>>?, animTime: Int = 1000) {
        val data = kline ?: emptyList()
        LoadingManager.getInstance().dismiss()
        mRefreshLayout.finishRefresh()
        // klineData is replaced, not appended to, so it always mirrors the last drawn set.
        klineData.clear()
        klineData.addAll(data)
        mChartComponent.setTickers(data, animTime)
    }

    /**
     * The OHLC panel takes the place of the top bar and chart settings while a candle is selected;
     * hideTickerInfoPanel restores them.
     */
    private fun showTickerInfoPanel() {
        mTopView.visibility = View.INVISIBLE
        mChartSettings.visibility = View.INVISIBLE
        mTickerInfoPanel.visibility = View.VISIBLE
    }

    private fun hideTickerInfoPanel() {
        mTopView.visibility = View.VISIBLE
        mChartSettings.visibility = View.VISIBLE
        mTickerInfoPanel.visibility = View.INVISIBLE

    }

    /**
     * Indicator lines and the sub chart apply only to the candle view; any other main chart type
     * forces both to NONE, while the saved choices are kept for switching back.
     */
    private fun applyChartTypes() {
        if (mainChartType == ChartComponent.MainChartType.CANDLE) {
            // 刷新
            mChartComponent.mainChartType = mainChartType
            mChartComponent.supportLineType = supportLineType
            mChartComponent.subChartType = subChartType
        } else {
            mChartComponent.mainChartType = mainChartType
            // 关闭主图指标线和副图
            mChartComponent.supportLineType = ChartComponent.SupportLineType.NONE
            mChartComponent.subChartType = ChartComponent.SubChartType.NONE
        }
    }

    companion object {
        const val SYMBOL = "symbol"

        fun start(context: Context?, symbol: String?) {
            // A null context or null symbol returns without launching; SINGLE_TOP reuses an
            // instance already at the top of the task instead of stacking another.
            context ?: return
            if (symbol != null) {
                val intent = Intent(context, QuotationActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                intent.putExtra(SYMBOL, symbol)
                context?.startActivity(intent)
            }
        }
    }
}
