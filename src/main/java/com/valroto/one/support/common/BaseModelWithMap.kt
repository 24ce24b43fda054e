package com.valroto.one.support.common

import java.io.Serializable

/**
 * A null map leaves defaultMap null, so callers must check both levels.
 */
abstract class BaseModelWithMap(map: Map<String, @JvmSuppressWildcards Any>?) : Serializable {
    // Missing keys read as null instead of throwing
    val defaultMap: MutableMap<String, @JvmSuppressWildcards Any?>? =
        map?.toMutableMap<String, Any?>()?.withDefault(defaultValue = { null })
}
