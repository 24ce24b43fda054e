/*
 * Call received from a web page: the method name, success and failure callback ids, and a data map
 * whose keys stay sorted.
 */
package com.valroto.one.web.jsbridge.model

import java.io.Serializable
import java.util.TreeMap

class JSCallingData : Serializable {
    var method: String = ""
    var successCallbackId: String = ""
    var failureCallbackId: String = ""

    var data: TreeMap<String, Any>? = null
}
