/*
 * Binds smart-trade orders into order rows and can cap the list at maxCount rows, followed by one
 * extra row that shows a load-more panel instead of an order.
 */
package com.valroto.one.order

import android.view.View
import android.view.ViewGroup
import com.valroto.one.common.adapter.BaseListAdapter
import app.trade.order.ui.OrderViewHolder
import com.valroto.one.order.model.SmartTradeOrder

class SmartTradeOrderAdapter(var maxCount: Int = Int.MAX_VALUE) :
    BaseListAdapter<SmartTradeOrder, OrderViewHolder>() {

    var onItemClick: (SmartTradeOrder) -> Unit = {}
    var onLoadMoreClick: () -> Unit = {}

    /**
     * With maxCount 3 and 5 items this returns 4: three order rows plus a load-more row at
     * position 3. The default of Int.MAX_VALUE never caps.
     */
    override fun getItemCount(): Int {
        return if (items.size > maxCount) {
            maxCount + 1
        } else {
            super.getItemCount()
        }
    }

    override fun onBindViewHolder(holder: OrderViewHolder, position: Int) {
        getItem(position)?.let { holder.bindSmartOrder(it) }

        holder.mainPanel.setOnClickListener {
            getItem(position)?.let {
                onItemClick(it)
            }
        }
        holder.morePanel.setOnClickListener {
            onLoadMoreClick()
        }

        // Only a capped list has a row at position maxCount. Every other row resets both panels,
        // because holders are recycled.
        if (position == maxCount) {
            holder.mainPanel.visibility = View.GONE
            holder.morePanel.visibility = View.VISIBLE
        } else {
            holder.mainPanel.visibility = View.VISIBLE
            holder.morePanel.visibility = View.GONE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderViewHolder {
        return OrderViewHolder.create(parent)
    }
}
