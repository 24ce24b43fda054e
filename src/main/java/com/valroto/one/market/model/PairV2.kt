/*
 * Serializable trading pair joining base and quote coins, filled by Gson, with display precisions
 * and switches for plain and smart trading.
 */
package com.valroto.one.market.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class PairV2 : Serializable {
    var symbol: String = ""

    var base: CoinV2? = null

    var quote: CoinV2? = null

    /**
     * Defaults of 8 amount decimals and 4 price decimals remain when the JSON omits these keys.
     */
    @SerializedName("amount_precision")
    var amountPrecision: Int = 8

    @SerializedName("price_precision")
    var pricePrecision: Int = 4

    @SerializedName("display_symbol")
    var displaySymbol: String = ""

    var liked: Boolean = false

    @SerializedName("smart_tradings")
    var smartTradings: List<SmartTrade> = emptyList()

    @SerializedName("smart_trading_enable")
    var smartTradingEnable: Boolean = false

    @SerializedName("trading_enable")
    var tradingEnable: Boolean = false
}
