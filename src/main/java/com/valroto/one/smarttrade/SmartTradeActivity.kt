/*
 * Runs a buy-or-sell screen for one trading pair, with the symbol and side read from the launch
 * intent or the saved state. Market info from SmartTradeViewModel feeds the ticker, a four-row
 * order book per side and the strategy tabs. Choosing a tab goes through selectStrategy, which
 * sets the shared strategy field, swaps the TextWatcher on the amount field and shows the price
 * panel only for limit. Each watcher trims decimals, recomputes the estimate and enables submit
 * within the pair's limits. Orders and cancels wait for PIN confirmation, and LiveData observers
 * refresh the open/history pager and the balance.
 */
package com.valroto.one.smarttrade

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dialog2.LoadingDialog
import app.util2.DensityUtils
import app.ui.util.getCompatColor
import com.valroto.one.component.divider.DividerBuilder
import com.shizhefei.view.viewpager.RecyclingPagerAdapter
import com.valroto.one.component.widget.PrinoFenEmptyView
import com.valroto.one.market.R
import com.valroto.one.order.MyOrdersActivity
import com.valroto.one.order.OrderDetailActivity
import com.valroto.one.order.model.SmartTradeOrder
import com.valroto.one.pin.PinManager
import com.valroto.one.widget.OrderBookItem
import java.util.Date
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.TypedValue
import android.view.Gravity
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.valroto.one.component.widget.BackActionBar
import com.valroto.one.config.ConfigManager
import com.valroto.one.delegate.BaseActivity
import com.valroto.one.delegate.config.FoxLocalConfig
import com.valroto.one.market.MarketDataSource
import com.valroto.one.market.api.DepthResult
import com.valroto.one.market.model.PairV2
import com.valroto.one.market.model.SmartTrade
import com.valroto.one.model.TradeMethod
import com.valroto.one.order.CancelOrderPopupwindow
import com.valroto.one.order.SmartTradeOrderAdapter
import com.valroto.one.wallet.model.FoxWalletAssetBean
import com.valroto.one.wallet.viewmodel.WalletAssetViewModel
import com.valroto.one.widget.CoinPairView
import com.valroto.one.widget.CoinPairWithPriceView
import app.analytics.AnalyticsTracker as Analytics
import app.util.useSystemLocale
import app.util.formatAmount
import app.util.formatDecimal
import app.util.formatPercent
import app.util.fromLocaleNumber
import app.util.toLocaleNumber
import app.chart.DrawableIndicator
import app.ui.util.getColorCompat
import app.ui.util.getActivityViewModel
import app.util2.NumberParser
import app.market.CurrencyRepository
import d.e.a.cache.ComponentCache
import app.order.OrderType
import app.wallet2.WalletAssetRepository
import app.web.navigation.WebRouterRegistry
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import java.text.SimpleDateFormat
import net.lucode.hackware.magicindicator.FragmentContainerHelper
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

class SmartTradeActivity : BaseActivity() {
    companion object {
        /**
         * Extra keys, reused as the saved-state keys in onSaveInstanceState so symbol and sell
         * resolve the same way after recreation.
         */
        const val SYMBOL_KEY = "symbol"
        const val IS_SELL_KEY = "isSell"

        /**
         * Does nothing without a context. FLAG_ACTIVITY_SINGLE_TOP sends a launch to the existing
         * instance when this screen is already on top, instead of stacking a second copy.
         */
        fun launch(context: Context?, symbol: String?, isSell: Boolean) {
            context ?: return
            val intent = Intent(context, SmartTradeActivity::class.java)
            intent.putExtra(SYMBOL_KEY, symbol)
            intent.putExtra(IS_SELL_KEY, isSell)
            intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            context?.startActivity(intent)
        }
    }

