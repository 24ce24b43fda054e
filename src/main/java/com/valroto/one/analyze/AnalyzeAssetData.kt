/*
 * Holds one asset's entry in an analysis snapshot as parsed by Gson, with amounts kept as strings.
 * The companion constants are the two period types, 1 for daily and 2 for monthly.
 */
package com.valroto.one.analyze

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class AnalyzeAssetData : Serializable {
    @SerializedName("market_value")
    var marketValue: String = "0.0"
    var symbol: String = ""
    var name: String = ""
    var price: String = ""
    @SerializedName("icon_url")
    var iconUrl: String = ""
    @SerializedName("asset_id")
    var assetId: String = ""
    var balance: String = ""

    companion object {
        const val TYPE_DAILY = 1
        const val TYPE_MONTHLY = 2
    }
}
