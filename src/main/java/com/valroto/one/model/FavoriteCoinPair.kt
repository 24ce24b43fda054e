/*
 * Room row in favorite_coin_pair keyed by trade coin pair ID, so each pair is stored at most once,
 * with a sort index.
 */
package com.valroto.one.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

@Entity(tableName = "favorite_coin_pair")
data class FavoriteCoinPair(
    @PrimaryKey
    @ColumnInfo(name = "trade_coin_pair_id")
    var tradeCoinPairId: Int = 0,

    /**
     * Sort index.
     * */
    @ColumnInfo(name = "sortIndex")
    var sortIndex: Int = 0
) : Serializable
