/*
 * Builds the two pages of the trade screen's order pager: pending orders on page 0 and finished
 * orders on page 1. Each page is a RecyclerView with a date-labelled divider decoration and an
 * empty view. Both pages reuse adapters owned by the fragment and feed them from the view model's
 * pendingOrders and doneOrders LiveData, observed with the fragment as lifecycle owner. Item
 * clicks route back to the fragment's cancel popup or to order screens. Each inflated page keeps
 * its OrderHolder in the view tag, so the child lookups run once per inflation.
 */
package com.valroto.one.trade

import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.util.getCompatColor
import app.util2.DensityUtils
import com.valroto.one.component.divider.DividerBuilder
import com.valroto.one.component.widget.PrinoFenEmptyView
import com.valroto.one.market.R
import com.valroto.one.order.MyOrdersActivity
import com.valroto.one.order.OrderDetailActivity
import com.valroto.one.order.model.TradeOrder
import com.shizhefei.view.viewpager.RecyclingPagerAdapter
import java.util.Date

class TradeOrdersPagerAdapter(private val fragment: TradeVerticalFragment) : RecyclingPagerAdapter() {

    /**
     * Caches the two child views of an inflated page so recycled views skip findViewById.
     */
    inner class OrderHolder {
        var recyclerView: RecyclerView? = null
        var emptyView: PrinoFenEmptyView? = null
    }

    /**
     * Inflates or recycles a page view, then rebinds everything for the given position. The layout
     * manager, empty text and decorations are reset on every call, since a recycled view may have
     * served either page.
     */
    override fun getView(position: Int, convertView: View?, container: ViewGroup?): View? {
        var view = convertView
        val holder: OrderHolder
        if (view == null) {
            view = LayoutInflater.from(container?.context).inflate(
                    R.layout.view_trade_orders,
                    container,
                    false)
            holder = OrderHolder().apply {
                recyclerView = view?.findViewById(R.id.recyclerview)
                emptyView = view?.findViewById(R.id.emptyView)
            }
            view?.tag = holder
        } else {
            holder = view.tag as OrderHolder
        }
        holder.recyclerView?.layoutManager = LinearLayoutManager(container?.context)
        holder.emptyView?.tvNoData?.text = fragment.getString(R.string.no_content)
        // Clears decorations left from earlier bindings; without this, each rebind would add
        // another divider decoration on top of the old ones.
        holder.recyclerView?.let { rv -> while (rv.itemDecorationCount > 0) rv.removeItemDecorationAt(0) }
        // Page 0 shows the pending orders, page 1 the finished ones.
        if (position == 0) {
            // The label lambda reads openOrdersAdapter.items at call time and formats that order's
            // createdAt with fragment.dateFormat; the cast throws if an item is not a TradeOrder.
            val dividerBuilder = DividerBuilder.Builder { position -> fragment.dateFormat.format(Date((fragment.openOrdersAdapter.items[position] as TradeOrder).createdAt)) }
                    .setDivideHeight(DensityUtils.dp(1f))
                    .setDivideMargin(DensityUtils.dp(20f))
                    .setDivideColor(Color.parseColor("#1affffff"))
                    .setGroupHeight(DensityUtils.dp(24f))
                    .setGroupBackground(Color.parseColor("#494a58"))
                    .setTextSideMargin(DensityUtils.dp(20f))
                    .setGroupTextSize(DensityUtils.dp(12f))
            holder.recyclerView?.addItemDecoration(dividerBuilder.setGroupTextColor(getCompatColor(fragment.resources, R.color.f1_text_3_white_alpha_66)).build())
            holder.recyclerView?.adapter = fragment.openOrdersAdapter
            // Null and empty lists both show the empty view and hide the list; any other list does
            // the reverse.
            fragment.tradeOrdersViewModel?.pendingOrders?.observe(fragment) { tradeOrders ->
                when {
                    tradeOrders.isNullOrEmpty() -> {
                        holder.emptyView?.visibility = View.VISIBLE
                        holder.recyclerView?.visibility = View.GONE
                    }
                    else -> {
                        holder.emptyView?.visibility = View.GONE
                        holder.recyclerView?.visibility = View.VISIBLE
                    }
                }
                // A null emission is stored as an empty list so the adapter never holds null.
                fragment.openOrdersAdapter.items = tradeOrders ?: emptyList()
                fragment.openOrdersAdapter.notifyDataSetChanged()
            }
            // Loads the LiveData's current value at once; visibility stays as it is until the
            // observer runs.
            fragment.openOrdersAdapter.items = fragment.tradeOrdersViewModel?.pendingOrders?.value ?: emptyList()
            fragment.openOrdersAdapter.notifyDataSetChanged()
            // Orders with an empty id open no popup, since the id is what the cancel popup
            // receives.
            fragment.openOrdersAdapter.onItemClick = { _, tradeOrder -> if (!TextUtils.isEmpty(tradeOrder.id)) fragment.showCancelOrderPopup(tradeOrder.id) }
        } else {
            holder.recyclerView?.adapter = fragment.historyOrdersAdapter
            val dividerDecoration = DividerBuilder.Builder { position -> fragment.dateFormat.format(Date((fragment.historyOrdersAdapter.items[position] as TradeOrder).createdAt)) }
                    .setDivideHeight(DensityUtils.dp(1f))
                    .setDivideMargin(DensityUtils.dp(20f))
                    .setDivideColor(Color.parseColor("#1affffff"))
                    .setGroupHeight(DensityUtils.dp(24f))
                    .setGroupBackground(Color.parseColor("#494a58"))
                    .setTextSideMargin(DensityUtils.dp(20f))
                    .setGroupTextSize(DensityUtils.dp(12f))
            holder.recyclerView?.addItemDecoration(dividerDecoration.setGroupTextColor(getCompatColor(fragment.resources, R.color.f1_text_3_white_alpha_66)).build())
            // Same visibility rules as the pending page, applied to doneOrders.
            fragment.tradeOrdersViewModel?.doneOrders?.observe(fragment) { tradeOrders ->
                when {
                    tradeOrders.isNullOrEmpty() -> {
                        holder.emptyView?.visibility = View.VISIBLE
                        holder.recyclerView?.visibility = View.GONE
                    }
                    else -> {
                        holder.emptyView?.visibility = View.GONE
                        holder.recyclerView?.visibility = View.VISIBLE
                    }
                }
                fragment.historyOrdersAdapter.items = tradeOrders ?: emptyList()
                fragment.historyOrdersAdapter.notifyDataSetChanged()
            }
            fragment.historyOrdersAdapter.items = fragment.tradeOrdersViewModel?.doneOrders?.value ?: emptyList()
            fragment.historyOrdersAdapter.notifyDataSetChanged()

            // A finished order opens its detail screen; unlike page 0, there is no id check.
            fragment.historyOrdersAdapter.onItemClick = { _, tradeOrder ->
                OrderDetailActivity.startSpot(fragment.activity, tradeOrder)
            }
            fragment.historyOrdersAdapter.onLoadMoreClick = {
                MyOrdersActivity.launch(fragment.requireActivity(), false, 1)
            }
        }
        // Returns the same view that was inflated or passed in, with its holder in the tag.
        return view
    }

    /**
     * Fixed at 2, matching the two branches in getView.
     */
    override fun getCount(): Int {
        return 2
    }
}
