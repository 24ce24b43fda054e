/*
 * Serializable upgrade payload whose getters flatten the nested app data into non-null values.
 * Missing data falls back to an empty string, version "1.0.0" or build 0.
 */
package com.valroto.one.upgrade

import app.prefs.AppLanguage
import java.io.Serializable

class UpgradeInfo : Serializable {
    var app: APPInfo? = null

    val url: String
        get() {
            return app?.url ?: ""
        }

    val checksum: String
        get() {
            return app?.checksum ?: ""
        }

    val version: String
        get() {
            return app?.version ?: "1.0.0"
        }

    val build: Int
        get() {
            return app?.build ?: 0
        }

    /**
     * Only an English locale gets the en notes; any other language, French for example, gets the
     * zh text.
     */
    val content: String
        get() {
            val content = if ("en" == AppLanguage.currentLocale().language) {
                app?.extraData?.update?.en
            } else {
                app?.extraData?.update?.zh
            }
            return content ?: ""
        }

    class APPInfo : Serializable {
        var url: String? = null

        var build: Int = 0

        var checksum: String? = ""

        var version: String? = "1.0.0"

        var extraData: ExtraData? = null
    }

    class ExtraData : Serializable {
        var update: Update? = Update()
    }

    class Update : Serializable {
        var zh: String? = ""

        var en: String? = ""
    }
}
