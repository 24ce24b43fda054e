/*
 * Holds a mutable code and token pair, both starting as empty strings.
 */
package com.valroto.one.account.model

import java.io.Serializable

open class CodeTokenInfo : Serializable {
    var code: String = ""
    var token: String = ""
}
