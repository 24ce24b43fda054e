/*
 * Presents a bottom dialog of three language rows that switch the app's locale through
 * AppLanguage. Each row compares only the language code of AppLanguage.currentLocale() with its
 * target. On a match the tap is ignored; otherwise changeLocale runs and onChangeSuccess fires.
 */
package com.valroto.one.ui.settings

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import app.prefs.AppLanguage
import com.valroto.one.R
import com.valroto.one.component.dialog.CommonBottomDialog
import java.util.Locale

class I18nDialog(context: Context) : CommonBottomDialog(context) {
    /**
     * A no-op by default, and invoked only after a tap has actually called changeLocale, never for
     * the row whose language is already in use.
     */
    var onChangeSuccess: () -> Unit = {}

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_i18n, null)
        addBody(view)
        view.findViewById<View>(R.id.chinese).setOnClickListener {
            val language: String? = AppLanguage.currentLocale().language
            // The country is ignored: with a current zh-TW locale, the language "zh" equals the
            // "zh" of SIMPLIFIED_CHINESE, so tapping this row does nothing.
            if (language != null && language == Locale.SIMPLIFIED_CHINESE.language) {
                return@setOnClickListener
            }
            AppLanguage.changeLocale(Locale.SIMPLIFIED_CHINESE)
            onChangeSuccess.invoke()
        }
        view.findViewById<View>(R.id.english).setOnClickListener {
            val language: String? = AppLanguage.currentLocale().language
            if (language != null && language == Locale.US.language) {
                return@setOnClickListener
            }
            AppLanguage.changeLocale(Locale.US)
            onChangeSuccess.invoke()
        }
        view.findViewById<View>(R.id.indonesia).setOnClickListener {
            val language: String? = AppLanguage.currentLocale().language
            if (language != null && language == Locale("in", "ID").language) {
                return@setOnClickListener
            }
            AppLanguage.changeLocale(Locale("in", "ID"))
            onChangeSuccess.invoke()
        }
    }
}
