/*
 * Describes one notification message as it is deserialized from the API: id, type value, texts,
 * owner, read flag, creation time and an optional payload.
 */
package com.valroto.one.notification.models

import com.valroto.one.delegate.notification.NotiType
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class NotiInfo : Serializable {
    var id: Long = 0L
    var type = NotiType.DEFAULT.typeValue
    var title: String? = null
    var body: String? = null
    /**
     * Maps the snake_case key user_id onto this field; created_at below is mapped the same way.
     */
    @SerializedName("user_id")
    var userId: Long = 0L
    var read = false
    @SerializedName("created_at")
    var createdAt: Long = 0L
    var payload: Payload? = null

    /**
     * Every payload field is a nullable String, count included, so callers must null-check and
     * parse the values themselves.
     */
    class Payload : Serializable {
        var symbol: String? = null
        var count: String? = null
        var uri: String? = null
        var from: String? = null
    }
}
