/*
 * Gson-mapped about settings, with the flag read from JSON key feature_badge_enable.
 */
package com.valroto.one.flutter

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AboutConfig(
    @SerializedName("feature_badge_enable") val featureBadgeEnable: Boolean
) : Serializable
