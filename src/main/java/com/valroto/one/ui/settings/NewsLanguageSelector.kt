/*
 * Shows a bottom dialog of three news language rows, each with a check icon, and keeps those marks
 * and ExploreSettings.newsLanguages in step. On open, the marks come from
 * ExploreSettings.isLanguageSelected. Each tap first updates the marks, then edits the set to
 * match, saves it with saveNewsLanguages and passes it to onNewsLanguageSelect. Default excludes
 * the other two, while English and Chinese may be combined.
 */
package com.valroto.one.ui.settings

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.settings.explore.ExploreSettings
import com.valroto.one.R
import com.valroto.one.component.dialog.CommonBottomDialog

class NewsLanguageSelector(context: Context) : CommonBottomDialog(context) {
    /**
     * Resolved through the dialog's findViewById, so the first use must come after addBody
     * attaches the layout; init reads these items only after that call.
     */
    private val _defaultItem: SelectorItem by lazy {
        SelectorItem(findViewById(R.id._default), findViewById(R.id._default_txt), findViewById(R.id._default_check))
    }
    private val _englishItem: SelectorItem by lazy {
        SelectorItem(findViewById(R.id._english), findViewById(R.id._english_txt), findViewById(R.id._english_check))
    }
    private val _chineseItem: SelectorItem by lazy {
        SelectorItem(findViewById(R.id._chinese), findViewById(R.id._chinese_txt), findViewById(R.id._chinese_check))
    }

    /**
     * Receives ExploreSettings.newsLanguages after every tap's save, including taps that leave the
     * selection unchanged.
     */
    var onNewsLanguageSelect: (languages: Set<String>) -> Unit = {}

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_news_language_selector, null)
        addBody(view)
        _defaultItem.setChecked(ExploreSettings.isLanguageSelected(NewsLanguage.DEFAULT))
        _englishItem.setChecked(ExploreSettings.isLanguageSelected(NewsLanguage.EN))
        _chineseItem.setChecked(ExploreSettings.isLanguageSelected(NewsLanguage.ZH))

        // Default is exclusive: it clears both specific languages from the marks and the set, and
        // tapping it while already checked saves the same state again.
        _defaultItem.itemView.setOnClickListener {
            _defaultItem.setChecked(true)
            _englishItem.setChecked(false)
            _chineseItem.setChecked(false)
            ExploreSettings.newsLanguages.add(NewsLanguage.DEFAULT.language)
            ExploreSettings.newsLanguages.remove(NewsLanguage.EN.language)
            ExploreSettings.newsLanguages.remove(NewsLanguage.ZH.language)
            ExploreSettings.saveNewsLanguages()
            onNewsLanguageSelect.invoke(ExploreSettings.newsLanguages)
        }
        _englishItem.itemView.setOnClickListener {
            // Example: with English and Chinese both checked, a tap here unchecks English and
            // leaves the set as {zh}. With only English checked, the tap keeps it checked and the
            // set stays {en}.
            _defaultItem.setChecked(false)
            // English may only be unchecked while Chinese stays checked
            if (_englishItem.isChecked() && _chineseItem.isChecked()) {
                _englishItem.setChecked(false)
            } else {
                _englishItem.setChecked(true)
            }
            ExploreSettings.newsLanguages.remove(NewsLanguage.DEFAULT.language)
            // The set follows the mark just decided above, so the icon visibility drives what gets
            // stored.
            if (_englishItem.isChecked()) {
                ExploreSettings.newsLanguages.add(NewsLanguage.EN.language)
            } else {
                ExploreSettings.newsLanguages.remove(NewsLanguage.EN.language)
            }
            ExploreSettings.saveNewsLanguages()
            onNewsLanguageSelect.invoke(ExploreSettings.newsLanguages)
        }
        // Mirrors the English handler with the two languages swapped.
        _chineseItem.itemView.setOnClickListener {
            _defaultItem.setChecked(false)
            // Chinese may only be unchecked while English stays checked
            if (_chineseItem.isChecked() && _englishItem.isChecked()) {
                _chineseItem.setChecked(false)
            } else {
                _chineseItem.setChecked(true)
            }
            ExploreSettings.newsLanguages.remove(NewsLanguage.DEFAULT.language)
            if (_chineseItem.isChecked()) {
                ExploreSettings.newsLanguages.add(NewsLanguage.ZH.language)
            } else {
                ExploreSettings.newsLanguages.remove(NewsLanguage.ZH.language)
            }
            ExploreSettings.saveNewsLanguages()
            onNewsLanguageSelect.invoke(ExploreSettings.newsLanguages)
        }
    }

    /**
     * The checked state lives only in the check icon's visibility; INVISIBLE keeps the icon's
     * space, so the row does not resize when it is hidden.
     */
    data class SelectorItem(val itemView: View, val name: TextView, val check: ImageView) {
        fun isChecked(): Boolean {
            return check.visibility == View.VISIBLE
        }

        fun setChecked(isCheck: Boolean) {
            check.visibility = if (isCheck) View.VISIBLE else View.INVISIBLE
        }

        fun toggle() {
            if (check.visibility == View.VISIBLE) {
                check.visibility = View.INVISIBLE
            } else {
                check.visibility = View.VISIBLE
            }
        }
    }
}
