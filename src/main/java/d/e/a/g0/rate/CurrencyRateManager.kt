/*
 * Concrete rate provider that loads CNY tickers from a Retrofit currency-rate endpoint through
 * APILoader and feeds them into the BaseRateProvider refresh loop.
 */
package d.e.a.g0.rate

import android.app.Application
import com.valroto.one.pay.core.rate.CurrencyRateAPI
import com.valroto.one.pay.core.rate.CurrencyResponse
import com.valroto.one.support.framework.network.APILoader
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object CurrencyRateManager : BaseRateProvider() {
    private val apiLoader = APILoader()

    override fun fetchRates(listener: RateListener) {
        apiLoader.create(CurrencyRateAPI::class.java)
            .getCurrencyRates()
            .enqueue(RateCallback(listener))
    }

    fun init(application: Application) {
        apiLoader.setBaseUrl(
            APILoader.BaseUrl(
                "https://dev-gateway.service.example",
                "https://openapi.service.example",
                "https://openapi.service.example"
            )
        )
        // Starts the loop only after the base URLs are set, since the first refresh is posted
        // right away.
        start()
    }

    private class RateCallback(val listener: RateListener) : Callback<CurrencyResponse> {

        override fun onFailure(call: Call<CurrencyResponse>, t: Throwable) {
            // A failed call reports null, which makes the loop retry after the short delay.
            listener.onRatesLoaded(null)
        }

        override fun onResponse(
            call: Call<CurrencyResponse>,
            response: Response<CurrencyResponse>
        ) {
            // A missing body or missing data also yields null.
            val data = response.body()?.data
            listener.onRatesLoaded(data?.cnyTickers)
        }

    }
}
