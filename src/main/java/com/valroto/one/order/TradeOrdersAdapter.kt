/*
 * Shows trade orders in a list capped at maxCount rows and adds one extra row at position maxCount
 * that swaps the order panel for a "more" panel; taps go to the onItemClick and onLoadMoreClick
 * callbacks.
 */
package com.valroto.one.order

import android.view.View
import android.view.ViewGroup
import com.valroto.one.common.adapter.BaseListAdapter
import app.trade.order.ui.OrderViewHolder
import com.valroto.one.order.model.TradeOrder

class TradeOrdersAdapter(var maxCount: Int = Int.MAX_VALUE) :
    BaseListAdapter<TradeOrder, OrderViewHolder>() {

    var onItemClick: (Int, TradeOrder) -> Unit = { _, _ -> }

    var onLoadMoreClick: () -> Unit = {}

    var isLoadMoreVisible: Boolean = true

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = OrderViewHolder.create(parent)

    // When the list is truncated, one extra row is shown for the "more" entry
    override fun getItemCount(): Int =
        when {
            // Example: maxCount 3 with 5 items gives 4 rows, with positions 0–2 as orders and 3 as
            // "more"; with exactly 3 items no extra row appears.
            items.size > maxCount -> {
                maxCount + 1
            }
            else -> {
                super.getItemCount()
            }
        }

    override fun onBindViewHolder(holder: OrderViewHolder, position: Int) {
        getItem(position)?.let { holder.bindTradeOrder(it) }
        holder.mainPanel.setOnClickListener {
            getItem(position)?.let {
                onItemClick.invoke(position, it)
            }
        }
        holder.morePanel.setOnClickListener {
            onLoadMoreClick.invoke()
        }
        // Both branches set visibility because holders are recycled between ordinary rows and the
        // "more" row.
        if (position == maxCount) {
            holder.mainPanel.visibility = View.GONE
            holder.morePanel.visibility = View.VISIBLE
        } else {
            holder.mainPanel.visibility = View.VISIBLE
            holder.morePanel.visibility = View.GONE
        }
    }
}
