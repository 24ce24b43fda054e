/*
 * Models a market snapshot read from JSON through Gson: order book depth, trading pair settings,
 * ticker figures and a list of trades, as one BaseStreamInfo. The SerializedName annotations bind
 * each property to its JSON key. Every class here can be built with no arguments, so values absent
 * from the JSON keep the defaults shown.
 */
package com.valroto.one.socket.model

import com.valroto.one.model.Trade
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class EFoxMarketInfo(
    @SerializedName("depth")
    val depth: EFoxMarketInfo.Depth = EFoxMarketInfo.Depth(),
    @SerializedName("pair")
    val pair: EFoxMarketInfo.Pair = EFoxMarketInfo.Pair(),
    @SerializedName("ticker")
    val ticker: EFoxMarketInfo.Ticker = EFoxMarketInfo.Ticker(),
    @SerializedName("trades")
    val trades: List<Trade> = listOf()
) : BaseStreamInfo {
    /**
     * Asks and bids are var, so either list can be replaced after parsing; each entry is a list of
     * strings, unconverted.
     */
    data class Depth(
        @SerializedName("version")
        val version: String = "",
        @SerializedName("asks")
        var asks: List<List<String>> = listOf(),
        @SerializedName("bids")
        var bids: List<List<String>> = listOf()
    ) :Serializable

    data class Pair(
        @SerializedName("can_buy")
        val canBuy: Boolean,
        @SerializedName("can_sell")
        val canSell: Boolean,
        @SerializedName("symbol")
        val symbol: String,
        @SerializedName("price_precision")
        val pricePrecision: Int,
        @SerializedName("base")
        val base: OneOfPair,
        @SerializedName("quote")
        val quote: OneOfPair
    )  :Serializable {
        /**
         * Gson uses a no-arg constructor when one exists, so a parsed pair lacking these keys
         * starts buyable, sellable, with precision 8.
         */
        constructor() : this(true, true, "", 8, OneOfPair(), OneOfPair())
    }

    data class OneOfPair(
        @SerializedName("asset_id")
        val assetId: String = "",
        @SerializedName("symbol")
        val symbol: String = "",
        @SerializedName("min")
        val min: Double,
        @SerializedName("max")
        val max: Double,
        @SerializedName("precision")
        val precision: Int
    ) :Serializable {
        /**
         * As with Pair, an absent min or max reads as 0.0 and precision as 8.
         */
        constructor() : this("", "", 0.0, 0.0, 8)
    }

    /**
     * Every figure stays a string defaulting to "0"; no numeric conversion happens here.
     */
    data class Ticker(
        @SerializedName("last")
        val last: String = "0",
        @SerializedName("change")
        val change: String = "0",
        @SerializedName("buy")
        val buy: String = "0",
        @SerializedName("sell")
        val sell: String = "0",
        @SerializedName("high")
        val high: String = "0",
        @SerializedName("low")
        val low: String = "0",
        @SerializedName("volume")
        val volume: String = "0"
    ) :Serializable
}
