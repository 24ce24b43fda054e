/*
 * Declares the Retrofit endpoints for the smart-trade screen: market info and pair list reads,
 * single and paged order lookups, and order creation and cancellation. Each method returns an
 * AdaptedCall over the response body. Only createOrder and cancelOrder carry the user's PIN, sent
 * in a request header; the read calls send none.
 */
package com.valroto.one.smarttrade

import app.error.AdaptedCall
import com.valroto.one.http.F1BaseResponse
import com.valroto.one.http.NoDataResponseBody
import com.valroto.one.order.model.CreateOrderRequest
import com.valroto.one.order.model.CreateOrderResult
import com.valroto.one.order.model.SmartTradeOrder
import com.valroto.one.order.model.SmartTradeOrderResult
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface SmartTradeAPI {

    /**
     * Query parameter names and values kept as plain strings. getHistoryOrders takes its
     * parameters as a free-form map, so nothing here checks that a key or value is one of these.
     */
    companion object {
        val querySide = "side"
        val queryStrategy = "strategy"
        val queryCursor = "cursor"
        val queryLimit = "limit"
        val queryOrder = "order"
        val queryState = "state"
        val querySymbol = "symbol"
        val ASC = "ASC"
        val sortDesc = "DESC"
        val stateDone = "DONE"
        val statePending = "PENDING"
    }

    @GET("/api/v2/efox/market")
    fun getMarketInfo(@Query(value = "symbol") symbol: String?): AdaptedCall<F1BaseResponse<SmartTradeInfoResult>>

    @GET("/api/v2/efox/allPairs")
    fun getPairs(): AdaptedCall<F1BaseResponse<List<Map<String, String>>>>


    @GET("/api/v2/efox/order")
    fun getOrder(@Query("trace_id") traceId: String): AdaptedCall<F1BaseResponse<SmartTradeOrder>>

    /**
     * Filters, sort and paging all come in the map; each entry becomes one query parameter, and a
     * key absent from the map is not sent.
     */
    @GET("/api/v2/efox/orders")
    fun getHistoryOrders(@QueryMap query: Map<String, String>): AdaptedCall<F1BaseResponse<SmartTradeOrderResult>>

    @POST("/api/v2/efox/order")
    fun createOrder(
        @Header("fox-client-pin") pin: String?,
        @Body request: CreateOrderRequest
    ): AdaptedCall<F1BaseResponse<CreateOrderResult>>

    /**
     * The order is named by its trace id as a query parameter, and the response is
     * NoDataResponseBody, so success is read from that body alone.
     */
    @DELETE("/api/v2/efox/order")
    fun cancelOrder(
        @Header("fox-client-pin") pin: String?,
        @Query(value = "trace_id") traceId: String
    ): AdaptedCall<NoDataResponseBody>

}
