/*
 * Formats doubles as text with a digit count chosen from the value's size, cutting extra digits
 * off rather than rounding, and strips non-digits from phone numbers. integerDigits picks a
 * fraction-digit count, which formatAuto hands to formatFixed. formatSmallValue derives its own
 * count for small values, and formatCompact abbreviates with K and M. The NumberFormatter object
 * exposes some of these in non-extension form.
 */
package app.util2

import android.text.TextUtils
import app.util.formatBalance
import java.math.RoundingMode
import java.text.DecimalFormat
import kotlin.math.abs

/**
 * 功能描述:过滤电话号码
 **/
fun extractDigits(phoneNumber: String): String {
    // Keeps only ASCII 0-9, so "(12) 3-4" gives "1234"; an empty string is returned unchanged.
    if (!TextUtils.isEmpty(phoneNumber)) {
        val digits = StringBuilder()
        for (c in phoneNumber.toCharArray()) {
            if (c in '0'..'9') {
                digits.append(c)
            }
        }
        return digits.toString()
    }
    return phoneNumber
}

/**
 * 功能描述: 获取小数位数
 **/
fun Double.integerDigits(): Int {
    val absValue = abs(this) // 使用绝对值以简化逻辑
    return when {
        absValue == 0.0 -> 2 // 当值为0时，设置为2位小数
        absValue >= 100 -> 2 // 大于100时，保留2位小数
        absValue >= 1 && absValue < 100 -> 4 // [1, 100)时，保留4位小数
        else -> {
            // Each multiply by 10 adds one digit. For 0.005 the loop goes 0.05, 0.5, 5, so three
            // passes give 6 fraction digits.
            var decimalPlaces = 3 // 从3位小数开始计算
            var currentValue = absValue
            while (currentValue < 1) {
                currentValue *= 10
                decimalPlaces++
            }
            decimalPlaces
        }
    }
}

/**
 * 功能描述: 根据数字自动保留小数位数
 **/
fun Double.formatAuto(): String {
    val digits = integerDigits()
    return formatFixed(digits)
}

/**
 * 功能描述: 根据数字自动保留小数位数(只小数)
 **/
fun Double.formatSmallValue(): String {
    if (abs(this) * 100 == 0.0) {
        return formatFixed(2, 2)
    }
    var zeroCount = 0
    // Scaling by 100 makes values of 0.01 and above stop at once and get two fixed digits. For
    // example, 0.005 becomes 0.5, needs one pass, and is formatted with 5 digits as "0.005".
    var modifiedValue = abs(this) * 100

    // 计算小数点后连续的零的数量
    while (modifiedValue < 1) {
        modifiedValue *= 10
        zeroCount++
    }
    if (zeroCount == 0) {
        return formatFixed(2, 2)
    }
    val count = zeroCount + 4
    return formatFixed(count)
}

/**
 * 功能描述:保留位数(截取不进位)
 **/
fun Double.formatFixed(fractionDigits: Int = 8, minFractionDigits: Int = 0): String {
    val nf = DecimalFormat.getNumberInstance()
    nf.maximumFractionDigits = fractionDigits
    // DOWN truncates toward zero, so 1.239 with 2 digits gives "1.23" and -1.239 gives "-1.23".
    // The decimal separator follows the default locale.
    nf.roundingMode = RoundingMode.DOWN
    nf.isGroupingUsed = false
    nf.minimumFractionDigits = minFractionDigits
    return nf.format(this)
}

/**
 * 功能描述: 根据大小自动缩写
 **/
fun Double.formatCompact(): String {
    return when {
        // %.1f rounds rather than truncates and follows the default locale. For example, 1500
        // gives "1.5K", and any negative value takes this first branch.
        this < 1000 -> "%.1f".format(this)
        this >= 1000 && this < 1000000 -> "%.1f".format(this / 1000) + "K"
        else -> "%.1f".format(this / 1_000_000) + "M"
    }
}

/**
 * 功能描述: 保留位数(截取不进位)
 **/
fun Double.formatRoundDown(fractionDigits: Int = 8): String {
    // Unlike formatFixed, grouping stays on, so thousands separators may appear, and no minimum
    // fraction digits are set.
    val nf = DecimalFormat.getNumberInstance()
    nf.maximumFractionDigits = fractionDigits
    nf.roundingMode = RoundingMode.DOWN
    return nf.format(this)
}

/**
 * Non-extension form of [Double.formatFixed] with its defaults.
 **/
fun formatFixed(value: Double): String = value.formatFixed()

/**
 * Object form of the functions above, as callers write NumberFormatter.formatAuto(value).
 */
object NumberFormatter {
    fun formatAuto(value: Double): String = value.formatAuto()

    fun integerDigits(value: Double): Int = value.integerDigits()

    fun formatBalance(value: Double): String = value.formatBalance()
}
