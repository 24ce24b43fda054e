/*
 * A fragment that lists trade orders, either pending or done depending on the `position` argument,
 * using data from a `TradeOrdersViewModel`. `onReady` connects pull-to-refresh and load-more to
 * the view model's filtered load calls. It also observes the order list, pagination and `deleting`
 * LiveData to update the list, the empty view and the refresh footer. Tapping a pending order
 * opens a bottom popup that offers its details or cancellation, and cancellation may first ask for
 * a PIN. The `direction` field holds the current filter and is passed to every load, and a
 * successful delete triggers a full reload after two seconds.
 */
package com.valroto.one.order

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valroto.one.component.divider.DividerBuilder
import app.dialog2.LoadingDialog
import app.base.mvp.BaseFragment
import app.util2.DensityUtils
import app.ui.util.dimWindow
import app.ui.util.getCompatColor
import app.ui.util.getFragmentActivityViewModel
import app.ui.util.restoreWindowAlpha
import com.valroto.one.component.widget.PrinoFenEmptyView
import com.valroto.one.market.R
import com.valroto.one.model.OrderState
import com.valroto.one.model.TradeMethod
import com.valroto.one.order.model.OrderFilters
import com.valroto.one.order.model.TradeOrder
import com.valroto.one.pin.PinManager
import com.valroto.one.trade.viewmodel.TradeOrdersViewModel
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import java.text.SimpleDateFormat
import java.util.Date

class TradeOrdersFragment : BaseFragment() {

