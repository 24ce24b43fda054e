/*
 * Fetches the ticker for one trading pair and hands it to the attached view. loadTicker enqueues
 * an asynchronous request through a lazily built APILoader. Failures go to HttpErrorHandler and
 * the view is not told. Any response, even one with no body or no entry for the symbol, ends in
 * showTicker, possibly with null.
 */
package com.valroto.one.quotation

import com.valroto.one.delegate.RxPresenter
import com.valroto.one.http.F1BaseResponse
import com.valroto.one.market.api.MarketAPIV2
import com.valroto.one.model.Ticker
import com.valroto.one.support.framework.network.APILoader
import lib.shared.common.quotation.contract.QuotationContractPresenter
import lib.shared.common.quotation.contract.QuotationContractView
import app.util.fromDotDecimalPoint
import app.error2.HttpErrorHandler
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class QuotationPresenter : RxPresenter<QuotationContractView>(), QuotationContractPresenter {
    val apiLoader: APILoader by lazy { APILoader() }

    override fun loadTicker(symbol: String) {
        val marketAPI = apiLoader.create(MarketAPIV2::class.java)
        marketAPI.getPairTickers(symbol).enqueue(object : Callback<F1BaseResponse<Map<String, Ticker>>> {
            override fun onFailure(call: Call<F1BaseResponse<Map<String, Ticker>>>, t: Throwable) {
                HttpErrorHandler.handleHttpError(t)
            }

            override fun onResponse(
                call: Call<F1BaseResponse<Map<String, Ticker>>>,
                response: Response<F1BaseResponse<Map<String, Ticker>>>
            ) {
                // The response data is a map keyed by symbol; a missing body, missing data or
                // missing key yields null here.
                val ticker = (response.body()?.data as Map<*, *>?)?.get(symbol) as Ticker?
                if (ticker != null) {
                    // The numeric text fields are rewritten with fromDotDecimalPoint before the
                    // view receives them, the same conversion the order book applies to depth
                    // values.
                    ticker.priceChangePercent =
                        fromDotDecimalPoint(ticker.priceChangePercent)
                    ticker.priceChange =
                        fromDotDecimalPoint(ticker.priceChange)
                    ticker.price =
                        fromDotDecimalPoint(ticker.price)
                    ticker.openPrice =
                        fromDotDecimalPoint(ticker.openPrice)
                    ticker.highPrice =
                        fromDotDecimalPoint(ticker.highPrice)
                    ticker.lowPrice =
                        fromDotDecimalPoint(ticker.lowPrice)
                    ticker.quoteVolume =
                        fromDotDecimalPoint(ticker.quoteVolume)
                    ticker.volume =
                        fromDotDecimalPoint(ticker.volume)
                }
                // view is null when no view is attached, and the result is then dropped.
                view?.showTicker(ticker)
            }
        })
    }
}
