/*
 * Log event with a name and string parameters, built from a loose map.
 */
package com.valroto.one.web.jsbridge.model

import com.valroto.one.support.common.utils.JsonUtils
import java.io.Serializable

class JSLogEventNativeData : Serializable {

    var name: String? = null
    var params: Map<String, String> = emptyMap()

    companion object {
        // Converts the map by a JSON round trip through JsonUtils, so map keys must match the
        // field names name and params.
        fun fromMap(map: Map<String, Any?>?): JSLogEventNativeData {
            return JsonUtils.optFromJson(
                JsonUtils.optToJson(map), JSLogEventNativeData::class.java
            )
        }
    }
}
