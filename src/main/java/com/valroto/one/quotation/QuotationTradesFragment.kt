/*
 * Displays the trades list for one symbol, switching between a recycler list and an empty
 * placeholder. The symbol travels in the fragment arguments: create writes it and symbol reads it
 * lazily. onReady observes an activity-scoped view model. Each non-null list is posted through
 * dispatcher to showTrades, which either refills the single adapter that initViews attached or
 * shows the empty view.
 */
package com.valroto.one.quotation

import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.mvp.BaseFragment
import app.market.contract.QuotationTradeAdapter
import app.ui.util.getActivityViewModel
import com.valroto.one.component.widget.CommonItemDecoration
import com.valroto.one.component.widget.PrinoFenEmptyView
import com.valroto.one.market.R
import com.valroto.one.model.Trade
import com.valroto.one.quotation.viewmodel.QuotationTradesViewModel

class QuotationTradesFragment : BaseFragment() {
    companion object {
        fun create(symbol: String?): QuotationTradesFragment {
            return QuotationTradesFragment().apply {
                arguments = bundleOf(SYMBOL_ARG to symbol)
            }
        }

        const val SYMBOL_ARG = "symbol"
    }

    /**
     * Evaluated once on first access; null when arguments are missing or hold no symbol.
     */
    val symbol by lazy {
        arguments?.getString(SYMBOL_ARG)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_quotation_trades
    }

    val tradesView by lazy {
        view?.findViewById<RecyclerView>(R.id.trades)
    }

    val emptyView by lazy {
        view?.findViewById<PrinoFenEmptyView>(R.id.emptyView)
    }

    val adapter = QuotationTradeAdapter()

    override fun onReady() {
        // Activity scope means fragments in the same activity observe the same displayTrades
        // source; null emissions are ignored.
        activity?.getActivityViewModel(QuotationTradesViewModel::class.java)
            ?.displayTrades
            ?.observe(this) { it ?: return@observe; showTrades(it) }
    }

    override fun initViews(view: View) {
        tradesView?.layoutManager = LinearLayoutManager(context)
        tradesView?.addItemDecoration(CommonItemDecoration().setDrawFirstDivider(false))
        tradesView?.adapter = adapter
    }


    private fun showTrades(trades: List<Trade>) {
        dispatcher.post {
            // An empty list only swaps visibility, so the adapter keeps its previous items; a
            // non-empty list replaces all items and redraws the whole list.
            if (trades.isNotEmpty()) {
                emptyView?.isVisible = false
                tradesView?.isGone = false
                adapter.setItems(trades)
                adapter.notifyDataSetChanged()
            } else {
                emptyView?.isVisible = true
                tradesView?.isGone = true
            }
        }
    }
}
