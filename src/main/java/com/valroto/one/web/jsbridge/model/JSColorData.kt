package com.valroto.one.web.jsbridge.model

import com.valroto.one.support.common.BaseModelWithMap
import java.util.LinkedHashMap

class JSColorData(map: Map<String, Any>?) :
    BaseModelWithMap(map) {

    /**
     * If getDefaultMap() is null, each property gets its own separate map.
     */
    var color: String? by getDefaultMap() ?: LinkedHashMap<String, Any?>()

    var backgroundColor: String? by getDefaultMap() ?: LinkedHashMap<String, Any?>()
}
