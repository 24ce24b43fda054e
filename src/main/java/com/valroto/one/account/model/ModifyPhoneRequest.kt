/*
 * Phone-change body with a token, a phone code and a phone number; all three are required because
 * none has a default.
 */
package com.valroto.one.account.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ModifyPhoneRequest(
    @SerializedName("token")
    val token: String,

    @SerializedName("phone_code")
    val phoneCode: String,

    @SerializedName("phone_number")
    val phoneNumber: String
) : Serializable
