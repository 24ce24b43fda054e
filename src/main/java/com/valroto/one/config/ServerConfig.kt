/*
 * Config endpoint payload holding a platform version string, a public key and the hybrid page
 * links, each null when absent.
 */
package com.valroto.one.config

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ServerConfig : Serializable {
    @SerializedName("ios_version")
    var iosVersion: String? = null

    @SerializedName("public_key")
    var publicKey: String? = null

    @SerializedName("hybrid_url")
    var hybridUrl: HybridUrl? = null

}
