/*
 * Holds the unread count returned by the badge calls, which starts at 0.
 */
package com.valroto.one.notification.models

import java.io.Serializable

class NotiBadgeInfo : Serializable {
    var unread: Int = 0
}
