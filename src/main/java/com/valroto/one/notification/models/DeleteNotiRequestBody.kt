/*
 * Request body that collects notification ids to delete and turns them into JSON through
 * JsonUtils.
 */
package com.valroto.one.notification.models

import com.valroto.one.support.common.utils.JsonUtils
import java.io.Serializable
import java.util.ArrayList

class DeleteNotiRequestBody: Serializable {
    var notiIds: MutableList<Long> = ArrayList()

    fun addId(id: Long) {
        // Skips an id that is already present, so the list holds no duplicates.
        if(!notiIds.contains(id)) {
            notiIds.add(id)
        }
    }

    fun toJsonStr(): String {
        return JsonUtils.optToJson(this)
    }
}
