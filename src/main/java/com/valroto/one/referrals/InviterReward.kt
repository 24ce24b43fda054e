/*
 * Gson-mapped reward attached to an Inviter, whose id claimReward sends to the server; snake_case
 * JSON keys map to camelCase fields.
 */
package com.valroto.one.referrals

import com.google.gson.annotations.SerializedName
import java.io.Serializable

    class InviterReward : Serializable {
        @SerializedName("created_at")
        var createdAt: Long = 0
        var data: Any? = null
        @SerializedName("is_claimed")
        var isClaimed = false
        @SerializedName("is_expired")
        var isExpired = false
        var source = ""
        @SerializedName("user_id")
        var userId = ""
        var id = ""
        var items: List<Any> = listOf()
    }
