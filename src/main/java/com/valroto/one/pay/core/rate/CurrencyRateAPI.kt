package com.valroto.one.pay.core.rate

import app.error.AdaptedCall
import com.valroto.one.support.framework.network.APILoader
import retrofit2.http.GET
import retrofit2.http.Url

interface CurrencyRateAPI {
    /**
     * An absolute URL here overrides the Retrofit base URL for this one call; its host is the
     * FOX_API_BASE_URL server when that is set.
     */
    @GET
    fun getCurrencyRates(@Url url: String = (APILoader.localBaseUrl ?: "https://api.wallet.example") + "/wallet/exchange-rates"): AdaptedCall<CurrencyResponse>
}
