/*
 * Describes one wallet snapshot, a single balance change, as Gson builds it from JSON: which asset
 * moved, by how much, when, from what source and with whom. The nested Asset and Opponent carry
 * the related asset's pricing and the counterparty's display data, and extraData holds free-form
 * string pairs. The companion keys and the Source enum are not wired to any field here. source
 * stays a String and extraData is a plain map.
 */
package com.valroto.one.wallet.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Several non-null fields start as "" or "0", so a missing key leaves that value, because Gson can
 * call the no-argument constructor. createdAt in particular defaults to the string "0", not a
 * time.
 */
class WalletSnapshotBean : Serializable {

    /**
     * 交易ID, 唯一
     */
    @SerializedName("snapshot_id")
    var snapshotId: String = ""

    /**
     * 资产变化数
     */
    var amount: Double = 0.toDouble()

    /**
     * 资产变化来源
     */
    var source: String? = null

    /**
     * 关联用户ID，可能为空
     */
    @SerializedName("opponent_id")
    var opponentId: String? = null

    /**
     * Transaction Hash
     */
    @SerializedName("transaction_hash")
    var transactionHash: String = ""

    /**
     * 创建时间
     */
    @SerializedName("create_at")
    var createdAt: String = "0"

    /**
     * 内部地址
     */
    @SerializedName("inside_mixin")
    var insideMixin: Boolean = false

    @SerializedName("user_id")
    var userId: String? = null

    @SerializedName("asset_id")
    var assetId: String = ""

    /**
     * 追踪ID
     */
    @SerializedName("trace_id")
    var traceId: String = ""

    /**
     * 备注
     */
    var memo: String = ""

    /**
     * Nullable, so a snapshot without extra_data keeps null rather than an empty map, and lookups
     * must check for null first.
     */
    @SerializedName("extra_data")
    var extraData: Map<String, String>? = null

    var receiver: String? = null

    var sender: String? = null

    /**
     * Null unless the payload embeds the asset object.
     */
    var asset: Asset? = null

    /**
     * Set independently of opponentId, so either can be present without the other.
     */
    var opponent: Opponent? = null

    /**
     * Asset pricing nested inside a snapshot. It has no balance, and chainId and assetId default
     * to empty strings instead of null.
     */
    class Asset : Serializable {

        /**
         * ID
         */
        @SerializedName("asset_id")
        var assetId: String = ""

        /**
         * 资产名称
         */
        var name: String? = null

        /**
         * BTC为单位的资产涨跌幅
         */
        @SerializedName("change_btc")
        var changeBtc: Double = 0.toDouble()

        /**
         * 资产所属公链ID
         */
        @SerializedName("chain_id")
        var chainId: String = ""

        /**
         * 资产icon
         */
        var icon: String? = null

        /**
         * USD为单位的资产价格
         */
        @SerializedName("price_usd")
        var priceUsd: Double = 0.toDouble()

        /**
         * 根据计价单位进行涨跌幅报价
         */
        var change: Double = 0.toDouble()

        /**
         * USD为单位的资产涨跌幅
         */
        @SerializedName("change_usd")
        var changeUsd: Double = 0.toDouble()

        /**
         * 根据计价单位进行汇率报价, 即以法币/BTC为单位。
         */
        var price: Double = 0.toDouble()

        /**
         * 资产的符号
         */
        var symbol: String? = null

        /**
         * BTC为单位的资产价格
         */
        @SerializedName("price_btc")
        var priceBtc: Double = 0.toDouble()
    }


    /**
     * Counterparty display data. Both fields are nullable.
     */
    class Opponent : Serializable {
        var avatar: String? = null

        var fullname: String? = null
    }

    /**
     * Plain key strings. Nothing in this class reads extraData with them, so what they mean
     * depends on the callers that do.
     */
    companion object {
        const val EXTRA_KEY_TYPE = "type"
        const val EXTRA_KEY_ORDER_ID = "orderId"
        const val EXTRA_KEY_PRICE = "price"
        const val EXTRA_KEY_SIDE = "side"
        const val EXTRA_KEY_TRADE_COIN_PAIR_ID = "tradeCoinPairId"
        const val EXTRA_KEY_MARKET = "market"
        const val EXTRA_KEY_BID_ID = "bidId"
        const val EXTRA_KEY_ASK_ID = "askId"
    }

    /**
     * Because source is a String, unlisted text still parses. Converting it with valueOf throws
     * IllegalArgumentException for any name not listed here exactly, including a difference in
     * letter case.
     */
    enum class Source {
        /**
         * 充值成功
         */
        DEPOSIT_CONFIRMED,
        /**
         * 转账
         */
        TRANSFER_INITIALIZED,
        /**
         * 提现
         */
        WITHDRAWAL_INITIALIZED,
        /**
         * 提现的矿工费
         */
        WITHDRAWAL_FEE_CHARGED,
        /**
         * 提现失败
         */
        WITHDRAWAL_FAILED,
        /**
         * 开户（O1）
         */
        O1_OPEN_ACCOUNT,
        /**
         * 下单（O1）
         */
        O1_PUT_ORDER,
        /**
         * 取消订单（O1）
         */
        O1_CANCEL_ORDER,
        /**
         * 取消订单退单（O1）
         */
        O1_ORDER_REFUND,
        /**
         * 部分成交订单取消（O1）
         */
        O1_ORDER_CANCELED,
        /**
         * 部分成交订单或成交（O1）
         */
        O1_ORDER_MATCHED,
        /**
         * 下单（f1ex）
         */
        F1EX_PUT_ORDER,
        /**
         * 取消订单（f1ex）
         */
        F1EX_CANCEL_ORDER,
        /**
         * 取消订单退单（f1ex）
         */
        F1EX_ORDER_REFUND,
        /**
         * 部分成交订单取消（f1ex）
         */
        F1EX_ORDER_CANCELED,
        /**
         * 部分成交订单或成交（f1ex）
         */
        F1EX_ORDER_MATCHED,
        /**
         * 手续费退还（f1ex）
         */
        F1EX_FEE_REFUND,
        /**
         * 下单（efox）
         */
        EFOX_PUT_ORDER,
        /**
         * 取消订单（efox）
         */
        EFOX_CANCEL_ORDER,
        /**
         * 取消订单退单（efox）
         */
        EFOX_ORDER_REFUND,
        /**
         * 部分成交订单取消（efox）
         */
        EFOX_ORDER_CANCELED,
        /**
         * 部分成交订单或成交（efox）
         */
        EFOX_ORDER_MATCHED,
        /**
         * 领取红包奖励
         */
        FOX_REDPACKET_REWARD,
        /**
         * 发红包
         */
        FOX_REDPACKET_PAY,
        /**
         * 发红包退单
         */
        FOX_REDPACKE_REFUND
    }

}
