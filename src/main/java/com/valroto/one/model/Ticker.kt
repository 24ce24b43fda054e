/*
 * Carries one ticker snapshot parsed by Gson, with SerializedName mapping snake_case JSON keys
 * onto these properties; being Serializable, it can be passed whole between components.
 */
package com.valroto.one.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class Ticker : Serializable {
    @SerializedName("open_time")
    var openTime: Long = 0

    /**
     * Numeric values stay strings that default to "0", so callers must parse them before doing
     * arithmetic.
     */
    var price: String = "0"

    @SerializedName("price_change")
    var priceChange: String = "0"

    @SerializedName("price_change_percent")
    var priceChangePercent: String = "0"

    @SerializedName("open_price")
    var openPrice: String = "0"

    @SerializedName("high_price")
    var highPrice: String = "0"

    @SerializedName("low_price")
    var lowPrice: String = "0"

    var volume: String = "0"

    @SerializedName("quote_volume")
    var quoteVolume: String = "0"

    /**
     * Interval codes; no field in this class stores one.
     */
    companion object {
        const val INTERVAL_1M = "1m"
        const val INTERVAL_5M = "5m"
        const val INTERVAL_15M = "15m"
        const val INTERVAL_1H = "1h"
        const val INTERVAL_6H = "6h"
        const val INTERVAL_1D = "1d"
    }
}
