/*
 * Fetches one coin's details by symbol from the market API and publishes the result to
 * coinLiveData for the screen to observe.
 */
package app.quotation.detail

import androidx.lifecycle.MutableLiveData
import app.base.mvp.BaseViewModel
import app.error2.HttpErrorHandler
import com.valroto.one.http.F1BaseResponse
import com.valroto.one.market.api.MarketAPIV2
import com.valroto.one.market.model.CoinV2
import com.valroto.one.support.framework.network.APILoader
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CoinDetailViewModel : BaseViewModel() {

    val coinLiveData = MutableLiveData<CoinV2>()

    /**
     * Kept private, so only loadCoinInfo issues requests through it.
     */
    private val loader = APILoader()

    fun loadCoinInfo(symbol: String) {
        loader.create(MarketAPIV2::class.java).getCoinInfo(symbol).enqueue(object : Callback<F1BaseResponse<CoinV2>> {
            override fun onFailure(call: Call<F1BaseResponse<CoinV2>>, t: Throwable) {
                HttpErrorHandler.handleHttpError(t)
            }

            override fun onResponse(call: Call<F1BaseResponse<CoinV2>>, response: Response<F1BaseResponse<CoinV2>>) {
                // A missing body or null data publishes null, so observers must handle a null
                // coin; failures publish nothing.
                coinLiveData.value = response.body()?.data
            }
        })
    }
}
