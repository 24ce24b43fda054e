/*
 * Holds a withdrawal fee quote: the fee asset's prices and the fee amounts are all Strings kept as
 * sent, so they must be parsed before doing arithmetic.
 */
package com.valroto.one.wallet.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * feeAsset and fee are created eagerly, so they stay non-null even when their keys are missing
 * from the JSON.
 */
class WithdrawFeeResult : Serializable {
    @SerializedName(value = "fee_asset")
    var feeAsset = Asset()

    var fee = Fee()

    @SerializedName(value = "fee_amount")
    var feeAmount = "0"

    class Fee : Serializable {
        @SerializedName(value = "asset_id")
        var assetId = ""

        @SerializedName(value = "asset_symbol")
        var assetSymbol = ""

        var amount = "0"
    }

    class Asset : Serializable {
        @SerializedName(value = "asset_id")
        var assetId = "0"

        @SerializedName(value = "price_btc")
        var priceBtc = "0"

        @SerializedName(value = "chain_id")
        var chainId = "0"

        @SerializedName(value = "price_usd")
        var priceUsd = "0"

        var change = "0"

        var symbol = ""

        var price = "0"

        var name = ""

        var icon = ""
    }
}
