/*
 * Keeps the home screen's favourite trading pairs, their tickers and a top ad as LiveData, filled
 * by asynchronous Retrofit calls whose callbacks write the results back. Loading favourites drives
 * a chain: the list goes to likePairs2, the shared MarketDataSource cache and selectedPairs, and
 * its symbols then trigger a ticker request that fills tickers and the cache. Removing one pair or
 * saving a whole list both end by reloading favourites, so every view refreshes through the same
 * path. Once subscribed, the ticker stream patches the Ticker objects already held in tickers in
 * place and re-publishes the map; unsubscribeTickerStream stops it.
 */
package com.valroto.one.ui.main.fox

import androidx.lifecycle.MutableLiveData
import d.e.a.cache.ComponentCache
import app.error2.HttpErrorHandler
import d.e.a.stream.AllTickerObserver
import d.e.a.stream.StreamDataService
import app.util.fromDotDecimalPoint
import app.base.mvp.BaseViewModel
import com.valroto.one.ad.AdAPI
import com.valroto.one.ad.AdPost
import com.valroto.one.http.F1BaseResponse
import com.valroto.one.market.MarketDataSource
import com.valroto.one.market.api.BatchLikePairRequest
import com.valroto.one.market.api.MarketAPIV2
import com.valroto.one.market.model.PairV2
import com.valroto.one.model.Ticker
import com.valroto.one.socket.model.AllTickerStreamInfo
import com.valroto.one.support.framework.network.APILoader
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MainFoxViewModel : BaseViewModel() {

    val adPost = MutableLiveData<AdPost>()

    /**
     * Holds the last loaded favourites; it becomes null when the request fails, while a successful
     * empty list stays an empty list.
     */
    val likePairs2 = MutableLiveData<List<PairV2>>()

    //记录当前交易对
    val selectedPairs = MutableLiveData<List<PairV2>>()

    /**
     * Keyed by the keys the ticker endpoint returns; the stream looks tickers up by its own keys,
     * so only entries whose keys match get updated.
     */
    val tickers = MutableLiveData<Map<String, Ticker>>()

    /**
     * Created on first use and then shared by every request in this view model.
     */
    val apiLoader: APILoader by lazy { APILoader() }

    fun loadAdPosts() {
        apiLoader.create(AdAPI::class.java)
                .getAdPosts("homepage_top")
                .enqueue(object : Callback<F1BaseResponse<List<AdPost>>> {

                    override fun onResponse(call: Call<F1BaseResponse<List<AdPost>>>, response: Response<F1BaseResponse<List<AdPost>>>) {
                        // A missing body or data counts as no ads, so adPost keeps its previous
                        // value; only the first ad of the list is published.
                        val data = response.body()?.data ?: emptyList()
                        if (data.isNotEmpty()) {
                            adPost.value = data[0]
                        }
                    }

                    override fun onFailure(call: Call<F1BaseResponse<List<AdPost>>>, t: Throwable) {
                        HttpErrorHandler.handleHttpError(t)
                    }
                })
    }

    /**
     * 加载收藏交易对信息
     */
    fun loadLikePairs() {
        //获取用户收藏交易对列表
        apiLoader.create(MarketAPIV2::class.java)
                .getLikePairs()
                .enqueue(object : Callback<F1BaseResponse<List<PairV2>>> {

                    override fun onResponse(call: Call<F1BaseResponse<List<PairV2>>>, response: Response<F1BaseResponse<List<PairV2>>>) {
                        // A response without a body or data, such as an HTTP error, changes
                        // nothing here, so earlier favourites stay visible.
                        response.body()?.data?.also {
                            likePairs2.value = it

                            // Saved before setSelectedPairs, so the cache already holds the pairs
                            // when the ticker request starts.
                            ComponentCache.getOrCreate(MarketDataSource::class.java).savePairs(it)

                            setSelectedPairs(it)
                        }
                    }

                    override fun onFailure(call: Call<F1BaseResponse<List<PairV2>>>, t: Throwable) {
                        HttpErrorHandler.handleHttpError(t)
                        // Publishing null lets observers tell a failed load from an empty one;
                        // selectedPairs and tickers keep their old values.
                        likePairs2.value = null
                    }
                })
    }

    /**
     * 加载交易对行情信息
     */
    fun loadPairTickers(symbols: List<String>) {
        // reduce throws on an empty list, so this return also guards the join below; no request is
        // sent and tickers stays unchanged.
        if (symbols.isEmpty()) {
            return
        }
        // Joins with commas, e.g. ["BTC_USDT", "ETH_USDT"] becomes "BTC_USDT,ETH_USDT"; a single
        // symbol passes through unchanged.
        val s: String = symbols.reduce { acc, s -> "$acc,$s" }
        apiLoader.create(MarketAPIV2::class.java)
                .getPairTickers(s, "efox")
                .enqueue(object : Callback<F1BaseResponse<Map<String, Ticker>>> {

                    override fun onResponse(call: Call<F1BaseResponse<Map<String, Ticker>>>, response: Response<F1BaseResponse<Map<String, Ticker>>>) {
                        response.body()?.data?.also {
                            // Passes each numeric field through fromDotDecimalPoint, the same
                            // fields the stream handler treats this way, so tickers read alike
                            // whichever path last wrote them.
                            for (entry in it) {
                                entry.value.highPrice = entry.value.highPrice.fromDotDecimalPoint()
                                entry.value.lowPrice = entry.value.lowPrice.fromDotDecimalPoint()
                                entry.value.openPrice = entry.value.openPrice.fromDotDecimalPoint()
                                entry.value.quoteVolume = entry.value.quoteVolume.fromDotDecimalPoint()
                                entry.value.price = entry.value.price.fromDotDecimalPoint()
                                entry.value.priceChange = entry.value.priceChange.fromDotDecimalPoint()
                                entry.value.priceChangePercent = entry.value.priceChangePercent.fromDotDecimalPoint()
                                entry.value.volume = entry.value.volume.fromDotDecimalPoint()
                            }
                            // The whole map is replaced, so tickers of pairs left out of this
                            // request are dropped.
                            tickers.value = it

                            ComponentCache.getOrCreate(MarketDataSource::class.java).setTickers(it)

                        }
                    }

                    override fun onFailure(call: Call<F1BaseResponse<Map<String, Ticker>>>, t: Throwable) {
                        HttpErrorHandler.handleHttpError(t)
                    }
                })
    }

    /**
     * 更新选中的交易对，并加载交易对行情
     */
    private fun setSelectedPairs(likePairs: List<PairV2>) {
        // Published before the empty check so an empty favourites list still clears the selection;
        // tickers is then left as it was.
        selectedPairs.value = likePairs
        if (likePairs.isEmpty()) {
            return
        }
        val symbols = likePairs.map { it.symbol }
        loadPairTickers(symbols)
    }

    fun dislikePair(symbol: String) {
        apiLoader.create(MarketAPIV2::class.java)
                .dislikePair(symbol)
                .enqueue(object : Callback<F1BaseResponse<Any>> {
                    override fun onResponse(call: Call<F1BaseResponse<Any>>, response: Response<F1BaseResponse<Any>>) {
                        // Reloads on any response, including non-success HTTP codes, since
                        // Retrofit reports those through onResponse.
                        loadLikePairs()
                    }

                    override fun onFailure(call: Call<F1BaseResponse<Any>>, t: Throwable) {
                        HttpErrorHandler.handleHttpError(t)
                    }
                })
    }

    /**
     * Sends the whole list in one request; the returned pairs are ignored and the list is fetched
     * again through loadLikePairs.
     */
    fun saveLikePairs(favList: MutableList<String>?) {
        val params = BatchLikePairRequest()
        params.symbols = favList
        apiLoader.create(MarketAPIV2::class.java)
                .batchLikePairs(params)
                .enqueue(object : Callback<F1BaseResponse<List<PairV2>>> {
                    override fun onFailure(call: Call<F1BaseResponse<List<PairV2>>>, t: Throwable) {
                        HttpErrorHandler.handleHttpError(t)
                    }

                    override fun onResponse(call: Call<F1BaseResponse<List<PairV2>>>, response: Response<F1BaseResponse<List<PairV2>>>) {
                        loadLikePairs()
                    }
                })
    }

    /**
     * 订阅全部行情推送
     */
    fun subscribeTickerStream() {
        StreamDataService.subscribeAllTicker(object : AllTickerObserver() {
            override fun onData(data: AllTickerStreamInfo) {
                data.run {
                    // Stream entries whose key is not already in tickers are skipped, so the
                    // stream never adds pairs; before the first successful loadPairTickers nothing
                    // is updated.
                    for (entry in this) {
                        val ticker = tickers.value?.get(entry.key)
                        ticker?.let {
                            it.highPrice = entry.value.high.fromDotDecimalPoint()
                            it.lowPrice = entry.value.low.fromDotDecimalPoint()
                            it.openPrice = entry.value.open.fromDotDecimalPoint()
                            it.price = entry.value.price.fromDotDecimalPoint()
                            it.priceChange = entry.value.change.fromDotDecimalPoint()
                            it.priceChangePercent = entry.value.changePercent.fromDotDecimalPoint()
                            it.quoteVolume = entry.value.quoteVolume.fromDotDecimalPoint()
                            it.volume = entry.value.volume.fromDotDecimalPoint()
                            // openTime is copied as is, unlike the price and volume fields.
                            it.openTime = entry.value.openTime
                        }
                    }
                    // The Ticker objects were changed in place, so the map reference is unchanged;
                    // assigning it again makes LiveData notify its observers.
                    tickers.value = tickers.value
                    // Until an earlier successful loadPairTickers sets tickers.value, there is
                    // nothing to cache.
                    tickers.value?.let { ComponentCache.getOrCreate(MarketDataSource::class.java).setTickers(it) }
                }
            }
        })
    }

    /**
     * 取消订阅全部行情推送
     */
    fun unsubscribeTickerStream() {
        // Ends the stream started by subscribeTickerStream; tickers keeps the last values it
        // received.
        StreamDataService.unsubscribeAllTicker()
    }

}
