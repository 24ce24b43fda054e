/*
 * Envelope for the assets endpoint, holding the asset list under the key data.
 */
package com.valroto.one.auth.third

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class MixinAssetsResponse(
    @SerializedName("data") val data: List<MixinAsset> = emptyList()
) : Serializable
