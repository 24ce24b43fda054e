/*
 * Picks the ticker rise, fall and neutral colors, backgrounds and icons from one shared
 * colorScheme field. loadColorScheme fills that field from preferences, or from the locale when
 * nothing is stored, and saveColorScheme updates and persists it. The getters only read the field,
 * so until loadColorScheme runs they use its initial 0, the red-up scheme. Rise and fall mirror
 * each other: red-up gives a red rise and a green fall, green-up the reverse, and any other value
 * is gray for both.
 */
package com.valroto.one.delegate.config

import android.content.Context
import androidx.annotation.DrawableRes
import app.prefs.AppLanguage
import app.ui.util.getCompatColor
import com.valroto.one.delegate.R
import com.valroto.one.support.framework.FoxRuntime
import java.util.Locale

object FoxLocalConfig {

    /**
     * Deferred so FoxRuntime.application is read on the first access of prefsName rather than when
     * the object is initialised.
     */
    private val prefsNameLazy = lazy {
        "${FoxRuntime.application.packageName}_config"
    }

    val prefsName: String
        get() = prefsNameLazy.value
    const val KEY_TICKER_COLORS = "config_ticker_colors"

    const val SCHEME_RED_UP = 0
    const val SCHEME_GREEN_UP = 1
    const val SCHEME_GRAY = 2

    /**
     * Expected to hold one of the SCHEME_ constants; any other value makes every getter fall to
     * its gray branch.
     */
    var colorScheme: Int = 0

    /**
     * 获取上涨颜色
     */
    fun getRiseColor(context: Context): Int {
        return when (colorScheme) {
            // Resolved through the given context on each call, so no color is cached across scheme
            // changes.
            SCHEME_RED_UP -> context.resources.getCompatColor(R.color.f1_red)
            SCHEME_GREEN_UP -> context.resources.getCompatColor(R.color.f1_green)
            else -> context.resources.getCompatColor(R.color.f1_text_3_white_alpha_66)
        }
    }

    /**
     * 获取上涨背景
     */
    @DrawableRes
    fun getRiseBackground(): Int {
        return when (colorScheme) {
            SCHEME_RED_UP -> R.drawable.bg_fav_change_amount_red
            SCHEME_GREEN_UP -> R.drawable.bg_fav_change_amount_green
            else -> R.drawable.bg_fav_change_amount_gray
        }
    }

    /**
     * 获取上涨图标
     */
    @DrawableRes
    fun getRiseIcon(): Int {
        return when (colorScheme) {
            SCHEME_RED_UP -> R.drawable.ic_triangle_red_down
            SCHEME_GREEN_UP -> R.drawable.ic_triangle_green_down
            else -> R.drawable.ic_triangle_gray_down
        }
    }

    /**
     * 获取下跌颜色
     */
    fun getFallColor(context: Context): Int {
        return when (colorScheme) {
            SCHEME_RED_UP -> context.resources.getCompatColor(R.color.f1_green)
            SCHEME_GREEN_UP -> context.resources.getCompatColor(R.color.f1_red)
            else -> context.resources.getCompatColor(R.color.f1_text_3_white_alpha_66)
        }
    }

    /**
     * 获取下跌背景
     */
    @DrawableRes
    fun getFallBackground(): Int {
        return when (colorScheme) {
            SCHEME_RED_UP -> R.drawable.bg_fav_change_amount_green
            SCHEME_GREEN_UP -> R.drawable.bg_fav_change_amount_red
            else -> R.drawable.bg_fav_change_amount_gray
        }
    }

    /**
     * 获取下跌图标
     */
    @DrawableRes
    fun getFallIcon(): Int {
        return when (colorScheme) {
            SCHEME_RED_UP -> R.drawable.ic_triangle_green
            SCHEME_GREEN_UP -> R.drawable.ic_triangle_red
            else -> R.drawable.ic_triangle_gray
        }
    }

    /**
     * 获取平盘颜色
     */
    fun getNeutralColor(context: Context): Int {
        // Gray no matter which scheme is active.
        return context.resources.getCompatColor(R.color.f1_text_3_white_alpha_66)
    }

    /**
     * 获取平盘背景
     */
    @DrawableRes
    fun getNeutralBackground(): Int {
        return R.drawable.bg_fav_change_amount_gray
    }

    /**
     * 加载用户设置
     */
    fun loadColorScheme(context: Context) {
        val sp = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
        // A stored choice always wins. Without one, only the language code is compared, so for
        // example zh-TW also yields "zh" and gets SCHEME_GREEN_UP, while en gets SCHEME_RED_UP.
        colorScheme = if (sp.contains(KEY_TICKER_COLORS)) {
            // The stored int is not range-checked here; a value such as 5 makes every getter take
            // its gray branch.
            sp?.getInt(KEY_TICKER_COLORS, SCHEME_RED_UP) ?: SCHEME_RED_UP
        } else {
            if (AppLanguage.currentLocale().language == Locale.SIMPLIFIED_CHINESE.language) SCHEME_GREEN_UP else SCHEME_RED_UP
        }
    }

    /**
     * 保存配色选择
     */
    fun saveColorScheme(context: Context?, choice: Int) {
        // Out-of-range choices are ignored, leaving both the field and preferences unchanged. With
        // a null context the field still changes but nothing is stored, so the next
        // loadColorScheme restores the old value. apply writes asynchronously.
        if (choice in listOf(SCHEME_RED_UP, SCHEME_GREEN_UP, SCHEME_GRAY)) {
            colorScheme = choice
            context?.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
                ?.edit()
                ?.putInt(KEY_TICKER_COLORS, choice)
                ?.apply()
        }
    }
}
