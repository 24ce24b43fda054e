/*
 * Holds the market pair list, the liked pairs and a search result list as LiveData.
 * loadMarketPairs and loadLikePairs run asynchronously in either order. Whichever finishes while
 * the other list is already present calls setPairLikedState, which flags liked pairs, republishes
 * allPairs and filteredPairs, and caches them in MarketDataSource. likePair and dislikePair send
 * the change, reload the liked list so the flags refresh, then dismiss the shared loading dialog.
 */
package com.valroto.one.market.viewmodel

import androidx.lifecycle.MutableLiveData
import app.base.mvp.BaseViewModel
import app.dialog2.LoadingDialog
import app.error2.HttpErrorHandler
import com.valroto.one.http.F1BaseResponse
import com.valroto.one.market.MarketDataSource
import com.valroto.one.market.api.LikePairRequest
import com.valroto.one.market.api.MarketAPIV2
import com.valroto.one.market.model.PairV2
import com.valroto.one.support.framework.network.APILoader
import d.e.a.cache.ComponentCache
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SearchViewModel : BaseViewModel() {
    val searchText = MutableLiveData<String>()

    // 缓存所有交易对数据
    val allPairs = MutableLiveData<List<PairV2>?>()
    // 用于搜索的过滤结果
    val filteredPairs = MutableLiveData<List<PairV2>?>()
    // 缓存收藏的交易对
    val likedPairs = MutableLiveData<List<PairV2>?>()

    val apiLoader: APILoader by lazy { APILoader() }

    /**
     * 设置搜索文本
     */
    fun setSearchText(string: String) {
        this.searchText.value = string
    }

    /**
     * 过滤交易对，同时搜索base和quote
     */
    fun filterPairs(searchText: String) {
        // isBlank treats whitespace-only input like empty, so "  " shows the full list rather than
        // searching for spaces.
        if (searchText.isBlank()) {
            // 如果搜索文本为空，则显示所有交易对
            filteredPairs.value = allPairs.value
            return
        }

        val allPairsList = allPairs.value
        // Until loadMarketPairs has succeeded there is nothing to search, so the result is
        // published as null, not as an empty list.
        if (allPairsList == null) {
            filteredPairs.value = null
            return
        }

        // The trimmed text is tested as a case-insensitive substring against the base symbol, the
        // quote symbol and the pair symbol, so "eth" matches a base symbol "ETH". A null base or
        // quote just fails its test. The contains check keeps a pair that matches several fields
        // from being added twice, and results keep allPairs order.
        val filtered = allPairsList.let { pairs ->
            val result = mutableListOf<PairV2>()
            pairs.forEach { pair ->
                // 检查Base币种
                if (pair.base?.symbol?.contains(searchText.trim(), ignoreCase = true) == true
                    && !result.contains(pair)) {
                    result.add(pair)
                }

                // 检查Quote币种
                if (pair.quote?.symbol?.contains(searchText.trim(), ignoreCase = true) == true
                    && !result.contains(pair)) {
                    result.add(pair)
                }

                if (pair.symbol.contains(searchText.trim(), ignoreCase = true)
                    && !result.contains(pair)) {
                    result.add(pair)
                }
            }

            result
        }

        filteredPairs.value = filtered
    }

    /**
     * 获取所有交易对
     */
    fun loadMarketPairs() {
        val call = apiLoader.create(MarketAPIV2::class.java).getMarketPairs()
        call.enqueue(object : Callback<F1BaseResponse<List<PairV2>>> {
            override fun onResponse(
                call: Call<F1BaseResponse<List<PairV2>>>,
                response: Response<F1BaseResponse<List<PairV2>>>
            ) {
                // An HTTP error status arrives here with a null body and leaves allPairs
                // unchanged.
                val body = response.body()
                if (body != null && body.getData() != null) {
                    allPairs.value = body.getData()

                    // The list is cached before liked flags are applied, and setPairLikedState
                    // saves it again once they are set.
                    ComponentCache
                        .getOrCreate(MarketDataSource::class.java)
                        .savePairs(body.getData())

                    // This does nothing until the liked list has loaded; in that case
                    // loadLikePairs applies the flags when it completes.
                    setPairLikedState(body.getData(), likedPairs.value)
                }
            }

            override fun onFailure(c: Call<F1BaseResponse<List<PairV2>>>, t: Throwable) {
                // Only transport failures reach here, because Retrofit routes HTTP error statuses
                // to onResponse.
                HttpErrorHandler.handleHttpError(t)
            }
        })
    }

    /**
     * 获取喜欢的交易对
     */
    fun loadLikePairs() {
        val call = apiLoader.create(MarketAPIV2::class.java).getLikePairs()
        call.enqueue(object : Callback<F1BaseResponse<List<PairV2>>> {
            override fun onResponse(
                call: Call<F1BaseResponse<List<PairV2>>>,
                response: Response<F1BaseResponse<List<PairV2>>>
            ) {
                val body = response.body()
                body?.let { bodyValue ->
                    val pairs = bodyValue.data
                    pairs?.let {
                        // 将喜欢的pair保存为liked状态
                        likedPairs.value = pairs
                        // 更新所有pair的liked状态
                        setPairLikedState(allPairs.value, pairs)
                    }
                }
            }

            override fun onFailure(c: Call<F1BaseResponse<List<PairV2>>>, t: Throwable) {
                HttpErrorHandler.handleHttpError(t)
            }
        })
    }

    /**
     * 设置喜欢的状态
     */
    private fun setPairLikedState(all: List<PairV2>?, like: List<PairV2>?) {
        // If either list is missing, nothing is published or saved.
        if(like != null && all != null) {
            // Flags are set on the PairV2 objects themselves by matching symbols, each reset to
            // false first so a pair that is no longer liked loses its flag. For example, all
            // [BTC-USDT, ETH-USDT] with like [ETH-USDT] gives false, true.
            all.forEach { pair ->
                pair.liked = false
                like.forEach { likePair ->
                    if(likePair.symbol == pair.symbol) {
                        pair.liked = true
                    }
                }
            }

            allPairs.value = all
            // This resets filteredPairs to the full list, replacing any earlier search result.
            filteredPairs.value = all

            ComponentCache
                .getOrCreate(MarketDataSource::class.java)
                .savePairs(all)
        }
    }

    /**
     * 设置喜欢的交易对
     */
    fun likePair(symbol: String?) {
        val call: Call<F1BaseResponse<PairV2>> =
            apiLoader.create(MarketAPIV2::class.java).likePair(LikePairRequest(symbol))
        call.enqueue(object : Callback<F1BaseResponse<PairV2>> {
            override fun onResponse(
                call: Call<F1BaseResponse<PairV2>>,
                response: Response<F1BaseResponse<PairV2>>
            ) {
                // This runs for any HTTP response, including error statuses, so the liked list is
                // refetched whatever the outcome.
                loadLikePairs()

                LoadingDialog.getInstance().dismiss()
            }

            override fun onFailure(c: Call<F1BaseResponse<PairV2>>, t: Throwable) {
                HttpErrorHandler.handleHttpError(t)
                LoadingDialog.getInstance().dismiss()
            }
        })
    }

    /**
     * 取消喜欢的交易对
     */
    fun dislikePair(symbol: String?) {
        // With no symbol no request is sent, but the dialog is still dismissed.
        if (symbol == null) {
            LoadingDialog.getInstance().dismiss()
            return
        }
        val call: Call<F1BaseResponse<Any>> = apiLoader.create(MarketAPIV2::class.java)
            .dislikePair(symbol)
        call.enqueue(object : Callback<F1BaseResponse<Any>> {
            override fun onResponse(
                call: Call<F1BaseResponse<Any>>,
                response: Response<F1BaseResponse<Any>>
            ) {
                loadLikePairs()

                LoadingDialog.getInstance().dismiss()
            }

            override fun onFailure(c: Call<F1BaseResponse<Any>>, t: Throwable) {
                HttpErrorHandler.handleHttpError(t)
                LoadingDialog.getInstance().dismiss()
            }
        })
    }
}
