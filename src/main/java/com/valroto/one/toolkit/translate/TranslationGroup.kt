/*
 * Holds a list of translation items that stays null until something assigns it.
 */
package com.valroto.one.toolkit.translate

import java.io.Serializable

class TranslationGroup : Serializable {
    var translations: ArrayList<TranslationItem>? = null
}
