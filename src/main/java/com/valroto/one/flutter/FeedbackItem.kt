/*
 * Gson-mapped feedback channel holding id, social_id and action from JSON. The companion constants
 * list named id values for the social channels, so id can be compared against them.
 */
package com.valroto.one.flutter

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class FeedbackItem(
    @SerializedName("id") val id: String,
    @SerializedName("social_id") val socialId: String,
    @SerializedName("action") val action: String
) : Serializable {
    companion object {
        const val ID_MIXIN = "mixin"
        const val ID_FACEBOOK = "facebook"
        const val ID_TWITTER = "twitter"
        const val ID_DISCORD = "discord"
        const val ID_WECHAT = "wechat"
    }
}
