package com.valroto.one.order.model

import com.valroto.one.http.BaseRequestBody
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.UUID

class CreateOrderRequest : BaseRequestBody, Serializable {

    constructor() {
        // A name-based UUID of the current epoch milliseconds, so the id is fixed by the creation
        // millisecond alone.
        traceId = UUID.nameUUIDFromBytes(System.currentTimeMillis().toString().toByteArray()).toString()
    }

    constructor(block: CreateOrderRequest.() -> Unit) {
        traceId = UUID.nameUUIDFromBytes(System.currentTimeMillis().toString().toByteArray()).toString()
        // Runs after traceId is set, so the block can read or replace it.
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
