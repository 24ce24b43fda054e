/*
 * Shows the details of one order, either a regular trade order or a smart trade order, in labelled
 * rows of a data-binding layout. The launcher helpers in the companion put a type code and either
 * an order id or a whole serialized order into the intent. `parseIntent` reads these extras.
 * `initData` then either binds the passed order at once or asks `OrderDetailViewModel` to load it
 * and rebinds each time its LiveData emits. `bindData` picks its branch from the type code, not
 * from which order object is present. It fills the text rows synchronously, then fills the fee and
 * fiat-estimate columns from asynchronous repository callbacks.
 */
package com.valroto.one.order

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import d.e.a.cache.ComponentCache
import app.market.CurrencyRepository
import app.market.databinding.ActivityOrderDetailBinding
import app.util.fromDotDecimalPoint
import app.util2.LogUtils
import app.util2.NumberParser
import app.util2.formatFixed
import app.ui.util.getActivityViewModel
import app.wallet2.WalletAssetRepository
import com.valroto.one.config.ConfigManager
import com.valroto.one.delegate.BindingActivity
import com.valroto.one.market.MarketDataSource
import com.valroto.one.market.R
import com.valroto.one.model.OrderSide
import com.valroto.one.model.OrderState
import com.valroto.one.model.OrderType
import com.valroto.one.model.TradeMethod
import com.valroto.one.order.model.SmartTradeOrder
import com.valroto.one.order.model.TradeOrder
import com.valroto.one.trade.viewmodel.OrderDetailViewModel
import java.text.SimpleDateFormat
import java.util.Date

class OrderDetailActivity : BindingActivity<ActivityOrderDetailBinding>() {

    /**
     * Only one of these two fields is expected to be filled, depending on which order kind was
     * passed or loaded.
     */
    private var tradeOrder: TradeOrder? = null
    private var smartTradeOrder: SmartTradeOrder? = null

    var orderId: String? = ""
    /**
     * `Bundle.getInt` returns 0 for a missing key, so the `F1EX` fallback applies only when the
     * intent has no extras at all.
     */
    private val tradeTypeLazy = lazy<Int> {
        intent?.extras?.getInt(
            TYPE_EXTRA
        ) ?: TradeMethod.F1EX.methodValue
    }

    private val viewModelLazy = lazy {
        getActivityViewModel(
            this,
            OrderDetailViewModel::class.java
        )
    }

    /**
     * Created on first use and reused for both branches; the pattern prints year, month and day
     * separated by dots, then a 24-hour time.
     */
    private val timeFormatLazy = lazy {
        SimpleDateFormat("yyyy.MM.dd HH:mm:ss")
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_order_detail
    }

    /**
     * A passed order is bound directly with no network load. Otherwise the order is fetched by id,
     * and each LiveData emission stores the result and rebinds the whole screen.
     */
    override fun initData() {
        parseIntent()
        if (tradeOrder != null || smartTradeOrder != null) {
            bindData()
        } else {
            val viewModel = viewModel
            // Any type code other than `F1EX` is treated as a smart order.
            if (tradeType == TradeMethod.F1EX.methodValue) {
                viewModel.loadTradeOrder(orderId ?: "")
            } else {
                viewModel.loadSmartTradeOrder(orderId ?: "")
            }

            viewModel.tradeOrderData.observe(this) { order: TradeOrder? ->
                tradeOrder = order
                bindData()
            }
            viewModel.smartTradeOrderData.observe(this) { order: SmartTradeOrder? ->
                smartTradeOrder = order
                bindData()
            }
        }
    }

    /**
     * Sets only the static row labels; values are written later by `bindData`, which may run more
     * than once.
     */
    override fun initView() {
        binding.actionBar.setLeftBigTitle(getString(R.string.order_detail_title))

        binding.symbol.label.text = getString(R.string.order_detail_trade_pair)
        binding.orderId.label.text = "ID"
        binding.side.label.text = getString(R.string.order_detail_side)
        binding.strategy.label.text = getString(R.string.order_detail_strategy)
        binding.amount.label.text = getString(R.string.order_detail_amount)
        binding.avgPrice.label.text = getString(R.string.order_detail_avg_price)
        binding.time.label.text = getString(R.string.order_detail_time)
        binding.fee.label.text = getString(R.string.order_detail_fee)
    }

    private val viewModel: OrderDetailViewModel
        get() = viewModelLazy.value

    private val timeFormat: SimpleDateFormat
        get() = timeFormatLazy.value

    val tradeType: Int
        get() = tradeTypeLazy.value

