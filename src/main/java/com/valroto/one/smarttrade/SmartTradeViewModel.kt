/*
 * Drives a smart-trade screen: it places and cancels orders through SmartTradeAPI, pages through
 * done and pending order lists, and keeps a market snapshot current. Each Retrofit callback
 * publishes its outcome through one of the MutableLiveData fields, and most callbacks also dismiss
 * the shared LoadingDialog. fetchMarketInfo must fill tradeInfo before stream updates from
 * subscribeMarket can have any effect, because those updates only patch an existing value. Paging
 * works by carrying the nextCursor from the last response into the next non-refresh load.
 */
package com.valroto.one.smarttrade

import androidx.lifecycle.MutableLiveData
import app.base.mvp.BaseViewModel
import app.dialog2.LoadingDialog
import app.error2.HttpErrorHandler
import app.util.useDotDecimalPoint
import com.valroto.one.http.F1BaseResponse
import com.valroto.one.http.NoDataResponseBody
import com.valroto.one.http.Pagination
import com.valroto.one.market.model.SmartTrade
import com.valroto.one.model.Depth
import com.valroto.one.order.model.CreateOrderRequest
import com.valroto.one.order.model.CreateOrderResult
import com.valroto.one.order.model.OrderFilters
import com.valroto.one.order.model.SmartTradeOrder
import com.valroto.one.order.model.SmartTradeOrderResult
import com.valroto.one.pin.PinManager
import com.valroto.one.socket.model.EFoxMarketInfo
import com.valroto.one.support.framework.network.APILoader
import d.e.a.stream.EFoxMarketObserver
import d.e.a.stream.StreamDataService
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SmartTradeViewModel : BaseViewModel() {

    /**
     * Replaced wholesale by fetchMarketInfo, then patched in place by the market stream.
     */
    val tradeInfo = MutableLiveData<SmartTradeInfoResult>()

    val smartTradeAPI: SmartTradeAPI by lazy {
        APILoader().create(SmartTradeAPI::class.java)
    }

    val orders = MutableLiveData<List<SmartTradeOrder>>()
    val pendingOrders = MutableLiveData<List<SmartTradeOrder>>()
    val ordersPagination = MutableLiveData<Pagination>()
    val pendingPagination = MutableLiveData<Pagination>()
    /**
     * Only ever set to true, and only when a cancel response carries data.
     */
    val cancelResult = MutableLiveData<Boolean>()
    /**
     * Holds an empty value at start and after a failed placeOrder, and the new order's traceId
     * after a successful one.
     */
    val orderError = MutableLiveData<String>()
    val lastError = MutableLiveData<String>()

    /**
     * Sends amount and price with dot decimal points. price stays null for strategies that take
     * none. On success, an order built locally is put at the front of pendingOrders, so the list
     * shows it without a reload. That local copy keeps amount and price exactly as passed, not
     * normalized, and shows "-" when no price was given.
     */
    fun placeOrder(
        pin: String,
        symbol: String,
        strategy: String,
        amount: String,
        isSell: Boolean,
        price: String? = null
    ) {
        val createOrderReq = CreateOrderRequest().apply {
            this.price = price?.let { it.useDotDecimalPoint() }
            this.strategy = strategy
            this.amount = amount.useDotDecimalPoint()
            this.symbol = symbol
            this.side = side(isSell)
        }

        smartTradeAPI.createOrder(pin, createOrderReq).enqueue(object : Callback<F1BaseResponse<CreateOrderResult>> {
            override fun onFailure(call: Call<F1BaseResponse<CreateOrderResult>>, t: Throwable) {
                LoadingDialog.getInstance().dismiss()
                HttpErrorHandler.handleHttpError(t)
                orderError.value = ""
            }

            override fun onResponse(call: Call<F1BaseResponse<CreateOrderResult>>, response: Response<F1BaseResponse<CreateOrderResult>>) {
                LoadingDialog.getInstance().dismiss()
                // Retrofit gives a null body for non-success responses, so those responses change
                // nothing except closing the dialog.
                response.body()?.data?.let { result ->
                    orderError.value = result.traceId

                    val order = SmartTradeOrder().apply {
                        this.traceId = result.traceId
                        this.amount = amount
                        this.price = price ?: "-"
                        this.side = side(isSell)
                        this.symbol = symbol
                        this.strategy = SmartTrade().apply { this@apply.name = strategy }
                        this.createdAt = System.currentTimeMillis()
                    }

                    // The list is copied before inserting, because the held list is read-only.
                    // Inserting at index 0 keeps newest-first order, matching the descending sort
                    // used by loadPendingOrders.
                    pendingOrders.value = (pendingOrders.value ?: listOf()).toMutableList().apply {
                        add(0, order)
                    }
                }
            }
        })
    }

    /**
     * Used both for the request and for the local order, so the two always agree: true gives
     * "ASK", false gives "BID".
     */
    fun side(isSell: Boolean) = if (isSell) "ASK" else "BID"

    /**
     * A null traceId only closes the dialog and sends nothing. The call uses the pin already
     * stored in PinManager, and a transport failure clears that stored pin.
     */
    fun cancelOrder(traceId: String?) {
        if (traceId == null) {
            LoadingDialog.getInstance().dismiss()
            return
        }
        smartTradeAPI.cancelOrder(PinManager.pin, traceId).enqueue(object : Callback<NoDataResponseBody> {
            override fun onFailure(call: Call<NoDataResponseBody>, t: Throwable) {
                HttpErrorHandler.handleHttpError(t)
                LoadingDialog.getInstance().dismiss()
                PinManager.pin = null
            }

            override fun onResponse(call: Call<NoDataResponseBody>, response: Response<NoDataResponseBody>) {
                LoadingDialog.getInstance().dismiss()
                response.body()?.data?.also {
                    cancelResult.value = true
                }
            }
        })
    }

    /**
     * Loads completed orders 20 at a time, newest first. With refresh set, no cursor is sent, so
     * the first page comes back. Otherwise the previous nextCursor is sent, or the literal text
     * "null" if there is none. Direction ALL and Strategy ALL add no filter. Example: symbol "X",
     * refresh false, BID, Instant, with nextCursor "c2" sends order=desc-sort, symbol=X,
     * state=done, limit=20, cursor=c2, side=BID, strategy=market.
     */
    fun loadOrders(
        symbol: String?,
        refresh: Boolean,
        direction: OrderFilters.Direction = OrderFilters.Direction.ALL,
        strategy: OrderFilters.Strategy = OrderFilters.Strategy.ALL
    ) {
        val queryConditions = mutableMapOf<String, String>().apply {
            put(SmartTradeAPI.queryOrder, SmartTradeAPI.sortDesc)
            symbol?.let { put(SmartTradeAPI.querySymbol, it) }
            put(SmartTradeAPI.queryState, SmartTradeAPI.stateDone)
            put(SmartTradeAPI.queryLimit, "20")
            if (!refresh) put(
                SmartTradeAPI.queryCursor,
                ordersPagination.value?.nextCursor ?: "null"
            )
            when (direction) {
                OrderFilters.Direction.BID -> put(SmartTradeAPI.querySide, "BID")
                OrderFilters.Direction.ASK -> put(SmartTradeAPI.querySide, "ASK")
                else -> {}
            }
            when(strategy) {
                OrderFilters.Strategy.Instant -> put(SmartTradeAPI.queryStrategy, "market")
                OrderFilters.Strategy.MultiLimit -> put(SmartTradeAPI.queryStrategy, "limit")
                OrderFilters.Strategy.BestPrice -> put(SmartTradeAPI.queryStrategy, "follow")
                else -> {}
            }
        }

        smartTradeAPI.getHistoryOrders(queryConditions).enqueue(object : Callback<F1BaseResponse<SmartTradeOrderResult>> {
            override fun onFailure(call: Call<F1BaseResponse<SmartTradeOrderResult>>, t: Throwable) {
                HttpErrorHandler.handleHttpError(t)
                LoadingDialog.getInstance().dismiss()
            }

            // A refresh replaces the list, and a null body makes it null. A later page is appended
            // to the current list. The pagination is always overwritten, so a missing body resets
            // the cursor.
            override fun onResponse(call: Call<F1BaseResponse<SmartTradeOrderResult>>, response: Response<F1BaseResponse<SmartTradeOrderResult>>) {
                val data = response.body()?.data
                if (refresh) {
                    orders.value = data?.orders
                } else {
                    orders.value = (orders.value ?: emptyList()).toMutableList().apply {
                        addAll(data?.orders ?: emptyList())
                    }
                }
                ordersPagination.value = data?.pagination
                LoadingDialog.getInstance().dismiss()
            }
        })
    }

    /**
     * Works like loadOrders but uses the pending state and its own pagination. A refresh replaces
     * pendingOrders entirely, which drops any orders that placeOrder added locally.
     */
    fun loadPendingOrders(
        symbol: String?,
        refresh: Boolean,
        direction: OrderFilters.Direction = OrderFilters.Direction.ALL,
        strategy: OrderFilters.Strategy = OrderFilters.Strategy.ALL
    ) {
        val queryConditions = mutableMapOf<String, String>().apply {
            put(SmartTradeAPI.queryOrder, SmartTradeAPI.sortDesc)
            symbol?.let { put(SmartTradeAPI.querySymbol, it) }
            put(SmartTradeAPI.queryState, SmartTradeAPI.statePending)
            put(SmartTradeAPI.queryLimit, "20")
            if (!refresh) put(SmartTradeAPI.queryCursor, pendingPagination.value?.nextCursor ?: "null")
            when (direction) {
                OrderFilters.Direction.BID -> put(SmartTradeAPI.querySide, "BID")
                OrderFilters.Direction.ASK -> put(SmartTradeAPI.querySide, "ASK")
                else -> {}
            }
            when(strategy) {
                OrderFilters.Strategy.Instant -> put(SmartTradeAPI.queryStrategy, "market")
                OrderFilters.Strategy.MultiLimit -> put(SmartTradeAPI.queryStrategy, "limit")
                OrderFilters.Strategy.BestPrice -> put(SmartTradeAPI.queryStrategy, "follow")
                else -> {}
            }
        }

        smartTradeAPI.getHistoryOrders(queryConditions).enqueue(object : Callback<F1BaseResponse<SmartTradeOrderResult>> {
            override fun onFailure(call: Call<F1BaseResponse<SmartTradeOrderResult>>, t: Throwable) {
                HttpErrorHandler.handleHttpError(t)
                LoadingDialog.getInstance().dismiss()
            }

            override fun onResponse(call: Call<F1BaseResponse<SmartTradeOrderResult>>, response: Response<F1BaseResponse<SmartTradeOrderResult>>) {
                val data = response.body()?.data
                if (refresh) {
                    pendingOrders.value = data?.orders
                } else {
                    pendingOrders.value = (pendingOrders.value ?: emptyList()).toMutableList().apply {
                        addAll(data?.orders ?: emptyList())
                    }
                }
                pendingPagination.value = data?.pagination
                LoadingDialog.getInstance().dismiss()
            }
        })
    }

    /**
     * Must stay below the declaration of orderError, because initializers run in textual order.
     */
    init {
        orderError.value = ""
    }

    /**
     * Updates are applied only for the matching symbol, and only if tradeInfo already holds a
     * value, so stream data arriving before fetchMarketInfo completes is lost. Depth or ticker
     * fields are skipped when those parts are null, but trades is always replaced.
     */
    fun subscribeMarket(
        symbol: String
    ) {
        StreamDataService.subscribeEfoxMarket(symbol, object : EFoxMarketObserver() {
            override fun onData(data: EFoxMarketInfo) {
                if (symbol == data.pair.symbol) {

                    tradeInfo.value?.apply {
                        depth?.asks = data.depth.asks
                        depth?.bids = data.depth.bids
                        ticker?.buy = data.ticker.buy
                        ticker?.sell = data.ticker.sell
                        ticker?.change = data.ticker.change
                        ticker?.high = data.ticker.high
                        ticker?.last = data.ticker.last
                        ticker?.low = data.ticker.low
                        ticker?.volume = data.ticker.volume
                        this.trades = data.trades
                        // The snapshot was changed in place, so setting the same object again is
                        // what notifies observers.
                        tradeInfo.value = tradeInfo.value
                    }
                }
            }
        })
    }

    /**
     * Pairs with subscribeMarket; without it, the observer keeps patching tradeInfo.
     */
    fun unsubscribeMarket(symbol: String) {
        StreamDataService.unsubscribeEfoxMarket(symbol)
    }

    /**
     * Replaces the whole snapshot on success. A failure or empty body keeps the previous value,
     * and this call never touches the loading dialog.
     */
    fun fetchMarketInfo(symbol: String?) {
        smartTradeAPI.getMarketInfo(symbol).enqueue(object : Callback<F1BaseResponse<SmartTradeInfoResult>> {
            override fun onFailure(call: Call<F1BaseResponse<SmartTradeInfoResult>>, t: Throwable) {
                HttpErrorHandler.handleHttpError(t)
            }

            override fun onResponse(call: Call<F1BaseResponse<SmartTradeInfoResult>>, response: Response<F1BaseResponse<SmartTradeInfoResult>>) {
                response.body()?.data?.let { data ->
                    tradeInfo.value = data
                }
            }
        })
    }
}
