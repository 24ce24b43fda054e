/*
 * Names the news language choices; each string is what the saved set stores.
 */
package com.valroto.one.ui.settings

enum class NewsLanguage(val language: String) {
    DEFAULT("default"), EN("en"), ZH("zh")
}
