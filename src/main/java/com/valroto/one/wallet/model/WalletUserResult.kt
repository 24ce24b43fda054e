/*
 * Holds a user's avatar, full name and id, each nullable.
 */
package com.valroto.one.wallet.model

import java.io.Serializable

class WalletUserResult : Serializable {
    var avatar: String? = null
    var fullname: String? = null
    var id: String? = null
}
