/*
 * Token response from the code exchange; expiresIn and refreshToken have no defaults, so Kotlin
 * code that builds one directly must pass them.
 */
package com.valroto.one.auth

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class OauthTokenInfo(
        @SerializedName("access_token") val accessToken: String = "",
        @SerializedName("expires_in") val expiresIn: Long,
        @SerializedName("refresh_token") val refreshToken: String,
        @SerializedName("scope") val scope: String = "",
        @SerializedName("token_type") val tokenType: String = ""
) : Serializable
