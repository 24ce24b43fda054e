/*
 * Ask and bid entries, each a list of strings; class is open.
 */
package com.valroto.one.model

import java.io.Serializable

open class Depth(
    var asks: List<List<String>> = emptyList(),
    var bids: List<List<String>> = emptyList()
) : Serializable
