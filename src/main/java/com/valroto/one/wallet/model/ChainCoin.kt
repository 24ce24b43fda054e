package com.valroto.one.wallet.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The chain an asset belongs to (WalletAssetBean.chain). An asset whose assetId equals the chain's
 * assetId is the chain's own coin.
 */
class ChainCoin : Serializable {
    /**
     * 公链主币的资产ID
     */
    @SerializedName("asset_id")
    var assetId: String? = null

    /**
     * 公链主币的符号
     */
    var symbol: String? = null

    /**
     * 公链icon
     */
    var icon: String? = null
}
