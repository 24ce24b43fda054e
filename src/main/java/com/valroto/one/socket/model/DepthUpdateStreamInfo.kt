package com.valroto.one.socket.model

import com.google.gson.annotations.SerializedName

/**
 * The changed order book levels of one pair since the last update (event "depth_update"), in the
 * shape of DepthStreamInfo.
 */
data class DepthUpdateStreamInfo(
    @SerializedName("symbol")
    val symbol: String = "",
    @SerializedName("last_id")
    val lastId: Long = 0,
    @SerializedName("asks")
    val asks: List<DepthLevel> = listOf(),
    @SerializedName("bids")
    val bids: List<DepthLevel> = listOf()
) : BaseStreamInfo
