/*
 * Serializable minimums named market, limit and follow, held as strings that default to "0".
 */
package com.valroto.one.smarttrade

import java.io.Serializable

class SmartTradeMinimums : Serializable {

    var market: String = "0"

    var limit: String = "0"

    var follow: String = "0"
}
