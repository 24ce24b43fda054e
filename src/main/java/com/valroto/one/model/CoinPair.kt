package com.valroto.one.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import java.io.Serializable

/**
 * Coin pair.
 * */
@Entity(tableName = "coin_pair")
data class CoinPair(
    /**
     * Coin pair ID.
     * */
    @PrimaryKey
    @ColumnInfo(name = "coin_pair_id")
    var coinPairId: Int = 0,

    /**
     * Base coin ID.
     * */
    @ColumnInfo(name = "base_coin")
    var baseCoin: Int = 0,

    @ColumnInfo(name = "exchange_coin")
    var exchangeCoin: Int = 0,

    var symbol: String = "",

    @Ignore
    var tradeCoinPairs: List<TradeCoinPair> = emptyList()
) : Serializable
