/*
 * Mutable address fields passed to the edit screen, Serializable, with Gson keys for the two id
 * fields.
 */
package com.valroto.one.address

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class WalletAddressRequest : Serializable {
    @SerializedName("address_id")
    var addressId: String? = null
    var destination: String? = null
    var tag: String? = null
    @SerializedName("asset_id")
    var assetId: String = ""
    var label: String = ""
}
