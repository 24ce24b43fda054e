package com.valroto.one.market.api

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Body of likePair: adds one pair to the user's favourites.
 */
data class LikePairRequest(
    @SerializedName(value = "symbol")
    val symbol: String?
) : Serializable
