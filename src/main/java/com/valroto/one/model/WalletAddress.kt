/*
 * Wallet address entry parsed by Gson, with snake_case keys mapped through SerializedName and
 * every field defaulting to an empty string.
 */
package com.valroto.one.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class WalletAddress : Serializable {
    @SerializedName("address_id")
    var addressId: String = ""

    @SerializedName("asset_id")
    var assetId: String = ""

    var label: String = ""

    var destination: String = ""

    var tag: String = ""
}
