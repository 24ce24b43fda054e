/*
 * Gson fills version from its JSON key alongside the inherited Depth levels; without the key it
 * stays empty.
 */
package com.valroto.one.market.model

import com.google.gson.annotations.SerializedName
import com.valroto.one.model.Depth

/**
 * The order book of a smart-trade (efox) market: a Depth of [price, amount] string levels plus
 * the book version, which callers use as its update id.
 */
class DepthBean : Depth() {
    @SerializedName("version")
    var version: String = ""
}
