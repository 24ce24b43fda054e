/*
 * Turns Doubles into display text through DecimalFormat in the default locale. Most paths go
 * through formatWithFractionDigits, which truncates toward zero and drops grouping. The other
 * helpers mostly pick how many fraction digits to allow. formatCompact and formatTruncated format
 * on their own.
 */
package app.util

import java.math.RoundingMode
import java.text.DecimalFormat
import kotlin.math.abs

/**
 * Returns a fraction-digit count, not a digit count of the value. Example: 0.05 goes to 0.5 (4),
 * then 5 (5), so it returns 5 and formatSignificant prints "0.05".
 */
fun Double.significantDigits(): Int {
    val v = abs(this)
    return when {
        v == 0.0 -> 2
        v >= 100 -> 2
        v >= 1 && v < 100 -> 4
        else -> {
            var index = 3
            var fix = v
            while (fix < 1) {
                index++
                fix *= 10
            }
            index
        }
    }
}

fun Double.formatSignificant(): String {
    return formatWithFractionDigits(significantDigits(), 0)
}

/**
 * The value is scaled by 100 only to choose the digit count; the receiver itself is what gets
 * formatted. Example: 0.005 scales to 0.5, giving index 1 and 5 digits, so the result is "0.005".
 * For 0.5 the scaled 50 needs no loop, so it gives "0.50".
 */
fun Double.formatPercent(): String {
    var fix = abs(this) * 100
    if (fix == 0.0) {
        return formatWithFractionDigits(2, 2)
    }
    var index = 0
    while (fix < 1) {
        index++
        fix *= 10
    }
    return if (index == 0) {
        formatWithFractionDigits(2, 2)
    } else {
        formatWithFractionDigits(3 + index + 1)
    }
}

/**
 * RoundingMode.DOWN truncates: 1.23456789 with 4 digits gives "1.2345", and minFractionDigits 2
 * pads 1.5 to "1.50".
 */
fun Double.formatWithFractionDigits(fractionDigits: Int = 8, minFractionDigits: Int = 0): String {
    val numberFormat = DecimalFormat.getNumberInstance()
    numberFormat.maximumFractionDigits = fractionDigits
    numberFormat.roundingMode = RoundingMode.DOWN
    numberFormat.isGroupingUsed = false
    numberFormat.minimumFractionDigits = minFractionDigits
    return numberFormat.format(this)
}

fun Double.formatFixed(precision: Int, fixed: Boolean = false): String {
    return formatWithFractionDigits(precision, if (fixed) precision else 0)
}

/**
 * String.format rounds half-up in the default locale. 999999 falls in the K branch and gives
 * "1000.0K". Negative values always take the first branch.
 */
fun Double.formatCompact(): String {
    return if (this < 1000) { // Less than 1000
        String.format("%.1f", this)
    } else if (this >= 1000 && this < 1000 * 1000) {
        val short = this / 1000
        "${String.format("%.1f", short)}K"
    } else {
        val short = this / (1000 * 1000)
        "${String.format("%.1f", short)}M"
    }
}

/**
 * Unlike formatWithFractionDigits, this leaves grouping on. In a US locale, 12345.678 with 2
 * digits gives "12,345.67".
 */
fun Double.formatTruncated(fractionDigits: Int = 8): String {
    val numberFormat = DecimalFormat.getNumberInstance()
    numberFormat.maximumFractionDigits = fractionDigits
    numberFormat.roundingMode = RoundingMode.DOWN
    return numberFormat.format(this)
}

/**
 * Non-extension form of [Double.formatSignificant].
 */
@JvmName("formatSignificantOf")
fun formatSignificant(value: Double): String = value.formatSignificant()

/**
 * Up to [precision] fraction digits, truncated; with [fixed] exactly [precision] digits. Same as
 * [Double.formatFixed], with 8 digits by default.
 */
fun Double.formatDecimal(precision: Int = 8, fixed: Boolean = false): String = formatFixed(precision, fixed)

fun formatDecimal(value: Double): String = value.formatDecimal()

/**
 * Amount text: up to [fractionDigits] fraction digits, truncated, no grouping.
 */
fun Double.formatAmount(fractionDigits: Int = 8): String = formatWithFractionDigits(fractionDigits)

@JvmName("formatAmountOf")
fun formatAmount(value: Double, fractionDigits: Int): String = value.formatAmount(fractionDigits)

/**
 * Balance, input-field and total texts: up to 8 fraction digits, truncated, no grouping.
 */
fun Double.formatBalance(): String = formatWithFractionDigits()

fun Double.formatInputAmount(): String = formatWithFractionDigits()

fun Double.formatNumber(): String = formatWithFractionDigits()
