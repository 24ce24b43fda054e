/*
 * Persists one trading pair as a Room row in trade_coin_pair, with a favourite flag and per-pair
 * decimal precisions for amount and price.
 */
package com.valroto.one.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

@Entity(tableName = "trade_coin_pair")
data class TradeCoinPair(
    @ColumnInfo(name = "trade_coin_pair_id") @PrimaryKey var tradeCoinPairId: Int = 0,
    @ColumnInfo(name = "coin_pair_id") var coinPairId: Int = 0,
    @ColumnInfo(name = "market_id") var marketId: Int = 0,
    var symbol: String = "",
    @ColumnInfo(name = "fav")
    var fav: Boolean = false,
    @ColumnInfo(name = "amountPrecision")
    var amountPrecision: Int = 0,
    @ColumnInfo(name = "pricePrecision")
    var pricePrecision: Int = 0,
) : Serializable
