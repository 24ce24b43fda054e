/*
 * Model of one listed order, with its snake_case keys mapped to camelCase properties. Amounts and
 * prices are kept as strings and timestamps as longs. Every field has a default, so a missing key
 * leaves a usable value.
 */
package com.valroto.one.order.model

import com.valroto.one.market.model.SmartTrade
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class SmartTradeOrder : Serializable {
    var amount: String = "0"

    @SerializedName("average_price")
    var averagePrice: String = "0"

    @SerializedName("created_at")
    var createdAt:Long = 0

    @SerializedName("display_symbol")
    var displaySymbol: String = ""

    @SerializedName("exchange_name")
    var exchangeName: String = ""

    @SerializedName("fee_amount")
    var feeAmount: String = "0"

    @SerializedName("filled_amount")
    var filledAmount: String = "0"

    var id: String = ""

    @SerializedName("obtained_amount")
    var obtainedAmount: String = "0"

    var price: String = "0"

    var side: String = "ASK"

    var status: Int = 0

    /**
     * Strategy is a nested SmartTrade object here, not the plain string used when creating an
     * order.
     */
    var strategy: SmartTrade = SmartTrade()

    var symbol: String = ""

    @SerializedName("trace_id")
    var traceId: String = ""

    @SerializedName("updated_at")
    var updatedAt: Long = 0

    @SerializedName("user_id")
    var userId: String = ""
}
