/*
 * Presents a bottom dialog where the user picks one order direction and one order strategy from
 * radio buttons, and keeps the choice in the public direction and strategy fields. Each button's
 * listener acts only when its button becomes checked. It then stores the matching value, logs an
 * analytics event and calls refreshSelection, which aligns every button with the fields and
 * dismisses the dialog, so a single pick closes it. Callers can hide the limit/market options or
 * the strategy section and read direction and strategy afterwards.
 */
package com.valroto.one.order

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import app.analytics.AnalyticsTracker
import app.market.databinding.DialogTradeOrderFiltersBinding
import com.valroto.one.component.dialog.CommonBottomDialog
import com.valroto.one.market.R
import com.valroto.one.order.model.OrderFilters.Direction
import com.valroto.one.order.model.OrderFilters.Strategy

class TradeOrderFiltersDialog(context: Context) : CommonBottomDialog(context) {

    /**
     * Lazy, but init reads binding at once, so the layout is inflated during construction.
     */
    private val bindingLazy = lazy {
        DataBindingUtil.inflate<DialogTradeOrderFiltersBinding>(
            LayoutInflater.from(context), R.layout.dialog_trade_order_filters, null, false
        )
    }
    val binding: DialogTradeOrderFiltersBinding get() = bindingLazy.value

    /**
     * Both fields default to ALL and hold the dialog's result; refreshSelection treats them as the
     * source of truth for the buttons.
     */
    var direction: Direction = Direction.ALL
    var strategy: Strategy = Strategy.ALL

    init {
        addBody(binding.root)
        setTitle(context.getString(R.string.my_orders))

        // Unchecking a button fires these listeners with isChecked false, which they ignore, so
        // refreshSelection does not re-enter when it clears the other buttons.
        binding.directionAll.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                direction = Direction.ALL
                AnalyticsTracker.logEvent("FILTER_SIDE_ALL", Bundle.EMPTY)
                refreshSelection()
            }
        }
        binding.buy.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                direction = Direction.BID
                AnalyticsTracker.logEvent("FILTER_SIDE_BUY", Bundle.EMPTY)
                refreshSelection()
            }
        }
        binding.sell.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                direction = Direction.ASK
                AnalyticsTracker.logEvent("FILTER_SIDE_SELL", Bundle.EMPTY)
                refreshSelection()
            }
        }
        binding.strategyAll.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                strategy = Strategy.ALL
                AnalyticsTracker.logEvent("FILTER_STRATEGY_ALL", Bundle.EMPTY)
                refreshSelection()
            }
        }
        binding.instant.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                strategy = Strategy.Instant
                AnalyticsTracker.logEvent("FILTER_STRATEGY_INSTANT", Bundle.EMPTY)
                refreshSelection()
            }
        }
        binding.multiLimit.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                strategy = Strategy.MultiLimit
                AnalyticsTracker.logEvent("FILTER_STRATEGY_MULTI-LIMIT", Bundle.EMPTY)
                refreshSelection()
            }
        }
        binding.bestPrice.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                strategy = Strategy.BestPrice
                AnalyticsTracker.logEvent("FILTER_STRATEGY_BESTPRICE", Bundle.EMPTY)
                refreshSelection()
            }
        }
    }

    /**
     * Only hides the views; limit and market have no listeners here, so they never change
     * direction or strategy.
     */
    fun hideLimitAndMarketOptions() {
        binding.limit.visibility = View.GONE
        binding.market.visibility = View.GONE
    }

    fun hideStrategySection() {
        // INVISIBLE rather than GONE keeps the section's space in the layout.
        binding.strategyLabel.visibility = View.INVISIBLE
        binding.strategies.visibility = View.INVISIBLE
    }

    // Syncs the radio buttons with the current selection and closes the dialog
    fun refreshSelection() {
        // Example: after a tap on sell, direction is ASK, so sell stays checked while directionAll
        // and buy are set to false.
        binding.directionAll.isChecked = direction == Direction.ALL
        binding.buy.isChecked = direction == Direction.BID
        binding.sell.isChecked = direction == Direction.ASK

        binding.strategyAll.isChecked = strategy == Strategy.ALL
        binding.instant.isChecked = strategy == Strategy.Instant
        binding.multiLimit.isChecked = strategy == Strategy.MultiLimit
        binding.bestPrice.isChecked = strategy == Strategy.BestPrice
        dismiss()
    }
}
