/*
 * Candy box share request: a total string and a list of CandyBox items, built from a loose map.
 */
package com.valroto.one.web.jsbridge.model

import com.valroto.one.support.common.utils.JsonUtils
import java.io.Serializable

class JSShareCandyBoxData : Serializable {

    var total: String = ""

    var items: List<CandyBox> = emptyList()

    companion object {
        // Converts the map by a JSON round trip through JsonUtils, so keys must match total and
        // items, and each item's fields.
        fun fromMap(map: Map<String, Any?>?): JSShareCandyBoxData {
            return JsonUtils.optFromJson(
                JsonUtils.optToJson(map), JSShareCandyBoxData::class.java
            )
        }
    }
}
