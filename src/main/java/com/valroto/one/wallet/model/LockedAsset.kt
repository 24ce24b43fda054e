/*
 * Gson-mapped record of a locked asset, where SerializedName maps the snake_case JSON keys. Every
 * value, including prices, changes and the locked amount, is a String that defaults to empty.
 */
package com.valroto.one.wallet.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class LockedAsset : Serializable {
    @SerializedName("asset_id")
    var assetId: String = ""

    var name: String = ""
    var symbol: String = ""

    @SerializedName("icon_url")
    var iconUrl: String = ""
    var price: String = ""

    @SerializedName("price_usd")
    var price_usd: String = ""

    @SerializedName("price_btc")
    var price_btc: String = ""
    var change: String = ""

    @SerializedName("change_usd")
    var change_usd: String = ""

    @SerializedName("change_btc")
    var change_btc: String = ""
    /**
     * Held as text, so any arithmetic requires the caller to parse it first.
     */
    var locked: String = ""

    @SerializedName("chain_id")
    var chainId: String = ""
}
