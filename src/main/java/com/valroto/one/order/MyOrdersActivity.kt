/*
 * Shows the user's orders in a two-page pager, with open orders first and order history second. A
 * launch extra picks either the regular or the smart-trade fragment pair. The launch helper writes
 * the mode and starting page into the intent, and lazy properties read them back once. initData
 * sets up a tab navigator and the pager adapter, binds the two, then moves to the requested page.
 * The filter button opens one shared dialog; when it is dismissed, its choices are pushed into
 * every matching fragment the fragment manager holds.
 */
package com.valroto.one.order

import android.content.Context
import android.content.Intent
import android.util.TypedValue
import androidx.fragment.app.Fragment
import app.chart.DrawableIndicator
import app.market.databinding.TradeOperationBinding
import app.util2.DensityUtils
import app.ui.util.getCompatColor
import androidx.fragment.app.FragmentStatePagerAdapter
import com.valroto.one.delegate.BindingActivity
import com.valroto.one.market.R
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

class MyOrdersActivity : BindingActivity<TradeOperationBinding>() {
    companion object {
        val smartTradeExtraKey = "isSmartTrade"
        const val EXTRA_SELECTION = "extra_selection"

        /**
         * Returns without doing anything when context is null. NEW_TASK lets a context that is not
         * an activity start this screen. selection is the starting pager index: 0 for open orders,
         * 1 for history.
         */
        fun launch(context: Context?, isSmartTrade: Boolean = false, selection: Int = 0) {
            context ?: return
            Intent(context, MyOrdersActivity::class.java).run {
                putExtra(smartTradeExtraKey, isSmartTrade)
                putExtra(EXTRA_SELECTION, selection)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context?.startActivity(this)
            }
        }
    }

    /**
     * Read once on first access. A missing intent or extra gives false, which picks the regular
     * order pages and title.
     */
    val isSmartTrade by lazy {
        intent?.extras?.getBoolean(smartTradeExtraKey) ?: false
    }

    /**
     * Pager index applied at the end of initData; it is 0 when the extra is absent.
     */
    val selection by lazy {
        intent?.getIntExtra(EXTRA_SELECTION, 0) ?: 0
    }

    /**
     * One dialog instance is reused across filter clicks, so the direction and strategy chosen in
     * it carry over from one opening to the next.
     */
    val filterDialog by lazy {
        TradeOrderFiltersDialog(this)
    }

    /**
     * These instances supply the pager pages. The filter dismiss listener updates the pages the
     * fragment manager holds. Each list's index must match its pager position.
     */
    val orderFragments by lazy {
        listOf(
            TradeOrdersFragment.newInstance(0),
            TradeOrdersFragment.newInstance(1)
        )
    }

    val smartTradeOrderFragments by lazy {
        listOf(
            SmartTradeOrdersFragment.newInstance(0),
            SmartTradeOrdersFragment.newInstance(1)
        )
    }

    override fun getLayoutId() = R.layout.activity_trade_operation

    override fun initData() {
        // The navigator's count must match the pager adapter's count; both return 2.
        val commonNavigator = CommonNavigator(this)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {

            override fun getIndicator(context: Context?): IPagerIndicator {
                val dIndicator = DrawableIndicator(this@MyOrdersActivity)
                dIndicator.mode = 1
                dIndicator.setLineHeight(DensityUtils.dp2px(4f))
                dIndicator.setDrawableRes(R.drawable.indicator_orange)
                return dIndicator
            }

            override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
                val colorTransitionPagerTitleView =
                    ColorTransitionPagerTitleView(context)
                // Index 0 gets the open-orders title and any other index gets the history title,
                // in the same order as the fragment lists.
                colorTransitionPagerTitleView.text = if (index == 0) {
                    context?.getString(R.string.open_order)
                } else {
                    context?.getString(R.string.order_history)
                }
                colorTransitionPagerTitleView.normalColor =
                    getCompatColor(resources, R.color.f1_text_4_white_alpha_99)
                colorTransitionPagerTitleView.selectedColor =
                    getCompatColor(resources, R.color.f1_text_1_white)
                colorTransitionPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                colorTransitionPagerTitleView.setPadding(
                    DensityUtils.dp2px(14f),
                    0,
                    DensityUtils.dp2px(14f),
                    0
                )
                // Tapping a tab moves the pager; ViewPagerHelper.bind carries pager scrolls back
                // to the indicator.
                colorTransitionPagerTitleView.setOnClickListener {
                    binding.viewpager.currentItem = index
                }
                return colorTransitionPagerTitleView
            }

            override fun getCount() = 2
        }

        binding.indicator.navigator = commonNavigator
        // Both branches build the same two-page adapter and differ only in which lazy list getItem
        // reads from. getItem runs only when the adapter has to create a page.
        if (isSmartTrade) {
            // behavior 1: only the current fragment is resumed
            binding.viewpager.adapter =  object : FragmentStatePagerAdapter(
                supportFragmentManager,
                1
            ) {
                override fun getItem(position: Int): Fragment {
                    return smartTradeOrderFragments[position]
                }

                override fun getCount() = 2
            }
        } else {
            binding.viewpager.adapter = object : FragmentStatePagerAdapter(
                supportFragmentManager,
                1
            ) {
                override fun getItem(position: Int): Fragment {
                    return  orderFragments[position]
                }

                override fun getCount() = 2
            }
        }
        // Binding after both the navigator and the adapter are set keeps the tab highlight and the
        // page in step. Setting currentItem afterwards lets the indicator follow the starting
        // page.
        ViewPagerHelper.bind(binding.indicator, binding.viewpager)
        binding.viewpager.currentItem = selection

        // Each click hides the dialog section that does not apply to this mode and replaces the
        // dismiss listener, so only the latest listener runs.
        binding.filters.setOnClickListener {
            if (isSmartTrade) {
                filterDialog.hideLimitAndMarketOptions()
                filterDialog.show()
                filterDialog.setOnDismissListener {
                    // Reads from the fragment manager rather than the lazy list, so it reaches the
                    // fragment instances that are actually attached.
                    supportFragmentManager.fragments.filterIsInstance<SmartTradeOrdersFragment>().forEach {
                        it.updateFilters(filterDialog.direction, filterDialog.strategy)
                    }
                }
            } else {
                filterDialog.hideStrategySection()
                filterDialog.show()
                filterDialog.setOnDismissListener {
                    // Regular order pages receive only the direction; the dialog's strategy is not
                    // passed on in this mode.
                    supportFragmentManager.fragments.filterIsInstance<TradeOrdersFragment>().forEach {
                        it.changeDirection(filterDialog.direction)
                    }
                }
            }
        }
    }

    override fun initView() {
        if (isSmartTrade) {
            binding.actionBar.setLeftBigTitle(getString(R.string.smart_trade_orders))
        } else {
            binding.actionBar.setLeftBigTitle(getString(R.string.trade_orders))
        }
    }
}
