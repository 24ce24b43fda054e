/*
 * Retrofit declarations for the v2 market endpoints: pair lists, tickers, depth, kline, asset
 * info, single pairs and liked pairs. Each method returns an AdaptedCall over an F1BaseResponse
 * envelope, which callers enqueue with a Callback.
 */
package com.valroto.one.market.api

import app.error.AdaptedCall
import com.valroto.one.http.F1BaseResponse
import com.valroto.one.market.model.CoinV2
import com.valroto.one.market.model.PairV2
import com.valroto.one.model.Ticker
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface MarketAPIV2 {
    /*获取市场配置*/
    @GET("/api/v2/market/pairs")
    fun getMarketPairs(): AdaptedCall<F1BaseResponse<List<PairV2>>>


    /*获取符号行情*/
    @GET("/api/v2/market/ticker")
    fun getPairTickers(@Query("symbol") symbol: String, @Query("source") source: String = "f1ex"): AdaptedCall<F1BaseResponse<Map<String, Ticker>>>

    /*价格深度*/
    @GET("/api/v2/market/depth")
    fun getTradeDepthData(@Query("symbol") symbol: String): AdaptedCall<F1BaseResponse<DepthResult>>

    /*获取k线*/
    @GET("/api/v2/market/kline")
    fun getKline(
        @Query("interval") typeParam: String,
        @Query("symbol") symbol: String
    ): AdaptedCall<F1BaseResponse<List<List<Double>?>>>

    @GET("/api/v2/market/asset/{id}")
    fun getCoinInfo(@Path("id") coinSymbolOrAssetId: String): AdaptedCall<F1BaseResponse<CoinV2>>

    @GET("/api/v2/market/pair/{symbol}")
    fun getMarketPair(@Path("symbol") symbol: String): AdaptedCall<F1BaseResponse<PairV2>>

    /**
     * Shares its method and path with batchLikePairs, so only the body type separates the two
     * requests.
     */
    @POST("/api/v2/market/pairs/like")
    fun likePair(@Body symbol: LikePairRequest): AdaptedCall<F1BaseResponse<PairV2>>

    /**
     * Sends the symbol as a query parameter because this DELETE carries no body.
     */
    @DELETE("/api/v2/market/pairs/like")
    fun dislikePair(@Query("symbol") symbol: String): AdaptedCall<F1BaseResponse<Any>>

    @POST("/api/v2/market/pairs/like")
    fun batchLikePairs(@Body symbols: BatchLikePairRequest): AdaptedCall<F1BaseResponse<List<PairV2>>>

    @GET("/api/v2/market/pairs/like")
    fun getLikePairs(): AdaptedCall<F1BaseResponse<List<PairV2>>>
}
