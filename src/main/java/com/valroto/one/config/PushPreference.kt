/*
 * Per-type push switch for a user. userId and enabled map to JSON keys of the same name.
 */
package com.valroto.one.config

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class PushPreference : Serializable {
    var userId: String = "0"

    @SerializedName("push_type")
    var pushType: String = ""

    var enabled: Boolean = true
}
