/*
 * Annotated refresh body for the oauth2 token path, carrying only grant_type and refresh_token.
 */
package com.valroto.one.auth

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class RefreshTokenReqBody(
        @SerializedName("grant_type") val grantType: String = "refresh_token",
        @SerializedName("refresh_token") val refreshToken: String = ""
) : Serializable
