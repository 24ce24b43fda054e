/*
 * Gson-mapped on-chain snapshot, where SerializedName maps snake_case keys onto camelCase fields
 * and confirmations and threshold start at 0.
 */
package com.valroto.one.wallet.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class OnChainSnapshotBean : Serializable {
    /**
     * Held as a String with a default of "0", not as a number.
     */
    var amount = "0"

    @SerializedName("asset_id")
    var assetId = ""

    @SerializedName("chain_id")
    var chainId = ""
    var confirmations = 0

    @SerializedName("created_at")
    var createdAt: Long = 0
    var threshold = 0
    var sender = ""

    @SerializedName("transaction_hash")
    var transactionHash = ""

    @SerializedName("transaction_id")
    var transactionId = ""

    @SerializedName("public_key")
    var publicKey = ""
    var type = ""
}
