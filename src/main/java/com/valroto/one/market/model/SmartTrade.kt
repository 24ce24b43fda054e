/*
 * Serializable record of one smart-trading option listed by a pair, holding only strings.
 */
package com.valroto.one.market.model

import java.io.Serializable

class SmartTrade : Serializable {
    var id: String = ""

    var period: String = ""

    var name: String = ""

    var description: String = ""

    var url: String = ""
}
