/*
 * Body for requesting a verification code, addressed by email or by phone code and number, with
 * optional captcha fields.
 */
package com.valroto.one.account.model

import com.valroto.one.http.BaseRequestBody
import com.google.gson.annotations.SerializedName

class SMSCodeRequestV2 : BaseRequestBody() {
    var email: String? = null
    @SerializedName("phone_code")
    var phoneCode: String? = null
    @SerializedName("phone_number")
    var phoneNumber: String? = null
    /**
     * The captcha fields start as empty strings, unlike the contact fields, which start as null.
     */
    @SerializedName("captcha_id")
    var captchaId: String? = ""
    var captcha: String? = ""

    @SerializedName("recaptcha_token")
    var recaptchaToken: String? = ""
}
