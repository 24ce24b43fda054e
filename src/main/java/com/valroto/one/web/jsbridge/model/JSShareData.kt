/*
 * Share request with title, url, des and imgUrl, each read from and written to the base class map
 * under its own name.
 */
package com.valroto.one.web.jsbridge.model

import com.valroto.one.support.common.BaseModelWithMap
import java.util.LinkedHashMap

class JSShareData(map: Map<String, Any>?) :
    BaseModelWithMap(map) {
    /**
     * If defaultMap is null, each property is backed by its own new empty map, so a value written
     * there is not seen by the other properties.
     */
    var title: String? by defaultMap ?: LinkedHashMap<String, Any?>()
    var url: String? by defaultMap ?: LinkedHashMap<String, Any?>()
    var des: String? by defaultMap ?: LinkedHashMap<String, Any?>()
    var imgUrl: String? by defaultMap ?: LinkedHashMap<String, Any?>()
}
