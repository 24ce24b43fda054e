/*
 * Request body carrying a token and a code for a bind call; both default to empty strings.
 */
package com.valroto.one.account.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class BindReq(
    @SerializedName("token")
    val token: String = "",

    @SerializedName("code")
    val code: String = ""
): Serializable
