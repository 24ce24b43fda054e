/*
 * Holds the process-wide currency choice, along with helpers for the install channel and the API
 * host. currencyMode stays CNY until initialize loads the stored value or infers one from the app
 * language. The converters and the symbol and code getters all read that shared field.
 * saveCurrencyMode writes it back under the same prefs file and key.
 */
package com.valroto.one.config

import android.content.Context
import android.content.pm.PackageManager
import app.market.CurrencyRepository
import app.prefs.AppLanguage
import com.valroto.one.support.framework.FoxRuntime
import java.util.Locale
import java.util.TimeZone

object ConfigManager {
    /**
     * Built from the package name on first access, so the key and file stay distinct per
     * application id.
     */
    val prefsName: String by lazy {
        FoxRuntime.application.getPackageName() + "_price_rate"
    }

    private val configLegalKey: String by lazy {
        FoxRuntime.application.getPackageName() + "_config_legal"
    }

    const val CURRENCY_CNY = 1
    const val CURRENCY_USD = 2

    var currencyMode = CURRENCY_CNY

    private fun loadCurrencyMode(context: Context) {
        val prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
        // A stored value wins. Without one, a Chinese-language locale gives CNY and any other
        // gives USD, so an en locale with no saved key yields USD.
        currencyMode = if (prefs.contains(configLegalKey)) {
            prefs.getInt(configLegalKey, CURRENCY_CNY)
        } else {
            if (AppLanguage.currentLocale().language == "zh") {
                CURRENCY_CNY
            } else {
                CURRENCY_USD
            }
        }
    }

    /**
     * Treats the input as CNY: the price is returned unchanged in CNY mode, and a zero price skips
     * the rate lookup.
     */
    fun convertToCurrency(price: Double): Double {
        return if (currencyMode != CURRENCY_CNY && price != 0.0) {
            CurrencyRepository.cnyToUsd(price)
        } else price
    }

    /**
     * Applies usdToCny only when the mode is not USD and the amount is nonzero; otherwise the
     * price passes through.
     */
    fun convertFromCurrency(price: Double): Double {
        return if (currencyMode != CURRENCY_USD && price != 0.0) {
            CurrencyRepository.usdToCny(price)
        } else price
    }

    val currencySymbol: String
        get() = if (currencyMode == CURRENCY_CNY) "¥" else "$"

    val currencyCode: String
        get() = if (currencyMode == CURRENCY_CNY) "CNY" else "USD"

    /**
     * Reads the CHANNEL manifest meta-data entry. A missing package manager, bundle or key falls
     * back to the fixed default.
     */
    fun getChannel(context: Context): String {
        val pm: PackageManager? = context.packageManager
        val info =
            pm?.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)

        if (info != null && info.metaData != null) {
            val ch: String? = info.metaData.getString("CHANNEL")
            if (ch != null) return ch
        }

        return "Example.APP"
    }

    fun getApiHost(): String {
        // Short non-daylight name of the default zone, such as GMT+08:00, compared after
        // upper-casing.
        var mTimezoneID = TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT)
        val mCurrAppLocale: Locale
        // The locale list API exists only from API 24, so older releases read the single locale
        // field.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            mCurrAppLocale =
                FoxRuntime.application.resources.configuration.locales.get(0)
        } else {
            mCurrAppLocale = FoxRuntime.application.resources.configuration.locale
        }

        mTimezoneID = mTimezoneID.uppercase(Locale.getDefault())

        // China time zone with a Chinese (China) locale uses the regional host
        if (mTimezoneID.contentEquals("GMT+08:00")
            && Locale.CHINA.language.contentEquals(mCurrAppLocale.language)
            && Locale.CHINA.country.contentEquals(mCurrAppLocale.country)
        ) {
            return "api.regional.example"
        }

        return "api.wallet.example"
    }

    const val FOX_API_URL: String = "https://api.wallet.example"
    const val KUMICLUB_API_URL: String = "https://api.regional.example"

    fun initialize(context: Context) {
        loadCurrencyMode(context)
    }

    /**
     * Persists the current in-memory mode with apply, and loadCurrencyMode reads it on the next
     * initialize.
     */
    fun saveCurrencyMode(context: Context) {
        val prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
        prefs.edit().putInt(configLegalKey, currencyMode).apply()
    }
}
