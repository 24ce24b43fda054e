package com.valroto.one.pay.core.rate

import app.error.AdaptedCall
import retrofit2.http.GET

interface CurrencyRateAPI {
    /**
     * An absolute URL here overrides the Retrofit base URL for this one call.
     */
    @GET("https://api.wallet.example/wallet/exchange-rates")
    fun getCurrencyRates(): AdaptedCall<CurrencyResponse>
}
