package com.valroto.one.socket.model

import com.google.gson.annotations.SerializedName

/**
 * One text frame of a stream socket: the event name and its data, which is parsed later into the
 * model of that event.
 */
data class StreamDataResponse(
    @SerializedName("event")
    val event: String = "",
    @SerializedName("data")
    val data: Any? = null
)