    companion object Factory {
        const val ARG_POSITION = "position"

        /**
         * The tab index goes into the arguments bundle, and the lazy `position` reads it back, so
         * `newInstance(1)` produces a done-orders list.
         */
        fun newInstance(position: Int): TradeOrdersFragment {
            val fragment = TradeOrdersFragment()
            val args = Bundle()
            args.putInt(ARG_POSITION, position)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Looked up in the current view on each read, so a recreated view is used. They are null
     * while the fragment has no view.
     */
    val emptyView
        get() = view?.findViewById<PrinoFenEmptyView>(R.id.emptyView)
    val refreshLayout
        get() = view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)
    val recyclerView
        get() = view?.findViewById<RecyclerView>(R.id.recycler_view)
    val viewModel by lazy {
        getFragmentActivityViewModel(TradeOrdersViewModel::class.java)
    }
    val adapter = TradeOrdersAdapter()
    // 0 shows pending orders, any other position shows done orders
    val position by lazy {
        arguments?.getInt(ARG_POSITION, 0) ?: 0
    }
    /**
     * Owns the PIN confirm window that `cancelOrder` shows when no PIN has been stored yet.
     */
    val pinManager = PinManager()
    /**
     * Id of the pending order tapped most recently. `showCancelPopup` and `cancelOrder` read this
     * field instead of taking a parameter, so it must be set before either one runs.
     */
    var orderId = ""
    /**
     * Current side filter, initially ALL. Refresh, load-more and the delayed reload after a delete
     * all pass it, and `changeDirection` is the method that changes it.
     */
    var direction = OrderFilters.Direction.ALL
    val dateFormat = SimpleDateFormat("yyyy/MM/dd")

    /**
     * Lazy, so `context` is first read when the popup is first shown, which happens while the
     * fragment is attached.
     */
    val popupWindow by lazy { CancelOrderPopupwindow(context) }

    override fun getLayoutId(): Int {
        return R.layout.fragment_trade_orders
    }

    override fun initViews(view: View) {
        recyclerView?.layoutManager = LinearLayoutManager(view.context)
        // `getGroupName` supplies a date label for each item position, and the divider draws its
        // group headers from these labels.
        recyclerView?.addItemDecoration(DividerBuilder.Builder(object : DividerBuilder.GroupNameProvider {
            override fun getGroupName(position: Int): String {
                // The position must index `adapter.items`. Each order's `createdAt` becomes a
                // day-level label in the yyyy/MM/dd pattern.
                return dateFormat.format(Date(adapter.items[position].createdAt))
            }
        }).setDivideHeight(DensityUtils.dp2px(1.0f))
            .setDivideMargin(DensityUtils.dp2px(20.0f))
            .setDivideColor(Color.parseColor("#1affffff"))
            .setGroupHeight(DensityUtils.dp2px(24.0f))
            .setGroupBackground(Color.parseColor("#494a58"))
            .setTextSideMargin(DensityUtils.dp2px(20.0f))
            .setGroupTextSize(DensityUtils.dp2px(12.0f))
            .setGroupTextColor(resources.getCompatColor(R.color.f1_text_3_white_alpha_66))
            .build())
        recyclerView?.adapter = adapter
        // Paging progress is shown by the refresh layout's footer, so the adapter's own load-more
        // row is turned off.
        adapter.isLoadMoreVisible = false
        // pending orders open the cancel popup, others go straight to the detail page
        adapter.onItemClick = { _, order ->
            if (OrderState.PENDING.stateValue.contentEquals(order.state)) {
                orderId = order.id
                showCancelPopup()
            } else {
                OrderDetailActivity.startSpot(activity, order)
            }
        }
    }

    override fun onReady() {
        // Load-more stays off until the first pagination value arrives, and the pagination
        // observers turn it back on.
        refreshLayout?.setEnableLoadMore(false)
        refreshLayout?.setOnRefreshListener {
            // Turning load-more off again during a refresh stops paging from running while page
            // one reloads.
            refreshLayout?.setEnableLoadMore(false)
            if (position == 0) {
                viewModel?.loadPendingOrdersFiltered(true, direction)
            } else {
                viewModel?.loadDoneOrdersFiltered(true, direction)
            }
        }
        refreshLayout?.setOnLoadMoreListener {
            if (position == 0) {
                // A null pagination LiveData, value or flag is not equal to false, so in those
                // cases the next page is requested. Only a known `isHasNext == false` ends paging.
                if (viewModel?.pendingPagination?.value?.isHasNext == false) {
                    refreshLayout?.finishLoadMoreWithNoMoreData()
                    return@setOnLoadMoreListener
                }
                viewModel?.loadPendingOrdersFiltered(false, direction)
            } else {
                if (viewModel?.donePagination?.value?.isHasNext == false) {
                    refreshLayout?.finishLoadMoreWithNoMoreData()
                    return@setOnLoadMoreListener
                }
                viewModel?.loadDoneOrdersFiltered(false, direction)
            }
        }
        // Only the list and pagination that match this tab are observed. Both branches observe
        // `deleting` and reload their own list.
        if (position == 0) {
            viewModel?.pendingOrders?.observe(this, Observer {
                // Each emission of the list closes the loading dialog that `changeDirection` or
                // `cancelOrder` opened.
                LoadingDialog.getInstance().dismiss()
                dispatchOrders(it)
            })
            viewModel?.pendingPagination?.observe(this, Observer {
                refreshLayout?.setEnableLoadMore(true)
                // A null pagination value takes the else branch and is treated as having more
                // pages.
                if (it?.isHasNext == false) {
                    refreshLayout?.finishLoadMoreWithNoMoreData()
                    refreshLayout?.setNoMoreData(true)
                } else {
                    refreshLayout?.finishLoadMore()
                    refreshLayout?.setNoMoreData(false)
                }
            })
            viewModel?.deleting?.observe(this, Observer {
                LoadingDialog.getInstance().dismiss()
                if (true == it) {
                    showToast(getString(R.string.order_cancelled))
                    // The reload runs 2000 ms later and reads `direction` when it runs, not when
                    // it was posted.
                    dispatcher.postDelayed(Runnable { viewModel?.loadPendingOrdersFiltered(true, direction) }, 2000L)
                } else {
                    showToast(getString(R.string.comm_failed))
                }
            })
            viewModel?.loadPendingOrdersFiltered(true, direction)
        } else {
            viewModel?.doneOrders?.observe(this, Observer {
                LoadingDialog.getInstance().dismiss()
                dispatchOrders(it)
            })
            viewModel?.donePagination?.observe(this, Observer {
                refreshLayout?.setEnableLoadMore(true)
                if (it?.isHasNext == false) {
                    refreshLayout?.finishLoadMoreWithNoMoreData()
                    refreshLayout?.setNoMoreData(true)
                } else {
                    refreshLayout?.finishLoadMore()
                    refreshLayout?.setNoMoreData(false)
                }
            })
            viewModel?.deleting?.observe(this, Observer {
                LoadingDialog.getInstance().dismiss()
                if (true == it) {
                    showToast(getString(R.string.order_cancelled))
                    dispatcher.postDelayed(Runnable { viewModel?.loadDoneOrdersFiltered(true, direction) }, 2000L)
                } else {
                    showToast(getString(R.string.comm_failed))
                }
            })
            viewModel?.loadDoneOrdersFiltered(true, direction)
        }
    }


    /**
     * With a stored PIN, the delete starts right away. Otherwise the confirm callback saves the
     * entered PIN to `PinManager.pin` and then deletes. In both cases the result comes back
     * through the `deleting` observer.
     */
    fun cancelOrder() {
        if (PinManager.hasPin()) {
            LoadingDialog.getInstance().show(context)
            viewModel?.deleteOrder(orderId)
        } else {
            pinManager.confirmCallback = { pin, _ ->
                pinManager.dismissConfirmWindow()
                PinManager.pin = pin
                LoadingDialog.getInstance().show(context)
                viewModel?.deleteOrder(orderId)
            }
            pinManager.showConfirmWindow(requireActivity())
        }
    }

    /**
     * A reload happens only when the filter actually changes, so calling ALL after ALL does
     * nothing. The new value is passed straight to the load, and then it is stored for later
     * refreshes and pages.
     */
    fun changeDirection(direction: OrderFilters.Direction) {
        if (this.direction != direction) {
            LoadingDialog.getInstance().show(requireContext())
            if (position == 0) {
                viewModel?.loadPendingOrdersFiltered(true, direction)
            } else {
                viewModel?.loadDoneOrdersFiltered(true, direction)
            }
        }
        this.direction = direction
    }

    /**
     * Every list emission ends the pull-to-refresh spinner. A null or empty list only switches to
     * the empty view and leaves the adapter's items as they were.
     */
    private fun dispatchOrders(orders: List<TradeOrder>?) {
        refreshLayout?.finishRefresh()
        if (orders.isNullOrEmpty()) {
            emptyView?.visibility = View.VISIBLE
            recyclerView?.visibility = View.GONE
        } else {
            emptyView?.visibility = View.GONE
            recyclerView?.visibility = View.VISIBLE
            // A full `notifyDataSetChanged` is used, so the divider's group headers are recomputed
            // for the new items.
            adapter.items = orders
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * The popup is reused, so its click listeners are set again on each show. They read `orderId`
     * at click time.
     */
    private fun showCancelPopup() {
        popupWindow.detail.setOnClickListener {
            OrderDetailActivity.start(activity, TradeMethod.F1EX, orderId)
            popupWindow.dismiss()
        }
        popupWindow.title.setOnClickListener {
            cancelOrder()
            popupWindow.dismiss()
        }
        popupWindow.cancelButton.setOnClickListener {
            popupWindow.dismiss()
        }
        // Undoes the window dim below on every dismiss, including dismissals made by the buttons.
        popupWindow.setOnDismissListener {
            activity?.restoreWindowAlpha()
        }
        activity?.dimWindow()
        // Anchored to the activity's decor view and shown at the bottom edge with no offset.
        popupWindow.showAtLocation(
            activity?.window?.decorView, Gravity.BOTTOM, 0, 0
        )
    }

}
