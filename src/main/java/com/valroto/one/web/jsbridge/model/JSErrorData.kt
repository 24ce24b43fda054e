/*
 * Error code and message pair, both null until set.
 */
package com.valroto.one.web.jsbridge.model

import java.io.Serializable

class JSErrorData : Serializable {
    var code: String? = null
    var message: String? = null
}
