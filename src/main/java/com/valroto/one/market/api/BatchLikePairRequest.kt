/*
 * Serialised under the key symbols; the position of each symbol in the list is its display order.
 */
package com.valroto.one.market.api

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Body of batchLikePairs: the whole favourite list, in display order.
 */
class BatchLikePairRequest : Serializable {
    @SerializedName(value = "symbols")
    var symbols: MutableList<String>? = null
}
