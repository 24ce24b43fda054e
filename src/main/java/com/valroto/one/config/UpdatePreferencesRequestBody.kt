/*
 * Request body for the preference update call, filled by setting fields and adding per-type push
 * switches through updateConfig.
 */
package com.valroto.one.config

import com.valroto.one.support.common.utils.JsonUtils
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class UpdatePreferencesRequestBody : Serializable {

    var currency: String? = null

    fun toJsonStr(): String {
        return JsonUtils.optToJson(this)
    }

    @SerializedName("push_preferences")
    private var pushPreferences: MutableMap<String, Boolean>? = null

    var region: String? = null

    @SerializedName("push_enabled")
    var pushEnabled: Boolean? = true

    /**
     * Creates the map on first use, then records the switch. A repeated pushType overwrites the
     * earlier entry, so ("price", false) followed by ("price", true) leaves true.
     */
    fun updateConfig(pushType: String, enable: Boolean) {
        if (pushPreferences == null){
            pushPreferences = mutableMapOf()
        }
        pushPreferences?.put(pushType, enable)
    }
}
