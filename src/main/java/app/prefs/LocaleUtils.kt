/*
 * Formats a Locale as its language, adding the separator and country only when a country is set,
 * e.g. en_US or en.
 */
package app.prefs

import android.text.TextUtils
import java.util.Locale

fun Locale.joinLocale(combine: String): String {
    return if (TextUtils.isEmpty(country)) {
        language
    } else {
        "${language}${combine}${country}"
    }
}

fun Locale.toHyphenLocale(): String {
    return joinLocale("-")
}

fun Locale.toUnderscoreLocale(): String {
    return joinLocale("_")
}
