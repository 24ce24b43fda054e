package com.valroto.one.socket.model

import com.google.gson.annotations.SerializedName

/**
 * The 24 h ticker of one pair (event "24hr_ticker"). Prices and volumes stay as received strings.
 */
data class TickerStreamInfo(
    @SerializedName("symbol")
    val symbol: String = "",
    @SerializedName("open")
    val open: String = "0",
    @SerializedName("high")
    val high: String = "0",
    @SerializedName("low")
    val low: String = "0",
    @SerializedName("price")
    val price: String = "0",
    @SerializedName("change")
    val change: String = "0",
    @SerializedName("change_percent")
    val changePercent: String = "0",
    @SerializedName("volume")
    val volume: String = "0",
    @SerializedName("quote_volume")
    val quoteVolume: String = "0",
    @SerializedName("open_time")
    val openTime: Long = 0
) : BaseStreamInfo