    /**
     * Both casts read the same `DATA_EXTRA` value; each safe cast yields null when the stored
     * object is not of that type. When the order came from `start`, there is no data extra, so
     * both stay null and `orderId` carries the id.
     */
    private fun parseIntent() {
        this.orderId = intent?.extras?.getString(ID_EXTRA, "")
        this.tradeOrder = intent?.extras?.getSerializable(DATA_EXTRA) as? TradeOrder
        this.smartTradeOrder = intent?.extras?.getSerializable(DATA_EXTRA) as? SmartTradeOrder

        LogUtils.infoTagged("OrderDetailActivity", "orderId:${this.orderId} ," +
                "tradeOrder.id:${tradeOrder?.id} , smartTradeOrder.id:${smartTradeOrder?.id}")
    }

    @SuppressLint("SetTextI18n")
    private fun bindData() {
        // Regular-order branch; every field read is null-safe because the order may still be null
        // when this runs.
        if (tradeType == TradeMethod.F1EX.methodValue) {
            // The pair is split on "/", so "BTC/USDT" gives size 2, baseCurrency " BTC" and
            // quoteCurrency " USDT". A symbol without a slash leaves both units empty.
            val s = tradeOrder?.displaySymbol?.split("/")?.size ?: 0
            var baseCurrency = ""
            var quoteCurrency = ""
            if (s > 1) {
                baseCurrency = " " + tradeOrder?.displaySymbol?.split("/")?.get(0)
                quoteCurrency = " " + tradeOrder?.displaySymbol?.split("/")?.get(1)
            }
            binding.symbol.content.text = tradeOrder?.displaySymbol
            binding.orderId.content.text = tradeOrder?.id
            binding.strategy.content.text = tradeOrder?.type
            var status = getString(R.string.status_pending)
            // A DONE order counts as done only when remaining fund plus remaining amount is
            // exactly zero. For example, a remaining amount of 0.2 makes it cancelled. Any other
            // state stays pending.
            if (tradeOrder?.state == OrderState.DONE.stateValue) {
                status =
                    if (NumberParser.parseDouble(tradeOrder?.remainingFund?.fromDotDecimalPoint()) +
                        NumberParser.parseDouble(tradeOrder?.remainingAmount?.fromDotDecimalPoint()) == 0.0
                    ) getString(R.string.status_done) else getString(R.string.status_cancel)
            }

            if (tradeOrder?.side == OrderSide.ASK.sideValue) {

                // For a sell, the total is filled plus remaining base amount, so 0.3 filled and
                // 0.2 remaining shows "0.3 / 0.5 BTC".
                val amount =
                    NumberParser.parseDouble(tradeOrder?.filledAmount?.fromDotDecimalPoint()) +
                            NumberParser.parseDouble(tradeOrder?.remainingAmount?.fromDotDecimalPoint())
                binding.amount.content.text = "${tradeOrder?.filledAmount?.fromDotDecimalPoint()} / ${
                    amount.formatFixed()
                }$baseCurrency"
                binding.side.content.text =
                    "${getString(R.string.sell)} (${status})"
            } else {
                if (tradeOrder?.type?.contentEquals(OrderType.LIMIT.typeValue) == true) {
                    // Division binds before addition, so the total is filled + remainingFund /
                    // price. For example, 0.5 filled, 100 fund left and price 200 give 0.5 + 0.5 =
                    // 1.0.
                    val amount =
                        NumberParser.parseDouble(tradeOrder?.filledAmount?.fromDotDecimalPoint()) +
                                NumberParser.parseDouble(
                                    tradeOrder?.remainingFund?.fromDotDecimalPoint()
                                ) / NumberParser.parseDouble(
                            tradeOrder?.price?.fromDotDecimalPoint() ?: "1"
                        )

                    binding.amount.content.text = "${tradeOrder?.filledAmount?.fromDotDecimalPoint()} / ${
                        amount.formatFixed()
                    }$baseCurrency"
                } else {
                    // Non-limit buys show only the filled amount, defaulting the text to "0" when
                    // it is null.
                    binding.amount.content.text =
                        "${tradeOrder?.filledAmount?.fromDotDecimalPoint() ?: "0"}$baseCurrency"
                }
                binding.side.content.text =
                    "${getString(R.string.buy)} (${status})"
            }

            // Falls back to the order's limit price while no average price has been reported.
            binding.avgPrice.content.text = if (TextUtils.isEmpty(tradeOrder?.averagePrice)) {
                "${tradeOrder?.price?.fromDotDecimalPoint()}$quoteCurrency"
            } else {
                "${tradeOrder?.averagePrice?.fromDotDecimalPoint()}$quoteCurrency"
            }

