/*
 * Serializable add-on entry; every field defaults to empty, and only action is mutable.
 */
package com.valroto.one.flutter

import java.io.Serializable

data class AddOnItem(
    val id:String = "",
    val name:String = "",
    var action:String = ""
):Serializable
