/*
 * Keeps the explore screen's news-language selection and section order in memory. Both are read
 * from shared preferences as JSON the first time the object is used. Callers change newsLanguages
 * or exploreOrders directly and then call the matching save method to write the JSON back, because
 * nothing is stored automatically.
 */
package app.settings.explore

import android.text.TextUtils
import app.prefs.SharedPrefs
import com.valroto.one.support.common.utils.JsonUtils
import com.valroto.one.support.framework.FoxRuntime
import com.valroto.one.ui.settings.NewsLanguage
import com.valroto.one.ui.settings.OrderInfo
import com.google.gson.reflect.TypeToken

object ExploreSettings {
    const val PREF_KEY_NEWS_LANGUAGE = "pref_news_language"
    const val PREF_KEY_EXPLORE_ORDERS = "pref_explore_orders"

    /**
     * Insertion-ordered set: duplicate languages collapse, and the saved list keeps the order in
     * which they were added.
     */
    var newsLanguages: MutableSet<String> = LinkedHashSet()
    var exploreOrders: List<OrderInfo> = ArrayList()

    // Loads the stored selections, falling back to defaults when nothing is stored yet.
    init {
        val content = SharedPrefs.getInstance(FoxRuntime.application).getString(PREF_KEY_NEWS_LANGUAGE, "")
        // A missing or empty entry selects only the default language.
        if (TextUtils.isEmpty(content)) {
            newsLanguages = mutableSetOf(NewsLanguage.DEFAULT.language)
        } else {
            val type = object : TypeToken<List<String>>() {}.type
            val languages = JsonUtils.optFromJson(content, type) as List<String>
            newsLanguages = languages.toMutableSet()
        }

        val orderInfoJson = SharedPrefs.getInstance(FoxRuntime.application).getString(PREF_KEY_EXPLORE_ORDERS, "")
        if (TextUtils.isEmpty(orderInfoJson)) {
            // Default order when nothing is stored: data, then news, then addon, each created with
            // true.
            val data = OrderInfo("data", true)
            val news = OrderInfo("news", true)
            val addon = OrderInfo("addon", true)
            exploreOrders = listOf(data, news, addon)
        } else {
            val type = object : TypeToken<List<OrderInfo>>() {}.type
            exploreOrders = JsonUtils.optFromJson(orderInfoJson, type) as List<OrderInfo>
        }
    }

    fun saveNewsLanguages() {
        // Stores a list rather than the set, so the JSON matches the List<String> type that init
        // reads.
        SharedPrefs.getInstance(FoxRuntime.application).putString(PREF_KEY_NEWS_LANGUAGE,
            JsonUtils.toJson(newsLanguages.toList()))
    }

    fun saveExploreOrders() {
        SharedPrefs.getInstance(FoxRuntime.application).putString(PREF_KEY_EXPLORE_ORDERS,
            JsonUtils.toJson(exploreOrders))
    }

    /**
     * Matches on the language string alone, so any NewsLanguage with an equal string counts as
     * selected.
     */
    fun isLanguageSelected(language: NewsLanguage): Boolean {
        return newsLanguages.contains(language.language)
    }
}