            // The fee comes from the order's trade list. The first trade supplies the amount, and
            // its fee asset id is resolved to a symbol asynchronously. A null or empty list shows
            // "-".
            tradeOrder?.let {
                it.id?.let { it1 ->
                    viewModel.loadOrderTrades(
                        it1
                    )
                    viewModel.orderTradesData.observe(this) { it2 ->
                        if (it2 != null && it2.isNotEmpty()) {
                            val mWalletAssetRepository =
                                ComponentCache.getOrCreate(WalletAssetRepository::class.java)
                            mWalletAssetRepository.fetchAssetInfo(it2.first().feeAssetId) { it3 ->
                                binding.fee.content.text =
                                    "${it2.first().feeAmount} ${it3.symbol}"
                            }
                        } else {
                            binding.fee.content.text = "-"
                        }
                    }
                }
            }


            // The fiat estimate multiplies the quote asset's price by the average price, or by the
            // order price when no average exists. For example, 1 × 200 = 200 is converted with
            // `convertToCurrency` and shown with two decimals.
            val mWalletAssetRepository = ComponentCache.getOrCreate(WalletAssetRepository::class.java)
            mWalletAssetRepository.fetchAssetInfo(tradeOrder?.quoteAssetId) {
                val price = if (TextUtils.isEmpty(tradeOrder?.averagePrice)) {
                    it.price * NumberParser.parseDouble(tradeOrder?.price?.fromDotDecimalPoint())
                } else {
                    it.price * NumberParser.parseDouble(tradeOrder?.averagePrice?.fromDotDecimalPoint())
                }
                binding.avgPrice.rightContent.text =
                    "≈${ConfigManager.currencySymbol}${
                String.format(
                    "%.2f",
                    ConfigManager.convertToCurrency(price)
                )
                    }"

