/*
 * Order creation result that holds only a trace id, read from the trace_id key.
 */
package com.valroto.one.order.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class CreateOrderResult : Serializable {
    @SerializedName("trace_id")
    var traceId: String = ""
}
