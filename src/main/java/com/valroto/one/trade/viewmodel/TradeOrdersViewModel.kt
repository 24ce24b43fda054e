package com.valroto.one.trade.viewmodel

import android.text.TextUtils
import b.s.y
import com.valroto.one.http.F1BaseResponse
import com.valroto.one.http.Pagination
import com.valroto.one.model.OrderState
import com.valroto.one.order.model.OrderFilters
import com.valroto.one.order.model.TradeOrder
import com.valroto.one.order.model.TradeOrdersResult
import com.valroto.one.pin.PinManager
import com.valroto.one.support.common.utils.JsonUtils
import com.valroto.one.support.framework.network.APILoader
import com.valroto.one.trade.api.TradeAPI
import app.dialog2.LoadingDialog
import app.error2.HttpErrorHandler
import app.base.mvp.BaseViewModel
import core.common.app.support.log.utils.debug
import core.common.app.support.log.utils.debugTagged
import core.common.app.support.log.utils.logTagged
import core.common.app.util.extensions.executeOnMainWithError
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Holds the pending and done order lists with their pagination. Each load either replaces a list
 * (refresh) or appends the next page to it.
 */
class TradeOrdersViewModel : BaseViewModel() {
    val apiLoader by lazy { APILoader() }

    val pendingOrders = y<List<TradeOrder>>()
    val pendingPagination = y<Pagination>()
    val doneOrders = y<List<TradeOrder>>()
    val donePagination = y<Pagination>()

    val deleting = y<Boolean>()

    fun loadPendingOrders(symbol: String?, refresh: Boolean) {
        // Clearing the cursor on the held pagination makes this request fetch the first page.
        // Before any page has loaded there is no pagination object, and the cursor sent is null.
        if (refresh) {
            pendingPagination.e()?.let {
                it.nextCursor = ""
            }
        }

        // Requests pending orders newest first ("DESC"), continuing from the stored cursor.
        apiLoader
            .createAPI(TradeAPI::class.java)
            .getTradeOrders(symbol, pendingPagination.e()?.nextCursor, OrderState.PENDING.stateValue, "DESC")
            .enqueue(object : Callback<F1BaseResponse<TradeOrdersResult>> {
                override fun onFailure(call: Call<F1BaseResponse<TradeOrdersResult>>, t: Throwable) {
                    HttpErrorHandler.handleHttpError(t)
                }

                override fun onResponse(
                    call: Call<F1BaseResponse<TradeOrdersResult>>,
                    response: Response<F1BaseResponse<TradeOrdersResult>>,
                ) {
                    // A response without a body or data leaves both the list and the pagination
                    // untouched.
                    response.body()?.data?.let {
                        debugTagged("orders: ", JsonUtils.toJson(it))
                        if (refresh) {
                            pendingOrders.m(it.orders)
                        } else {
                            // Pages are appended as they arrive, with no de-duplication, so
                            // loading the same cursor twice adds its orders twice.
                            val oldList = pendingOrders.e() ?: listOf()
                            val newList =
                                oldList.toMutableList().apply {
                                    addAll(it.orders)
                                }
                            pendingOrders.m(newList)
                        }
                        // The pagination from this page supplies the cursor for the next
                        // non-refresh call.
                        pendingPagination.m(response.body()?.data?.pagination)
                    }
                }
            })
    }

    fun loadDoneOrders(symbol: String?, refresh: Boolean) {
        if (refresh) {
            donePagination.e()?.let {
                it.nextCursor = ""
            }
        }

        val getTradeOrdersCall = apiLoader.createAPI(TradeAPI::class.java).getTradeOrders(
            symbol, donePagination.e()?.nextCursor, OrderState.DONE.stateValue, "DESC",
        )
        getTradeOrdersCall.enqueue(
            object : Callback<F1BaseResponse<TradeOrdersResult>> {
                override fun onFailure(call: Call<F1BaseResponse<TradeOrdersResult>>, t: Throwable) {
                    HttpErrorHandler.handleHttpError(t)
                    // Dismissed on failure as well as on every response, so the dialog never stays
                    // up after this call ends.
                    LoadingDialog.getInstance().dismiss()
                }

                override fun onResponse(
                    call: Call<F1BaseResponse<TradeOrdersResult>>,
                    response: Response<F1BaseResponse<TradeOrdersResult>>,
                ) {
                    val body = response.body()
                    body?.data?.let {
                        if (refresh) {
                            doneOrders.m(it.orders)
                        } else {
                            // Same rule as for pending orders: the new page goes after the orders
                            // already held, in server order.
                            doneOrders.m((doneOrders.e() ?: emptyList()).toMutableList().apply { addAll(it.orders) })
                        }
                        donePagination.m(it.pagination)
                    }
                    LoadingDialog.getInstance().dismiss()
                }
            },
        )
    }