                // The amount estimate is the converted unit price times the filled amount, so 200
                // × 0.5 gives 100 before formatting.
                binding.amount.rightContent.text =
                    "≈${ConfigManager.currencySymbol}${
                String.format(
                    "%.2f",
                    ConfigManager.convertToCurrency(price) * NumberParser.parseDouble(tradeOrder?.filledAmount?.fromDotDecimalPoint())
                )
                    }"
            }

            binding.time.content.text =
                timeFormat.format(tradeOrder?.createdAt)

        } else {

            // Smart-order branch; it derives the base and quote unit suffixes the same way as the
            // regular branch.
            val s = smartTradeOrder?.displaySymbol?.split("/")?.size ?: 0
            var baseCurrency = ""
            var quoteCurrency = ""
            if (s > 1) {
                baseCurrency = " " + smartTradeOrder?.displaySymbol?.split("/")?.get(0)
                quoteCurrency = " " + smartTradeOrder?.displaySymbol?.split("/")?.get(1)
            }
            binding.symbol.content.text = smartTradeOrder?.displaySymbol
            // Smart orders display their trace id in the ID row instead of an order id.
            binding.orderId.content.text = smartTradeOrder?.traceId
            // Stays pending when the status is null or outside the listed codes.
            var status = getString(R.string.status_pending)
            // Status codes: 0 and 1 pending, 2 done, 3 to 5 cancelled
            when (smartTradeOrder?.status) {
                0 -> {
                    status = getString(R.string.status_pending)
                }
                1 -> {
                    status = getString(R.string.status_pending)
                }
                2 -> {
                    status = getString(R.string.status_done)
                }
                3 -> {
                    status = getString(R.string.status_cancel)
                }
                4 -> {
                    status = getString(R.string.status_cancel)
                }
                5 -> {
                    status = getString(R.string.status_cancel)
                }
            }
            if (smartTradeOrder?.side == OrderSide.ASK.sideValue) {
                binding.side.content.text =
                    "${getString(R.string.sell)} (${status})"
            } else {
                binding.side.content.text =
                    "${getString(R.string.buy)} (${status})"
            }

            binding.strategy.content.text = smartTradeOrder?.strategy?.name

            // A sell shows filled over requested base amount with the fee in the quote unit. A buy
            // shows the obtained amount on both sides of the slash with the fee in the base unit.
            if (smartTradeOrder?.side == OrderSide.ASK.sideValue) {
                binding.amount.content.text = "${
                    smartTradeOrder?.filledAmount?.fromDotDecimalPoint()
                } / ${
                    smartTradeOrder?.amount?.fromDotDecimalPoint()
                } $baseCurrency"
                binding.fee.content.text = "${
                    smartTradeOrder?.feeAmount
                } $quoteCurrency"
            } else {
                binding.amount.content.text = "${
                    smartTradeOrder?.obtainedAmount?.fromDotDecimalPoint()
                } / ${
                    smartTradeOrder?.obtainedAmount?.fromDotDecimalPoint()
                } $baseCurrency"
                binding.fee.content.text = "${
                    smartTradeOrder?.feeAmount
                } $baseCurrency"
            }


            // A strategy id of exactly "limit" shows the set price; any other strategy shows the
            // average price.
            if (smartTradeOrder?.strategy?.id?.contentEquals("limit") == true) {
                binding.avgPrice.content.text = "${
                    smartTradeOrder?.price?.fromDotDecimalPoint()
                }$quoteCurrency"
            } else {
                binding.avgPrice.content.text = "${
                    smartTradeOrder?.averagePrice?.fromDotDecimalPoint()
                }$quoteCurrency"
            }
            val mMarketDataSource = ComponentCache.getOrCreate(MarketDataSource::class.java)
            // The coin pair is fetched to learn its quote symbol, defaulting to "USDT". The chosen
            // price is converted via `toCny`, then via `convertToCurrency` for display.
            mMarketDataSource.fetchCoinPair(smartTradeOrder?.symbol ?: "") {
                val price = if (smartTradeOrder?.strategy?.id?.contentEquals("limit") == true) {
                    CurrencyRepository.toCny(
                        it.quote?.symbol ?: "USDT", NumberParser.parseDouble(
                            smartTradeOrder?.price?.fromDotDecimalPoint()
                        )
                    )
                } else {
                    CurrencyRepository.toCny(
                        it.quote?.symbol ?: "USDT", NumberParser.parseDouble(
                            smartTradeOrder?.averagePrice?.fromDotDecimalPoint()
                        )
                    )
                }
                binding.avgPrice.rightContent.text =
                    "≈${ConfigManager.currencySymbol}${
                        String.format(
                            "%.2f",
                            ConfigManager.convertToCurrency(price)
                        )
                    }"
                // The fiat amount multiplies that price by the filled amount for sells and by the
                // obtained amount for buys, matching the amount row above.
                if (smartTradeOrder?.side == OrderSide.ASK.sideValue) {
                    binding.amount.rightContent.text =
                        "≈${ConfigManager.currencySymbol}${
                            String.format(
                                "%.2f",
                                ConfigManager.convertToCurrency(price) * NumberParser.parseDouble(
                                    smartTradeOrder?.filledAmount?.fromDotDecimalPoint()
                                )
                            )
                        }"
                } else {
                    binding.amount.rightContent.text =
                        "≈${ConfigManager.currencySymbol}${
                            String.format(
                                "%.2f",
                                ConfigManager.convertToCurrency(price) * NumberParser.parseDouble(
                                    smartTradeOrder?.obtainedAmount?.fromDotDecimalPoint()
                                )
                            )
                        }"
                }
            }

            // A null creation time becomes `Date(0)`, the Unix epoch; the value is treated as
            // epoch milliseconds.
            binding.time.content.text =
                timeFormat.format(Date(smartTradeOrder?.createdAt ?: 0))
        }
    }

    companion object {
        /**
         * Passes only the id, so the activity must load the order through the view model. A null
         * context makes the call a silent no-op.
         */
        fun start(context: Context?, tradeType: TradeMethod, orderId: String) {
            context ?: return
            val intent = Intent(context, OrderDetailActivity::class.java)
            intent.putExtra(TYPE_EXTRA, tradeType.methodValue)
            intent.putExtra(ID_EXTRA, orderId)
            // `FLAG_ACTIVITY_NEW_TASK` lets callers start this screen from a non-Activity context
            // such as an application context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context?.startActivity(intent)
        }

        /**
         * Passes the whole serializable order, so no id extra is set and the screen binds without
         * a fetch.
         */
        fun startSmart(context: Context?, smartOrder: SmartTradeOrder) {
            context ?: return
            val intent = Intent(context, OrderDetailActivity::class.java)
            intent.putExtra(TYPE_EXTRA, TradeMethod.SMART.methodValue)
            intent.putExtra(DATA_EXTRA, smartOrder)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context?.startActivity(intent)
        }

        /**
         * Tags the passed order with the `F1EX` type code so `bindData` takes the regular-order
         * branch.
         */
        fun startSpot(context: Context?, order: TradeOrder) {
            context ?: return
            val intent = Intent(context, OrderDetailActivity::class.java)
            intent.putExtra(TYPE_EXTRA, TradeMethod.F1EX.methodValue)
            intent.putExtra(DATA_EXTRA, order)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context?.startActivity(intent)
        }

        /**
         * These keys must match what `parseIntent` and `tradeTypeLazy` read.
         */
        val TYPE_EXTRA = "order_type"
        val ID_EXTRA = "order_id"
        val DATA_EXTRA = "order_data"
    }
}
