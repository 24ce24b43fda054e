package com.valroto.one.pin.model

import com.google.gson.annotations.SerializedName
import com.valroto.one.http.BaseRequestBody

/**
 * pinType 1 is the 6-digit numeric PIN, 2 the legacy "advanced" PIN.
 */
class PinRequest(
    var pin: String?,
    @SerializedName("pin_type")
    var pinType: Int
) : BaseRequestBody()
