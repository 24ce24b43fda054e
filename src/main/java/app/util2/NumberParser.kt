/*
 * Turns strings into numbers and booleans, returning false or zero whenever parsing throws. It
 * also truncates doubles to seven decimals before narrowing them to Float. Each parse method logs
 * the exception and returns a default, so a failed parse looks the same as parsing a literal zero.
 */
package app.util2

import java.text.NumberFormat
import java.util.Locale
import kotlin.math.floor
import kotlin.math.pow

object NumberParser {

    // 将 Double 类型的数字截取到七位小数
    fun truncateToFloat(number: Double): Float {
        val factor = 10.0.pow(7) // 10^7
        // Negative values are mirrored before floor, so the cut is toward zero: -1.23456789
        // becomes -1.2345678, not -1.2345679. The Float conversion afterwards keeps only about
        // seven significant digits.
        val truncated = if (number < 0) {
            -(floor(-number * factor) / factor)
        } else {
            floor(number * factor) / factor
        }
        return truncated.toFloat()
    }

    //boolean
    fun toBoolean(param: String?): Boolean {
        return try {
            // Only "true" in any letter case gives true; null and every other string give false.
            param?.toBoolean() ?: false
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }
    fun Boolean.toText(): String {
        return this.toString()
    }

    // double
    fun parseDouble(param: String?, locale: Locale? = null, maxFractionDigits: Int = 8): Double {
        return try {
            //根据语言环境解析
            val numberFormat = if (locale == null) {
                NumberFormat.getInstance()
            } else {
                NumberFormat.getInstance(locale)
            }
            numberFormat.maximumFractionDigits = maxFractionDigits // 设置小数位数
            numberFormat.parse(param).toDouble()

        } catch (e: Exception) {
            e.printStackTrace()
            0.0
        }
    }

    fun Double.toPlainText(): String {
        return this.toString()
    }
    //float
    fun toFloat(param: String?): Float {
        return try {
            // A null param throws at !!, and bad text throws NumberFormatException. Both are
            // caught and return 0f, and toInt and toLong below behave the same way.
            param!!.toFloat()
        } catch (e: Exception) {
            e.printStackTrace()
            0f
        }
    }
    fun Float.toText(): String {
        return this.toString()
    }
    // int
    fun toInt(param: String?): Int {
        return try {
            param!!.toInt()
        } catch (e: Exception) {
            e.printStackTrace()
            0
        }
    }
    fun Int.toText(): String {
        return this.toString()
    }
    // long
    fun toLong(param: String?): Long {
        return try {
            param!!.toLong()
        } catch (e: Exception) {
            e.printStackTrace()
            0L
        }
    }
    fun Long.toText(): String {
        return this.toString()
    }
}
