/*
 * Serializable holder for one candy box entry, with every field kept as a string.
 */
package com.valroto.one.web.jsbridge.model

import java.io.Serializable

class CandyBox : Serializable {

    /**
     * candy box info
     */
    var id: String = ""
    var symbol: String = ""
    var amount: String = ""
    var logo: String = ""
}
