/*
 * Gson model of server-supplied links for hybrid pages. Its setters are private, so outside code
 * can only read the values filled in by deserialization.
 */
package com.valroto.one.config

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class HybridUrl : Serializable {
    /**
     * Fixes the JVM getter name as getVersionHistory.
     */
    @get:JvmName("getVersionHistory")
    @SerializedName("version_history")
    var versionHistory: String? = null
        private set

    @SerializedName("discuss")
    var discuss: String? = null
        private set

    @SerializedName("asset_info")
    var assetInfo: String? = null
        private set

    @SerializedName("membership")
    var membership: String? = null
        private set

}
