/*
 * Serializable coin record that Gson fills from JSON, with @SerializedName mapping snake_case keys
 * to camelCase properties while unannotated fields match keys by their own names.
 */
package com.valroto.one.market.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class CoinV2 : Serializable {
    var precision: Int = 0

    @SerializedName("asset_id")
    var assetId: String = ""

    @SerializedName("mixin_asset_id")
    var mixinAssetId: String = ""

    var logo: String = ""

    var symbol: String = ""

    @SerializedName("coin_type")
    var coinType: String = ""

    var name: String = ""

    var rank: Int = 0

    var description: String = ""

    /**
     * Holds whole tag objects while tagIdx below holds only integers, and nothing here keeps the
     * two lists in step.
     */
    var tags: List<CoinTagV2> = emptyList()

    @SerializedName("created_at")
    var createdAt: Long = 0

    @SerializedName("ico_date")
    var icoDate: Long = 0

    @SerializedName("tag_idx")
    var tagIdx: List<Int> = emptyList()

    @SerializedName("license_id")
    var licenseId: Int = 0

    /**
     * Typed Any? so Gson parses a JSON object here into a map, and callers must check the type
     * before use.
     */
    @SerializedName("license_dict")
    var licenseDict: Any? = null

    @SerializedName("white_paper_url")
    var whitePaperUrl: String = ""

    @SerializedName("services_url")
    var servicesUrl: String = ""

    @SerializedName("repo_url")
    var repoUrl: String = ""

    @SerializedName("wiki_url")
    var wikiUrl: String = ""

    @SerializedName("official_url")
    var officialUrl: String = ""

    @SerializedName("explorer_url")
    var explorerUrl: String = ""

    /**
     * Supplies are kept as strings, so large or fractional values keep their exact digits, and
     * each defaults to empty.
     */
    @SerializedName("total_supply")
    var totalSupply: String = ""

    @SerializedName("circulating_supply")
    var circulatingSupply: String = ""

    @SerializedName("max_supply")
    var maxSupply: String = ""

    var mineable: Boolean = false

    /**
     * Nests another CoinV2, so a coin can refer to the coin of its chain, and stays null by
     * default.
     */
    var chain: CoinV2? = null
}
