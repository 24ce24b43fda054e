/*
 * Carries one transfer as a request body built on BaseRequestBody. Gson maps asset_id, trace_id
 * and opponent_id to snake_case keys, and amount stays a String rather than a number.
 */
package com.valroto.one.wallet.model

import com.valroto.one.http.BaseRequestBody
import com.google.gson.annotations.SerializedName

class TransferRequest : BaseRequestBody() {
    /**
     * asset_id
     * 资产ID
     */
    @SerializedName("asset_id")
    var assetId: String? = null

    /**
     * amount
     * 金额
     */
    var amount: String? = null

    /**
     * trace_id
     * 本次付款ID
     */
    @SerializedName("trace_id")
    var traceId: String? = null

    /**
     * opponent_id
     * 收款方用户ID
     */
    @SerializedName("opponent_id")
    var opponentId: String? = null


    /**
     * memo
     * 付款留言
     */
    var memo: String? = null

}
