/*
 * Room row for table market keyed by market_id, describing a market; every other field defaults to
 * an empty string or zero.
 */
package com.valroto.one.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

@Entity(tableName = "market")
data class Market(
    @PrimaryKey
    @ColumnInfo(name = "market_id")
    var marketId: Int = 0,
    var name: String = "",
    var description: String = "",
    var rank: Int = 0,
    var star: Int = 0,
    var url: String = "",
    var icon: String = "",
    var logo: String = "",
    var createdAt: Long = 0

) : Serializable
