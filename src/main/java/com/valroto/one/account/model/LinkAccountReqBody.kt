/*
 * Request body for linking an outside account, serialized as a provider type string and a code
 * under the keys type and code.
 */
package com.valroto.one.account.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class LinkAccountReqBody(
    @SerializedName("type")
    val type: String,

    @SerializedName("code")
    val code: String
) : Serializable {
    companion object {
        /**
         * The factories fix the type string, so callers supply only the code.
         */
        fun ofMixin(code: String): LinkAccountReqBody {
            return LinkAccountReqBody("mixin", code)
        }

        fun ofWechat(code: String): LinkAccountReqBody {
            return LinkAccountReqBody("wechat", code)
        }
    }
}
