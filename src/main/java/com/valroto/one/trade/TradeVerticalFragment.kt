/*
 * Runs a buy-or-sell order form for one trading pair: it shows the live ticker and four order-book
 * levels on each side, limits the price and amount inputs to the pair's precision, and enables the
 * submit button only when the amount or cost fits the wallet balance. onReady connects the data:
 * ticker, depth, pair lookup, wallet assets and order results arrive as LiveData and lead into
 * updateTickerView, updateOrderBook, refreshForm and updateSubmitButton. initViews sets up the
 * order-book rows, the percentage shortcut buttons and two tab strips. The fields pair, balance,
 * orderType, ticker and autoFillPrice are written by observers and read by the watchers and click
 * handlers, so balance is only right after refreshForm has run for the current pair and assets.
 * Depth and ticker subscriptions follow onResume and onPause.
 */
package com.valroto.one.trade

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.analytics.AnalyticsTracker
import app.base.mvp.BaseFragment
import d.e.a.cache.ComponentCache
import app.market.CurrencyRepository
import app.dialog2.LoadingDialog
import app.ui.util.dimWindow
import app.ui.util.getCompatColor
import app.ui.util.getFragmentActivityViewModel
import app.ui.util.restoreWindowAlpha
import app.util2.NumberParser
import app.util2.DensityUtils.dp
import app.util2.DensityUtils.screenHeight
import app.util.formatAmount
import app.util.formatDecimal
import app.util.formatFixed
import app.util.formatPercent
import app.util.fromDotDecimalPoint
import app.util.useSystemLocale
import app.wallet2.WalletAssetRepository
import app.chart.DrawableIndicator
import com.valroto.one.component.widget.BackActionBar
import com.valroto.one.config.ConfigManager
import com.valroto.one.delegate.config.FoxLocalConfig
import com.valroto.one.market.MarketDataSource
import com.valroto.one.market.R
import com.valroto.one.market.api.DepthResult
import com.valroto.one.market.model.PairV2
import com.valroto.one.market.viewmodel.SearchViewModel
import com.valroto.one.model.OrderType
import com.valroto.one.model.Ticker
import com.valroto.one.model.TradeMethod
import com.valroto.one.order.CancelOrderPopupwindow
import com.valroto.one.order.OrderDetailActivity
import com.valroto.one.order.TradeOrdersAdapter
import com.valroto.one.order.model.TradeOrder
import com.valroto.one.pin.PinManager
import com.valroto.one.quotation.viewmodel.QuotationDataSource
import com.valroto.one.support.framework.FoxRuntime
import com.valroto.one.trade.viewmodel.TradeOrdersViewModel
import com.valroto.one.trade.viewmodel.TradeViewModel
import com.valroto.one.wallet.model.FoxWalletAssetBean
import com.valroto.one.wallet.viewmodel.WalletViewModel
import com.valroto.one.widget.CoinPairView
import com.valroto.one.widget.CoinPairWithPriceView
import com.valroto.one.widget.OrderBookItem
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import net.lucode.hackware.magicindicator.FragmentContainerHelper
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Expects its symbol and side in the arguments bundle that newInstance builds. Both are read
 * lazily once, so changing the arguments after first access has no effect.
 */
