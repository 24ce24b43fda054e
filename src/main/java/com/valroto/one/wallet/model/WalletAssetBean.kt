/*
 * Models one wallet asset as Gson reads it: BTC and USD prices, change rates and balance, plus
 * chain, deposit destination and display options. Each BTC method reads only priceBtc and
 * changeBtc with balance, and each USD method reads only priceUsd and changeUsd, so the two
 * currencies never mix in one result. Most of them hand these fields to WalletStatistics. equals
 * compares identity and numeric values.
 */
package com.valroto.one.wallet.model

import app.wallet2.WalletStatistics
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Open, so it can be subclassed. Java serialization of an instance also needs ChainCoin to be
 * serializable whenever chain is set.
 */
open class WalletAssetBean : Serializable {
    /**
     * 资产名称
     */
    var name: String? = null

    /**
     * USD为单位的资产价格
     */
    @SerializedName("price_usd")
    var priceUsd: Double = 0.0

    /**
     * 资产的符号
     */
    var symbol: String? = null

    /**
     * BTC为单位的资产价格
     */
    @SerializedName("price_btc")
    var priceBtc: Double = 0.0

    /**
     * 资产所属公链ID
     */
    @SerializedName("chain_id")
    var chainId: String? = null

    /**
     * 资产icon
     */
    var icon: String? = null

    /**
     * 资产ID
     */
    @SerializedName("asset_id")
    var assetId: String? = null

    /**
     * USD为单位的资产变化率
     */
    @SerializedName("change_usd")
    var changeUsd: Double = 0.0

    /**
     * 用户资产
     */
    var balance: Double = 0.0

    /**
     * BTC为单位的资产变化率
     */
    @SerializedName("change_btc")
    var changeBtc: Double = 0.0

    /**
     * 接收地址
     */
    var destination: String? = null

    /**
     * memo or tag
     */
    var tag: String? = null

    /**
     * 所属公链
     */
    var chain: ChainCoin? = null

    /**
     * 配置项
     */
    var option: Option? = null

    /**
     * 被使用资产的确认数
     */
    var confirmations: Int = 100

    /**
     * 根据计价单位进行汇率报价、即以法币/BTC为单位。
     */
    var price: Double = 0.0

    /**
     * 根据计价单位进行涨跌幅报价
     */
    var change: Double = 0.0

    /**
     * Gson fills this from account_name separately from destination, and nothing here copies one
     * into the other. The same holds for the two fields below.
     */
    @SerializedName("account_name")
    @Deprecated("use destination instead")
    var accountName: String? = null

    @SerializedName("account_tag")
    @Deprecated("use tag instead")
    var accountTag: String? = null

    @SerializedName("public_key")
    @Deprecated("use destination instead")
    var publicKey: String? = null

    /**
     * hide starts false, so an Option whose JSON lacks hide counts as shown. The option field
     * itself may still be null.
     */
    class Option : Serializable {
        /**
         * 是否隐藏
         */
        var hide: Boolean = false

        val isHide: Boolean
            get() = hide
    }

    /**
     * 当前资产的总价
     */
    fun totalPriceBTC(): Double {
        return WalletStatistics.totalValue(priceBtc, balance)
    }

    /**
     * 前一次的单价
     */
    fun oldUnitPriceBTC(): Double {
        return WalletStatistics.previousPrice(priceBtc, changeBtc)
    }

    /**
     * 当前资产涨跌的总价
     */
    fun changeOfTotalPriceBTC(): Double {
        return WalletStatistics.scaledValue(priceBtc, balance, changeBtc)
    }

    /**
     * 当前资产涨跌的变化率
     */
    fun rateOfChangeBTC(): Double {
        // Returns the raw changeBtc field, unlike the other BTC methods, which go through
        // WalletStatistics.
        return changeBtc
    }

    /**
     * 当前资产的总价
     */
    fun totalPriceUSD(): Double {
        return WalletStatistics.totalValue(priceUsd, balance)
    }

    /**
     * 前一次的单价
     */
    fun oldUnitPriceUSD(): Double {
        return WalletStatistics.previousPrice(priceUsd, changeUsd)
    }

    /**
     * 当前资产涨跌的总价
     */
    fun changeOfTotalPriceUSD(): Double {
        return WalletStatistics.scaledValue(priceUsd, balance, changeUsd)
    }

    /**
     * 当前资产涨跌的变化率
     */
    fun rateOfChangeUSD(): Double {
        return changeUsd
    }

    /**
     * Only WalletAssetBean instances can compare equal. The && chain binds before ||, so this
     * is true when assetId, both prices, both changes and balance all match, or when super.equals
     * holds.
     */
    override fun equals(other: Any?): Boolean {
        // A null argument or any other type goes to the else branch and returns false.
        return if (other != null && other is WalletAssetBean) {
            // Doubles typed as Double compare under IEEE rules, so 0.0 matches -0.0 but NaN never
            // equals NaN. A bean with a NaN price then matches only through super.equals, which is
            // Any's reference identity.
            assetId == other.assetId &&
                    priceBtc == other.priceBtc && priceUsd == other.priceUsd
                    && changeBtc == other.changeBtc && changeUsd == other.changeUsd
                    && balance == other.balance || super.equals(other)
        } else {
            false
        }
    }
}
