/*
 * Authorize response holding the code that is passed on to the token exchange.
 */
package com.valroto.one.auth

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class OauthorizeResult(
        @SerializedName("code") val code: String
) : Serializable
