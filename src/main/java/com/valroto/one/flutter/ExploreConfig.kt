/*
 * Gson-mapped explore settings: an OrderInfo list read from "orders" and strings read from
 * "news_language".
 */
package com.valroto.one.flutter

import com.valroto.one.ui.settings.OrderInfo
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ExploreConfig(
    @SerializedName("orders") val orders: List<OrderInfo>,
    @SerializedName("news_language") val newsLanguage: List<String>
) : Serializable
