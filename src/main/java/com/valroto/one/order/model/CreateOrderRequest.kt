/*
 * Request body for creating an order, sent with a trace_id key. Every instance gets its own random
 * trace id, and the builder block then fills in the order fields.
 */
package com.valroto.one.order.model

import com.valroto.one.http.BaseRequestBody
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.UUID

class CreateOrderRequest : BaseRequestBody, Serializable {

    constructor() {
        // A random UUID, so each request gets its own id.
        traceId = UUID.randomUUID().toString()
    }

    /**
     * Field defaults such as side ASK are set before this body runs, and traceId is set before the
     * block, so the block can override any of them.
     */
    constructor(block: CreateOrderRequest.() -> Unit) {
        traceId = UUID.randomUUID().toString()
        block.invoke(this)
    }

    var type: String? = null
    var strategy: String? = null
    var symbol: String? = null
    var side: String = "ASK"
    var amount: String = "0.0"
    var price: String? = null

    @SerializedName("trace_id")
    var traceId: String
}
