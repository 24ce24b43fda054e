/*
 * Fetches currency rates from DataAPI on behalf of the BaseRateProvider base and keeps a merged
 * list of tickers in tickerLiveData. fetchRates enqueues a request whose CurrencyCallback turns
 * the response into CurrencyTicker objects, merges them into the current LiveData list and then
 * passes this response's batch to the listener. On failure the listener gets null and the LiveData
 * list is left as it was.
 */
package app.market

import androidx.lifecycle.MutableLiveData
import d.e.a.g0.rate.BaseRateProvider
import com.valroto.one.data.CurrencyData
import com.valroto.one.data.DataAPI
import com.valroto.one.http.F1BaseResponse
import com.valroto.one.pay.core.model.CurrencyTicker
import com.valroto.one.support.framework.network.APILoader
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object CurrencyRepository : BaseRateProvider() {
    private val apiLoader = APILoader()
    val tickerLiveData : MutableLiveData<List<CurrencyTicker>> = MutableLiveData()

    init {
        // start() is inherited from BaseRateProvider, and calling it here ties it to the first
        // access of this singleton.
        start()
    }

    override fun fetchRates(listener: RateListener) {
        val dataApi = apiLoader.create(DataAPI::class.java)
        dataApi.currencies.enqueue(CurrencyCallback(listener))
    }

    class CurrencyCallback(private val listener: RateListener) :
        Callback<F1BaseResponse<List<CurrencyData>>> {   override fun onFailure(call: Call<F1BaseResponse<List<CurrencyData>>>, t: Throwable) {
            listener.onRatesLoaded(null)
        }

        override fun onResponse(
            call: Call<F1BaseResponse<List<CurrencyData>>>,
            response: Response<F1BaseResponse<List<CurrencyData>>>
        ) {
            val tickers = mutableListOf<CurrencyTicker>()
            val fResponse = response.body()
            // A missing body or null data leaves tickers empty, so the merge below changes nothing
            // and the listener receives an empty list.
            fResponse?.data?.run {
                for (data in this) {
                    val ticker = CurrencyTicker(
                            data.timestamp,
                            data.from,
                            data.to,
                            data.price,
                            data.changeIn24h
                    )
                    tickers.add(ticker)
                }
            }
            // 合并到已有行情：相同币对更新，新币对追加
            val curList = tickerLiveData.value ?: emptyList()
            val shouldAdd = arrayListOf<CurrencyTicker>()
            val arr = curList.toMutableList()
            for (ticker in tickers) {
                var hasData = false
                for (mineTicker in arr) {
                    // Pairs match only when both from and to are equal, so an incoming BTC/USD
                    // ticker updates an existing BTC/USD entry, while USD/BTC would be appended as
                    // a new entry. Matched entries are changed in place, so the objects in the
                    // previous LiveData list change as well.
                    if (mineTicker.from.contentEquals(ticker.from) && mineTicker.to.contentEquals(ticker.to)) {
                        mineTicker.changeIn24 = ticker.changeIn24
                        mineTicker.price = ticker.price
                        mineTicker.timestamp = ticker.timestamp
                        hasData = true
                        break
                    }
                }
                if (!hasData)
                    shouldAdd.add(ticker)
            }
            // New pairs are appended only after the loop, so the inner search never sees them, and
            // a pair that occurs twice in one response is appended twice.
            arr.addAll(shouldAdd)
            tickerLiveData.value = arr
            // The listener receives only this response's tickers, not the merged list.
            listener.onRatesLoaded(tickers)
        }
    }
}
