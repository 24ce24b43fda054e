/*
 * Serializable price record for a from and to pair, with price, 24-hour change and timestamp.
 */
package com.valroto.one.wallet.model

import java.io.Serializable

class CNYTicker : Serializable {
    var to: String? = null
    var price = 0.0
    var changeIn24h = 0.0
    var from: String? = null
    var timestamp: Long = 0
}
