/*
 * Serializable title and URL pair, both defaulting to empty strings.
 */
package com.valroto.one.flutter

import java.io.Serializable

data class BrowserOption(
    val title:String = "",
    val url:String = ""
): Serializable
