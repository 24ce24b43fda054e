/*
 * Keeps the user's language choice as a language tag in SharedPrefs and applies it to contexts.
 * changeLocale only stores the tag; wrap and localizedContext build a new context for the stored
 * locale, and applyLanguage changes the process default and the given context's resources in
 * place. Both read the stored tag on every call, so a change shows only in contexts wrapped or
 * updated afterwards.
 */
package app.prefs

import android.content.Context
import android.content.res.Configuration
import com.valroto.one.support.framework.FoxRuntime
import java.util.Locale

/**
 * The language chosen in the settings, kept in SharedPrefs; without a choice the system's locale.
 */
object AppLanguage {
    private const val KEY_LOCALE = "app_locale"

    fun currentLocale(): Locale {
        // An empty default means a missing key, like an empty stored value, falls back to the
        // system locale.
        val tag = SharedPrefs.getInstance(FoxRuntime.application).getString(KEY_LOCALE, "")
        // The stored tag comes from toLanguageTag, so it parses back to the same locale, e.g.
        // "zh-TW".
        return if (tag.isNullOrEmpty()) Locale.getDefault() else Locale.forLanguageTag(tag)
    }

    /**
     * Stores the choice; screens created afterwards pick it up through wrap.
     */
    fun changeLocale(locale: Locale) {
        SharedPrefs.getInstance(FoxRuntime.application).putString(KEY_LOCALE, locale.toLanguageTag())
    }

    /**
     * A context whose resources resolve against the current locale.
     */
    fun wrap(base: Context?): Context? {
        if (base == null) {
            return null
        }
        // The configuration is copied, so the base context's own configuration is left unchanged.
        val config = Configuration(base.resources.configuration)
        config.setLocale(currentLocale())
        return base.createConfigurationContext(config)
    }

    fun localizedContext(context: Context): Context {
        // The non-null assertion cannot fail, since wrap only returns null for a null context.
        return wrap(context)!!
    }

    /**
     * Makes the current locale the default one and applies it to the context's resources.
     */
    @Suppress("DEPRECATION")
    fun applyLanguage(context: Context) {
        val locale = currentLocale()
        // Locale.setDefault affects the whole process, including formatting that does not go
        // through this context.
        Locale.setDefault(locale)
        val config = Configuration(context.resources.configuration)
        config.setLocale(locale)
        // updateConfiguration changes these resources in place, so screens already using them
        // switch language.
        context.resources.updateConfiguration(config, context.resources.displayMetrics)
    }
}
