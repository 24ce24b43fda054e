/*
 * Request body for verification; Gson writes the token under the recaptcha_token key.
 */
package com.valroto.one.recaptcha

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class VerifyRecaptchaRequest(
    @SerializedName("recaptcha_token")
    val recaptchaToken: String
): Serializable
