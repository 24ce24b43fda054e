/*
 * Payload of a file upload reply, holding a key and a view string that both default to empty.
 */
package com.valroto.one.utils

import androidx.annotation.Keep
import java.io.Serializable

@Keep
class UploadFileResult : Serializable {
    var key: String? = ""
    var view: String = ""
}
