/*
 * Holds the token fields Gson parses from a JSON token response, mapping snake_case keys such as
 * expires_in to camelCase properties.
 */
package com.valroto.one.auth

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class RefreshTokenResult(
    @SerializedName("access_token") val accessToken: String,
    @SerializedName("expires_in") val expiresIn: Long,
    @SerializedName("refresh_token") val refreshToken: String,
    @SerializedName("scope") val scope: String,
    @SerializedName("token_type") val tokenType: String
) : Serializable
