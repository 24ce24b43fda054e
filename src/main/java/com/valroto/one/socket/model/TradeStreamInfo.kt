package com.valroto.one.socket.model

import com.google.gson.annotations.SerializedName

/**
 * One executed trade of a pair (event "trade"); amount and price stay as received strings.
 */
data class TradeStreamInfo(
    @SerializedName("symbol")
    val symbol: String = "",
    @SerializedName("amount")
    val amount: String = "0",
    @SerializedName("price")
    val price: String = "0",
    @SerializedName("trade_id")
    val tradeId: String = "",
    @SerializedName("trade_time")
    val tradeTime: Long = 0,
    @SerializedName("side")
    val side: String = "ASK"
) : BaseStreamInfo
