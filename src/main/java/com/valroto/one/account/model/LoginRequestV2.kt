/*
 * Login request body holding an email or phone code and number, plus a password that hashPassword
 * transforms once per assigned value.
 */
package com.valroto.one.account.model

import app.util2.QrCodeUtils
import com.valroto.one.http.BaseRequestBody
import com.google.gson.annotations.SerializedName

class LoginRequestV2 : BaseRequestBody() {
    var email: String? = null
    @SerializedName("phone_code")
    var phoneCode: String? = null
    @SerializedName("phone_number")
    var phoneNumber: String? = null

    var hash = false

    var password: String = ""
        set(value) {
            field = value
            // A newly assigned password counts as plain, so the next hashPassword call transforms
            // it.
            hash = false
        }

    fun hashPassword() {
        if (!hash) {
            password = QrCodeUtils.md5Hex32("fox.$password")
            // Must come after the assignment above, because the password setter resets hash to
            // false.
            hash = true
        }
    }
}
