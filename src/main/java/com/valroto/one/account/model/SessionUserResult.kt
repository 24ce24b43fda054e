/*
 * Subclasses Session to add a nullable user record, serializable as one object.
 */
package com.valroto.one.account.model

import com.valroto.one.account.UserInfoV2
import com.valroto.one.auth.Session

import java.io.Serializable

class SessionUserResult : Session(), Serializable {
    var user: UserInfoV2? = null
}
