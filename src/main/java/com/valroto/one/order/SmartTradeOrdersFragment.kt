/*
 * Shows a paged list of smart-trade orders in one of two modes chosen by the position argument.
 * Position 0 uses the pending-order data and loader of the shared SmartTradeViewModel, and any
 * other value uses the general order ones. onReady wires pull-to-refresh and load-more to that
 * mode's loader, subscribes to the list, pagination and cancel-result streams, then requests the
 * first page; initViews sets up the date-grouped list and item clicks. Tapping a cancellable order
 * stores its traceId and opens a bottom popup that can open details or cancel, and cancelling asks
 * for a PIN first when none is held. The direction and strategy filters go into every load call,
 * and updateFilters reloads only when one of them changes.
 */
package com.valroto.one.order

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.mvp.BaseFragment
import app.dialog2.LoadingDialog
import app.util2.DensityUtils
import app.ui.util.dimWindow
import app.ui.util.getCompatColor
import app.ui.util.getFragmentActivityViewModel
import app.ui.util.restoreWindowAlpha
import com.valroto.one.component.divider.DividerBuilder
import com.valroto.one.component.widget.PrinoFenEmptyView
import com.valroto.one.market.R
import com.valroto.one.model.TradeMethod
import com.valroto.one.order.model.OrderFilters
import com.valroto.one.order.model.SmartTradeOrder
import com.valroto.one.pin.PinManager
import com.valroto.one.smarttrade.SmartTradeViewModel
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import java.text.SimpleDateFormat
import java.util.Date

class SmartTradeOrdersFragment : BaseFragment() {

