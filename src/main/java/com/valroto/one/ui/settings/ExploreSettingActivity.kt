package com.valroto.one.ui.settings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsTracker
import app.explore.ExploreEventBus
import app.settings.explore.ExploreSettings
import com.valroto.one.R
import com.valroto.one.component.widget.BackActionBar
import com.valroto.one.delegate.BaseActivity
import d.i.a.a.a.c.b_2
import d.i.a.a.a.f.m_2

class ExploreSettingActivity : BaseActivity() {

    companion object {

        /**
         * No FLAG_ACTIVITY_NEW_TASK is added, so callers should pass an Activity context.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, ExploreSettingActivity::class.java))
        }
    }

    /**
     * Views are looked up on first access, so none of these may be touched before the layout is
     * inflated.
     */
    private val backActionBar by lazy {
        findViewById<BackActionBar>(R.id.action_bar)
    }
    private val recyclerView by lazy {
        findViewById<RecyclerView>(R.id._explore_setting_list)
    }
    private val languageSetting: View by lazy {
        findViewById(R.id.news_language)
    }
    private val languageValue: TextView by lazy {
        findViewById(R.id._language_value)
    }
    private val adapter by lazy {
        ExploreSettingAdapter()
    }
    private val dragDropManager by lazy {
        m_2()
    }
    private val draggableItemAnimator by lazy {
        b_2()
    }

    private lateinit var draggableAdapter: RecyclerView.Adapter<*>
    private var languageChanged = false

    override fun getLayoutId(): Int {
        return R.layout.activity_explore_setting
    }

    override fun initDataAndEvents() {
        renderLanguageValue()
        languageSetting.setOnClickListener {
            val newsLanguageSelector = NewsLanguageSelector(this)
            // Runs after a selection. The label is re-rendered first so that the logged "action"
            // holds the new text, not the old one.
            newsLanguageSelector.onLanguageSelect = {
                renderLanguageValue()
                languageChanged = true
                val bundle = Bundle()
                bundle.putString("action", languageValue.text?.toString())
                AnalyticsTracker.logEvent("LANGUAGE_NEWS", bundle)
            }
            newsLanguageSelector.show()
        }
    }

    private fun renderLanguageValue() {
        // Joins the saved languages with commas in stored order. An empty list leaves the label
        // empty.
        languageValue.text = buildString {
            ExploreSettings.newsLanguages.forEachIndexed { index, language ->
                if (index != 0) {
                    append(",")
                }
                when (language) {
                    NewsLanguage.DEFAULT.language ->
                        append(getString(R.string.explore_news_language_default))

                    NewsLanguage.EN.language ->
                        append(getString(R.string.explore_news_language_en))

                    NewsLanguage.ZH.language ->
                        append(getString(R.string.explore_news_language_zh))
                }
            }
        }
    }

    override fun initViews() {
        backActionBar.setLeftBigTitle(getString(R.string.setting_explore_title))
        // Rows start in the stored order, which the adapter saves again after every drop.
        adapter.items = ExploreSettings.getExploreOrders()
        // The list is given the adapter returned here, not `adapter` itself.
        draggableAdapter = dragDropManager.i(adapter)
        adapter.onOrderChanged = {
            languageChanged = true
        }
        adapter.onVisibleChanged = {
            languageChanged = true
        }
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = draggableAdapter
        recyclerView.itemAnimator = draggableItemAnimator
        // configure the drag handling and attach it to the list
        dragDropManager.z0(null)
        dragDropManager.A0(true)
        dragDropManager.B0(false)
        dragDropManager.a(recyclerView)
    }

    override fun onDestroy() {
        super.onDestroy()
        dragDropManager.j0()
    }

    override fun onPause() {
        super.onPause()
        dragDropManager.c()
        // Dispatched on every pause, even when nothing was changed, so listeners always reread the
        // current settings.
        ExploreEventBus.dispatchEvent("prinofen/runtimecontext_update")
    }
}
