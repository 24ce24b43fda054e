/*
 * Stores one notification setting: whether it is enabled, which defaults to on, and its NotiType
 * value.
 */
package com.valroto.one.notification.models

import com.valroto.one.delegate.notification.NotiType
import java.io.Serializable

class NotiConfigInfo : Serializable {
    var enabled = true
    var notiType = NotiType.DEFAULT.typeValue
}