    fun loadPendingOrdersFiltered(
        refresh: Boolean,
        direction: OrderFilters.Direction,
    ) {
        if (refresh) {
            pendingPagination.e()?.let {
                it.nextCursor = ""
            }
        }
        // The cursor key is left out entirely when it is null or empty, so a refresh sends no
        // cursor parameter rather than an empty one.
        val queryParams: MutableMap<String, String> = HashMap()

        if (!TextUtils.isEmpty(pendingPagination.e()?.nextCursor)) {
            queryParams["cursor"] = pendingPagination.e()?.nextCursor ?: ""
        }
        queryParams["state"] = OrderState.PENDING.stateValue
        queryParams["order"] = "DESC"
        // SELL maps to ASK and BUY to BID. Any other direction adds no side key, so orders of both
        // sides are requested.
        when (direction) {
            OrderFilters.Direction.SELL ->
                queryParams["side"] = "ASK"
            OrderFilters.Direction.BUY ->
                queryParams["side"] = "BID"
            else -> {}
        }

        apiLoader
            .createAPI(TradeAPI::class.java)
            .getTradeOrders(
                queryParams,
            )
            .enqueue(object : Callback<F1BaseResponse<TradeOrdersResult>> {
                override fun onFailure(call: Call<F1BaseResponse<TradeOrdersResult>>, t: Throwable) {
                    HttpErrorHandler.handleHttpError(t)
                    LoadingDialog.getInstance().dismiss()
                }

                override fun onResponse(
                    call: Call<F1BaseResponse<TradeOrdersResult>>,
                    response: Response<F1BaseResponse<TradeOrdersResult>>,
                ) {
                    response.body()?.data?.let {
                        if (refresh) {
                            pendingOrders.m(it.orders)
                        } else {
                            pendingOrders.m((pendingOrders.e() ?: emptyList()).toMutableList().apply { addAll(it.orders) })
                        }
                        pendingPagination.m(it.pagination)
                    }
                    // Runs even when the body or data is missing, so the dialog closes on every
                    // response.
                    LoadingDialog.getInstance().dismiss()
                }
            })
    }

    fun loadDoneOrdersFiltered(
        refresh: Boolean,
        direction: OrderFilters.Direction,
    ) {
        if (refresh) {
            donePagination.e()?.let {
                it.nextCursor = ""
            }
        }

        val queryParams: MutableMap<String, String> = HashMap()
        debug(JsonUtils.toJson(donePagination.e()))
        // Same cursor rule as the pending filter: the key is sent only when a cursor is present.
        if (!TextUtils.isEmpty(donePagination.e()?.nextCursor)) {
            queryParams["cursor"] = donePagination.e()?.nextCursor ?: ""
        }
        queryParams["state"] = OrderState.DONE.stateValue
        queryParams["order"] = "DESC"
        when (direction) {
            OrderFilters.Direction.SELL ->
                queryParams["side"] = "ASK"
            OrderFilters.Direction.BUY ->
                queryParams["side"] = "BID"
            else -> {}
        }
        apiLoader
            .createAPI(TradeAPI::class.java)
            .getTradeOrders(
                queryParams,
            )
            .enqueue(object : Callback<F1BaseResponse<TradeOrdersResult>> {
                override fun onFailure(call: Call<F1BaseResponse<TradeOrdersResult>>, t: Throwable) {
                    HttpErrorHandler.handleHttpError(t)
                }

                override fun onResponse(
                    call: Call<F1BaseResponse<TradeOrdersResult>>,
                    response: Response<F1BaseResponse<TradeOrdersResult>>,
                ) {
                    response.body()?.data?.let {
                        logTagged("orders:", JsonUtils.toJson(it))
                        if (refresh) {
                            doneOrders.m(it.orders)
                        } else {
                            doneOrders.m((doneOrders.e() ?: emptyList()).toMutableList().apply { addAll(it.orders) })
                        }
                        donePagination.m(it.pagination)
                    }
                }
            })
    }

    /**
     * Sends the cached pin, or an empty string when none is cached. On error the cached pin is
     * cleared before the failure is reported.
     */
    fun deleteOrder(id: String?) {
        executeOnMainWithError(
            apiLoader.createAPI(TradeAPI::class.java).deleteOrder(
                PinManager.cachedPin ?: "",
                id,
            ),
            onSuccess = {
                deleting.m(true)
            },
            onError = {
                PinManager.cachedPin = null
                deleting.m(false)
                HttpErrorHandler.handleHttpError(it)
            },
        )
    }
}
