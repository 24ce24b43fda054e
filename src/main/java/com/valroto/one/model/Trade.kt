/*
 * One trade parsed by Gson; because every parameter has a default, absent keys keep values such as
 * side "ASK".
 */
package com.valroto.one.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Trade(
    val amount: String = "0",
    val price: String = "0",
    val id: String = "id",
    val time: Long = 0,
    @SerializedName("fee_asset_id")
    val feeAssetId: String = "",
    @SerializedName("fee_amount")
    val feeAmount: String = "",
    val side: String = "ASK"
) : Serializable
