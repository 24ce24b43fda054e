/*
 * Serializable trading-pair settings: base and quote coins, smart-trading entries, price precision
 * and buy and sell flags.
 */
package com.valroto.one.smarttrade

import com.valroto.one.market.model.SmartTrade
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class SmartTradePair : Serializable {

    var symbol: String = ""

    var base: SmartTradeCoin? = null

    var quote: SmartTradeCoin? = null

    /**
     * SerializedName maps these snake_case JSON keys onto the camelCase properties; the other
     * fields use their own names.
     */
    @SerializedName("smart_tradings")
    var smartTradings: List<SmartTrade> = emptyList()

    @SerializedName("price_precision")
    var pricePrecision: Int = 4

    /**
     * Both flags start as false until the parsed data sets them.
     */
    @SerializedName("can_sell")
    var canSell: Boolean = false

    @SerializedName("can_buy")
    var canBuy: Boolean = false
}
