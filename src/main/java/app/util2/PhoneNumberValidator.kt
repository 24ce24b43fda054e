/*
 * Checks that a phone number is non-empty and made of ASCII digits only.
 */
package app.util2

import android.text.TextUtils
import java.util.regex.Pattern

/**
 * A phone number here is the national part only: digits and nothing else, since the country code
 * is sent separately (as BindInfoActivity checks it).
 */
object PhoneNumberValidator {

    /**
     * Anchored at both ends, so one non-digit anywhere fails.
     */
    private val DIGITS: Pattern = Pattern.compile("^[0-9]+$")

    fun isEmpty(text: CharSequence?): Boolean = TextUtils.isEmpty(text)

    fun isValid(phone: String?): Boolean {
        if (TextUtils.isEmpty(phone)) {
            return false
        }
        // Example: "13800138000" passes; "+86 138" fails on the plus sign and the space.
        return DIGITS.matcher(phone).matches()
    }
}
