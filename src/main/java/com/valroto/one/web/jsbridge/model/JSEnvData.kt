/*
 * Environment values for web pages: device, language, currency, API host and up/down style, with
 * the platform fixed as android.
 */
package com.valroto.one.web.jsbridge.model

import java.io.Serializable

class JSEnvData : Serializable {
    var userAgent: String? = ""
    var env: String? = ""
    var deviceId: String? = ""
    var version: String? = ""
    var language: String? = "en"
    var currency: String = CURRENCY_USD
    val platform: String = "android"
    /**
     * Defaults to K_STYLE_GURD, value 2, one of the style constants 1 to 3 below.
     */
    var upDownStyle: Int = K_STYLE_GURD

    var apiHost: String = ""

    companion object {
        const val CURRENCY_USD = "usd"
        const val CURRENCY_CNY = "cny"
        const val K_STYLE_RUGD = 1
        const val K_STYLE_GURD = 2
        const val K_STYLE_GRAY = 3
    }

}
