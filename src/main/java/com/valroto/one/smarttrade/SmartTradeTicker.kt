/*
 * Serializable price snapshot whose buy, sell, last, high, low, change and volume are strings,
 * each defaulting to "0".
 */
package com.valroto.one.smarttrade

import java.io.Serializable

class SmartTradeTicker : Serializable {

    var buy: String = "0"

    var sell: String = "0"

    var last: String = "0"

    var high: String = "0"

    var low: String = "0"

    var change: String = "0"

    var volume: String = "0"
}
