/*
 * Loads pending and done trade orders page by page into LiveData and deletes orders. Each loader
 * clears the stored cursor on refresh, requests a page with the current cursor, then either
 * replaces the list or appends the new page, and posts the returned pagination so the next call
 * continues from it. Pending orders and done orders each have their own list and pagination
 * holders, and the plain and filtered loaders for the same state share them. Failures go to
 * HttpErrorHandler, and some paths also dismiss the shared LoadingDialog. Deleting sends the PIN
 * kept in PinManager and reports the outcome through deleting.
 */
package com.valroto.one.trade.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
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
import app.util2.LogUtils.debug
import app.util2.LogUtils.debugTagged
import app.util.executeOnMainWithError
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TradeOrdersViewModel : BaseViewModel() {
    val apiLoader by lazy { APILoader() }

    /**
     * Holds every page loaded since the last refresh, because the append paths build on its
     * current value.
     */
    val pendingOrders = MutableLiveData<List<TradeOrder>>()
    val pendingPagination = MutableLiveData<Pagination>()
    val doneOrders = MutableLiveData<List<TradeOrder>>()
    val donePagination = MutableLiveData<Pagination>()

    val deleting = MutableLiveData<Boolean>()

    /**
     * The symbol goes to the API unchanged and may be null.
     */
    fun loadPendingOrders(symbol: String?, refresh: Boolean) {
        if (refresh) {
            // Clears the cursor in place on the existing Pagination, which does not notify
            // observers. If no page has arrived yet there is nothing to clear, and the cursor sent
            // is null.
            pendingPagination.value?.let {
                it.nextCursor = ""
            }
        }

        // Asks for orders in the PENDING state with sort order "DESC", starting at the stored
        // cursor.
        apiLoader
            .create(TradeAPI::class.java)
            .getTradeOrders(symbol, pendingPagination.value?.nextCursor, OrderState.PENDING.stateValue, "DESC")
            .enqueue(object : Callback<F1BaseResponse<TradeOrdersResult>> {
                override fun onFailure(call: Call<F1BaseResponse<TradeOrdersResult>>, t: Throwable) {
                    HttpErrorHandler.handleHttpError(t)
                }

                override fun onResponse(
                    call: Call<F1BaseResponse<TradeOrdersResult>>,
                    response: Response<F1BaseResponse<TradeOrdersResult>>,
                ) {
                    // With Retrofit, a non-2xx status still comes here but has a null body, so
                    // neither the list nor the pagination changes.
                    response.body()?.data?.let {
                        debugTagged("orders: ", JsonUtils.toJson(it))
                        // A refresh replaces the list. Otherwise the page is appended, so 20 held
                        // orders plus a page of 20 gives 40.
                        if (refresh) {
                            pendingOrders.postValue(it.orders)
                        } else {
                            val oldList = pendingOrders.value ?: listOf()
                            val newList =
                                oldList.toMutableList().apply {
                                    addAll(it.orders)
                                }
                            pendingOrders.postValue(newList)
                        }
                        // The next non-refresh call reads nextCursor from this value.
                        pendingPagination.postValue(response.body()?.data?.pagination)
                    }
                }
            })
    }

    /**
     * Works like loadPendingOrders but for the DONE state, and it also dismisses the
     * LoadingDialog.
     */
    fun loadDoneOrders(symbol: String?, refresh: Boolean) {
        if (refresh) {
            donePagination.value?.let {
                it.nextCursor = ""
            }
        }

        val getTradeOrdersCall = apiLoader.create(TradeAPI::class.java).getTradeOrders(
            symbol, donePagination.value?.nextCursor, OrderState.DONE.stateValue, "DESC",
        )
        getTradeOrdersCall.enqueue(
            object : Callback<F1BaseResponse<TradeOrdersResult>> {
                override fun onFailure(call: Call<F1BaseResponse<TradeOrdersResult>>, t: Throwable) {
                    HttpErrorHandler.handleHttpError(t)
                    // The dialog is dismissed on failure here and also after any response below.
                    LoadingDialog.getInstance().dismiss()
                }

                override fun onResponse(
                    call: Call<F1BaseResponse<TradeOrdersResult>>,
                    response: Response<F1BaseResponse<TradeOrdersResult>>,
                ) {
                    val body = response.body()
                    body?.data?.let {
                        if (refresh) {
                            doneOrders.postValue(it.orders)
                        } else {
                            doneOrders.postValue((doneOrders.value ?: emptyList()).toMutableList().apply { addAll(it.orders) })
                        }
                        donePagination.postValue(it.pagination)
                    }
                    LoadingDialog.getInstance().dismiss()
                }
            },
        )
    }

    /**
     * Sends a query map instead of positional arguments, with no symbol and an optional side
     * filter.
     */
    fun loadPendingOrdersFiltered(
        refresh: Boolean,
        direction: OrderFilters.Direction,
    ) {
        if (refresh) {
            pendingPagination.value?.let {
                it.nextCursor = ""
            }
        }
        val queryParams: MutableMap<String, String> = HashMap()

        // The cursor key is added only when it is non-empty. After a refresh, or before any page,
        // the request therefore starts from the first page.
        if (!TextUtils.isEmpty(pendingPagination.value?.nextCursor)) {
            queryParams["cursor"] = pendingPagination.value?.nextCursor ?: ""
        }
        queryParams["state"] = OrderState.PENDING.stateValue
        queryParams["order"] = "DESC"
        // ASK or BID sets the side. Any other direction leaves the side out, so orders of both
        // sides come back.
        when (direction) {
            OrderFilters.Direction.ASK ->
                queryParams["side"] = "ASK"
            OrderFilters.Direction.BID ->
                queryParams["side"] = "BID"
            else -> {}
        }

        apiLoader
            .create(TradeAPI::class.java)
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
                            pendingOrders.postValue(it.orders)
                        } else {
                            pendingOrders.postValue((pendingOrders.value ?: emptyList()).toMutableList().apply { addAll(it.orders) })
                        }
                        pendingPagination.postValue(it.pagination)
                    }
                    LoadingDialog.getInstance().dismiss()
                }
            })
    }

    /**
     * Same query building as loadPendingOrdersFiltered, but for the DONE state and the done
     * holders.
     */
    fun loadDoneOrdersFiltered(
        refresh: Boolean,
        direction: OrderFilters.Direction,
    ) {
        if (refresh) {
            donePagination.value?.let {
                it.nextCursor = ""
            }
        }

        val queryParams: MutableMap<String, String> = HashMap()
        // Logs the pagination the request is about to use.
        debug(JsonUtils.toJson(donePagination.value))
        if (!TextUtils.isEmpty(donePagination.value?.nextCursor)) {
            queryParams["cursor"] = donePagination.value?.nextCursor ?: ""
        }
        queryParams["state"] = OrderState.DONE.stateValue
        queryParams["order"] = "DESC"
        when (direction) {
            OrderFilters.Direction.ASK ->
                queryParams["side"] = "ASK"
            OrderFilters.Direction.BID ->
                queryParams["side"] = "BID"
            else -> {}
        }
        apiLoader
            .create(TradeAPI::class.java)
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
                        debugTagged("orders:", JsonUtils.toJson(it))
                        if (refresh) {
                            doneOrders.postValue(it.orders)
                        } else {
                            doneOrders.postValue((doneOrders.value ?: emptyList()).toMutableList().apply { addAll(it.orders) })
                        }
                        donePagination.postValue(it.pagination)
                    }
                }
            })
    }

    /**
     * Sends the stored PIN, or an empty string when none is held.
     */
    fun deleteOrder(id: String?) {
        // On error, the stored PIN is cleared before false is posted and the error is handed to
        // HttpErrorHandler.
        executeOnMainWithError(
            apiLoader.create(TradeAPI::class.java).deleteOrder(
                PinManager.pin ?: "",
                id,
            ),
            onSuccess = {
                deleting.postValue(true)
            },
            onError = {
                PinManager.pin = null
                deleting.postValue(false)
                HttpErrorHandler.handleHttpError(it)
            },
        )
    }
}
