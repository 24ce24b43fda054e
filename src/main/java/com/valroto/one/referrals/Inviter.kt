/*
 * Gson-mapped person, used both as the inviter and for each invitee; reward may be null.
 */
package com.valroto.one.referrals

import com.google.gson.annotations.SerializedName
import java.io.Serializable

    class Inviter : Serializable {
        @SerializedName("created_at")
        var createdAt: Long = 0
        var reward: InviterReward? = null
        var id = ""
        var fullname = ""
        var avatar = ""
    }
