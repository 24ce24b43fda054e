/*
 * Bind request naming an email and a phone code and number; each field defaults to an empty
 * string.
 */
package com.valroto.one.account.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class RequestBindReq(
    @SerializedName("email")
    val email: String = "",

    @SerializedName("phone_code")
    val phoneCode: String = "",

    @SerializedName("phone_number")
    val phoneNumber: String = ""
): Serializable
