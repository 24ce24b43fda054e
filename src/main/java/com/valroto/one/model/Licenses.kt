/*
 * Room row in table Licenses with an id key and an optional name and url.
 */
package com.valroto.one.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

@Entity(tableName = "Licenses")
data class Licenses(@PrimaryKey var id: Int = 0,
                    var name: String? = null,
                    var url: String? = null): Serializable
