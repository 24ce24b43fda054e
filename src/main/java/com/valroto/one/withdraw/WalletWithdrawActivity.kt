/*
 * Shows a two-tab withdraw screen: a MagicIndicator tab strip over an SViewPager whose pages are
 * WalletWithdrawFragment and WalletWithdrawAddressFragment, both built with the optional asset id
 * from the launching intent. ViewPagerHelper.bind keeps the strip and the pager in step, and
 * tapping a tab switches pages without animation. Results from started activities are relayed to
 * every fragment the fragment manager holds.
 */
package com.valroto.one.withdraw

import android.content.Context
import android.content.Intent
import android.util.TypedValue
import androidx.fragment.app.Fragment
import app.chart.DrawableIndicator
import app.ui.util.getCompatColor
import app.util2.DensityUtils
import androidx.fragment.app.FragmentStatePagerAdapter
import com.valroto.one.component.widget.BackActionBar
import com.valroto.one.component.widget.SViewPager
import com.valroto.one.delegate.BaseActivity
import com.valroto.one.wallet.R
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

class WalletWithdrawActivity : BaseActivity() {

  companion object {
    const val REQUEST_CODE_FIRST = 10
    const val REQUEST_CODE_SECOND = 11

    /**
     * Built from the class's simple name; startWithAsset and initView both read it through
     * getAssetKey, so the writer and reader of the extra always agree.
     */
    private val ASSET_KEY = WalletWithdrawActivity::class.java.simpleName + "_asset"

    fun getAssetKey(): String = ASSET_KEY

    fun start(context: Context) {
      val intent = Intent(context, WalletWithdrawActivity::class.java)
      // NEW_TASK lets callers start this screen from a non-activity context such as the
      // application.
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
      context.startActivity(intent)
    }

    fun startWithAsset(context: Context, assetId: String?) {
      val intent = Intent(context, WalletWithdrawActivity::class.java)
      intent.putExtra(getAssetKey(), assetId)
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
      context.startActivity(intent)
    }
  }

  /**
   * Both views are looked up on first access, so they must not be touched before the layout from
   * getLayoutId is in place.
   */
  val indicator by lazy { findViewById<MagicIndicator>(R.id.indicator) }
  val viewPager by lazy { findViewById<SViewPager>(R.id.viewPager) }

  var actionBar: BackActionBar? = null

  override fun getLayoutId(): Int {
    return R.layout.activity_wallet_withdraw
  }

  override fun initView() {
    // Resolves to null when the intent has no extras or lacks the key; a null assetId passed to
    // startWithAsset also reads back as null.
    val assetId = if (intent != null && intent.extras != null && intent.extras!!.containsKey(getAssetKey())) {
      intent.extras!!.getString(getAssetKey(), null)
    } else {
      null
    }

    val commonNavigator = CommonNavigator(this)
    commonNavigator.adapter = object : CommonNavigatorAdapter() {
      override fun getIndicator(context: Context?): IPagerIndicator? {
        val indicator = DrawableIndicator(this@WalletWithdrawActivity)
        indicator.mode = 1
        // dp2px converts these sizes to pixels for the current screen density.
        indicator.yOffset = DensityUtils.dp2px(16f).toFloat()
        indicator.lineHeight = DensityUtils.dp2px(4f).toFloat()
        indicator.setDrawableRes(R.drawable.indicator_orange)
        return indicator
      }

      override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
        // The same context goes in twice, once kept as titleContext and once passed to the
        // superclass.
        val clipPagerTitleView = WalletWithdrawTabTitle(context, context)
        // Every index other than 0 gets the address-book title; getCount limits the indexes to 0
        // and 1.
        clipPagerTitleView.text = when (index) {
          0 -> context?.getString(R.string.tab_directly)
          else -> context?.getString(R.string.tab_address_book)
        }
        clipPagerTitleView.setNormalColor(clipPagerTitleView.resources.getCompatColor(R.color.f1_text_4_white_alpha_99))
        clipPagerTitleView.setSelectedColor(clipPagerTitleView.resources.getCompatColor(R.color.f1_text_1_white))
        clipPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        clipPagerTitleView.setPadding(DensityUtils.dp2px(7f), 0, DensityUtils.dp2px(7f), 0)
        clipPagerTitleView.setOnClickListener {
          viewPager.setCurrentItem(index, false)
        }
        return clipPagerTitleView
      }

      override fun getCount(): Int {
        return 2
      }
    }

    indicator.navigator = commonNavigator
    // With only two pages, a limit of 2 keeps both fragments alive, so both are attached when
    // onActivityResult forwards results.
    viewPager.setOffscreenPageLimit(2)
    viewPager.setAdapter(object : FragmentStatePagerAdapter(supportFragmentManager, 0) {
      override fun getItem(position: Int): Fragment {
        if (position == 0) {
          // Both pages receive the same assetId, so a preselected asset applies to either tab.
          return WalletWithdrawFragment.newInstance(assetId)
        }
        return WalletWithdrawAddressFragment.newInstance(assetId)
      }

      override fun getCount(): Int {
        return 2
      }
    })

    ViewPagerHelper.bind(indicator, viewPager)
  }

  override fun initData() {
    actionBar = findViewById(R.id.action_bar)
    actionBar?.setLeftBigTitle(getString(R.string.wallet_withdraw))
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    val fragments = supportFragmentManager.fragments
    // Every fragment receives every result, including those it did not request, so each fragment
    // must check requestCode itself.
    fragments.forEach {
      it.onActivityResult(requestCode, resultCode, data)
    }
  }
}