    companion object {
        /**
         * Key under which newInstance stores the tab index that position later reads back.
         */
        const val ARG_POSITION = "position"
        fun newInstance(position: Int) =
            SmartTradeOrdersFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_POSITION, position)
                }
            }
    }

    var recyclerView: RecyclerView? = null
    val refreshLayout get() = view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)
    val emptyView get() = view?.findViewById<PrinoFenEmptyView>(R.id.emptyView)
    /**
     * The view model is nullable, so every use goes through a safe call and silently does nothing
     * when it is null.
     */
    val viewModel by lazy { getFragmentActivityViewModel(this, SmartTradeViewModel::class.java) }
    val adapter by lazy { SmartTradeOrderAdapter() }
    /**
     * Missing arguments fall back to 0, which selects the pending-order mode.
     */
    val position by lazy { arguments?.getInt(ARG_POSITION, 0) ?: 0 }
    val pinManager = PinManager()
    override fun getLayoutId() = R.layout.fragment_trade_orders

    override fun onReady() {
        // Load-more stays off until the first pagination value arrives; that observer turns it
        // back on.
        refreshLayout?.setEnableLoadMore(false)
        refreshLayout?.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Turning load-more off here means it waits for the refreshed pagination before
                // the next page can be requested.
                this@SmartTradeOrdersFragment.refreshLayout?.setEnableLoadMore(false)
                if (position == 0) {
                    // Refresh, the initial load and filter changes pass true, while onLoadMore
                    // passes false for the same loader.
                    viewModel?.loadPendingOrders(null, true, direction, strategy)
                } else {
                    viewModel?.loadOrders(null, true, direction, strategy)
                }
            }
        })
        refreshLayout?.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                if (position == 0) {
                    // Only an explicit false stops the request; a null pagination or null value
                    // still calls the loader.
                    if (viewModel?.pendingPagination?.value?.isHasNext == false) {
                        this@SmartTradeOrdersFragment.refreshLayout?.finishLoadMoreWithNoMoreData()
                        return
                    }
                    viewModel?.loadPendingOrders(null, false, direction, strategy)
                } else {
                    if (viewModel?.ordersPagination?.value?.isHasNext == false) {
                        this@SmartTradeOrdersFragment.refreshLayout?.finishLoadMoreWithNoMoreData()
                        return
                    }
                    viewModel?.loadOrders(null, false, direction, strategy)
                }
            }
        })

        if (position == 0) {
            viewModel?.pendingOrders?.observe(this, Observer {
                // Any list update dismisses the loading dialog that cancelOrder or updateFilters
                // showed.
                LoadingDialog.getInstance().dismiss()
                updateOrderList(it)
            })
            viewModel?.pendingPagination?.observe(this, Observer { page ->
                refreshLayout?.setEnableLoadMore(true)
                // A null page counts as having more data, so load-more finishes normally and the
                // no-more-data flag is cleared.
                if (page?.isHasNext == false) {
                    refreshLayout?.finishLoadMoreWithNoMoreData()
                    refreshLayout?.setNoMoreData(true)
                } else {
                    refreshLayout?.finishLoadMore()
                    refreshLayout?.setNoMoreData(false)
                }
            })
            viewModel?.cancelResult?.observe(this, Observer {
                if (it == true) {
                    showToast(getString(R.string.order_cancelled))
                    // On success the list is reloaded from the first page after 2000 ms instead of
                    // at once.
                    dispatcher.postDelayed({
                        viewModel?.loadPendingOrders(null, true, direction, strategy)
                    }, 2000)
                } else {
                    // Any value other than true, null included, is reported as a failure.
                    showToast(getString(R.string.comm_failed))
                }
            })
            viewModel?.loadPendingOrders(null, true, direction, strategy)
        } else {
            viewModel?.orders?.observe(this, Observer {
                LoadingDialog.getInstance().dismiss()
                updateOrderList(it)
            })
            viewModel?.ordersPagination?.observe(this, Observer { page ->
                refreshLayout?.setEnableLoadMore(true)
                if (page?.isHasNext == false) {
                    refreshLayout?.finishLoadMoreWithNoMoreData()
                    refreshLayout?.setNoMoreData(true)
                } else {
                    refreshLayout?.finishLoadMore()
                    refreshLayout?.setNoMoreData(false)
                }
            })
            viewModel?.cancelResult?.observe(this, Observer {
                if (it == true) {
                    showToast(getString(R.string.order_cancelled))
                    dispatcher.postDelayed({
                        viewModel?.loadOrders(null, true, direction, strategy)
                    }, 2000)
                } else {
                    showToast(getString(R.string.comm_failed))
                }
            })
            viewModel?.loadOrders(null, true, direction, strategy)
        }
    }

    override fun initViews(view: View) {
        recyclerView = view.findViewById<RecyclerView>(R.id.recycler_view)?.also {
            it.layoutManager = LinearLayoutManager(view.context)
            it.addItemDecoration(DividerBuilder.Builder(object : DividerBuilder.GroupNameProvider {
                // Each row's group name is its createdAt millis formatted with dateFormat, so
                // orders from the same calendar day give the same string, for example two orders
                // created that day both yield one yyyy/MM/dd value; position must be a valid index
                // into the adapter items.
                override fun getGroupName(position: Int): String = adapter.getItems()[position].createdAt.let { dateFormat.format(Date(it)) }
            })
                .setDivideHeight(DensityUtils.dp(1f))
                .setDivideMargin(DensityUtils.dp(20f))
                .setDivideColor(Color.parseColor("#1affffff"))
                .setGroupHeight(DensityUtils.dp(24f))
                .setGroupBackground(Color.parseColor("#494a58"))
                .setTextSideMargin(DensityUtils.dp(20f))
                .setGroupTextSize(DensityUtils.dp(12f))
                .setGroupTextColor(getCompatColor(resources, R.color.f1_text_3_white_alpha_66))
                .build())

            it.setAdapter(adapter)
        }
        // Status 0 or 1 decides between the cancel popup and the detail page; the traceId is saved
        // first because the popup actions read it later.
        adapter.onItemClick = { item ->
            // Orders in status 0 or 1 get the cancel popup, others open the detail page
            if (item.status == 0 || item.status == 1) {
                traceId = item.traceId
                showCancelPopup()
            } else {
                OrderDetailActivity.startSmart(activity, item)
            }
        }
    }

    /**
     * Built on the first cancellable tap and reused for every later one.
     */
    val cancelPopup by lazy {
        CancelOrderPopupwindow(getContext())
    }

    private fun updateOrderList(list: List<SmartTradeOrder>?) {
        // Called before the empty check so the refresh indicator stops even when no orders come
        // back.
        refreshLayout?.finishRefresh()
        if (list.isNullOrEmpty()) {
            // On a null or empty list the adapter keeps its old items; only the visibility
            // switches.
            emptyView?.visibility = View.VISIBLE
            recyclerView?.visibility = View.GONE
        } else {
            emptyView?.visibility = View.GONE
            recyclerView?.visibility = View.VISIBLE
            adapter.setItems(list)
            adapter.notifyDataSetChanged()
        }
    }

    private fun showCancelPopup() {
        cancelPopup.run {
            // Listeners are set again on every show, replacing the previous ones, and read the
            // traceId field when clicked.
            detail.setOnClickListener {
                OrderDetailActivity.start(activity, TradeMethod.SMART, traceId)
                cancelPopup.dismiss()
            }
            title.setOnClickListener {
                cancelOrder()
                cancelPopup.dismiss()
            }
            cancelButton.setOnClickListener {
                cancelPopup.dismiss()
            }
            setOnDismissListener {
                // Undoes the dimWindow call made just below, however the popup is closed.
                activity?.run { restoreWindowAlpha() }
            }
            activity?.let {
                it.dimWindow()
            }
            showAtLocation(activity?.window?.decorView, Gravity.BOTTOM, 0, 0)
        }
    }

    /**
     * Uses the device's default locale and time zone, so the day boundaries for grouping follow
     * the device settings.
     */
    val dateFormat = SimpleDateFormat("yyyy/MM/dd")
    var direction: OrderFilters.Direction = OrderFilters.Direction.ALL
    var strategy: OrderFilters.Strategy = OrderFilters.Strategy.ALL
    /**
     * Stays empty until a status 0 or 1 order is tapped; cancelOrder and the popup's detail action
     * use it.
     */
    var traceId: String = ""
    fun cancelOrder() {
        // With a PIN already held the cancel goes straight to the view model; the outcome arrives
        // through the cancelResult observer.
        if (PinManager.hasPin()) {
            LoadingDialog.getInstance().show(context)
            viewModel?.cancelOrder(traceId)
        } else {
            // The second callback argument is ignored; the entered PIN is stored on PinManager
            // before the same cancel request is sent.
            pinManager.confirmCallback = object : Function2<String, Int, Unit> {
                override fun invoke(pin: String, code: Int) {
                    pinManager.dismissConfirmWindow()
                    PinManager.pin = pin
                    LoadingDialog.getInstance().show(context)
                    viewModel?.cancelOrder(traceId)
                }
            }
            pinManager.showConfirmWindow(requireActivity())
        }
    }

    fun updateFilters(direction: OrderFilters.Direction, strategy: OrderFilters.Strategy) {
        // Filters that match the current ones skip the reload, for example ALL and ALL passed
        // again while both fields are ALL.
        if (this.direction != direction || this.strategy != strategy) {
            LoadingDialog.getInstance().show(requireContext())
            if (position == 0) {
                // Loads with the new parameters before the fields are updated; the fields are
                // updated afterwards in every case, so later refresh and load-more calls use the
                // new filters.
                viewModel?.loadPendingOrders(null, true, direction, strategy)
            } else {
                viewModel?.loadOrders(null, true, direction, strategy)
            }
        }
        this.direction = direction
        this.strategy = strategy
    }
}
