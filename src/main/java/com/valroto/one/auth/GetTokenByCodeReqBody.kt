/*
 * Body for exchanging an authorization code and its PKCE code_verifier for tokens; grant_type
 * defaults to authorization_code, so callers set only credentials and code.
 */
package com.valroto.one.auth

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class GetTokenByCodeReqBody(
        @SerializedName("grant_type") val grantType: String = "authorization_code",
        @SerializedName("client_id") val clientId: String = "",
        @SerializedName("client_secret") val clientSecret: String = "",
        @SerializedName("code_verifier") val codeVerifier: String = "",
        @SerializedName("code") val code: String = ""
) : Serializable
