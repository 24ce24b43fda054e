/*
 * Runtime settings serialized by Gson under snake_case keys, and Java-serializable through
 * Serializable. Constants in the companion give the allowed string values for language, env and
 * klineStyle.
 */
package com.valroto.one.flutter

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Kotlin defaults apply only when the class is built from Kotlin code. The class has no no-arg
 * constructor, so when Gson reads it, any key missing from the JSON leaves that field null, 0 or
 * false, even for non-null types.
 */
data class RuntimeContext(
        @SerializedName("language")
        val language: String = LAN_EN,
        @SerializedName("env")
        val env: String = ENV_DEV,
        @SerializedName("version")
        val version: String = "",
        @SerializedName("build_number")
        val buildNumber: Int,
        @SerializedName("access_token")
        val accessToken: String?,
        @SerializedName("currency")
        val currency: String?,
        @SerializedName("host")
        val host: String? = "api.example",
        @SerializedName("in_review")
        val inReview: Boolean = false,
        @SerializedName("locale")
        val locale: String = "cn",
        @SerializedName("membership_active")
        val membershipActive: Boolean = false,
        @SerializedName("tabbar_height")
        val tabbarHeight: Double = 0.0,
        @SerializedName("kline_style")
        val klineStyle: String = KLINE_STYLE_GREEN_UP,
        @SerializedName("explore")
        val explore: ExploreConfig
) : Serializable {
    /**
     * These match the defaults: LAN_EN is the language default, ENV_DEV the env default, and
     * KLINE_STYLE_GREEN_UP the klineStyle default.
     */
    companion object {
        const val ENV_DEV = "dev"
        const val ENV_PROD = "prod"

        const val LAN_ZH = "zh"
        const val LAN_EN = "en"

        const val KLINE_STYLE_GREEN_UP = "green_up"
        const val KLINE_STYLE_GREEN_DOWN = "green_down"
    }
}
