/*
 * Keeps two trade lists, one from the F1EX source and one EFOX list handed in by a caller, and
 * mirrors whichever quotationType selects into displayTrades. fetchF1exTrades seeds the F1EX list
 * over HTTP, while subscribeToTrades turns each streamed trade into a Trade and passes it to
 * addTrade, which prepends it, caps the list and hands it to updateF1exTrades. Every LiveData
 * write uses postValue, so the network and stream callbacks may run on any thread.
 * changeQuotationType switches the displayed source.
 */
package com.valroto.one.quotation.viewmodel

import app.base.mvp.BaseViewModel
import d.e.a.stream.StreamDataService
import d.e.a.stream.TradeObserver
import app.error2.HttpErrorHandler
import androidx.lifecycle.MutableLiveData
import com.valroto.one.http.F1BaseResponse
import com.valroto.one.model.Trade
import com.valroto.one.quotation.QuotationType
import com.valroto.one.socket.model.TradeStreamInfo
import com.valroto.one.support.framework.network.APILoader
import com.valroto.one.trade.api.TradeAPI
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class QuotationTradesViewModel : BaseViewModel() {

    val api by lazy { APILoader() }

    val displayTrades = MutableLiveData<List<Trade>>()

    val f1exTrades = MutableLiveData<List<Trade>>()

    val efoxTrades = MutableLiveData<List<Trade>>()

    /**
     * Starts on EFOX, so F1EX data is only stored, not displayed, until changeQuotationType
     * selects it.
     */
    var quotationType: QuotationType = QuotationType.EFOX

    /** The F1EX list last given to updateF1exTrades, which its posted value may not show yet. */
    private var latestF1exTrades: List<Trade>? = null

    /**
     * Builds on latestF1exTrades rather than f1exTrades.value; two trades arriving back to back
     * would otherwise both start from the same stale list, and one would be lost. A trade whose id
     * is already listed is ignored.
     */
    fun addTrade(newValue: Trade) {
        val trades = latestF1exTrades ?: listOf()
        if (trades.any { it.id.contentEquals(newValue.id) }) return

        // Prepend the new trade; once the list holds a full page, drop the last one
        val list = ArrayList(trades)
        list.add(0, newValue)
        // Example: a full list of 50 plus one new trade is 51 long, so the oldest entry at the end
        // is removed, leaving 50 with the newest at index 0.
        if (list.size > MAX_TRADES) list.removeAt(list.lastIndex)
        updateF1exTrades(list)
    }

    fun fetchF1exTrades(symbol: String?) {
        api.create(TradeAPI::class.java).getF1exTrades(symbol).enqueue(object: Callback<F1BaseResponse<List<Trade>>>{
            override fun onFailure(call: Call<F1BaseResponse<List<Trade>>>, t: Throwable) {
                HttpErrorHandler.handleHttpError(t)
            }

            override fun onResponse(
                call: Call<F1BaseResponse<List<Trade>>>,
                response: Response<F1BaseResponse<List<Trade>>>
            ) {
                // A non-2xx response leaves the current list untouched, while a successful body
                // with no data posts null and clears it.
                if (response.isSuccessful) {
                    updateF1exTrades(response.body()?.data)
                }
            }

        })
    }

    fun subscribeToTrades(symbol: String) {
        StreamDataService.subscribeTrade(symbol, object : TradeObserver() {
            override fun onData(data: TradeStreamInfo) {
                // Only trades for the subscribed symbol are added; data for any other symbol
                // reaching this observer is dropped.
                if (symbol == data.symbol) {
                    addTrade(Trade(
                        data.amount,
                        data.price,
                        data.tradeId,
                        data.tradeTime,
                        side = data.side
                    ))
                }
            }
        })
    }

    fun unsubscribeFromTrades(symbol: String) {
        StreamDataService.unsubscribeTrade(symbol)
    }

    fun updateF1exTrades(data: List<Trade>?) {
        latestF1exTrades = data
        f1exTrades.postValue(data)
        // displayTrades follows this list only while F1EX is the selected type.
        if (quotationType == QuotationType.F1EX) {
            displayTrades.postValue(data)
        }
    }

    fun updateEfoxTrades(data: List<Trade>?) {
        efoxTrades.postValue(data)
        if (quotationType == QuotationType.EFOX) {
            displayTrades.postValue(data)
        }
    }

    /**
     * Re-posts the stored list of the chosen source; any type other than EFOX selects the F1EX
     * list.
     */
    fun changeQuotationType(type: QuotationType) {
        quotationType = type
        if (type == QuotationType.EFOX) {
            displayTrades.postValue(efoxTrades.value)
        } else {
            displayTrades.postValue(f1exTrades.value)
        }
    }

    companion object {
        /** The trades the server's list holds (GET /api/v2/market/trades). */
        private const val MAX_TRADES = 50
    }
}
