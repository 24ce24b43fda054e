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
import app.base.core.util.ui.res.getCompatColor
import app.base.core.widget.decoration.GroupDecoration
import app.base.core.widget.decoration.StickyDividerDecoration
import app.view.pager.adapter.PagerViewAdapter
import com.valroto.one.component.widget.PrinoFenEmptyView
import com.valroto.one.market.R
import com.valroto.one.order.MyOrdersActivity
import com.valroto.one.order.OrderDetailActivity
import com.valroto.one.order.model.SmartTradeOrder
import com.valroto.one.pin.PinManager
import com.valroto.one.widget.OrderBookItem
import java.util.Date

class SmartTradeActivity  {

    /**
     * The position indexes openOrderAdapter.items, so this provider only fits a list whose adapter
     * is openOrderAdapter. Date reads createdAt as milliseconds since the epoch.
     */
    class CurrentOrderDateFormatter(private val pager : InitViewPager2) : GroupDecoration.GroupNameProvider {
        override fun getGroupName(position: Int): String {
            return pager.activity.dateFormat.format(Date(pager.activity.openOrderAdapter.items[position].createdAt))
        }
    }

    /**
     * The same rule applies here to historyOrderAdapter.items: the decorated list must use
     * historyOrderAdapter.
     */
    class HistoryOrderDateFormatter(private val pager : InitViewPager2) : GroupDecoration.GroupNameProvider {
        override fun getGroupName(position: Int): String {
            return pager.activity.dateFormat.format(Date(pager.activity.historyOrderAdapter.items[position].createdAt))
        }
    }

    // Page 0 lists the open orders, page 1 the order history.
    class InitViewPager2(val activity: SmartTradeActivity) : PagerViewAdapter() {
        inner class OrderHolder {
            var recyclerView: RecyclerView ?= null
            var emptyView: PrinoFenEmptyView ?= null
        }

        override fun getView(position: Int, convertView: View?, container: ViewGroup?): View? {
            val view : View
            val holder : OrderHolder
            // A new page view stores its holder in the tag, and a reused one reads it back. The
            // tag must therefore always hold an OrderHolder.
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

            // Position 0 is open orders. Since getCount is 2, the other branch only ever gets
            // position 1, the history.
            when (position) {
                0 -> {
                    holder.recyclerView?.
                    addItemDecoration(StickyDividerDecoration.Builder(CurrentOrderDateFormatter(this))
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

                    // The observer follows the activity's lifecycle and is the only place the
                    // empty view is toggled. The next two lines fill the list at once from the
                    // current value, treating null as no items.
                    activity.smartTradeViewModel.openOrders.observe(activity, CurrentOrdersObserver(this, holder))
                    activity.openOrderAdapter.items = activity.smartTradeViewModel.openOrders.value ?: emptyList()
                    activity.openOrderAdapter.notifyDataSetChanged()

                    // Tapping an open order offers to cancel it by its traceId.
                    activity.openOrderAdapter.setOnItemClickListener {
                        activity.showCancelOrder(it.traceId)
                    }
                }
                else -> {
                    holder.recyclerView?.
                    addItemDecoration(StickyDividerDecoration.Builder(HistoryOrderDateFormatter(this))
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

                    activity.smartTradeViewModel.historyOrders.observe(activity, HistoryOrdersObserver(this, holder))
                    activity.historyOrderAdapter.items = activity.smartTradeViewModel.historyOrders.value ?: emptyList()
                    activity.historyOrderAdapter.notifyDataSetChanged()

                    activity.historyOrderAdapter.setOnItemClickListener {
                        OrderDetailActivity.start(activity, it)
                    }
                    activity.historyOrderAdapter.setMoreClickListener {
                        MyOrdersActivity.start(activity, true, 1)
                    }
                }
            }

            return view
        }

        /**
         * The pager always has exactly two pages, and getView treats every position except 0 as
         * history.
         */
        override fun getCount(): Int {
            return 2
        }
    }

    /**
     * A null or empty list shows the empty view. Null is stored as an empty list, so the adapter
     * never holds null.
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

    class PriceFillOnClickListener(private val orderBookItem: OrderBookItem, private val activity: SmartTradeActivity) : View.OnClickListener {
        override fun onClick(view: View?) {
            // The price is filled only under the "limit" strategy, which must match exactly and
            // case-sensitively. Rows showing the placeholder are ignored.
            if (orderBookItem.rightPrice.text != activity.emptyPlaceholder && activity.strategy.contentEquals("limit")) {
                activity.price?.setText(orderBookItem.rightPrice.text)
            }
        }
    }
    class AmountFillOnClickListener(private val orderBookItem: OrderBookItem, private val activity: SmartTradeActivity) : View.OnClickListener {
        override fun onClick(view: View?) {
            // The row's amount and its price both go to calculateAmount.
            if (orderBookItem.rightAmount.text != activity.emptyPlaceholder) {
                activity.calculateAmount(orderBookItem.rightAmount.text, orderBookItem.rightPrice.text)
            }
        }
    }

    class PriceFillOnClickListener2(private val orderBookItem: OrderBookItem, private val activity: SmartTradeActivity) : View.OnClickListener {
        override fun onClick(view: View?) {
            if (orderBookItem.rightPrice.text != activity.emptyPlaceholder && activity.strategy.contentEquals("limit")) {
                activity.price?.setText(orderBookItem.rightPrice.text)
            }
        }
    }
    class AmountFillOnClickListener2(private val orderBookItem: OrderBookItem, private val activity: SmartTradeActivity) : View.OnClickListener {
        override fun onClick(view: View?) {
            if (orderBookItem.rightAmount.text != activity.emptyPlaceholder) {
                activity.calculateAmount(orderBookItem.rightAmount.text, orderBookItem.rightPrice.text)
            }
        }
    }

    // Cancels right away when a PIN is cached, otherwise asks for the PIN first.
    class CancelOrderClickListener(private val activity: SmartTradeActivity, private val traceId: String) : View.OnClickListener {
        /**
         * With a cached PIN the cancel is sent at once, with no prompt.
         */
        override fun onClick(view: View) {
            if (PinManager.hasCachedPin()) {
                LoadingDialog.getInstance().show(activity)
                activity.smartTradeViewModel.cancelOrder(traceId)
            } else {
                // The callback is set before the window opens so the confirmed PIN reaches it.
                // Caching the PIN lets later cancels skip the prompt. The second callback argument
                // is unused.
                activity.pinManager.setConfirmCallback { pin, _ ->
                    PinManager.cachePin(pin)
                    activity.pinManager.dismissConfirmWindow()
                    LoadingDialog.getInstance().show(activity)
                    activity.smartTradeViewModel.cancelOrder(traceId)
                }
                activity.pinManager.showConfirmWindow(activity)
            }
            // This runs in both branches, so the popup closes while the PIN window may still be
            // open and before any cancel is sent.
            activity.cancelOrderPopup.dismiss()
        }

    }
}
