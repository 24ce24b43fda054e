/*
 * Mutable fields with defaults, filled in by deserialization; an absent msg or hint stays null.
 */
package com.valroto.one.support.framework.network

/**
 * Error body { "code": int, "msg": string?, "hint": string? }. A missing code stays 0.
 */
class ErrorResponse {
    var code: Int = 0
    var msg: String? = null
    var hint: String? = null
}
