/*
 * Builds the settings screen: a title, a top spacer shown only while UpgradeManager reports a new
 * version, and click handlers on each panel. Each handler opens a native activity, opens an
 * ExploreEventBus route, or clears the WebView cache.
 */
package com.valroto.one.ui.settings

import android.content.Intent
import android.view.View
import android.webkit.WebView
import app.explore.ExploreEventBus
import app.ui.binding.SettingsBinding
import com.valroto.one.R
import com.valroto.one.account.ui.AccountAndSecurityActivity
import com.valroto.one.delegate.BindingActivity
import com.valroto.one.flutter.AboutConfig
import com.valroto.one.support.common.utils.JsonUtils
import com.valroto.one.upgrade.UpgradeManager

class SettingsActivity : BindingActivity<SettingsBinding>() {
	override fun initView() {
		binding.actionBar.setLeftBigTitle(getString(R.string.settings))
		binding.topSpacer.visibility =
			if (UpgradeManager.hasNewVersion) View.VISIBLE else View.GONE
	}

	override fun initData() {
		binding.panelFive.setOnClickListener {
			startActivity(Intent(this, PreferenceActivity::class.java))
		}
		binding.panelFour.setOnClickListener {
			startActivity(Intent(this, AccountAndSecurityActivity::class.java))
		}
		binding.panelThree.setOnClickListener {
			ExploreEventBus.openRoute(
				this,
				"/about",
				JsonUtils.optToJson(AboutConfig(UpgradeManager.hasNewVersion))
			)
		}
		binding.headerPanel.setOnClickListener {
			startActivity(Intent(this, SwitchAccessPointActivity::class.java))
		}
		binding.footerPanel.setOnClickListener {
			ExploreEventBus.openRoute(
				this,
				"/feedback",
				""
			)
		}
		binding.panelSix.setOnClickListener {
			NotificationSettingActivity.start(this)
		}
		binding.panelTwo.setOnClickListener {
			ExploreSettingActivity.start(this)
		}
		binding.panelOne.setOnClickListener {
			// A throwaway WebView on the application context is created only to reach clearCache;
			// passing true also drops the cached files on disk.
			val webView = WebView(applicationContext)
			webView.clearCache(true)
			// The finish toast appears after a fixed 1000 ms delay posted on panelOne.
			binding.panelOne.postDelayed({
				this@SettingsActivity.showToast(getString(R.string.clear_cache_finish))
			}, 1000)
		}
	}

	override fun getLayoutId(): Int =
		R.layout.activity_settings
}
