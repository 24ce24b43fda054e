/*
 * Pairs a text with its `to` string in a serializable data class.
 */
package com.valroto.one.toolkit.translate

import java.io.Serializable

data class TranslationItem(
    val text: String, val to: String
) : Serializable
