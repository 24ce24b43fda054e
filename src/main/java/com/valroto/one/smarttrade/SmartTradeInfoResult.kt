/*
 * Serializable bundle of a pair, its depth, recent trades and ticker; only trades defaults to an
 * empty list rather than null.
 */
package com.valroto.one.smarttrade

import com.valroto.one.market.model.DepthBean
import com.valroto.one.model.Trade
import java.io.Serializable

class SmartTradeInfoResult : Serializable {

    var pair: SmartTradePair? = null

    var depth: DepthBean? = null

    var trades: List<Trade> = emptyList()

    var ticker: SmartTradeTicker? = null
}
