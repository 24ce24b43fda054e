/*
 * Authorize request that starts the PKCE flow. codeChallenge has no default, and S256 marks it as
 * the encoded SHA-256 hash of the verifier sent later in the code exchange.
 */
package com.valroto.one.auth

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class OAuthorizeReqBody(
        @SerializedName("response_type") val responseType: String = "code",
        @SerializedName("client_id") val clientId: String = "",
        @SerializedName("scope") val scope: String = "",
        @SerializedName("code_challenge") val codeChallenge: String,
        @SerializedName("code_challenge_method") val codeChallengeMethod: String = "S256"
) : Serializable