class TradeVerticalFragment : BaseFragment() {
    /**
     * Each view reference is looked up on first access and then cached by lazy. If it is first
     * touched before the view exists, it caches null for good, so these are only read from
     * initViews, onReady and later callbacks.
     */
    val actionBar: BackActionBar? by lazy { view?.findViewById<BackActionBar>(R.id.action_bar) }
    val leftBigTitle: TextView? by lazy { view?.findViewById<TextView>(R.id.leftBigTitle) }
    val tradeCoinPairTitleView: CoinPairView? by lazy { view?.findViewById<CoinPairView>(R.id.tradeCoinPairTitleView) }
    val tickerPrice: TextView? by lazy { view?.findViewById<TextView>(R.id.tickerPrice) }
    val tickerLegalPrice: TextView? by lazy { view?.findViewById<TextView>(R.id.tickerLegalPrice) }
    val refreshLayout: SmartRefreshLayout? by lazy { view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout) }

    val tradeCoinPairItem: CoinPairWithPriceView? by lazy {
        view?.findViewById<CoinPairWithPriceView>(R.id.trade_coin_pair_item_view)
    }

    val tradeBaseCoinSymbol: TextView? by lazy { view?.findViewById<TextView>(R.id.trade_base_coin_symbol) }
    val tradeButton: TextView? by lazy { view?.findViewById<TextView>(R.id.trade_button) }
    val priceInput: EditText? by lazy { view?.findViewById<EditText>(R.id.priceInput) }
    val priceSymbol: TextView? by lazy { view?.findViewById<TextView>(R.id.priceSymbol) }
    val priceWarning: AppCompatTextView? by lazy { view?.findViewById<AppCompatTextView>(R.id.price_warning) }
    val pricePanel: View? by lazy { view?.findViewById<View>(R.id.pricePanel) }
    val priceLabel: View? by lazy { view?.findViewById<View>(R.id.priceLabel) }
    val amountInput: EditText? by lazy { view?.findViewById<EditText>(R.id.amountInput) }
    val amountSymbol: TextView? by lazy { view?.findViewById<TextView>(R.id.amountSymbol) }
    val amountLabel: TextView? by lazy { view?.findViewById<TextView>(R.id.amountLabel) }
    val walletAssetBalance: TextView? by lazy { view?.findViewById<TextView>(R.id.walletAssetBalance) }
    val totalPanel: View? by lazy { view?.findViewById<View>(R.id.totalPanel) }
    val percent25: View? by lazy { view?.findViewById<View>(R.id.percent25) }
    val percent50: View? by lazy { view?.findViewById<View>(R.id.percent50) }
    val percent75: View? by lazy { view?.findViewById<View>(R.id.percent75) }
    val percent100: View? by lazy { view?.findViewById<View>(R.id.percent100) }
    val totalPrice: TextView? by lazy { view?.findViewById<TextView>(R.id.total_price) }
    val totalPriceSymbol: TextView? by lazy { view?.findViewById<TextView>(R.id.total_price_symbol) }
    val totalPriceLabel: TextView? by lazy { view?.findViewById<TextView>(R.id.totalPriceLabel) }
    val orderIndicator: MagicIndicator? by lazy { view?.findViewById<MagicIndicator>(R.id.orderIndicator) }
    val orderViewPager: ViewPager? by lazy { view?.findViewById<ViewPager>(R.id.orderViewPager) }
    val tradeTypeIndicator: MagicIndicator? by lazy { view?.findViewById<MagicIndicator>(R.id.tradeTypeIndicator) }

    /**
     * Created on first use and then reused, so every showCancelOrderPopup call replaces the
     * listeners of the same popup instance.
     */
    val cancelOrderPopupwindow: CancelOrderPopupwindow by lazy {
        CancelOrderPopupwindow(context)
    }

    /**
     * Holds seconds, not milliseconds. initViews sets it and onDestroyView subtracts it to log how
     * long the screen was open.
     */
    var enterTime: Long = 0

    /**
     * updateOrderBook fills these rows in reverse (row index 3 - i), so asks[0], the first ask
     * level, lands in the fourth row and asks[3] in the first. The row lists must hold exactly
     * four entries, because updateOrderBook indexes 0 to 3 directly.
     */
    val askOrderBookItems: List<OrderBookItem?> by lazy {
        listOf(
            view?.findViewById<OrderBookItem>(R.id.order_book_ask_1),
            view?.findViewById<OrderBookItem>(R.id.order_book_ask_2),
            view?.findViewById<OrderBookItem>(R.id.order_book_ask_3),
            view?.findViewById<OrderBookItem>(R.id.order_book_ask_4)
        )
    }
    /**
     * Filled in forward order, so bids[0] goes to the first row.
     */
    val bidOrderBookItems: List<OrderBookItem?> by lazy {
        listOf(
            view?.findViewById<OrderBookItem>(R.id.order_book_bid_1),
            view?.findViewById<OrderBookItem>(R.id.order_book_bid_2),
            view?.findViewById<OrderBookItem>(R.id.order_book_bid_3),
            view?.findViewById<OrderBookItem>(R.id.order_book_bid_4)
        )
    }

    val openOrdersAdapter: TradeOrdersAdapter = TradeOrdersAdapter()
    val historyOrdersAdapter: TradeOrdersAdapter = TradeOrdersAdapter(4)

    /**
     * Each view model is nullable, so every use below goes through a safe call and does nothing
     * when the lookup returns null.
     */
    val tradeViewModel: TradeViewModel? by lazy {
        getFragmentActivityViewModel(TradeViewModel::class.java)
    }
    val tradeOrdersViewModel: TradeOrdersViewModel? by lazy {
        getFragmentActivityViewModel(TradeOrdersViewModel::class.java)
    }
    val walletViewModel: WalletViewModel? by lazy {
        getFragmentActivityViewModel(WalletViewModel::class.java)
    }
    val searchViewModel: SearchViewModel? by lazy {
        getFragmentActivityViewModel(SearchViewModel::class.java)
    }
    /**
     * Shared instance from ComponentCache. Subscriptions are keyed by symbol and feed tickerLive
     * and depthLive, which onReady observes.
     */
    val quotationDataSource: QuotationDataSource by lazy { ComponentCache.getOrCreate(QuotationDataSource::class.java) }
    val pinManager: PinManager by lazy { PinManager() }
    /**
     * Falls back to an empty string when the argument is missing. isSell falls back to false,
     * which gives the buy form.
     */
    val symbol: String by lazy { arguments?.getString(SYMBOL_KEY, "").orEmpty() }
    val isSell: Boolean by lazy { arguments?.getBoolean(IS_SELL_KEY, false) ?: false }
    /**
     * Spendable balance for the current side: the base asset when selling, the quote asset when
     * buying. Both refresh methods reset it to 0 before the lookup, so it stays 0 when no wallet
     * asset matches the pair.
     */
    var balance: Double = 0.0
    var pair: PairV2? = null
    val dateFormat = SimpleDateFormat("yyyy/MM/dd")
    /**
     * Starts as LIMIT, which matches tab index 0 of the trade-type strip.
     */
    var orderType = OrderType.LIMIT
    /**
     * Latest ticker from updateTickerView. Market-order estimates and the price warning read its
     * price.
     */
    var ticker = Ticker()
    val placeholder = "-"
    /**
     * Only the first non-empty ticker price is copied into the price field. After that, ticker
     * updates never overwrite what the user typed.
     */
    var autoFillPrice = true

    @SuppressLint("SetTextI18n")
    override fun onReady() {
        // Pull-to-refresh reloads wallet assets and both order lists and subscribes again. The
        // spinner is stopped by whichever of the ticker, depth or asset observers fires next.
        refreshLayout?.setOnRefreshListener {
            walletViewModel?.fetchAssets()
            quotationDataSource.subscribeDepth(symbol)
            quotationDataSource.subscribeTicker(symbol)
            tradeOrdersViewModel?.loadPendingOrders(symbol, true)
            tradeOrdersViewModel?.loadDoneOrders(symbol, true)
        }
        quotationDataSource.tickerLive?.observe(
            this,
            Observer<Ticker> {
                refreshLayout?.finishRefresh()
                // Clearing the flag right after the copy keeps the copy to a single time, even
                // though this observer runs on every ticker push.
                if (autoFillPrice && !TextUtils.isEmpty(it?.price)) {
                    priceInput?.setText(it?.price)
                    autoFillPrice = false
                }
                updateTickerView(it)
            }
        )

        // Each depth push redraws the whole order book. updateTickerView also redraws it from
        // depthLive's current value.
        quotationDataSource.depthLive?.observe(
            this,
            Observer<DepthResult> {
                refreshLayout?.finishRefresh()
                updateOrderBook(it)
            }
        )

        // Takes the first matching pair and replaces the one loaded from MarketDataSource below,
        // then redraws the title and the form. An empty or null result keeps the current pair.
        searchViewModel?.filteredPairs?.observe(
            this,
            Observer<List<PairV2>?> {
                if (it.isNullOrEmpty()) return@Observer
                pair = it.first()
                tradeCoinPairTitleView?.reset()
                tradeCoinPairTitleView?.setExchangeCoin(pair?.base?.symbol)
                tradeCoinPairTitleView?.setBaseCoin(pair?.quote?.symbol)
                leftBigTitle?.text =
                    if (isSell) getString(R.string.sell) else getString(R.string.buy)
                refreshForm()
            }
        )
        // Reads the pair at once so labels and precisions are set before the filter result
        // arrives. If it is null, the symbols stay blank and the precisions fall back to 8.
        pair = ComponentCache.getOrCreate(MarketDataSource::class.java).getPair(symbol)
        tradeCoinPairTitleView?.reset()
        tradeCoinPairTitleView?.setExchangeCoin(pair?.base?.symbol)
        tradeCoinPairTitleView?.setBaseCoin(pair?.quote?.symbol)
        leftBigTitle?.text =
            if (isSell) getString(R.string.sell) else getString(R.string.buy)
        refreshForm()
        // The result comes back through the filteredPairs observer above.
        searchViewModel?.filterPairs(symbol)
        tradeOrdersViewModel?.loadPendingOrders(symbol, true)
        tradeOrdersViewModel?.loadDoneOrders(symbol, true)
        // A wallet update changes balance only through refreshForm. The submit button's enabled
        // state is rechecked only when an input watcher calls updateSubmitButton.
        ComponentCache.getOrCreate(WalletAssetRepository::class.java).assetsLiveData.observe(this,
            Observer<List<FoxWalletAssetBean>> {
                refreshLayout?.finishRefresh()
                refreshForm()
            })
        // Dismisses the shared loading dialog whatever the outcome. On success the amount is
        // cleared, and wallet plus both order lists reload 2000 ms later. The assets are also
        // fetched immediately in both branches.
        tradeViewModel?.submitted?.observe(this, Observer<Boolean> {
            LoadingDialog.getInstance().dismiss()
            if (it == true) {
                amountInput?.setText("")
                dispatcher.postDelayed({
                    walletViewModel?.fetchAssets()
                    tradeOrdersViewModel?.loadPendingOrders(symbol, true)
                    tradeOrdersViewModel?.loadDoneOrders(symbol, true)
                }, 2000L)
                showToast(getString(R.string.successfully_ordered))
            } else {
                showToast(getString(R.string.order_failed))
            }
            walletViewModel?.fetchAssets()
        })
        // Handles the result of a cancel request in the same way as submitted: toast, a reload
        // after 2000 ms on success, and an immediate asset fetch in both cases.
        tradeViewModel?.deleting?.observe(this, Observer<Boolean> {
            LoadingDialog.getInstance().dismiss()
            if (it == true) {
                showToast(getString(R.string.order_cancelled))
                dispatcher.postDelayed({
                    walletViewModel?.fetchAssets()
                    tradeOrdersViewModel?.loadPendingOrders(symbol, true)
                    tradeOrdersViewModel?.loadDoneOrders(symbol, true)
                }, 2000L)
            } else {
                showToast(getString(R.string.comm_failed))
            }
            walletViewModel?.fetchAssets()
        })
        // Puts the new order first in the pending list, so it shows before the delayed reload
        // replaces the list. The current value is copied into a new mutable list, so the posted
        // list is a different object from the old one.
        tradeViewModel?.createdOrder?.observe(this, Observer<TradeOrder> {
            if (it != null) {
                val orders = tradeOrdersViewModel?.pendingOrders?.value.orEmpty()
                    .toMutableList()
                orders.add(0, it)
                tradeOrdersViewModel?.pendingOrders?.postValue(orders)
            }
        })
        walletViewModel?.fetchAssets()
        quotationDataSource.subscribeDepth(symbol)
        quotationDataSource.subscribeTicker(symbol)
        // TradeButtonClickListener checks the fields, asks for the PIN and then creates the order.
        // The button's enabled state is set by updateSubmitButton and the watchers.
        tradeButton?.setOnClickListener(TradeButtonClickListener(this))
        // Every setText inside this watcher runs afterTextChanged again with the rewritten text.
        // Each cleanup step therefore returns or ends its branch, and the nested call validates
        // the result and updates the button.
        amountInput?.addTextChangedListener(object : TextWatcher {
            // Caret position after the previous edit. It is compared with the new caret position
            // to detect text that shrank under the caret.
            var before = 0
            override fun afterTextChanged(s: Editable?) {
                // An empty amount leaves the button as it was. updateSubmitButton makes the same
                // early return.
                if (TextUtils.isEmpty(s)) {
                    return
                }
                // When the caret moved left and the old caret position is now past the end of the
                // text, the caret is moved to the end. Example: "12.5" with the caret at 4,
                // rewritten to "12", gives a caret at 2 and a length of 2, so the caret ends up at
                // the end.
                if (amountInput!!.selectionEnd < before && before > s.toString().length) {
                    amountInput?.setSelection(s.toString().length)
                }
                before = amountInput!!.selectionEnd
                // A leading dot empties the field. Minus signs are removed, and the nested call
                // then checks the cleaned text.
                if (s != null && s.startsWith(".")) {
                    amountInput?.setText("")
                } else if (s != null && s.contains("-")) {
                    amountInput?.setText(s.toString().replace("-", ""))
                } else {
                    val value = NumberParser.parseDouble(s.toString())
                    if (s != null && s.contains(".")) {
                        val parts = s.toString().split(".")
                        // Extra fraction digits are cut off, not rounded. Example: precision 4 and
                        // "1.234567" become "1.2345". The 8-digit fallback applies while pair is
                        // null.
                        val amountPrecision = pair?.amountPrecision ?: 8
                        if (parts.size > 1 && parts[1].length > amountPrecision) {
                            amountInput?.setText(parts[0] + "." + parts[1].substring(0, amountPrecision))
                            updateSubmitButton()
                            return
                        }
                    }
                    if (value < 0) {
                        amountInput?.setText("0")
                        tradeButton?.isEnabled = false
                        return
                    }
                    // Every accepted amount ends up here and recomputes the total and the button
                    // state.
                    updateSubmitButton()
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        // This watcher checks minus signs before the leading dot, the reverse of the amount
        // watcher. Each rewrite runs the watcher again, so both orders end up cleaned. Unlike the
        // amount watcher, it keeps running after setText, so updateSubmitButton runs again on the
        // rewritten text.
        priceInput?.setTextIsSelectable(false)
        priceInput?.addTextChangedListener(object : TextWatcher {
            var before = 0
            override fun afterTextChanged(s: Editable?) {
                // An empty price always disables the button, because a limit order needs a price.
                if (TextUtils.isEmpty(s)) {
                    tradeButton?.isEnabled = false
                    return
                }
                if (priceInput!!.selectionEnd < before && before > s.toString().length) {
                    priceInput?.setSelection(s.toString().length)
                }
                before = priceInput!!.selectionEnd
                if (s != null && s.contains("-")) {
                    priceInput?.setText(s.toString().replace("-", ""))
                } else if (s != null && s.startsWith(".")) {
                    priceInput?.setText("")
                } else if (s != null && s.contains(".")) {
                    val parts = s.toString().split(".")
                    // Example: with pricePrecision 2, "0.12345" becomes "0.12". The fraction is
                    // cut, not rounded.
                    val pricePrecision = pair?.pricePrecision ?: 8
                    if (parts.size > 1 && parts[1].length > pricePrecision) {
                        priceInput?.setText(parts[0] + "." + parts[1].substring(0, pricePrecision))
                    }
                }
                // The warning is recomputed only while the field has focus, so prices filled in by
                // the ticker or by tapping the order book do not bring it up unless the field is
                // focused.
                if (priceInput?.isFocused == true) {
                    updatePriceWarning()
                }
                updateSubmitButton()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        // Losing focus always hides the warning. Gaining focus recomputes it for the current text.
        priceInput?.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                updatePriceWarning()
            } else {
                priceWarning?.visibility = View.GONE
            }
        }
        // Asks for the soft keyboard on the amount field 300 ms after setup. The cast is nullable,
        // so a missing context or service skips the request.
        dispatcher.postDelayed({
            val inputMethodManager =
                context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            inputMethodManager?.showSoftInput(amountInput, InputMethodManager.SHOW_IMPLICIT)
        }, 300L)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_trade_vertical
    }

    @SuppressLint("SetTextI18n")
    override fun initViews(view: View) {
        // Stored in seconds. onDestroyView logs the difference as time on screen.
        enterTime = System.currentTimeMillis() / 1000
        actionBar?.setRightButtonVisibility(false)
        // Passes the side to TradeViewModel before any order can be placed from this form.
        tradeViewModel?.updateSell(isSell)
        refreshLayout?.setEnableRefresh(true)
        refreshLayout?.setEnableLoadMore(false)
        refreshLayout?.setEnableOverScrollBounce(false)
        // Both inputs are switched to the system locale's number format. updateOrderBook runs
        // depth values through fromDotDecimalPoint before parsing.
        amountInput?.useSystemLocale()
        priceInput?.useSystemLocale()
        // Ask rows show only their right half. Tapping a price copies it into the price field,
        // where the price watcher trims it. Tapping an amount goes through fillAmountInput, which
        // needs both texts to be non-empty.
        askOrderBookItems.forEach { item ->
            item?.divider?.visibility = View.GONE
            item?.leftOrder?.visibility = View.GONE
            item?.rightAmount?.setTextColor(resources.getCompatColor(R.color.f1_text_4_white_alpha_99))
            item?.rightAmount?.setPadding(0, dp(3f), dp(10f), dp(3f))
            item?.rightPrice?.setOnClickListener {
                priceInput?.setText(item?.rightPrice?.text)
            }
            item?.rightAmount?.setOnClickListener {
                fillAmountInput(item?.rightAmount?.text, item?.rightPrice?.text)
            }
        }
        // Bid rows are set up like ask rows, plus a green price and the progress drawable named
        // progress_order_book_left.
        bidOrderBookItems.forEach { item ->
            item?.divider?.visibility = View.GONE
            item?.leftOrder?.visibility = View.GONE
            item?.rightPrice?.setTextColor(resources.getCompatColor(R.color.f1_green))
            item?.rightAmount?.setTextColor(resources.getCompatColor(R.color.f1_text_4_white_alpha_99))
            item?.rightAmount?.setPadding(0, dp(3f), dp(10f), dp(3f))
            item?.rightProgress?.progressDrawable =
                resources.getDrawable(R.drawable.progress_order_book_left)
            item?.rightPrice?.setOnClickListener {
                priceInput?.setText(item?.rightPrice?.text)
            }
            item?.rightAmount?.setOnClickListener {
                fillAmountInput(item?.rightAmount?.text, item?.rightPrice?.text)
            }
        }
        // When selling, the shortcut takes a share of the base-asset balance. When buying, it
        // divides that share of the quote balance by the typed price. Example: balance 1000, price
        // 50 and 25% give 1000 × 0.25 / 50 = 5. An empty price or a price that parses to 0 leaves
        // the amount unchanged. The 50, 75 and 100 percent handlers repeat this with their own
        // factors.
        percent25?.setOnClickListener {
            if (isSell) {
                amountInput?.setText(formatDecimal(balance * 0.25))
            } else {
                val price = priceInput?.text?.toString()
                if (!TextUtils.isEmpty(price)) {
                    val priceValue = NumberParser.parseDouble(price)
                    if (priceValue != 0.0) {
                        val costValue = balance * 0.25 / priceValue
                        amountInput?.setText(formatDecimal(costValue))
                    }
                }
            }
        }
        percent50?.setOnClickListener {
            if (isSell) {
                amountInput?.setText(formatDecimal(balance * 0.5))
            } else {
                val price = priceInput?.text?.toString()
                if (!TextUtils.isEmpty(price)) {
                    val priceValue = NumberParser.parseDouble(price)
                    if (priceValue != 0.0) {
                        val costValue = (balance * 0.5) / priceValue
                        amountInput?.setText(formatDecimal(costValue))
                    }
                }
            }
        }
        percent75?.setOnClickListener {
            if (isSell) {
                amountInput?.setText(formatDecimal(balance * 0.75))
            } else {
                val price = priceInput?.text?.toString()
                if (!TextUtils.isEmpty(price)) {
                    val priceValue = NumberParser.parseDouble(price)
                    if (priceValue != 0.0) {
                        val costValue = (balance * 0.75) / priceValue
                        amountInput?.setText(formatDecimal(costValue))
                    }
                }
            }
        }
        percent100?.setOnClickListener {
            if (isSell) {
                amountInput?.setText(formatDecimal(balance))
            } else {
                val price = priceInput?.text?.toString()
                if (!TextUtils.isEmpty(price)) {
                    val priceValue = NumberParser.parseDouble(price)
                    if (priceValue != 0.0) {
                        val costValue = (balance) / priceValue
                        amountInput?.setText(formatDecimal(costValue))
                    }
                }
            }
        }

        // The trade-type strip clears both inputs and the total before it switches order type, so
        // the watchers see empty fields and the old total does not remain.
        val commonNavigator = CommonNavigator(view.context)
        val commonNavigatorHelper = FragmentContainerHelper()
        commonNavigatorHelper.attachMagicIndicator(tradeTypeIndicator)
        val tradeTypeIndicatorAdapter = object : CommonNavigatorAdapter() {
            override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
                val titleView = net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView(context)
                titleView.text =
                    getString(if (index == 0) R.string.trade_strategy_limit else R.string.trade_strategy_market)
                titleView.normalColor =
                    resources.getCompatColor(R.color.f1_text_4_white_alpha_99)
                titleView.selectedColor = resources.getCompatColor(R.color.f1_text_1_white)
                titleView.setTextSize(2, 18f)
                titleView.setPadding(dp(14f), 0, dp(14f), 0)
                titleView.setOnClickListener {
                    commonNavigatorHelper.handlePageSelected(index)
                    priceInput?.setText("")
                    amountInput?.setText("")
                    totalPrice?.text = ""
                    selectOrderType(index)
                }
                return titleView
            }

            // Returns 1, so only index 0 (limit) gets a title view.
            override fun getCount(): Int {
                return 1
            }

            // The indicator object is created again on every call.
            override fun getIndicator(context: Context?): IPagerIndicator? {
                val indicator = DrawableIndicator(activity)
                indicator.mode = 1
                indicator.yOffset = dp(12f).toFloat()
                indicator.lineHeight = dp(6f).toFloat()
                indicator.setDrawableRes(R.drawable.indicator_orange)
                return indicator
            }
        }
        commonNavigator.adapter = tradeTypeIndicatorAdapter
        tradeTypeIndicator?.navigator = commonNavigator

        // A two-tab strip for open orders and order history. Tapping a tab moves the pager, and
        // ViewPagerHelper.bind below keeps the highlight in step with swipes.
        val orderCommonNavigator = CommonNavigator(view.context)
        val orderIndicatorAdapter = object : CommonNavigatorAdapter() {
            override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
                val titleView = net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView(context)
                titleView.text =
                    if (index == 0) context?.getString(R.string.open_order) else context?.getString(R.string.order_history)
                titleView.normalColor =
                    resources.getCompatColor(R.color.f1_text_4_white_alpha_99)
                titleView.selectedColor = resources.getCompatColor(R.color.f1_text_1_white)
                titleView.setTextSize(2, 16f)
                titleView.setPadding(dp(14f), 0, dp(14f), 0)
                titleView.setOnClickListener {
                    orderViewPager?.setCurrentItem(index)
                }
                return titleView
            }

            override fun getCount(): Int {
                return 2
            }

            override fun getIndicator(context: Context?): IPagerIndicator? {
                val indicator = DrawableIndicator(activity)
                indicator.mode = 1
                indicator.yOffset = dp(2f).toFloat()
                indicator.lineHeight = dp(4f).toFloat()
                indicator.setDrawableRes(R.drawable.indicator_orange)
                return indicator
            }
        }
        orderCommonNavigator.adapter = orderIndicatorAdapter
        orderIndicator?.navigator = orderCommonNavigator
        // Page 0 lists the open orders, page 1 the order history.
        orderViewPager?.adapter = TradeOrdersPagerAdapter(this)
        ViewPagerHelper.bind(orderIndicator, orderViewPager)
        // After 200 ms the pager's height is set to the screen height minus 96 dp.
        orderViewPager?.postDelayed({
            orderViewPager?.layoutParams?.height =
                screenHeight(view.context) - dp(96f)
        }, 200)
    }

    /**
     * A null result puts the placeholder in all four text fields of all eight rows. Otherwise, a
     * first pass finds the largest amount per side among the top four levels. A second pass fills
     * the rows and scales each depth bar against that maximum.
     */
    private fun updateOrderBook(result: DepthResult?) {
        if (result == null) {
            askOrderBookItems.forEach {
                it?.leftPrice?.text = placeholder
                it?.leftAmount?.text = placeholder
                it?.rightPrice?.text = placeholder
                it?.rightAmount?.text = placeholder
            }
            bidOrderBookItems.forEach {
                it?.leftPrice?.text = placeholder
                it?.leftAmount?.text = placeholder
                it?.rightPrice?.text = placeholder
                it?.rightAmount?.text = placeholder
            }
            return
        }
        var maxBidAmount = 0.0
        var maxAskAmount = 0.0
        for (i in 0 until 4) {
            // Each level is a pair of [price, amount] strings. Levels past the end of the list are
            // skipped here and shown as placeholders in the second pass.
            if (result.bids.size > i) {
                val bidAmount =
                    NumberParser.parseDouble(result.bids[i][1].fromDotDecimalPoint())
                if (bidAmount > maxBidAmount) {
                    maxBidAmount = bidAmount
                }
            }
            if (result.asks.size > i) {
                val askAmount =
                    NumberParser.parseDouble(result.asks[i][1].fromDotDecimalPoint())
                if (askAmount > maxAskAmount) {
                    maxAskAmount = askAmount
                }
            }
        }
        for (i in 0 until 4) {
            if (result.bids.size > i) {
                bidOrderBookItems[i]?.rightPrice?.text =
                    NumberParser.parseDouble(result.bids[i][0].fromDotDecimalPoint())
                        .formatFixed(pair?.pricePrecision ?: 8, true)
                bidOrderBookItems[i]?.rightAmount?.text =
                    NumberParser.parseDouble(result.bids[i][1].fromDotDecimalPoint())
                        .formatFixed(pair?.amountPrecision ?: 8, true)
                // The bar is the level's share of the side's largest amount. Example: amounts 2, 5
                // and 1 give progress 40, 100 and 20. A zero maximum gives 0 and avoids division
                // by zero.
                bidOrderBookItems[i]?.rightProgress?.progress = if (maxBidAmount != 0.0) {
                    (NumberParser.parseDouble(result.bids[i][1].fromDotDecimalPoint()) * 100.0 / maxBidAmount).toInt()
                } else {
                    0
                }
            } else {
                bidOrderBookItems[i]?.rightPrice?.text = placeholder
                bidOrderBookItems[i]?.rightAmount?.text = placeholder
                bidOrderBookItems[i]?.rightProgress?.progress = 0
            }
            if (result.asks.size > i) {
                // Row 3 - i puts asks[0] in the last ask row and asks[3] in the first.
                askOrderBookItems[3 - i]?.rightPrice?.text =
                    NumberParser.parseDouble(result.asks[i][0].fromDotDecimalPoint())
                        .formatFixed(pair?.pricePrecision ?: 8, true)
                askOrderBookItems[3 - i]?.rightAmount?.text =
                    NumberParser.parseDouble(result.asks[i][1].fromDotDecimalPoint())
                        .formatFixed(pair?.amountPrecision ?: 8, true)
                askOrderBookItems[3 - i]?.rightProgress?.progress = if (maxAskAmount != 0.0) {
                    (NumberParser.parseDouble(result.asks[i][1].fromDotDecimalPoint()) * 100.0 / maxAskAmount).toInt()
                } else {
                    0
                }
            } else {
                askOrderBookItems[3 - i]?.rightPrice?.text = placeholder
                askOrderBookItems[3 - i]?.rightAmount?.text = placeholder
                askOrderBookItems[3 - i]?.rightProgress?.progress = 0
            }
        }
    }

    /**
     * Both forms recompute balance, so this has to run again whenever the pair, the side, the
     * order type or the wallet assets change.
     */
    private fun refreshForm() {
        if (orderType == OrderType.LIMIT) {
            refreshLimitForm()
        } else {
            refreshMarketForm()
        }
    }

    /**
     * With a limit order, amount and its symbol are in the base asset, and price and total are in
     * the quote asset. If more than one wallet asset shares the matching assetId, the last one
     * wins.
     */
    private fun refreshLimitForm() {
        pricePanel?.visibility = View.VISIBLE
        totalPanel?.visibility = View.VISIBLE
        balance = 0.0
        // Guards the format argument against a null symbol. The !! is reached only when the symbol
        // is non-empty.
        val symbol =
            if (!TextUtils.isEmpty(pair?.base?.symbol)) pair?.base?.symbol!! else ""
        amountLabel?.text = String.format(getString(R.string.trade_shares_of), symbol)
        amountSymbol?.text = pair?.base?.symbol
        priceSymbol?.text = pair?.quote?.symbol
        totalPriceSymbol?.text = pair?.quote?.symbol

        if (isSell) {
            val assets = ComponentCache.getOrCreate(WalletAssetRepository::class.java).assetsLiveData.value.orEmpty()
            run {
                assets.forEach {
                    if (pair?.base?.assetId == it.assetId) {
                        balance = it.balance
                    }
                }
            }
            tradeButton?.setBackgroundResource(R.drawable.bg_btn_orange)
            tradeButton?.text = getString(R.string.sell).uppercase(Locale.getDefault())
            walletAssetBalance?.text = formatDecimal(balance)
            tradeBaseCoinSymbol?.text = "${pair?.base?.symbol}"
            totalPriceLabel?.text = getString(R.string.estimated_get)
        } else {
            val assets = ComponentCache.getOrCreate(WalletAssetRepository::class.java).assetsLiveData.value.orEmpty()
            for (asset in assets) {
                if (pair?.quote?.assetId == asset.assetId) {
                    balance = asset.balance
                }
            }
            tradeButton?.setBackgroundResource(R.drawable.bg_btn_green)
            tradeButton?.text = getString(R.string.buy).uppercase(Locale.getDefault())
            walletAssetBalance?.text = formatDecimal(balance)
            tradeBaseCoinSymbol?.text = "${pair?.quote?.symbol}"
            totalPriceLabel?.text = getString(R.string.estimated_cost)
        }
    }

    /**
     * Hides the price and total panels. When buying, the amount field is in the quote asset and
     * the total symbol is in the base asset, which is the reverse of selling. updateSubmitButton
     * follows the same split.
     */
    @SuppressLint("SetTextI18n")
    private fun refreshMarketForm() {
        pricePanel?.visibility = View.GONE
        totalPanel?.visibility = View.GONE
        balance = 0.0
        if (isSell) {
            val assets = ComponentCache.getOrCreate(WalletAssetRepository::class.java).assetsLiveData.value.orEmpty()
            run {
                assets.forEach {
                    if (pair?.base?.assetId == it.assetId) {
                        balance = it.balance
                    }
                }
            }
            amountSymbol?.text = pair?.base?.symbol
            totalPriceSymbol?.text = pair?.quote?.symbol
            val symbol =
                if (!TextUtils.isEmpty(pair?.base?.symbol)) pair?.base?.symbol!! else ""
            amountLabel?.text = String.format(getString(R.string.trade_shares_of), symbol)
            tradeButton?.setBackgroundResource(R.drawable.bg_btn_orange)
            tradeButton?.text = getString(R.string.sell).uppercase(Locale.getDefault())
            walletAssetBalance?.text = formatDecimal(balance)
            tradeBaseCoinSymbol?.text = "${pair?.base?.symbol}"
            totalPriceLabel?.text = getString(R.string.estimated_get)
        } else {
            val assets = ComponentCache.getOrCreate(WalletAssetRepository::class.java).assetsLiveData.value.orEmpty()
            for (asset in assets) {
                if (pair?.quote?.assetId == asset.assetId) {
                    balance = asset.balance
                }
            }
            amountSymbol?.text = pair?.quote?.symbol
            totalPriceSymbol?.text = pair?.base?.symbol
            val symbol =
                if (!TextUtils.isEmpty(pair?.quote?.symbol)) pair?.quote?.symbol!! else ""
            amountLabel?.text = String.format(getString(R.string.trade_shares_of), symbol)
            tradeButton?.setBackgroundResource(R.drawable.bg_btn_green)
            tradeButton?.text = getString(R.string.buy).uppercase(Locale.getDefault())
            walletAssetBalance?.text = formatDecimal(balance)
            tradeBaseCoinSymbol?.text = "${pair?.quote?.symbol}"
            totalPriceLabel?.text = getString(R.string.estimated_get)
        }
    }

    /**
     * Logs the seconds since initViews as a string under the "action" key, with a separate event
     * for the sell and buy sides.
     */
    override fun onDestroyView() {
        val par = Bundle()
        par.putString("action", "${System.currentTimeMillis() / 1000 - enterTime}")
        if (isSell) {
            AnalyticsTracker.logEvent("TIME_ON_TRADE_SELL", par)
        } else {
            AnalyticsTracker.logEvent("TIME_ON_TRADE_BUY", par)
        }
        super.onDestroyView()
    }

    /**
     * Stops the depth and ticker streams while the screen is in the background. onResume
     * subscribes again.
     */
    override fun onPause() {
        super.onPause()
        quotationDataSource.unsubscribeDepth(symbol)
        quotationDataSource.unsubscribeTicker(symbol)
    }

    override fun onResume() {
        super.onResume()
        quotationDataSource.subscribeDepth(symbol)
        quotationDataSource.subscribeTicker(symbol)
    }

    /**
     * An empty amount returns without touching the button, so it keeps its previous state. For
     * limit orders the total is price × amount. Selling needs 0 < amount ≤ balance, buying needs 0
     * < cost ≤ balance. Example: buy at 20 × 3 = 60 with balance 50 stays disabled. The total is
     * formatted with amountPrecision.
     */
    @SuppressLint("SetTextI18n")
    private fun updateSubmitButton() {
        if (TextUtils.isEmpty(amountInput?.text)) {
            return
        }

        if (orderType == OrderType.LIMIT) {
            if (TextUtils.isEmpty(priceInput?.text)) {
                tradeButton?.isEnabled = false
                return
            }
            val amount = NumberParser.parseDouble(amountInput?.text?.toString())
            val price = NumberParser.parseDouble(priceInput?.text?.toString())
            val cost = price * amount
            totalPrice?.text =
                formatAmount(cost, pair?.amountPrecision ?: 8)
            if (isSell) {
                tradeButton?.isEnabled = amount != 0.0 && amount <= balance
            } else {
                tradeButton?.isEnabled = cost != 0.0 && cost <= balance
            }
        } else {
            // For market orders the ticker price gives the estimate. When selling, total × price
            // is the quote received. When buying, the amount is quote to spend and total / price
            // is the base received. A zero ticker price shows "-". Both sides compare the typed
            // amount with balance.
            val total = NumberParser.parseDouble(amountInput?.text?.toString())
            val price = NumberParser.parseDouble(ticker.price)
            if (isSell) {
                val cost = total * price
                totalPrice?.text =
                    formatAmount(cost, pair?.amountPrecision ?: 8)
                tradeButton?.isEnabled = total != 0.0 && total <= balance
            } else {
                if (price == 0.0) {
                    totalPrice?.text = "-"
                } else {
                    val cost = total / price
                    totalPrice?.text =
                        formatAmount(cost, pair?.amountPrecision ?: 8)
                }
                tradeButton?.isEnabled = total != 0.0 && total <= balance
            }
        }
    }

    private fun enablePriceInput() {
        priceInput?.isEnabled = true
    }

    /**
     * Index 0 means LIMIT and any other index means MARKET. The type is passed to TradeViewModel
     * and the form is rebuilt for it.
     */
    private fun selectOrderType(position: Int) {
        orderType = if (position == 0) {
            OrderType.LIMIT
        } else {
            OrderType.MARKET
        }
        tradeViewModel?.setOrderType(orderType)
        refreshForm()
    }

    @SuppressLint("SetTextI18n")
    fun fillAmountInput(amount: CharSequence?, price: CharSequence?) {
        if (amount.isNullOrEmpty() || price.isNullOrEmpty()) return
        amountInput?.setText(amount)
    }

    @SuppressLint("SetTextI18n")
    private fun updateTickerView(ticker: Ticker?) {
        if (ticker == null) return
        this.ticker = ticker
        tickerPrice?.text = ticker.price

        val quoteSymbol = pair?.quote?.symbol ?: "USDT"
        val cnyPrice = ConfigManager.convertToCurrency(
            CurrencyRepository.toCny(
                quoteSymbol,
                NumberParser.parseDouble(ticker.price)
            )
        )
        tickerLegalPrice?.text = "≈${ConfigManager.currencySymbol}${cnyPrice.formatPercent()}"
        // The change field is a ratio, so "0.0123" shows as "1.23%". When priceChange parses to
        // zero, the fixed text "0.0%" is shown, whatever the percent is.
        val changePercent = NumberParser.parseDouble(ticker.priceChangePercent) * 100.0
        if (NumberParser.parseDouble(ticker.priceChange) == 0.0) {
            tradeCoinPairItem?.changeRate?.text = "0.0%"
        } else {
            tradeCoinPairItem?.changeRate?.text = String.format("%.2f", changePercent) + "%"
        }
        when {
            changePercent > 0 -> {
                tradeCoinPairItem?.changeRate?.setBackgroundResource(FoxLocalConfig.getFallBackground())
                tickerPrice?.setTextColor(FoxLocalConfig.getFallColor(FoxRuntime.application))
            }
            changePercent < 0 -> {
                tradeCoinPairItem?.changeRate?.setBackgroundResource(FoxLocalConfig.getRiseBackground())
                tickerPrice?.setTextColor(FoxLocalConfig.getRiseColor(FoxRuntime.application))
            }
            else -> {
                tradeCoinPairItem?.changeRate?.setBackgroundResource(FoxLocalConfig.getNeutralBackground())
                tickerPrice?.setTextColor(FoxLocalConfig.getNeutralColor(FoxRuntime.application))
            }
        }

        // Redraws the book from the last depth value so the rows are up to date after each ticker
        // push. Each ticker push also enables the price input again.
        updateOrderBook(quotationDataSource.depthLive?.value)
        enablePriceInput()
    }

    /**
     * The popup's cancel button opens the order detail screen. A null orderId only dismisses the
     * popup and does not open the screen. The activity window is dimmed while the popup shows and
     * restored by the dismiss listener.
     */
    fun showCancelOrderPopup(orderId: String?) {
        cancelOrderPopupwindow.cancelButton.setOnClickListener {
            cancelOrderPopupwindow.dismiss()
            AnalyticsTracker.logEvent("VIEW_ORDER_HISTORY_TRADE", Bundle.EMPTY)
            OrderDetailActivity.start(activity, TradeMethod.F1EX, orderId ?: return@setOnClickListener)
        }
        // The outcome arrives through the deleting observer, which shows the toast and schedules
        // the reload. Without a cached PIN the listener asks for one first.
        cancelOrderPopupwindow.title.setOnClickListener(CancelOrderClickListener(this, orderId.orEmpty()))
        cancelOrderPopupwindow.detail.setOnClickListener {
            cancelOrderPopupwindow.dismiss()
        }
        cancelOrderPopupwindow.setOnDismissListener {
            activity?.restoreWindowAlpha()
        }
        activity?.dimWindow()
        cancelOrderPopupwindow.showAtLocation(activity?.window?.decorView, Gravity.BOTTOM, 0, 0)
    }

    /**
     * Compares the typed price with the last ticker price. The warning is hidden when either of
     * them parses to zero, which also avoids dividing by zero.
     */
    @SuppressLint("SetTextI18n")
    private fun updatePriceWarning() {
        if (NumberParser.parseDouble(ticker.price) == 0.0) {
            priceWarning?.visibility = View.GONE
            return
        }
        val priceValue =
            NumberParser.parseDouble(priceInput?.text?.toString() ?: "0")
        if (priceValue == 0.0) {
            priceWarning?.visibility = View.GONE
            return
        }
        // Relative deviation. Example: ticker 100 and input 101 give 0.01, shown as "1.00%". Input
        // 99 gives "-1.00%", and the minus sign is kept in the text.
        val deviation =
            (priceValue - NumberParser.parseDouble(ticker.price)) / NumberParser.parseDouble(
                ticker.price
            )
        // Deviations within ±0.0001, which is 0.01%, hide the warning.
        when {
            deviation > 0.0001 -> {
                val percentDiff =
                    String.format("%.2f", deviation * 100) + "%"
                priceWarning?.text =
                    getString(R.string.trade_price_higher_warning, percentDiff)
                priceWarning?.visibility = View.VISIBLE
            }
            deviation < -0.0001 -> {
                val percentDiff =
                    String.format("%.2f", deviation * 100) + "%"
                priceWarning?.text =
                    getString(R.string.trade_price_lower_warning, percentDiff)
                priceWarning?.visibility = View.VISIBLE
            }
            else -> {
                priceWarning?.visibility = View.GONE
            }
        }
    }

    companion object {
        const val SYMBOL_KEY = "symbol"
        const val IS_SELL_KEY = "isSell"
        /**
         * Puts the symbol and side into the arguments under the keys that the lazy symbol and
         * isSell fields read. A null symbol is later read as an empty string.
         */
        fun newInstance(symbol: String?, isSell: Boolean): TradeVerticalFragment {
            val fragment = TradeVerticalFragment()
            val bundle = Bundle()
            bundle.putString(SYMBOL_KEY, symbol)
            bundle.putBoolean(IS_SELL_KEY, isSell)
            fragment.arguments = bundle
            return fragment
        }
    }
}
