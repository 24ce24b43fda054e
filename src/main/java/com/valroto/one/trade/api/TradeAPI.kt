/*
 * Declares the Retrofit endpoints for market orders and trades: creating, reading, listing and
 * deleting orders, and reading trades. Most calls return AdaptedCall wrapping F1BaseResponse,
 * while deleteOrder returns an RxJava Observable of the raw body. Create and delete send the PIN
 * in the fox-client-pin header.
 */
package com.valroto.one.trade.api

import com.valroto.one.http.F1BaseResponse
import com.valroto.one.model.Trade
import com.valroto.one.order.model.TradeOrder
import com.valroto.one.order.model.TradeOrdersResult
import app.error.AdaptedCall
import okhttp3.RequestBody
import okhttp3.ResponseBody
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface TradeAPI {

    @POST("/api/v2/market/order")
    fun createOrder(@Header("fox-client-pin") pin: String, @Body request: RequestBody): AdaptedCall<F1BaseResponse<PutOrderResult>>

    @GET("/api/v2/market/order/{orderId}")
    fun getOrder(@Path("orderId") orderId: String): AdaptedCall<F1BaseResponse<TradeOrder>>

    @GET("/api/v2/market/order/{orderId}/trades")
    fun getOrderTrades(@Path("orderId") orderId: String): AdaptedCall<F1BaseResponse<List<Trade>>>

    @GET("/api/v2/market/trades")
    fun getF1exTrades(@Query("symbol") symbol: String?): AdaptedCall<F1BaseResponse<List<Trade>>>

    /**
     * Retrofit throws when a path value is null, so callers must pass a non-null orderId.
     */
    @DELETE("/api/v2/market/order/{orderId}")
    fun deleteOrder(@Header("fox-client-pin") pin: String, @Path("orderId") orderId: String?): Observable<ResponseBody>

    @GET("/api/v2/market/orders")
    fun getTradeOrders(@QueryMap queries: Map<String, String>): AdaptedCall<F1BaseResponse<TradeOrdersResult>>

    /**
     * Query parameter names used by the typed getTradeOrders overload, and usable as keys for the
     * map overload.
     */
    companion object QueryKeys {
        const val sideKey = "side"
        const val stateKey = "state"
        const val orderKey = "order"
        const val cursorKey = "cursor"
    }

    @GET("/api/v2/market/orders")
    fun getTradeOrders(
            @Query("symbol") symbol: String?,
            @Query(QueryKeys.cursorKey) cursor: String?,
            @Query(QueryKeys.stateKey) state: String?,
            @Query(QueryKeys.orderKey) order: String?): AdaptedCall<F1BaseResponse<TradeOrdersResult>>
}
