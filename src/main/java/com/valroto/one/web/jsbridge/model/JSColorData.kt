/*
 * Text and background colors stored in the base class map; if defaultMap is null, each property
 * gets its own new empty map.
 */
package com.valroto.one.web.jsbridge.model

import com.valroto.one.support.common.BaseModelWithMap
import java.util.LinkedHashMap

class JSColorData(map: Map<String, Any>?) :
    BaseModelWithMap(map) {

    var color: String? by defaultMap ?: LinkedHashMap<String, Any?>()

    var backgroundColor: String? by defaultMap ?: LinkedHashMap<String, Any?>()
}