    /**
     * Balance of the coin being spent (base when selling, quote when buying), written by the
     * observer in loadWalletBalance and read by the percentage buttons; it stays 0.0 until the
     * first asset arrives.
     */
    var walletBalance: Double = 0.0
    /**
     * Latest market info from the view model. It is null until the first emission, so every reader
     * falls back to a default precision of 4 or 8 decimals while it is missing.
     */
    var tradeInfo: SmartTradeInfoResult? = null
    /**
     * Seconds since the epoch when the current strategy started being viewed. It is reset on each
     * tab tap, so each logged duration covers only the strategy just left.
     */
    var openTime: Long = 0
    /**
     * Prefers the saved state after recreation, then the intent, then the empty string. Being
     * lazy, the value is fixed on first read.
     */
    val symbol: String by lazy {
        if (savedState == null) {
            intent?.extras ?: return@lazy ""
            return@lazy intent?.extras?.getString(SYMBOL_KEY) ?: return@lazy ""
        } else {
            savedState?.getString(SYMBOL_KEY) ?: intent?.extras?.getString(SYMBOL_KEY)
                ?: return@lazy ""
        }

    }
    /**
     * Resolved like symbol. Bundle.getBoolean returns false for a missing key, so a missing flag
     * means buy.
     */
    val sell: Boolean by lazy {
        if (savedState == null) {
            val interactBundle = intent?.extras
            return@lazy interactBundle?.getBoolean(IS_SELL_KEY) ?: false
        } else {
            return@lazy savedState?.getBoolean(IS_SELL_KEY) ?: intent?.extras?.getBoolean(IS_SELL_KEY)
                    ?: false
        }

    }
    /**
     * Views are looked up lazily on first access, so none of them may be read before the layout
     * from getLayoutId is in place.
     */
    val actionBar by lazy { findViewById<BackActionBar>(R.id.actionBar) }
    val bigTitle by lazy { findViewById<TextView>(R.id.leftBigTitle) }
    val coinPairTitleView by lazy { findViewById<CoinPairView>(R.id.tradeCoinPairTitleView) }
    val tickerPrice by lazy { findViewById<TextView>(R.id.tickerPrice) }
    val tickerLegalPrice by lazy { findViewById<TextView>(R.id.tickerLegalPrice) }
    val refreshLayout by lazy { findViewById<SmartRefreshLayout>(R.id.refreshLayout) }
    val createOrderButton by lazy { findViewById<Button>(R.id.createOrderButton) }
    val strategyDescription by lazy { findViewById<TextView>(R.id.strategyDescription) }
    val coinPairItem by lazy { findViewById<CoinPairWithPriceView>(R.id.coinPairItem) }
    /**
     * Pair metadata looked up by symbol from the shared market data source, kept apart from
     * tradeInfo.pair. The panel labels, the title and the order-book precision read this one;
     * limits and trimming read tradeInfo.
     */
    val coinPair: PairV2? by lazy {
        ComponentCache.getOrCreate(MarketDataSource::class.java).getPair(symbol)
    }
    val strategyIndicator by lazy { findViewById<MagicIndicator>(R.id.strategyIndicator) }
    val strategyNavigator by lazy { CommonNavigator(this) }
    val timePeriodPanel by lazy { findViewById<View>(R.id.timePeriodPanel) }
    val timePeriod by lazy { findViewById<TextView>(R.id.timePeriod) }
    val amount by lazy { findViewById<EditText>(R.id.amount) }
    val amountHint by lazy { findViewById<TextView>(R.id.amountHint) }
    val amountSymbol by lazy { findViewById<TextView>(R.id.amountSymbol) }
    val pricePanel by lazy { findViewById<View>(R.id.pricePanel) }
    val priceDivider by lazy { findViewById<View>(R.id.priceDivider) }
    val price by lazy { findViewById<EditText>(R.id.priceInput) }
    val priceHint by lazy { findViewById<TextView>(R.id.priceHint) }
    val priceSymbol by lazy { findViewById<TextView>(R.id.priceSymbol) }
    val priceBubble by lazy { findViewById<TextView>(R.id.price_bubble) }
    val amountBubble by lazy { findViewById<TextView>(R.id.amount_bubble) }
    val estimatedGet by lazy { findViewById<TextView>(R.id.estimatedGet) }
    val estimatedGetHint by lazy { findViewById<TextView>(R.id.estimatedGetHint) }
    val estimatedSymbol by lazy { findViewById<TextView>(R.id.estimatedGetSymbol) }
    val walletBalanceText by lazy { findViewById<TextView>(R.id.walletBalance) }
    val walletBalanceSymbol by lazy { findViewById<TextView>(R.id.walletBalanceSymbol) }
    val orderIndicator by lazy { findViewById<MagicIndicator>(R.id.orderIndicator) }
    val orderViewPager by lazy { findViewById<ViewPager>(R.id.viewPager) }
    val percent25 by lazy { findViewById<TextView>(R.id.percent25) }
    val percent50 by lazy { findViewById<TextView>(R.id.percent50) }
    val percent75 by lazy { findViewById<TextView>(R.id.percent75) }
    val percent100 by lazy { findViewById<TextView>(R.id.percent100) }
    /**
     * Four ask rows in layout order. updateOrderBook fills them in reverse, so the best ask lands
     * in the fourth row.
     */
    val askOrderBookItems: List<OrderBookItem?> by lazy {
        listOf<OrderBookItem?>(
            findViewById<OrderBookItem>(R.id.order_book_ask_1),
            findViewById<OrderBookItem>(R.id.order_book_ask_2),
            findViewById<OrderBookItem>(R.id.order_book_ask_3),
            findViewById<OrderBookItem>(R.id.order_book_ask_4)
        )
    }
    /**
     * Bid rows are filled in order, with the best bid in the first row.
     */
    val bidOrderBookItems: List<OrderBookItem?> by lazy {
        listOf<OrderBookItem?>(
            findViewById<OrderBookItem>(R.id.order_book_bid_1),
            findViewById<OrderBookItem>(R.id.order_book_bid_2),
            findViewById<OrderBookItem>(R.id.order_book_bid_3),
            findViewById<OrderBookItem>(R.id.order_book_bid_4)
        )
    }
    /**
     * Text for empty order-book cells. The fill listeners compare against it so that taps on empty
     * rows are ignored.
     */
    val emptyPlaceholder = "-"
    val smartTradeViewModel by lazy { getActivityViewModel(this, SmartTradeViewModel::class.java) }
    val walletViewModel by lazy { getActivityViewModel(this, WalletAssetViewModel::class.java) }
    /**
     * Current strategy id. The when branches in this class handle "limit", "market" and "follow";
     * any other value leaves the panels and watchers as they were. It starts as market, so
     * setupStrategies prefers that tab on first build.
     */
    var strategy = "market"
    /**
     * Group key for the order list dividers: orders created on the same calendar day share one
     * header.
     */
    val dateFormat = SimpleDateFormat("yyyy/MM/dd")
    /**
     * One instance per screen. Each place*Order call overwrites its confirmCallback, so the last
     * submit tap decides what the confirmed PIN sends.
     */
    val pinManager = PinManager()
    /**
     * Attached to amount only while the market strategy is shown. Clearing the field blanks the
     * estimate and disables submit. Otherwise trimAmountPrecision runs first; when it rewrites the
     * text, this watcher fires again for the trimmed text, so the estimate is computed once, on
     * the final value.
     */
    val marketAmountWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            if (TextUtils.isEmpty(s as CharSequence?)) {
                estimatedGet.text = ""
                createOrderButton.isEnabled = false
                return
            }
            if (!trimAmountPrecision()) {
                updateEstimatedGet()
                updateSubmitButton()
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    }
    /**
     * Same flow as the market watcher, but the estimate is taken against the own side of the book
     * via updateFollowEstimatedGet.
     */
    val followAmountWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            if (TextUtils.isEmpty(s as CharSequence?)) {
                estimatedGet.text = ""
                createOrderButton.isEnabled = false
                return
            }
            if (!trimAmountPrecision()) {
                updateFollowEstimatedGet()
                updateSubmitButton()
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    }
    /**
     * Price watcher for the limit strategy. Minus signs are stripped by rewriting the text, which
     * re-enters this watcher, so the early return leaves the real work to that second pass.
     */
    val priceWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            if (TextUtils.isEmpty(s as CharSequence?)) {
                estimatedGet.text = ""
                createOrderButton.isEnabled = false
                return
            }
            if (s?.contains("-") == true) {
                price.setText(price.text?.toString()?.replace("-", ""))
                return
            }
            // Decimals are counted on the text converted by fromLocaleNumber and split at the dot.
            // Example: with a price precision of 2, input 1.2345 is rewritten as 1.23, and that
            // rewrite fires this watcher again.
            val splits = s.toString().fromLocaleNumber().split(".")
            if (splits.size > 1) {
                val splitDecimal = splits[1]
                // Missing pair info falls back to 4 price decimals.
                val pairPrecision = tradeInfo?.pair?.pricePrecision ?: 4
                if (splitDecimal.length > pairPrecision) {
                    val truncated = splitDecimal.substring(0, pairPrecision)
                    val selectionEnd = price.selectionEnd
                    price.setText("${splits[0]}.$truncated".toLocaleNumber())
                    // The caret returns to where it was unless the shorter text no longer reaches
                    // it; in that case it goes to the end.
                    if (selectionEnd > price.text.length) {
                        price.setSelection(price.text.length)
                    } else {
                        price.setSelection(selectionEnd)
                    }
                    return
                }
            }
            updateEstimatedFromPrice()
            updateSubmitButton()
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    }
    /**
     * Amount watcher for the limit strategy. It checks amount.text directly rather than the edited
     * text s, and it strips minus signs before trimming, just as the price watcher does.
     */
    val limitAmountWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            if (TextUtils.isEmpty(amount.text)) {
                estimatedGet.text = ""
                createOrderButton.isEnabled = false
                return
            }
            if (s?.contains("-") == true) {
                amount.setText(amount.text?.toString()?.replace("-", ""))
                return
            }
            if (!trimAmountPrecision()) {
                updateEstimatedFromPrice()
                updateSubmitButton()
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    }

    /**
     * Shows a hint under the amount when it falls outside the limits of the coin being spent: base
     * when selling, quote when buying. The minimum is picked per strategy from minimums, and any
     * other strategy uses the plain min. Example: with a follow minimum of 10, an amount of 5
     * shows the minimum text; with a max of 1000, an amount of 1200 shows the maximum text.
     */
    private fun updateAmountBubble() {
        if (TextUtils.isEmpty(amount.text)) {
            amountBubble.visibility = View.GONE
            return
        }
        val currentAmount = NumberParser.parseDouble(amount.text.toString())
        val tradePair = if (sell) tradeInfo?.pair?.base else tradeInfo?.pair?.quote
        val min: String? = when (strategy) {
            "limit" -> tradePair?.minimums?.limit
            "market" -> tradePair?.minimums?.market
            "follow" -> tradePair?.minimums?.follow
            else -> tradePair?.min
        }
        // The limit strings are passed through toLocaleNumber before parsing, so they are parsed
        // in the same locale format as the amount text.
        val minAmount = NumberParser.parseDouble(min?.let { it.toLocaleNumber() })
        val maxAmount = NumberParser.parseDouble(tradePair?.max?.let { it.toLocaleNumber() })
        if (currentAmount < minAmount) {
            // The minimum text shows the raw min string, while the maximum branch below shows the
            // parsed Double.
            amountBubble.text = getString(R.string.min_order) + min + tradePair?.symbol
            amountBubble.visibility = View.VISIBLE
        } else {
            // a missing maximum parses as 0 and means no upper limit
            if (currentAmount > maxAmount && maxAmount != 0.0) {
                amountBubble.text = getString(R.string.max_order) + maxAmount + tradePair?.symbol
                amountBubble.visibility = View.VISIBLE
            } else {
                amountBubble.visibility = View.GONE
            }
        }
    }

    /**
     * Cuts the amount's decimals to the precision of the coin being spent.
     * Returns true when the text was rewritten.
     */
    private fun trimAmountPrecision(): Boolean {
        // Precision comes from the coin being spent, with 4 as the default. Example: selling with
        // a base precision of 3, the input 0.12345 becomes 0.123 and the method returns true; the
        // caller then skips its own update, because setText already fired the watcher again.
        val splits = amount.text.toString().fromLocaleNumber().split(".")
        if (splits.size > 1) {
            val tradePair = if (sell) tradeInfo?.pair?.base else tradeInfo?.pair?.quote
            val pairPrecision = tradePair?.precision ?: 4
            if (splits[1].length > pairPrecision) {
                val truncated = splits[1].substring(0, pairPrecision)
                val selectionEnd = amount.selectionEnd
                amount.setText("${splits[0]}.$truncated".toLocaleNumber())
                if (selectionEnd > amount.text.length) {
                    amount.setSelection(amount.text.length)
                } else {
                    amount.setSelection(selectionEnd)
                }
                return true
            }
        }
        return false
    }

    /**
     * Enables submit only when the needed fields are filled and the amount lies within the same
     * limits updateAmountBubble uses. Limit orders need both price and amount; the other
     * strategies need only amount. Example: with a minimum of 10 and no max (0), an amount of 50
     * enables the button and 5 disables it.
     */
    private fun updateSubmitButton() {
        if (strategy == "limit") {
            if (TextUtils.isEmpty(price.text) || TextUtils.isEmpty(amount.text)) {
                estimatedGet.text = ""
                createOrderButton.isEnabled = false
                return
            }

        } else {
            if (TextUtils.isEmpty(amount.text)) {
                estimatedGet.text = ""
                createOrderButton.isEnabled = false
                return
            }
        }

        val currentAmount = NumberParser.parseDouble(amount.text.toString())
        val tradePair = if (sell) tradeInfo?.pair?.base else tradeInfo?.pair?.quote
        val min: String? = when (strategy) {
            "limit" -> tradePair?.minimums?.limit
            "market" -> tradePair?.minimums?.market
            "follow" -> tradePair?.minimums?.follow
            else -> tradePair?.min
        }
        val minAmount = NumberParser.parseDouble(min?.let { it.toLocaleNumber() })
        val maxAmount = NumberParser.parseDouble(tradePair?.max?.let { it.toLocaleNumber() })
        if (currentAmount < minAmount) {
            createOrderButton.isEnabled = false
        } else {
            if (currentAmount > maxAmount && maxAmount != 0.0) {
                createOrderButton.isEnabled = false
            } else {
                createOrderButton.isEnabled = true
            }
        }
    }

    /**
     * With null depth, every cell shows the placeholder. Otherwise the largest amount among the
     * first four bids, and separately among the first four asks, becomes the 100% mark for that
     * side's progress bars.
     */
    private fun updateOrderBook(depth: DepthResult?) {
        if (depth == null) {
            for (item in askOrderBookItems) {
                item?.leftPrice?.text = emptyPlaceholder
                item?.leftAmount?.text = emptyPlaceholder
                item?.rightPrice?.text = emptyPlaceholder
                item?.rightAmount?.text = emptyPlaceholder
            }

            for (item in bidOrderBookItems) {
                item?.leftPrice?.text = emptyPlaceholder
                item?.leftAmount?.text = emptyPlaceholder
                item?.rightPrice?.text = emptyPlaceholder
                item?.rightAmount?.text = emptyPlaceholder
            }
            return
        }

        // Each side is scaled on its own. Example: bid amounts 2, 5 and 1 give a maxAmount of 5,
        // so their bars read 40, 100 and 20.
        var maxAmount = 0.0
        var maxAskAmount = 0.0
        for (i in 0 until 4) {
            if (depth.bids.size > i) {
                // Each level is a [price, amount] pair: index 0 is shown as the price and index 1
                // as the amount.
                val currentAmount = NumberParser.parseDouble(depth.bids[i][1]?.let { it.toLocaleNumber() })
                if (currentAmount > maxAmount) {
                    maxAmount = currentAmount
                }
            }
            if (depth.asks.size > i) {
                val currentAmount = NumberParser.parseDouble(depth.asks[i][1]?.let { it.toLocaleNumber() })
                if (currentAmount > maxAskAmount) {
                    maxAskAmount = currentAmount
                }
            }
        }

        for (i in 0 until 4) {
            val orderBookItem = bidOrderBookItems[i]
            if (depth.bids.size > i) {
                val bid = NumberParser.parseDouble(depth.bids[i][0]?.let { it.toLocaleNumber() })
                // Prices and amounts use coinPair's precision, or 8 decimals when it is unknown.
                orderBookItem?.rightPrice?.text = bid.formatDecimal(coinPair?.pricePrecision ?: 8, true)
                val bidAmount = NumberParser.parseDouble(depth.bids[i][1]?.let { it.toLocaleNumber() })
                orderBookItem?.rightAmount?.text = bidAmount.formatDecimal(coinPair?.amountPrecision ?: 8, true)
                // The zero check keeps a side whose amounts are all zero at progress 0 instead of
                // dividing by zero.
                val progress = if (maxAmount == 0.0) 0 else (bidAmount * 100.0 / maxAmount ).toInt()
                orderBookItem?.rightProgress?.progress = progress
            } else {
                orderBookItem?.rightPrice?.text = emptyPlaceholder
                orderBookItem?.rightAmount?.text = emptyPlaceholder
                orderBookItem?.rightProgress?.progress = 0
            }

            // asks are shown from the bottom up
            val orderBookItemOffset = 3 - i
            val orderBookAskItem = askOrderBookItems[orderBookItemOffset]
            if (depth.asks.size > i) {
                val ask = NumberParser.parseDouble(depth.asks[i][0]?.let { it.toLocaleNumber() })
                orderBookAskItem?.rightPrice?.text = ask.formatDecimal(coinPair?.pricePrecision ?: 8, true)
                val askAmount = NumberParser.parseDouble(depth.asks[i][1]?.let { it.toLocaleNumber() })
                orderBookAskItem?.rightAmount?.text = askAmount.formatDecimal(coinPair?.amountPrecision ?: 8, true)
                val progress = if (maxAskAmount == 0.0) 0 else (askAmount * 100.0 / maxAskAmount ).toInt()
                orderBookAskItem?.rightProgress?.progress = progress
            } else {
                orderBookAskItem?.rightPrice?.text = emptyPlaceholder
                orderBookAskItem?.rightAmount?.text = emptyPlaceholder
                orderBookAskItem?.rightProgress?.progress = 0
            }
        }
    }

    /**
     * Warns how far the entered limit price sits from the last trade price. The ratio (price -
     * last) / last must pass ±0.0001 (0.01%) for the bubble to show. Example: a last price of 100
     * and a price of 103 give 0.03, shown as a higher-price warning of 3.00%; 99.995 gives
     * -0.00005 and hides the bubble. An empty or zero price hides it first.
     */
    private fun updateEstimatedAtBest() {
        val currentPrice = NumberParser.parseDouble(price.text.toString())
        if (currentPrice == 0.0) {
            priceBubble?.visibility = View.GONE
            return
        }
        val lastPrice = tradeInfo?.ticker?.last?.let { it.toLocaleNumber() }
        val changePercentage = (currentPrice - NumberParser.parseDouble(lastPrice)) / NumberParser.parseDouble(lastPrice)

        if (changePercentage > 0.0001) {
            // String.format uses the default locale, so the decimal mark follows the device.
            priceBubble?.text = getString(R.string.trade_price_higher_warning, "${String.format("%.2f", changePercentage * 100)}%")
            priceBubble?.visibility = View.VISIBLE
        } else {
            if (changePercentage < -0.0001) {
                priceBubble?.text = getString(R.string.trade_price_lower_warning, "${String.format("%.2f", changePercentage * 100)}%")
                priceBubble?.visibility = View.VISIBLE
            } else {
                priceBubble?.visibility = View.GONE
            }
        }
    }

    @Synchronized
    private fun setupStrategies(smartTrades: List<SmartTrade>?) {
        if (smartTradings.isNotEmpty()) {
            return
        }
        // No ViewPager backs these tabs, so the helper moves the indicator only when
        // handlePageSelected is called, both from tab clicks and from the initial selection below.
        val containerHelper = FragmentContainerHelper()
        containerHelper.attachMagicIndicator(strategyIndicator)
        smartTradings.clear()
        smartTrades?.let {
            for (trade in it) {
                // Only ids listed in OrderType.TYPES get a tab.
                if (OrderType.TYPES.contains(trade.id)) {
                    smartTradings.add(trade)
                }
            }
        }

        strategyNavigator.setAdapter(object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return smartTradings.size
            }

            override fun getIndicator(context: Context?): IPagerIndicator? {
                val indicator = DrawableIndicator(this@SmartTradeActivity)
                indicator.mode = 1
                indicator.yOffset = DensityUtils.dp2px(12f).toFloat()
                indicator.lineHeight = DensityUtils.dp2px(6f).toFloat()
                indicator.drawableRes = R.drawable.indicator_orange
                return indicator
            }

            // Tab views read smartTradings by index, so the list must not change after the
            // navigator is set.
            override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
                val titleView = ColorTransitionPagerTitleView(context)
                titleView.text = smartTradings[index].name
                titleView.normalColor = getColorCompat(resources, R.color.f1_text_4_white_alpha_99)
                titleView.selectedColor = getColorCompat(resources, R.color.f1_text_1_white)
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
                titleView.setPadding(DensityUtils.dp2px(7f), 0, DensityUtils.dp2px(7f), 0)
                titleView.setOnClickListener {
                    strategyDescription.text = smartTradings[index].description
                    strategyDescription.setOnClickListener {
                        WebRouterRegistry.openWeb(this@SmartTradeActivity, smartTradings[index].url)
                    }
                    // The seconds spent on the previous strategy are logged, and openTime then
                    // restarts for the one just picked. Example: openTime 1000 and a tap at 1045
                    // log 45.
                    val now = System.currentTimeMillis() / 1000
                    val params = Bundle()
                    params.putString("action", (now - openTime).toString())
                    openTime = now
                    // Each branch moves the indicator, switches the strategy and rebinds submit to
                    // the matching place*Order. An unknown id updates only the description and the
                    // timing.
                    when (smartTradings[index].id) {
                        "limit" -> {
                            Analytics.logEvent(if (sell) "TIME_ON_SELL_STRATEGY_MULTI-LIMIT"
                                else "TIME_ON_BUY_STRATEGY_MULTI-LIMIT", params)
                            containerHelper.handlePageSelected(index)
                            selectStrategy(smartTradings[index].id)
                            createOrderButton.setOnClickListener { placeLimitOrder() }
                        }
                        "market" -> {
                            Analytics.logEvent(if (sell) "TIME_ON_SELL_STRATEGY_INSTANT"
                                else "TIME_ON_BUY_STRATEGY_INSTANT", params)
                            containerHelper.handlePageSelected(index)
                            selectStrategy(smartTradings[index].id)
                            createOrderButton.setOnClickListener { placeMarketOrder() }
                        }
                        "follow" -> {
                            Analytics.logEvent(if (sell) "TIME_ON_SELL_STRATEGY_BESTPRICE"
                                else "TIME_ON_BUY_STRATEGY_BESTPRICE", params)
                            containerHelper.handlePageSelected(index)
                            selectStrategy(smartTradings[index].id)
                            createOrderButton.setOnClickListener { placeFollowOrder() }
                        }
                    }
                }
                return titleView
            }
        })
        strategyIndicator.setNavigator(strategyNavigator)
        // With no supported strategy, no tab is selected and the panels keep their initial state.
        if (smartTradings.isEmpty()) {
            return
        }
        // Reselects the current strategy if it has a tab, otherwise the first tab.
        var currentStrategyIndex = -1

        for ((index, trade) in smartTradings.withIndex()) {
            if (trade.id.contentEquals(strategy)) {
                currentStrategyIndex = index
                break
            }
        }
        if (currentStrategyIndex == -1) {
            currentStrategyIndex = 0
        }
        when (smartTradings[currentStrategyIndex].id) {
            "limit" -> {
                containerHelper.handlePageSelected(currentStrategyIndex)
                selectStrategy(smartTradings[currentStrategyIndex].id)
                createOrderButton.setOnClickListener { placeLimitOrder() }
            }
            "market" -> {
                containerHelper.handlePageSelected(currentStrategyIndex)
                selectStrategy(smartTradings[currentStrategyIndex].id)
                createOrderButton.setOnClickListener { placeMarketOrder() }
            }
            "follow" -> {
                containerHelper.handlePageSelected(currentStrategyIndex)
                selectStrategy(smartTradings[currentStrategyIndex].id)
                createOrderButton.setOnClickListener { placeFollowOrder() }
            }
        }

    }

    /**
     * Stores the new id and fills the description, its link and the time period from the matching
     * SmartTrade in tradeInfo. The period panel is hidden only for market. Before market info
     * arrives these texts are null. The method ends with refreshStrategyMode, which swaps the
     * watchers and reruns every check.
     */
    fun selectStrategy(newStrategy: String) {
        this.strategy = newStrategy
        // The local name hides the field: inside this method tradeInfo means the SmartTrade entry,
        // not the market info.
        val tradeInfo = this.tradeInfo?.pair?.smartTradings?.firstOrNull { it.id == strategy }
        strategyDescription.text = tradeInfo?.description
        strategyDescription.setOnClickListener {
           WebRouterRegistry.openWeb(this, tradeInfo?.url)
        }
        if (strategy != "market") {
            timePeriodPanel.visibility = View.VISIBLE
            timePeriod.text = tradeInfo?.period
        } else {
            timePeriodPanel.visibility = View.GONE
        }
        refreshStrategyMode()
    }

    /**
     * Shows the price input and labels the fields by side: selling spends base to get quote,
     * buying spends quote to get base, and the price is in quote either way. The other strategies'
     * amount watchers are removed before the limit one is added. priceWatcher is removed before
     * being re-added, so repeated calls leave one copy on the price field.
     */
    fun showLimitPanel() {
        pricePanel.visibility = View.VISIBLE
        priceDivider.visibility = View.VISIBLE
        if (sell) {
            amountHint.text = getString(R.string.amount_to_sell)
            amountSymbol.text = coinPair?.base?.symbol
            estimatedSymbol.text = coinPair?.quote?.symbol
            priceHint.text = getString(R.string.price_at_sell)
            priceSymbol.text = coinPair?.quote?.symbol
        } else {
            amountHint.text = getString(R.string.buy_with_etc)
            amountSymbol.text = coinPair?.quote?.symbol
            estimatedSymbol.text = coinPair?.base?.symbol
            priceHint.text = getString(R.string.price_at_buy)
            priceSymbol.text = coinPair?.quote?.symbol
        }
        amount.removeTextChangedListener(marketAmountWatcher)
        amount.removeTextChangedListener(followAmountWatcher)
        amount.addTextChangedListener(limitAmountWatcher)
        price.removeTextChangedListener(priceWatcher)
        price.addTextChangedListener(priceWatcher)
    }

    /**
     * Hides the price input and leaves only the market watcher of the three strategy watchers on
     * amount. The listeners from setupInputListeners stay, because they are separate objects.
     */
    fun showMarketPanel() {
        pricePanel.visibility = View.GONE
        priceDivider.visibility = View.GONE
        if (sell) {
            amountHint.text = getString(R.string.amount_to_sell)
            amountSymbol.text = coinPair?.base?.symbol
            estimatedSymbol.text = coinPair?.quote?.symbol
        } else {
            amountHint.text = getString(R.string.buy_with_etc)
            amountSymbol.text = coinPair?.quote?.symbol
            estimatedSymbol.text = coinPair?.base?.symbol
        }
        amount.removeTextChangedListener(limitAmountWatcher)
        amount.removeTextChangedListener(followAmountWatcher)
        amount.addTextChangedListener(marketAmountWatcher)
    }

    /**
     * Like showMarketPanel, but the follow watcher is the one attached.
     */
    fun showFollowPanel() {
        pricePanel.visibility = View.GONE
        priceDivider.visibility = View.GONE
        if (sell) {
            amountHint.text = getString(R.string.amount_to_sell)
            amountSymbol.text = coinPair?.base?.symbol
            estimatedSymbol.text = coinPair?.quote?.symbol
        } else {
            amountHint.text = getString(R.string.buy_with_etc)
            amountSymbol.text = coinPair?.quote?.symbol
            estimatedSymbol.text = coinPair?.base?.symbol
        }
        amount.removeTextChangedListener(limitAmountWatcher)
        amount.removeTextChangedListener(marketAmountWatcher)
        amount.addTextChangedListener(followAmountWatcher)
    }

    /**
     * Limit estimate from the entered price. Selling gives amount × price in quote, so 2 at 30
     * gives 60. Buying gives amount ÷ price in base, so 60 at 30 gives 2; an empty or zero price
     * blanks the result instead of dividing.
     */
    fun updateEstimatedFromPrice() {
        if (sell) {
            val currentPrice = NumberParser.parseDouble(price.text?.toString())
            val estimated = currentPrice * NumberParser.parseDouble(amount.text?.toString())
            estimatedGet.text = estimated.formatDecimal(tradeInfo?.pair?.quote?.precision ?: 8)
        } else {
            if (TextUtils.isEmpty(price.text?.toString())) {
                estimatedGet.text = ""
            } else {
                val currentPrice = NumberParser.parseDouble(price.text?.toString())
                if (currentPrice == 0.0) {
                    estimatedGet.text = ""
                } else {
                    val estimated = NumberParser.parseDouble(amount.text?.toString()) / currentPrice
                    estimatedGet.text = estimated.formatDecimal(tradeInfo?.pair?.base?.precision ?: 8)
                }
            }
        }
    }

    /** Estimate for an instant trade, taken against the best opposite order. */
    fun updateEstimatedGet() {
        val info = smartTradeViewModel.tradeInfo.value
        // Selling is valued at the top bid and buying at the top ask, with index 0 of the entry as
        // the price. Example: buying with 100 quote against a best ask of 25 shows 4 base. The
        // book is read from the view model's current value, not from the cached tradeInfo field.
        if (sell) {
            val bestPrice = NumberParser.parseDouble(info?.depth?.bids?.firstOrNull()?.get(0)?.let { it.toLocaleNumber() })
            val estimated = NumberParser.parseDouble(amount.text?.toString()) * bestPrice
            estimatedGet.text = estimated.formatDecimal(tradeInfo?.pair?.quote?.precision ?: 8)
        } else {
            val bestPrice = NumberParser.parseDouble(info?.depth?.asks?.firstOrNull()?.get(0)?.let { it.toLocaleNumber() })
            val estimated = NumberParser.parseDouble(amount.text?.toString()) / bestPrice
            estimatedGet.text = estimated.formatDecimal(tradeInfo?.pair?.base?.precision ?: 8)
        }
    }

    /** Estimate for a best-price trade, taken against the best order on the own side. */
    fun updateFollowEstimatedGet() {
        val info = smartTradeViewModel.tradeInfo.value
        // The sides are the reverse of updateEstimatedGet: selling uses the top ask and buying the
        // top bid. Example: selling 3 base against a best ask of 10 shows 30 quote.
        if (sell) {
            val bestPrice = NumberParser.parseDouble(info?.depth?.asks?.firstOrNull()?.get(0)?.let { it.toLocaleNumber() })
            val estimated = NumberParser.parseDouble(amount.text?.toString()) * bestPrice
            estimatedGet.text = estimated.formatDecimal(tradeInfo?.pair?.quote?.precision ?: 8)
        } else {
            val bestPrice = NumberParser.parseDouble(info?.depth?.bids?.firstOrNull()?.get(0)?.let { it.toLocaleNumber() })
            val estimated = NumberParser.parseDouble(amount.text?.toString()) / bestPrice
            estimatedGet.text = estimated.formatDecimal(tradeInfo?.pair?.base?.precision ?: 8)
        }
    }

    /**
     * Rebinds the panel and reruns every check for the current strategy, so estimates left over
     * from the previous mode are replaced. Only limit also runs the price warning.
     */
    fun refreshStrategyMode() {
        when (strategy) {
            "limit" -> {
                showLimitPanel()
                updateEstimatedFromPrice()
                updateAmountBubble()
                updateEstimatedAtBest()
                updateSubmitButton()
            }
            "market" -> {
                showMarketPanel()
                updateEstimatedGet()
                updateAmountBubble()
                updateSubmitButton()
            }
            "follow" -> {
                showFollowPanel()
                updateFollowEstimatedGet()
                updateAmountBubble()
                updateSubmitButton()
            }
        }
    }

    /** Fills the amount field from a tapped order book row. */
    private fun fillFromOrderBook(amountText: CharSequence?, priceText: CharSequence?) {
        // Both texts must be non-empty. Selling copies the row's amount as it is. Buying fills the
        // quote cost, price × amount, to 4 decimals: a price of 2.5 and an amount of 4 give
        // 10.0000. Setting the text fires the active amount watcher, which trims and recomputes.
        if (!amountText.isNullOrEmpty() && !priceText.isNullOrEmpty()) {
            if (sell) {
                amount?.setText(amountText)
            } else {
                val priceValue = NumberParser.parseDouble(priceText.toString().fromLocaleNumber())
                val amountValue = NumberParser.parseDouble(amountText.toString().fromLocaleNumber())
                amount.setText((priceValue * amountValue).formatDecimal(4))
            }
        }
    }

    /**
     * These watchers are separate from the per-strategy ones and are never removed, so the price
     * warning and the amount bubble update under every strategy. Gaining focus recomputes the
     * matching bubble, and losing focus hides it.
     */
    private fun setupInputListeners() {
        price.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                updateEstimatedAtBest()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        amount.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                updateAmountBubble()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        price.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                updateEstimatedAtBest()
            } else {
                priceBubble.visibility = View.GONE
            }
        }
        amount.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                updateAmountBubble()
            } else {
                amountBubble.visibility = View.GONE
            }
        }
    }

    /**
     * Two fixed tabs, open orders and history, bound to orderViewPager through ViewPagerHelper so
     * that swipes and tab taps stay in step.
     */
    private fun initViewPager() {
        val navigator = CommonNavigator(this)
        navigator.setAdapter(object : CommonNavigatorAdapter() {
            override fun getIndicator(context: Context?): IPagerIndicator? {
                val indicator = DrawableIndicator(this@SmartTradeActivity)
                indicator.mode = 1
                indicator.lineHeight = DensityUtils.dp2px(4f).toFloat()
                indicator.drawableRes = R.drawable.indicator_orange
                return indicator
            }

            override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
                val titleView = ColorTransitionPagerTitleView(context)
                titleView.text = if (index == 0) {
                    context?.getString(R.string.open_order)
                } else {
                    context?.getString(R.string.order_history)
                }
                titleView.normalColor = getColorCompat(resources, R.color.f1_text_4_white_alpha_99)
                titleView.selectedColor = getColorCompat(resources, R.color.f1_text_1_white)
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                titleView.setPadding(DensityUtils.dp2px(14f), 0, DensityUtils.dp2px(14f), 0)
                titleView.setOnClickListener {
                    orderViewPager?.currentItem = index
                }
                return titleView
            }

            override fun getCount(): Int {
                return 2
            }
        })
        orderIndicator?.setNavigator(navigator)
        // Page 0 shows open orders (a tap offers to cancel one) and page 1 the history.
        orderViewPager?.adapter = InitViewPager2(this)
        ViewPagerHelper.bind(orderIndicator, orderViewPager)
        // 400 ms after setup, the pager height is set to the screen height minus 90 dp minus the
        // status bar. Example: a 2000 px screen at 3× density with a 72 px status bar gives 2000 -
        // 270 - 72 = 1658 px.
        orderViewPager.postDelayed({
            val layoutParams = orderViewPager?.layoutParams
            layoutParams?.height = DensityUtils.getScreenHeight(this) - DensityUtils.dp2px(90f) -
                    DensityUtils.getStatusBarHeight(this)
        }, 400L)
    }

    /**
     * Observes the asset of the coin being spent (base for sell, quote for buy) and asks the
     * wallet view model to load it, while the observer keeps walletBalance and its text in step.
     * It runs again after each order and each cancel, and each call passes a new Observer to
     * observeAsset.
     */
    private fun loadWalletBalance() {
        if (sell) {
            ComponentCache.getOrCreate(WalletAssetRepository::class.java).observeAsset(coinPair?.base?.assetId, this,
                Observer<FoxWalletAssetBean?> { bean ->
                    walletBalance = bean?.balance ?: 0.0
                    walletBalanceText.text = bean?.balance?.formatAmount() ?: "0"
                })
            walletBalanceSymbol.text = coinPair?.base?.symbol
            walletViewModel.loadWalletAsset(coinPair?.base?.assetId)
        } else {
            ComponentCache.getOrCreate(WalletAssetRepository::class.java).observeAsset(coinPair?.quote?.assetId, this,
                Observer<FoxWalletAssetBean?> { bean ->
                    walletBalance = bean?.balance ?: 0.0
                    walletBalanceText.text = bean?.balance?.formatAmount() ?: "0"
                })
            walletBalanceSymbol.text = coinPair?.quote?.symbol
            walletViewModel.loadWalletAsset(coinPair?.quote?.assetId)
        }
    }

    /**
     * Only sets the PIN callback and opens the confirm window; the order is sent once the user
     * confirms. Amount, price and strategy are read at confirmation time, not at the tap. The
     * result comes back through orderError in initView.
     */
    fun placeLimitOrder() {
        pinManager.confirmCallback = { pin, tip ->
            pinManager.dismissConfirmWindow()
            LoadingDialog.getInstance().show(this)

            smartTradeViewModel.placeOrder(pin, symbol, strategy, amount.text.toString(), sell, price.text.toString())
            val params = Bundle()
            params.putString("action", "TAP")
            params.putString("method", strategy)
            params.putString("quote", amount.text.toString())
            params.putString("symbol", symbol)
            if (sell) {
                Analytics.logEvent("SMART_TRADE_SMART_SELL_BUTTON", params)
                Analytics.logEvent("BUTTON_SMARTTRADE_SELL", params)
            } else {
                Analytics.logEvent("SMART_TRADE_SMART_BUY_BUTTON", params)
                Analytics.logEvent("BUTTON_SMARTTRADE_BUY", params)
            }
        }
        pinManager.showConfirmWindow(this)
    }

    /**
     * Same flow as placeLimitOrder, but no price is sent.
     */
    fun placeMarketOrder() {
        pinManager.confirmCallback = { pin, tip ->
            pinManager.dismissConfirmWindow()
            LoadingDialog.getInstance().show(this)

            smartTradeViewModel.placeOrder(pin, symbol, strategy, amount.text.toString(), sell)
            val params = Bundle()
            params.putString("action", "TAP")
            params.putString("method", strategy)
            params.putString("quote", amount.text.toString())
            params.putString("symbol", symbol)
            if (sell) {
                Analytics.logEvent("SMART_TRADE_SMART_SELL_BUTTON", params)
                Analytics.logEvent("BUTTON_SMARTTRADE_SELL", params)
            } else {
                Analytics.logEvent("SMART_TRADE_SMART_BUY_BUTTON", params)
                Analytics.logEvent("BUTTON_SMARTTRADE_BUY", params)
            }
        }
        pinManager.showConfirmWindow(this)
    }

    /**
     * Same body as placeMarketOrder. The strategy field sent with the order is what tells the view
     * model which kind it is.
     */
    fun placeFollowOrder() {
        pinManager.confirmCallback = { pin, tip ->
            pinManager.dismissConfirmWindow()
            LoadingDialog.getInstance().show(this)

            smartTradeViewModel.placeOrder(pin, symbol, strategy, amount.text.toString(), sell)
            val params = Bundle()
            params.putString("action", "TAP")
            params.putString("method", strategy)
            params.putString("quote", amount.text.toString())
            params.putString("symbol", symbol)
            if (sell) {
                Analytics.logEvent("SMART_TRADE_SMART_SELL_BUTTON", params)
                Analytics.logEvent("BUTTON_SMARTTRADE_SELL", params)
            } else {
                Analytics.logEvent("SMART_TRADE_SMART_BUY_BUTTON", params)
                Analytics.logEvent("BUTTON_SMARTTRADE_BUY", params)
            }
        }
        pinManager.showConfirmWindow(this)
    }

    override fun getLayoutId() = R.layout.activity_smart_trade

    override fun initView() {
        // Quick-fill buttons put 25, 50, 75 or 100% of walletBalance into amount at the spent
        // coin's precision; a balance of 3.5 at 50% fills 1.75. Setting the text fires the
        // watchers, and clearFocus then hides the amount bubble through its focus listener.
        percent25.setOnClickListener {
            val precision = if (sell) tradeInfo?.pair?.base?.precision else tradeInfo?.pair?.quote?.precision
            amount.setText((walletBalance * 0.25).formatDecimal(precision ?: 8))
            amount.setSelection(amount.text.length)
            amount.clearFocus()
        }
        percent50.setOnClickListener {
            val precision = if (sell) tradeInfo?.pair?.base?.precision else tradeInfo?.pair?.quote?.precision
            amount.setText((walletBalance * 0.5).formatDecimal(precision ?: 8))
            amount.setSelection(amount.text.length)
            amount.clearFocus()
        }
        percent75.setOnClickListener {
            val precision = if (sell) tradeInfo?.pair?.base?.precision else tradeInfo?.pair?.quote?.precision
            amount.setText((walletBalance * 0.75).formatDecimal(precision ?: 8))
            amount.setSelection(amount.text.length)
            amount.clearFocus()
        }
        percent100.setOnClickListener {
            val precision = if (sell) tradeInfo?.pair?.base?.precision else tradeInfo?.pair?.quote?.precision
            amount.setText(walletBalance.formatDecimal(precision ?: 8))
            amount.setSelection(amount.text.length)
            amount.clearFocus()
        }
        // Each market-info emission caches tradeInfo, updates the ticker and the legal-currency
        // price, colours them by the sign of the change, rebuilds the order book and offers the
        // strategies, which are built only once.
        smartTradeViewModel.tradeInfo.observe(this, Observer { result ->
            tradeInfo = result
            tickerPrice.text = result?.ticker?.last?.let { it.toLocaleNumber() }
            tradeInfo?.pair?.quote?.symbol?.let { quoteSymbol ->
                val lastPrice = NumberParser.parseDouble(result?.ticker?.last?.let { it.toLocaleNumber() })
                // The last price goes through CurrencyRepository.toCny and then
                // ConfigManager.convertToCurrency; this step is skipped when the quote symbol is
                // unknown.
                val legalPrice = ConfigManager.convertToCurrency(CurrencyRepository.toCny(quoteSymbol, lastPrice))
                tickerLegalPrice.text = "\u2248" + ConfigManager.currencySymbol + legalPrice.formatPercent()
            }
            val change = NumberParser.parseDouble(result?.ticker?.change?.let { it.toLocaleNumber() })
            // change is a fraction: 0.0123 shows as 1.23%.
            coinPairItem.changeRate.text = String.format("%.2f", 100 * change) + "%"
            if (change > 0) {
                tickerPrice.setTextColor(FoxLocalConfig.getRiseColor(this))
                coinPairItem.changeRate.setBackgroundResource(FoxLocalConfig.getRiseBackground())
            } else if (change < 0) {
                tickerPrice.setTextColor(FoxLocalConfig.getFallColor(this))
                coinPairItem.changeRate.setBackgroundResource(FoxLocalConfig.getFallBackground())
            } else {
                tickerPrice.setTextColor(FoxLocalConfig.getNeutralColor(this))
                coinPairItem.changeRate.setBackgroundResource(FoxLocalConfig.getNeutralBackground())
            }
            // Copied into a new DepthResult whose lists default to empty, so updateOrderBook never
            // gets null lists.
            val depthResult = DepthResult()
            depthResult.asks = result?.depth?.asks ?: emptyList()
            depthResult.bids = result?.depth?.bids ?: emptyList()
            depthResult.lastUpdateId = result?.depth?.version
            updateOrderBook(depthResult)
            setupStrategies(result?.pair?.smartTradings)
        })
        loadWalletBalance()
        // After a successful cancel, both order lists and the balance reload 2 seconds later. A
        // false or null result shows the failure toast.
        smartTradeViewModel.cancelResult.observe(this, Observer { success ->
            if (success == true) {
                showToast(getString(R.string.order_cancelled))
                lifecycleTasks.postDelayed(Runnable {
                    smartTradeViewModel.loadPendingOrders(symbol, true)
                    smartTradeViewModel.loadOrders(symbol, true)
                    loadWalletBalance()
                }, 2000L)
            } else {
                showToast(getString(R.string.comm_failed))
            }
        })
        // Emits the id of a placed order. A non-empty id shows the success toast and reloads both
        // lists 2 seconds later; the balance reloads on every emission.
        smartTradeViewModel.orderError.observe(this, Observer { orderId ->
            if (!TextUtils.isEmpty(orderId)) {
                showToast(getString(R.string.successfully_ordered))
                lifecycleTasks.postDelayed(Runnable {
                    smartTradeViewModel.loadPendingOrders(symbol, true)
                    smartTradeViewModel.loadOrders(symbol, true)
                }, 2000L)
            }
            loadWalletBalance()
        })
        // An empty or null list leaves the adapter as it is here. The pager's
        // CurrentOrdersObserver on the same LiveData clears the list and shows the empty view.
        smartTradeViewModel.pendingOrders.observe(this, Observer { list ->
            refreshLayout.finishRefresh()
            if (list != null && list.isNotEmpty()) {
                openOrderAdapter.setItems(list)
                openOrderAdapter.notifyDataSetChanged()
            }
        })
        smartTradeViewModel.orders.observe(this, Observer { list ->
            refreshLayout.finishRefresh()
            if (list != null && list.isNotEmpty()) {
                historyOrderAdapter.setItems(list)
                historyOrderAdapter.notifyDataSetChanged()
            }
        })
        // Pull-to-refresh reloads market info and both order lists. Load-more is off here; more
        // history is reached through onLoadMoreClick in the pager.
        refreshLayout.setEnableLoadMore(false)
        refreshLayout.setOnRefreshListener {
            smartTradeViewModel.fetchMarketInfo(symbol)
            smartTradeViewModel.loadPendingOrders(symbol, true)
            smartTradeViewModel.loadOrders(symbol, true)
        }
        smartTradeViewModel.fetchMarketInfo(symbol)
        smartTradeViewModel.loadPendingOrders(symbol, true)
        smartTradeViewModel.loadOrders(symbol, true)
        // Asks for the soft keyboard on amount 300 ms after setup. SHOW_IMPLICIT lets the system
        // decline.
        lifecycleTasks.postDelayed(Runnable {
            val manager = getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            manager?.showSoftInput(amount, InputMethodManager.SHOW_IMPLICIT)
        }, 300L)
    }

    /**
     * Setup that does not need market data: the side-specific button, the order-book styling and
     * tap handlers, the titles and the input locale. openTime starts the timer for the first
     * strategy.
     */
    override fun initData() {
        openTime = System.currentTimeMillis() / 1000
        // Window.setStatusBarColor exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= 21) {
            window.statusBarColor = Color.parseColor("#536A71")
        }

        if (sell) {
            createOrderButton.setBackgroundResource(R.drawable.bg_btn_orange)
            createOrderButton.text = getString(R.string.smart_sell)
        } else {
            createOrderButton.setBackgroundResource(R.drawable.bg_btn_green)
            createOrderButton.text = getString(R.string.smart_buy)
        }
        // Only the right half of each row is used; the left half and the divider are hidden.
        // Tapping a row's price or amount fills the amount through fillFromOrderBook.
        for (item in askOrderBookItems) {
            item?.divider?.visibility = View.GONE
            item?.leftOrder?.visibility = View.GONE
            item?.rightAmount?.setPadding(0, DensityUtils.dp2px(3f), DensityUtils.dp2px(10f), DensityUtils.dp2px(3f))
            item?.rightAmount?.setTextColor(getColorCompat(resources, R.color.f1_text_4_white_alpha_99))
            item?.rightPrice?.setOnClickListener {
                fillFromOrderBook(item.rightAmount?.text, item.rightPrice?.text)
            }
            item?.rightAmount?.setOnClickListener {
                fillFromOrderBook(item.rightAmount?.text, item.rightPrice?.text)
            }
        }
        for (item in bidOrderBookItems) {
            item?.divider?.visibility = View.GONE
            item?.leftOrder?.visibility = View.GONE
            item?.rightPrice?.setTextColor(getColorCompat(resources, R.color.f1_green))
            item?.rightAmount?.setTextColor(getColorCompat(resources, R.color.f1_text_4_white_alpha_99))
            item?.rightAmount?.setPadding(0, DensityUtils.dp2px(3f), DensityUtils.dp2px(10f), DensityUtils.dp2px(3f))
            item?.rightProgress?.progressDrawable = resources.getDrawable(R.drawable.progress_order_book_left)
            item?.rightPrice?.setOnClickListener {
                fillFromOrderBook(item.rightAmount?.text, item.rightPrice?.text)
            }
            item?.rightAmount?.setOnClickListener {
                fillFromOrderBook(item.rightAmount?.text, item.rightPrice?.text)
            }
        }
        actionBar.setLeftBigTitle("")
        bigTitle.text = getString(if (sell) R.string.sell else R.string.buy)
        coinPairTitleView.reset()
        // The title's base-coin slot shows the quote symbol and its exchange-coin slot the base
        // symbol.
        coinPairTitleView.setBaseCoin(coinPair?.quote?.symbol)
        coinPairTitleView.setExchangeCoin(coinPair?.base?.symbol)
        price.addTextChangedListener(limitAmountWatcher)
        amount.useSystemLocale()
        price.useSystemLocale()
        initViewPager()
        setupInputListeners()
    }
    /**
     * Logs the time spent on the last selected strategy, in the same form as the per-tap logging
     * in setupStrategies, before the activity is torn down.
     */
    override fun onDestroy() {
        val time = System.currentTimeMillis() / 1000

        val params = Bundle()
        params.putString("action", (time - openTime).toString())
        when (strategy) {
            "limit" -> Analytics.logEvent(if (sell) "TIME_ON_SELL_STRATEGY_MULTI-LIMIT"
                else "TIME_ON_BUY_STRATEGY_MULTI-LIMIT", params)
            "market" -> Analytics.logEvent(if (sell) "TIME_ON_SELL_STRATEGY_INSTANT"
                else "TIME_ON_BUY_STRATEGY_INSTANT", params)
            "follow" -> Analytics.logEvent(if (sell) "TIME_ON_SELL_STRATEGY_BESTPRICE"
                else "TIME_ON_BUY_STRATEGY_BESTPRICE", params)
        }
        super.onDestroy()
    }

    /**
     * Live market updates are subscribed only while the screen is started; onStop unsubscribes the
     * same symbol.
     */
    override fun onStart() {
        super.onStart()
        smartTradeViewModel.subscribeMarket(symbol)
    }

    override fun onStop() {
        smartTradeViewModel.unsubscribeMarket(symbol)
        super.onStop()
    }

    /**
     * These values feed the symbol and sell lazies when the activity is recreated.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString(SYMBOL_KEY, symbol)
        outState.putBoolean(IS_SELL_KEY, sell)
        super.onSaveInstanceState(outState)
    }

    /**
     * Shared by the initView observers and the pager pages that display them.
     */
    val openOrderAdapter = SmartTradeOrderAdapter()
    val historyOrderAdapter = SmartTradeOrderAdapter(4)
    val cancelOrderPopup by lazy {
        CancelOrderPopupwindow(this)
    }
    private fun showCancelOrder(orderId: String?) {
        // The popup is a single shared instance, so each call replaces its listeners for the
        // current order id; a null id sets no cancel action. Without a cached PIN the listener
        // asks for one before the cancel is sent.
        orderId?.let { cancelOrderPopup.cancelButton.setOnClickListener(CancelOrderClickListener(this, it)) }
        // Tapping the divider only closes the popup.
        cancelOrderPopup.cancelOrderDivider.setOnClickListener { cancelOrderPopup.dismiss() }

        cancelOrderPopup.detail.setOnClickListener {
            // The detail screen opens only when an order id is known.
            orderId?.let {
                OrderDetailActivity.start(this, TradeMethod.SMART, it)
            }
        }

        cancelOrderPopup.showAtLocation(
            window?.decorView,
            Gravity.BOTTOM,
            0,
            0
        )
    }

    /**
     * Filtered strategy list behind the tab navigator. setupStrategies fills it once, and tab
     * clicks read it by index.
     */
    private val smartTradings = ArrayList<SmartTrade>()

    /**
     * Group header for each open-order row: its createdAt, read by Date as milliseconds and
     * formatted with dateFormat, so rows from the same day share one header.
     */
    class CurrentOrderDateFormatter(private val pager : InitViewPager2) : DividerBuilder.GroupNameProvider {
        override fun getGroupName(position: Int): String {
            return pager.activity.dateFormat.format(Date(pager.activity.openOrderAdapter.items[position].createdAt))
        }
    }

    /**
     * Same grouping as CurrentOrderDateFormatter, over the history adapter's items.
     */
    class HistoryOrderDateFormatter(private val pager : InitViewPager2) : DividerBuilder.GroupNameProvider {
        override fun getGroupName(position: Int): String {
            return pager.activity.dateFormat.format(Date(pager.activity.historyOrderAdapter.items[position].createdAt))
        }
    }

    // Page 0 lists the open orders, page 1 the order history.
    class InitViewPager2(val activity: SmartTradeActivity) : RecyclingPagerAdapter() {
        /**
         * Child views cached in the page view's tag, so a reused page skips findViewById.
         */
        inner class OrderHolder {
            var recyclerView: RecyclerView ?= null
            var emptyView: PrinoFenEmptyView ?= null
        }

        /**
         * Inflates a page or reuses one, then binds it by position: 0 to the open orders and
         * anything else to the history. Each call sets a new layout manager, adds a divider
         * decoration and registers an observer on that page's LiveData.
         */
        override fun getView(position: Int, convertView: View?, container: ViewGroup?): View? {
            val view : View
            val holder : OrderHolder
            if (convertView == null) {
                view = LayoutInflater.from(container?.context).inflate(R.layout.view_trade_orders, container, false)
                holder = OrderHolder()
                holder.recyclerView = view.findViewById(R.id.recyclerview)
                holder.emptyView = view.findViewById(R.id.emptyView)
                view.tag = holder
            } else {
                view = convertView
                holder = view.tag as OrderHolder
            }

            holder.recyclerView?.layoutManager = LinearLayoutManager(container?.context)
            holder.emptyView?.tvNoData?.text = activity.getString(R.string.no_content)

            when (position) {
                0 -> {
                    holder.recyclerView?.
                    addItemDecoration(DividerBuilder.Builder(CurrentOrderDateFormatter(this))
                        .setDivideHeight(DensityUtils.dp2px(1F))
                        .setDivideMargin(DensityUtils.dp2px(20F))
                        .setDivideColor(Color.parseColor("#1affffff"))
                        .setGroupHeight(DensityUtils.dp2px(24F))
                        .setGroupBackground(Color.parseColor("#494a58"))
                        .setTextSideMargin(DensityUtils.dp2px(20F))
                        .setGroupTextSize(DensityUtils.dp2px(12F))
                        .setGroupTextColor(getCompatColor(activity.resources, R.color.f1_text_3_white_alpha_66))
                        .build())
                    holder.recyclerView?.adapter = activity.openOrderAdapter

                    activity.smartTradeViewModel.pendingOrders.observe(activity, CurrentOrdersObserver(this, holder))
                    // Shows whatever list is already loaded without waiting for the next emission;
                    // null becomes an empty list.
                    activity.openOrderAdapter.items = activity.smartTradeViewModel.pendingOrders.value ?: emptyList()
                    activity.openOrderAdapter.notifyDataSetChanged()

                    // Tapping an open order opens the cancel popup for its traceId.
                    activity.openOrderAdapter.onItemClick = {
                        activity.showCancelOrder(it.traceId)
                    }
                }
                else -> {
                    holder.recyclerView?.
                    addItemDecoration(DividerBuilder.Builder(HistoryOrderDateFormatter(this))
                        .setDivideHeight(DensityUtils.dp2px(1F))
                        .setDivideMargin(DensityUtils.dp2px(20F))
                        .setDivideColor(Color.parseColor("#1affffff"))
                        .setGroupHeight(DensityUtils.dp2px(24F))
                        .setGroupBackground(Color.parseColor("#494a58"))
                        .setTextSideMargin(DensityUtils.dp2px(20F))
                        .setGroupTextSize(DensityUtils.dp2px(12F))
                        .setGroupTextColor(getCompatColor(activity.resources, R.color.f1_text_3_white_alpha_66))
                        .build())
                    holder.recyclerView?.adapter = activity.historyOrderAdapter

                    activity.smartTradeViewModel.orders.observe(activity, HistoryOrdersObserver(this, holder))
                    activity.historyOrderAdapter.items = activity.smartTradeViewModel.orders.value ?: emptyList()
                    activity.historyOrderAdapter.notifyDataSetChanged()

                    // History rows open the detail screen, and load-more opens MyOrdersActivity.
                    activity.historyOrderAdapter.onItemClick = {
                        OrderDetailActivity.startSmart(activity, it)
                    }
                    activity.historyOrderAdapter.onLoadMoreClick = {
                        MyOrdersActivity.launch(activity, true, 1)
                    }
                }
            }

            return view
        }

        override fun getCount(): Int {
            return 2
        }
    }

    /**
     * Switches the page between the list and the empty view, then pushes the list into the
     * open-order adapter, with null treated as empty. It runs alongside the initView observer on
     * the same LiveData.
     */
    class CurrentOrdersObserver(private val pager : InitViewPager2, private val holder : InitViewPager2.OrderHolder) : Observer<List<SmartTradeOrder>> {
        override fun onChanged(t: List<SmartTradeOrder>?) {
            updateOrders(t)
        }

        private fun updateOrders(orders: List<SmartTradeOrder>?) {
            if (!orders.isNullOrEmpty()) {
                holder.emptyView?.visibility = View.GONE
                holder.recyclerView?.visibility = View.VISIBLE
            } else {
                holder.emptyView?.visibility = View.VISIBLE
                holder.recyclerView?.visibility = View.GONE
            }

            pager.activity.openOrderAdapter.items = orders ?: emptyList()
            pager.activity.openOrderAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Same as CurrentOrdersObserver, for the history page and historyOrderAdapter.
     */
    class HistoryOrdersObserver(private val pager : InitViewPager2, private val holder : InitViewPager2.OrderHolder) : Observer<List<SmartTradeOrder>> {
        override fun onChanged(t: List<SmartTradeOrder>?) {
            updateOrders(t)
        }

        private fun updateOrders(orders: List<SmartTradeOrder>?) {
            if (!orders.isNullOrEmpty()) {
                holder.emptyView?.visibility = View.GONE
                holder.recyclerView?.visibility = View.VISIBLE
            } else {
                holder.emptyView?.visibility = View.VISIBLE
                holder.recyclerView?.visibility = View.GONE
            }

            pager.activity.historyOrderAdapter.items = orders ?: emptyList()
            pager.activity.historyOrderAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Copies a row's price into the price field, only under the limit strategy and only when the
     * row is not showing the placeholder.
     */
    class PriceFillOnClickListener(private val orderBookItem: OrderBookItem, private val activity: SmartTradeActivity) : View.OnClickListener {
        override fun onClick(view: View?) {
            if (orderBookItem.rightPrice.text != activity.emptyPlaceholder && activity.strategy.contentEquals("limit")) {
                activity.price?.setText(orderBookItem.rightPrice.text)
            }
        }
    }
    /**
     * Passes a row whose amount is not the placeholder to fillFromOrderBook.
     */
    class AmountFillOnClickListener(private val orderBookItem: OrderBookItem, private val activity: SmartTradeActivity) : View.OnClickListener {
        override fun onClick(view: View?) {
            if (orderBookItem.rightAmount.text != activity.emptyPlaceholder) {
                activity.fillFromOrderBook(orderBookItem.rightAmount.text, orderBookItem.rightPrice.text)
            }
        }
    }

    /**
     * Same checks and effect as PriceFillOnClickListener.
     */
    class PriceFillOnClickListener2(private val orderBookItem: OrderBookItem, private val activity: SmartTradeActivity) : View.OnClickListener {
        override fun onClick(view: View?) {
            if (orderBookItem.rightPrice.text != activity.emptyPlaceholder && activity.strategy.contentEquals("limit")) {
                activity.price?.setText(orderBookItem.rightPrice.text)
            }
        }
    }
    /**
     * Same checks and effect as AmountFillOnClickListener.
     */
    class AmountFillOnClickListener2(private val orderBookItem: OrderBookItem, private val activity: SmartTradeActivity) : View.OnClickListener {
        override fun onClick(view: View?) {
            if (orderBookItem.rightAmount.text != activity.emptyPlaceholder) {
                activity.fillFromOrderBook(orderBookItem.rightAmount.text, orderBookItem.rightPrice.text)
            }
        }
    }

    // Cancels right away when a PIN is cached, otherwise asks for the PIN first.
    class CancelOrderClickListener(private val activity: SmartTradeActivity, private val traceId: String) : View.OnClickListener {
        /**
         * Without a PIN, the callback stores the entered PIN in PinManager.pin before sending the
         * cancel. In both branches the popup closes at once, before any result; the outcome
         * arrives through cancelResult.
         */
        override fun onClick(view: View) {
            if (PinManager.hasPin()) {
                LoadingDialog.getInstance().show(activity)
                activity.smartTradeViewModel.cancelOrder(traceId)
            } else {
                activity.pinManager.confirmCallback = { pin, _ ->
                    PinManager.pin = pin
                    activity.pinManager.dismissConfirmWindow()
                    LoadingDialog.getInstance().show(activity)
                    activity.smartTradeViewModel.cancelOrder(traceId)
                }
                activity.pinManager.showConfirmWindow(activity)
            }
            activity.cancelOrderPopup.dismiss()
        }

    }
}
