/*
 * Hosts the explore settings screen: a reorderable list of explore sections and a row summarising
 * the selected news languages. initView wraps ExploreSettingAdapter in a drag-drop manager, and
 * the RecyclerView shows that wrapped adapter. initData fills the language label and opens
 * NewsLanguageSelector on tap. The adapter saves order and visibility edits as they happen. Every
 * onPause broadcasts an update event through ExploreEventBus.
 */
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
import com.h6ah4i.android.widget.advrecyclerview.animator.DraggableItemAnimator
import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager

class ExploreSettingActivity : BaseActivity() {

    companion object {

        fun start(context: Context) {
            context.startActivity(Intent(context, ExploreSettingActivity::class.java))
        }
    }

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
        RecyclerViewDragDropManager()
    }
    private val draggableItemAnimator by lazy {
        DraggableItemAnimator()
    }

    /**
     * Set in initView and the only adapter given to the RecyclerView; reading it before initView
     * throws because it is lateinit.
     */
    private lateinit var draggableAdapter: RecyclerView.Adapter<*>
    /**
     * Raised by a language pick, a reorder or a visibility toggle; nothing in this class resets
     * it.
     */
    private var languageChanged = false

    override fun getLayoutId(): Int {
        return R.layout.activity_explore_setting
    }

    override fun initData() {
        renderLanguageValue()
        languageSetting.setOnClickListener {
            val newsLanguageSelector = NewsLanguageSelector(this)
            // Runs after a pick. The label is re-rendered first, so the analytics bundle below
            // records the newly displayed, localised label text rather than a language code.
            newsLanguageSelector.onNewsLanguageSelect = {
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
        languageValue.text = buildString {
            // Joins the stored languages in order with commas and no spaces. For example, a list
            // holding the EN and ZH codes renders as the EN label, a comma, then the ZH label. A
            // code matching none of the three branches adds no text of its own.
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

    override fun initView() {
        backActionBar.setLeftBigTitle(getString(R.string.setting_explore_title))
        adapter.items = ExploreSettings.exploreOrders
        // Drag callbacks reach ExploreSettingAdapter only through this wrapper, which is why the
        // list below is given it instead of the raw adapter.
        draggableAdapter = dragDropManager.createWrappedAdapter(adapter)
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
        dragDropManager.setDraggingItemShadowDrawable(null)
        // Drags begin only on long press, not on a plain touch-move, so a swipe scrolls the list
        // instead of dragging a row.
        dragDropManager.setInitiateOnLongPress(true)
        dragDropManager.setInitiateOnMove(false)
        // Attached after the list already has its wrapped adapter and the draggable item animator.
        dragDropManager.attachRecyclerView(recyclerView)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Lets the manager drop its hold on the RecyclerView once the screen is destroyed.
        dragDropManager.release()
    }

    override fun onPause() {
        super.onPause()
        // Any drag still in progress is cancelled before leaving. Listeners of the bus are then
        // told to refresh on every pause, not only when something changed.
        dragDropManager.cancelDrag()
        ExploreEventBus.dispatchEvent("prinofen/runtimecontext_update")
    }
}
