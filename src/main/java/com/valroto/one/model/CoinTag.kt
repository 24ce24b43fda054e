/*
 * Room row for table coin_tags, keyed by tagId, with optional tag text.
 */
package com.valroto.one.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

@Entity(tableName = "coin_tags")
data class CoinTag(
    @PrimaryKey
    var tagId: Int = 0,
    var tag:String? = null
):Serializable
