/*
 * Converts number text between dot-decimal form and the device default locale's form, and sets a
 * TextView's text locale to the system one. Each conversion parses with one locale and formats
 * with the other. It drops grouping and keeps at most a set number of fraction digits. If parsing
 * throws, it returns the input unchanged. The wrapper functions below only route to these two
 * conversions.
 */
package app.util

import android.annotation.SuppressLint
import android.os.Build
import android.os.Handler
import android.os.LocaleList
import android.os.Looper
import android.widget.TextView
import app.util2.LogUtils
import java.text.NumberFormat
import java.util.Locale

fun String.fromDotDecimalPoint(): String {
    return try {
        val nf = NumberFormat.getNumberInstance()
        nf.isGroupingUsed = false
        nf.maximumFractionDigits = 8
        nf.minimumFractionDigits = 0
        // Example: with a German default locale, "1234.5" parses to 1234.5 and formats as
        // "1234,5". parse reads only a leading number, so "12x" gives "12".
        val decimal = NumberFormat.getNumberInstance(Locale.SIMPLIFIED_CHINESE).parse(this).toDouble()
        return nf.format(decimal)
    } catch (e: Exception) {
        return this
    }
}

/**
 * @param maxFractionDigits max fraction digits
 */
fun String.useDotDecimalPoint(maxFractionDigits: Int = 8): String {
    return try {
        val nf = NumberFormat.getNumberInstance(Locale.SIMPLIFIED_CHINESE)
        nf.isGroupingUsed = false
        nf.maximumFractionDigits = maxFractionDigits
        nf.minimumFractionDigits = 0
        // Reverse direction: "1234,5" typed under German parses to 1234.5 and comes out as
        // "1234.5". Digits past maxFractionDigits are rounded with the format's default mode, not
        // truncated.
        val decimal = NumberFormat.getNumberInstance().parse(this).toDouble()
        return nf.format(decimal)
    } catch (e: Exception) {
        return this
    }
}

@SuppressLint("ObsoleteSdkInt")
fun TextView.useSystemLocale() {
    // Posting defers the change to the main thread, so it takes effect after the current call
    // returns, even when the caller is already on the main thread.
    Handler(Looper.getMainLooper()).post {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val locale = Locale.getDefault()
            val locales = LocaleList.getDefault()
            textLocales = locales
            textLocale = locale
            LogUtils.debug("locales: $locale")
            LogUtils.debug("locales: $locales, size:${locales.size()}")
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            val locale = Locale.getDefault()
            textLocale = locale
            LogUtils.debug("locales: $locale")
        }
    }
}

/**
 * Non-extension form of [String.fromDotDecimalPoint].
 */
@JvmName("fromDotDecimalPointOf")
fun fromDotDecimalPoint(value: String): String = value.fromDotDecimalPoint()

/**
 * Dot-decimal text (as sent by the server) to the default locale's form; same as
 * [String.fromDotDecimalPoint].
 */
fun String.toLocaleNumber(): String = fromDotDecimalPoint()

/**
 * Text typed in the default locale's form to dot-decimal form, up to 8 fraction digits; same as
 * [String.useDotDecimalPoint].
 */
fun String.fromLocaleNumber(): String = useDotDecimalPoint()
