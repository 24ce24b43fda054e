/*
 * Notification preferences returned by the server. Its defaults apply when a field is absent: push
 * enabled and an empty preference list.
 */
package com.valroto.one.config

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class PreferencesInfo : Serializable {

    var currency: String = ""

    @SerializedName("push_enabled")
    var pushEnabled: Boolean = true

    @SerializedName("push_preferences")
    var pushPreferences: List<PushPreference> = listOf()
}
