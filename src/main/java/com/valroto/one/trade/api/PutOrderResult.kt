/*
 * Holds the order id returned by createOrder, read from the order_id JSON field.
 */
package com.valroto.one.trade.api

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
class PutOrderResult : Serializable {
    @SerializedName("order_id")
    var orderId: String? = ""
}
