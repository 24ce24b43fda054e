/*
 * Request body that records read state for each notification id and turns it into JSON through
 * JsonUtils.
 */
package com.valroto.one.notification.models

import com.valroto.one.support.common.utils.JsonUtils
import java.io.Serializable
import java.util.ArrayList

class UpdateNotiStateRequestBody: Serializable {
    var notis: MutableList<NotiStateBody> = ArrayList()

    fun markAsRead(id: Long) {
        // Looks up an entry by id, then either sets its isRead flag in place or appends a new read
        // entry. Calling this twice for id 5 therefore still leaves a single entry.
        notis.firstOrNull { p -> p.id == id }.let {
            if(it == null) {
                notis.add(NotiStateBody(id = id, isRead = true))
            }
            else {
                it.isRead = true
            }
        }
    }

    fun toJsonStr(): String {
        return JsonUtils.optToJson(this)
    }

    data class NotiStateBody(
        var id: Long = 0L,
        var isRead: Boolean = false
    ): Serializable
}
