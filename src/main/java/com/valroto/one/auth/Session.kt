/*
 * Open, mutable token holder; every field defaults to zero or empty.
 */
package com.valroto.one.auth

import java.io.Serializable

open class Session : Serializable {
    var expires_in = 0.0
    var access_token = ""
    var refresh_token = ""
    var scope = ""
    var token_type = ""
}
