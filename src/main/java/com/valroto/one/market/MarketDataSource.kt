/*
 * Keeps the market pairs, coins and tickers in LiveData and fills them from asynchronous
 * MarketAPIV2 calls made through APILoader. Pairs must be stored before fetchTickers can send
 * anything, because the ticker request is built from the stored pair symbols. Every write uses
 * postValue, so the getters read the value last applied on the main thread. A read made right
 * after a save, even inside the same callback, can still return the earlier data.
 */
package com.valroto.one.market

import androidx.lifecycle.MutableLiveData
import com.valroto.one.http.F1BaseResponse
import com.valroto.one.market.api.MarketAPIV2
import com.valroto.one.market.model.PairV2
import com.valroto.one.model.Coin
import com.valroto.one.model.Ticker
import com.valroto.one.support.framework.network.APILoader
import app.error2.HttpErrorHandler
import d.e.a.cache.Clearable
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MarketDataSource : Clearable {
    /**
     * Keyed by symbol; fetchTickers replaces the whole map, while updateTicker changes one entry.
     */
    val tickers = MutableLiveData<Map<String, Ticker>>()
    /**
     * Keyed by symbol, in the order the server listed the pairs.
     */
    val pairs = MutableLiveData<LinkedHashMap<String, PairV2>>()
    /**
     * Keyed by coinId; only saveCoins writes it.
     */
    private val coins = MutableLiveData<LinkedHashMap<Int, Coin>>()

    /**
     * Built on first use, then shared by every request.
     */
    val apiLoader: APILoader by lazy { APILoader() }

    fun getPairList(): List<PairV2> {
        return pairs.value?.values?.toList() ?: emptyList()
    }

    fun getCoinList(): List<Coin> {
        return coins.value?.values?.toList() ?: emptyList()
    }

    fun getTickerMap(): Map<String, Ticker> {
        return tickers.value ?: emptyMap()
    }

    /**
     * On a null body or null data nothing is stored and success is not called. Success receives
     * the raw list, so duplicate symbols reach it even though savePairs keeps only one entry for
     * each.
     */
    fun refreshCoinPairsState(success: (List<PairV2>) -> Unit = {}) {
        apiLoader.create(MarketAPIV2::class.java).getMarketPairs()
            .enqueue(object : Callback<F1BaseResponse<List<PairV2>>> {
                override fun onResponse(
                    call: Call<F1BaseResponse<List<PairV2>>>,
                    response: Response<F1BaseResponse<List<PairV2>>>
                ) {
                    response.body()?.data?.let { result ->
                        savePairs(result)
                        success.invoke(result)
                    }

                }

                override fun onFailure(call: Call<F1BaseResponse<List<PairV2>>>, t: Throwable) {

                }

            })
    }

    /**
     * Without a stored pair nothing is fetched (reduce throws on an empty list). Symbols "A", "B",
     * "C" give "A,B,C".
     */
    fun fetchTickers() {
        if (getPairList().isEmpty()) return
        // Comma-separated symbols of all known pairs
        val pairsParam: String = getPairList()
            .map { it.symbol }
            .reduce { acc, s -> "$acc,$s" }
        // Passes "efox" instead of the interface default for source.
        apiLoader.create(MarketAPIV2::class.java).getPairTickers(pairsParam, "efox")
            .enqueue(object : Callback<F1BaseResponse<Map<String, Ticker>>> {
                override fun onResponse(
                    call: Call<F1BaseResponse<Map<String, Ticker>>>,
                    response: Response<F1BaseResponse<Map<String, Ticker>>>
                ) {
                    // A null body leaves the previous tickers in place.
                    setTickers(response.body()?.data)
                }

                override fun onFailure(call: Call<F1BaseResponse<Map<String, Ticker>>>, t: Throwable) {
                    HttpErrorHandler.handleHttpError(t)
                }
            })
    }

    /**
     * A null list posts an empty map, which clears the stored pairs. If a symbol repeats, the
     * later pair wins but keeps the first slot: [A1, B, A2] stores A→A2, B.
     */
    fun savePairs(coinPairs: List<PairV2>?) {
        val value: LinkedHashMap<String, PairV2> = LinkedHashMap()
        coinPairs?.forEach {
            value[it.symbol] = it
        }
        pairs.postValue(value)
    }

    /**
     * A null list clears the coins, and a repeated coinId keeps the last coin.
     */
    fun saveCoins(coinList: List<Coin>?) {
        val value = LinkedHashMap<Int, Coin>()
        coinList?.forEach {
            value[it.coinId] = it
        }
        coins.postValue(value)
    }

    /**
     * Copies the current map before changing it, so the posted map is new and the other symbols
     * are kept.
     */
    fun updateTicker(symbol: String, ticker: Ticker) {
        val value = tickers.value ?: emptyMap()
        val mutableMap = value.toMutableMap()
        mutableMap[symbol] = ticker
        tickers.postValue(mutableMap)
    }

    fun setTickers(data: Map<String, Ticker>?) {
        if (data == null) {
            return
        }
        tickers.postValue(data)
    }

    fun onInit() {

    }

    override fun clear() {
        onInit()
    }

    /**
     * Returns null when no pairs have been applied yet or the symbol is unknown.
     */
    fun getPair(symbol: String): PairV2? {
        return pairs.value?.get(symbol)
    }

    /**
     * The fetched pair only reaches success and is never stored in pairs. A null body or null data
     * skips success.
     */
    fun fetchCoinPair(symbol: String, success: (PairV2) -> Unit = {}) {
        apiLoader.create(MarketAPIV2::class.java).getMarketPair(symbol)
            .enqueue(object : Callback<F1BaseResponse<PairV2>> {
                override fun onFailure(call: Call<F1BaseResponse<PairV2>>, t: Throwable) {
                    HttpErrorHandler.handleHttpError(t)
                }

                override fun onResponse(
                    call: Call<F1BaseResponse<PairV2>>,
                    response: Response<F1BaseResponse<PairV2>>
                ) {
                    response.body()?.data?.let(success)
                }
            })
    }

}
