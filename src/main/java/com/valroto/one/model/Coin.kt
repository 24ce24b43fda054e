/*
 * Models one coin record stored in the Room table "coin" and keyed by coinId, with supply figures
 * held as strings and dates as longs.
 */
package com.valroto.one.model

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import java.io.Serializable

@Entity(tableName = "coin")
data class Coin(
    @PrimaryKey
    var coinId: Int = 0,
    var coinType: Int = 0,
    var createdAt: Long = 0,
    var description: String? = null,
    var explorerUrl: String? = null,
    var icoDate: Long = 0,
    var circulatingSupply: String? = null,
    var maxSupply: String? = null,
    var totalSupply: String? = null,
    var licenseId: Int = 0,
    var licenseStr: String = "",
    var mineable: Boolean = false,
    var name: String? = null,
    var logo: String? = null,
    var officialUrl: String? = null,
    var repoUrl: String? = null,
    var symbol: String? = null,
    var serviceUrl: String? = null,
    var tokenBase: Int = 0,
    var whitePaperUrl: String? = null,
    var wikiUrl: String? = null,
    var tagsStr: String = "",
    var tagidx: String? = null,
    var precision:Int = 4,
    @Ignore
    var licenseDict: OldLicenseBean? = null,
    @Ignore
    var tags: List<CoinTag>? = null,
    var mixinAssetId: String?= null
) : Serializable
