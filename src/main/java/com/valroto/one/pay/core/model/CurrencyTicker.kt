package com.valroto.one.pay.core.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The rate of one currency against another: price is units of `to` per unit of `from`.
 */
class CurrencyTicker(
    @SerializedName("timestamp")
    var timestamp: Long,
    @SerializedName("from")
    var from: String,
    @SerializedName("to")
    var to: String,
    @SerializedName("price")
    var price: Double,
    @SerializedName("changeIn24h")
    var changeIn24: Double
) : Serializable
