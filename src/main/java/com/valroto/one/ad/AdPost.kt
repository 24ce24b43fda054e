/*
 * Holds one ad entry that Gson fills from JSON, with SerializedName mapping snake_case keys such
 * as start_at onto camelCase fields.
 */
package com.valroto.one.ad

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class AdPost : Serializable {
    var slot: String = ""

    var id: String = ""

    @SerializedName("schedule_id")
    var scheduleId: String = ""

    var title: String = ""

    var cover: String = ""

    var subtitle: String = ""

    /**
     * Stays 0 when the JSON lacks start_at, because Gson builds the object through the no-argument
     * constructor and keeps the initializer values.
     */
    @SerializedName("start_at")
    var startAt: Long = 0

    @SerializedName("end_at")
    var endAt: Long = 0

    @SerializedName("content_id")
    var contentId: String = ""

    var url: String = ""
}
