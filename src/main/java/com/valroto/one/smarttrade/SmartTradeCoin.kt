/*
 * Serializable holder for one coin's id, symbol, max and min strings, decimal precision and
 * optional minimums.
 */
package com.valroto.one.smarttrade

import java.io.Serializable

class SmartTradeCoin : Serializable {

    var assetId: String = ""

    var symbol: String = ""

    var max: String? = null

    var min: String? = null

    var precision: Int = 2

    var minimums: SmartTradeMinimums? = null
}
