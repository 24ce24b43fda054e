/*
 * Stores a password-reset request's password and replaces it, once, with a salted digest from
 * QrCodeUtils.md5Hex32, tracking whether it is already hashed.
 */
package com.valroto.one.login

import com.valroto.one.account.model.CodeTokenInfo
import app.util2.QrCodeUtils

class ResetPasswordRequestV2 : CodeTokenInfo() {
    var password: String = ""
        set(value) {
            field = value
            hash = false
        }
    var hash: Boolean = false

    fun hashPassword() {
        if (!hash) {
            password = QrCodeUtils.md5Hex32("<password-salt>" + password)
            // This must follow the assignment above, because the password setter resets hash to
            // false, even when it stores the hash.
            hash = true
        }
    }
}
