/*
 * Wires a pager that cannot be swiped to a tab bar. initData binds the layout's views, then
 * initView builds a four-page adapter that picks both the tab view and the fragment by position.
 * tabTitles sets the page count and the labels, so its order must match the positions in
 * getFragmentForPage. As a FlutterEngineConfigurator, the activity also adds a
 * FlutterContainerViewModel plugin to each engine it is given to configure.
 */
package com.valroto.one.ui.main

import android.content.res.ColorStateList
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.chat.MainChatFragment
import app.explore.ExploreFragment
import app.ui.binding.ActivityMainBinding
import com.shizhefei.view.indicator.IndicatorViewPager
import com.valroto.one.R
import com.valroto.one.delegate.BaseActivity
import com.valroto.one.flutter.FlutterContainerViewModel
import com.valroto.one.ui.main.fox.MainFoxFragment
import com.valroto.one.ui.main.me.MainMeFragment
import io.flutter.embedding.android.FlutterEngineConfigurator
import io.flutter.embedding.engine.FlutterEngine

/**
 * The tab container a logged-in user lands on (layout activity_main: the page pager over the tab
 * bar). Its tabs are the main screen's fragments: favourites, explore, chat and me. The pager does
 * not swipe; tapping a tab shows its page. The explore tab's engine gets the app's channels here,
 * as FlutterContainerActivity's does.
 */
class MainActivity : BaseActivity(), FlutterEngineConfigurator {

    /**
     * The order is favourites, explore, chat, me: index 0 pairs with MainFoxFragment and index 3
     * with MainMeFragment.
     */
    private val tabTitles = intArrayOf(R.string.main_tab_favorites, R.string.main_tab_explore, R.string.main_tab_chat, R.string.main_tab_me)

    lateinit var binding: ActivityMainBinding
    lateinit var indicatorViewPager: IndicatorViewPager

    override fun getLayoutId(): Int = R.layout.activity_main

    override fun initData() {
        // The first child of the content frame is the root of the layout from getLayoutId, so
        // binding works only once that layout is in place. initView reads binding, so it must run
        // after this.
        binding = ActivityMainBinding.bind(findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
    }

    override fun initView() {
        binding.mainViewPager.isCanScroll = false
        indicatorViewPager = IndicatorViewPager(binding.mainTabBar, binding.mainViewPager)
        // An offscreen limit equal to the tab count is more than the other three pages need, so
        // their fragments are kept rather than recreated when tabs switch.
        indicatorViewPager.setPageOffscreenLimit(tabTitles.size)
        indicatorViewPager.setAdapter(object : IndicatorViewPager.IndicatorFragmentPagerAdapter(supportFragmentManager) {
            override fun getCount(): Int = tabTitles.size

            override fun getViewForTab(position: Int, convertView: View?, container: ViewGroup): View =
                (convertView as? TextView ?: TextView(container.context)).apply {
                    setText(tabTitles[position])
                    gravity = Gravity.CENTER
                    // 14dp in pixels, for example 42 at density 3.0.
                    val padding = (14 * resources.displayMetrics.density).toInt()
                    setPadding(0, padding, 0, padding)
                    // States are matched in order. The selected state gets orange, and the empty
                    // state set catches every other case, so it must stay last.
                    setTextColor(ColorStateList(arrayOf(intArrayOf(android.R.attr.state_selected), intArrayOf()),
                        intArrayOf(getColor(R.color.f1_orange), getColor(R.color.f1_text_2_lightgray))))
                }

            // Position 3 and anything beyond it fall to the me tab.
            override fun getFragmentForPage(position: Int): Fragment = when (position) {
                0 -> MainFoxFragment.create()
                1 -> ExploreFragment()
                2 -> MainChatFragment.create()
                else -> MainMeFragment.newInstance()
            }
        })
    }

    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        flutterEngine.plugins.add(FlutterContainerViewModel())
    }
}
