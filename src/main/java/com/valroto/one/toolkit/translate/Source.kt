/*
 * Wraps a single text string in a serializable value object.
 */
package com.valroto.one.toolkit.translate

import java.io.Serializable

data class Source(
    val text: String
) : Serializable
