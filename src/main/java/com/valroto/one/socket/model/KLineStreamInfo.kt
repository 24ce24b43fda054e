package com.valroto.one.socket.model

import com.google.gson.annotations.SerializedName

/**
 * The current candle of one pair and interval (event "kline"). All numbers are doubles, like the
 * REST kline rows [openTime, open, high, low, close, volume].
 */
data class KLineStreamInfo(
    @SerializedName("symbol")
    val symbol: String = "",
    @SerializedName("interval")
    val interval: String = "",
    @SerializedName("open_time")
    val openTime: Double = 0.0,
    @SerializedName("open")
    val open: Double = 0.0,
    @SerializedName("high")
    val high: Double = 0.0,
    @SerializedName("low")
    val low: Double = 0.0,
    @SerializedName("current")
    val current: Double = 0.0,
    @SerializedName("volume")
    val volume: Double = 0.0
) : BaseStreamInfo
