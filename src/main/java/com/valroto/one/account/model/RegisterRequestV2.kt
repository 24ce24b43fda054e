/*
 * Registration body with a token, a code and a password; fullname and referralCode are optional
 * and start as null.
 */
package com.valroto.one.account.model

import com.valroto.one.http.BaseRequestBody
import com.google.gson.annotations.SerializedName

class RegisterRequestV2 : BaseRequestBody() {
    var fullname: String? = null
    @SerializedName("referral_code")
    var referralCode: String? = null
    var token: String = ""
    var code: String = ""
    var password: String = ""
}
