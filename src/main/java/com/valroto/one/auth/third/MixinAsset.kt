/*
 * Gson-mapped record of one asset from the assets endpoint, renaming keys such as icon_url to
 * icon.
 */
package com.valroto.one.auth.third

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Gson skips Kotlin constructors, so a missing key can leave a non-null String field null.
 */
data class MixinAsset(
    @SerializedName("asset_id") val assetId: String,
    @SerializedName("chain_id") val chainId: String,
    @SerializedName("symbol") val symbol: String,
    @SerializedName("name") val name: String,
    @SerializedName("icon_url") val icon: String,
    @SerializedName("balance") val balance: Double,
    @SerializedName("price_usd") val priceUSD: Double,
) : Serializable
