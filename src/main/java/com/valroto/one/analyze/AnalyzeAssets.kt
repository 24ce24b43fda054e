/*
 * One analysis snapshot at a timestamp and date, holding the total market value, the same value in
 * BTC, and the per-asset breakdown.
 */
package com.valroto.one.analyze

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class AnalyzeAssets : Serializable {
    @SerializedName("market_value")
    var marketValue: String = "0.0"

    @SerializedName("market_value_btc")
    var marketValueBTC: String = "0.0"
    var timestamp: Long = 0
    var date: String = ""
    var assets: List<AnalyzeAssetData> = emptyList()
}
