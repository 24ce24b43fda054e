/*
 * Gson-mapped, Serializable pair of an id and an enable flag.
 */
package com.valroto.one.ui.settings

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class OrderInfo(
        @SerializedName("id")
        val id: String,
        @SerializedName("enable")
        var enable: Boolean
) : Serializable {
    /**
     * Ids this class names as constants for the id field.
     */
    companion object {
        const val ID_ADDON = "addon"
        const val ID_DATA = "data"
        const val ID_NEWS = "news"
    }
}
