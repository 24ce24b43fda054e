/*
 * Health-check payload carrying duration and version strings, which default to empty.
 */
package com.valroto.one.config

import java.io.Serializable

class ServerStatus : Serializable {
    var duration: String = ""
    var version: String = ""

}
