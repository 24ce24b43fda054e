package com.valroto.one.model

import b.z.a_2
import b.z.h_2
import b.z.x
import java.io.Serializable

/**
 * Every parameter has a default, so a no-arg constructor exists. fav starts false and both
 * precisions start at 0.
 */
@h_2(tableName = "trade_coin_pair")
data class TradeCoinPair(
    @a_2(name = "trade_coin_pair_id") @x var tradeCoinPairId: Int = 0,
    @a_2(name = "coin_pair_id") var coinPairId: Int = 0,
    @a_2(name = "market_id") var marketId: Int = 0,
    var symbol: String = "",
    @a_2(name = "fav")
    var fav: Boolean = false,
    @a_2(name = "amountPrecision")
    var amountPrecision: Int = 0,
    @a_2(name = "pricePrecision")
    var pricePrecision: Int = 0,
) : Serializable
