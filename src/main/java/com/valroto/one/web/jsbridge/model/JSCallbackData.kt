/*
 * Payload sent back to a web page, pairing a method name and callback id with typed data, and
 * turned to JSON through JsonUtils.
 */
package com.valroto.one.web.jsbridge.model

import com.valroto.one.support.common.utils.JsonUtils
import java.io.Serializable

class JSCallbackData<T : Serializable> : Serializable {
    var method: String = ""
    var callbackId: String? = ""
    var data: T? = null

    fun toJsonString(): String {
        return JsonUtils.optToJson(this)
    }
}
