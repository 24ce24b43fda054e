/*
 * Gson model for depth snapshots and updates. Missing keys fall back to the defaults, so an absent
 * side is an empty list.
 */
package com.valroto.one.socket.model

import com.google.gson.annotations.SerializedName

/**
 * An order book snapshot of one pair (event "depth"). Each level is a [price, amount] pair of
 * strings, as in the REST depth.
 */
data class DepthStreamInfo(
    @SerializedName("symbol")
    val symbol: String = "",
    @SerializedName("last_id")
    val lastId: Long = 0,
    @SerializedName("asks")
    val asks: List<DepthLevel> = listOf(),
    @SerializedName("bids")
    val bids: List<DepthLevel> = listOf()
) : BaseStreamInfo

/**
 * One order book level as it comes in the JSON: [price, amount].
 */
class DepthLevel : ArrayList<String>() {
    /**
     * A short level such as ["0.5"] gives price "0.5" and amount "0".
     */
    fun price(): String = getOrElse(0) { "0" }
    fun amount(): String = getOrElse(1) { "0" }
}
