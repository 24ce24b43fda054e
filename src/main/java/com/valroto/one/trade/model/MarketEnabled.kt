/*
 * Serializable holder for a single enabled flag that starts as false.
 */
package com.valroto.one.trade.model

import java.io.Serializable

class MarketEnabled : Serializable {
    var enabled = false
}
