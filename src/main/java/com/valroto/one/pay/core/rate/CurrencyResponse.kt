/*
 * Gson model for the exchange-rate reply: the data object wraps a mutable cnyTickers list, which
 * starts empty so a reply without that key still iterates.
 */
package com.valroto.one.pay.core.rate

import com.valroto.one.pay.core.model.CurrencyTicker
import com.valroto.one.pay.core.model.PayBaseResponse
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class CurrencyResponse: PayBaseResponse() {
    @SerializedName("data")
    var data: Data? = Data()

    data class Data(@SerializedName("cnyTickers")
                    var cnyTickers: MutableList<CurrencyTicker> = mutableListOf()) : Serializable
}
