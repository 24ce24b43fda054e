/*
 * Settings screen where the user picks a chart color scheme, an app language and a display
 * currency, each through its own dialog. Chart choices are saved right away as scheme codes 0, 1
 * or 2 through FoxLocalConfig, and the icon and label beside the row are updated. A language
 * choice shows a loading dialog and asks the shared AccountSettingsViewModel to update the
 * language. A non-null userInfo value then rebuilds the app in MainActivity through logout. The
 * language and currency listeners attach only if initData has assigned those views before initView
 * runs.
 */
package com.valroto.one.ui.settings

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import app.account.settings.AccountSettingsViewModel
import app.dialog2.LoadingDialog
import app.prefs.AppLanguage
import app.prefs.AppLifecycleManager
import app.image.ImageLoaderHolder
import app.ui.util.getActivityViewModel
import com.valroto.one.App
import com.valroto.one.R
import com.valroto.one.component.widget.BackActionBar
import com.valroto.one.config.ConfigManager
import com.valroto.one.delegate.BaseActivity
import com.valroto.one.delegate.config.FoxLocalConfig
import com.valroto.one.ui.main.MainActivity

class PreferenceActivity : BaseActivity() {
    /**
     * These lazy lookups resolve on first access in initView, so the layout from getLayoutId must
     * already be set by then.
     */
    val mChartColorConfig by lazy {
        findViewById<View>(R.id.rl_chart_color_config)
    }
    val mChartColorConfigIcon by lazy {
        findViewById<ImageView>(R.id.iv_chart_color_config)
    }
    val mChartColorConfigDesc by lazy {
        findViewById<TextView>(R.id.tv_chart_color_config_desc)
    }
    val modifyInfoViewModel by lazy {
        getActivityViewModel(AccountSettingsViewModel::class.java)
    }

    var actionBar: BackActionBar? = null
    var languageDetail: TextView? = null
    var mLanguage: View? = null
    var mRate: View? = null
    var rateDetail: TextView? = null

    /**
     * Restarts the UI in the newly applied language. It applies the language to the application
     * context, finishes every other activity, and shows a toast through a localized context. It
     * then refreshes texts, starts MainActivity and finishes this screen, so only the fresh
     * MainActivity remains.
     */
    private fun logout() {
        val applicationContext = applicationContext
        AppLanguage.applyLanguage(applicationContext)
        AppLifecycleManager.finishOtherActivities(this)
        Toast.makeText(
            AppLanguage.localizedContext(applicationContext),
            applicationContext.getString(R.string.settings_account_info_pswchanged),
            Toast.LENGTH_SHORT
        ).show()
        App.setRefreshTexts(applicationContext)
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }

    override fun getLayoutId() = R.layout.activity_genaral

    override fun initView() {
        // Each click builds a new dialog. Every option callback updates the icon and label, saves
        // a scheme code and dismisses the dialog. The codes 0, 1 and 2 match the when block at the
        // end of this method.
        mChartColorConfig.setOnClickListener {
            val dialog = ChartStyleDialog(this)
            dialog.setTitle(getString(R.string.settings_kline_style))
            dialog.onGreen4Up = {
                ImageLoaderHolder.displayResource(
                    mChartColorConfigIcon,
                    R.drawable.icon_greenup_normal
                )
                mChartColorConfigDesc.text = getString(R.string.settings_kline_g4u)
                FoxLocalConfig.saveColorScheme(this@PreferenceActivity, 0)
                dialog.dismiss()
            }
            dialog.onRed4Up = {
                ImageLoaderHolder.displayResource(mChartColorConfigIcon, R.drawable.icon_redup_normal)
                mChartColorConfigDesc.text = getString(R.string.settings_kline_g4d)
                FoxLocalConfig.saveColorScheme(this@PreferenceActivity, 1)
                dialog.dismiss()
            }
            dialog.onGrayScale = {
                ImageLoaderHolder.displayResource(
                    mChartColorConfigIcon,
                    R.drawable.icon_grayscale_normal
                )
                mChartColorConfigDesc.text = getString(R.string.settings_kline_gray)
                FoxLocalConfig.saveColorScheme(this@PreferenceActivity, 2)
                dialog.dismiss()
            }
            dialog.show()
            // The stored scheme is passed to the dialog only after show.
            val config = FoxLocalConfig.colorScheme
            dialog.applyStyle(config)
        }

        // Every emission closes the loading dialog, but only a non-null user info triggers logout.
        // A null value leaves this screen in place.
        modifyInfoViewModel.userInfo.observe(this, {
            LoadingDialog.getInstance().dismiss()
            if (it != null) {
                logout()
            }
        })

        // mLanguage is null until initData runs, so the listener attaches only if initData ran
        // first.
        mLanguage?.setOnClickListener {
                val i18nDialog = I18nDialog(this)
                i18nDialog.setTitle(getString(R.string.settings_language))
                // The loading dialog stays up until the userInfo observer above receives the
                // result of updateLanguage.
                i18nDialog.onChangeSuccess = {
                    i18nDialog.dismiss()
                    LoadingDialog.getInstance().show(this)
                    modifyInfoViewModel.updateLanguage()
                }
                i18nDialog.show()
        }

        mRate?.setOnClickListener {
            val rateDialog = RateDialog(this)
            rateDialog.setTitle(getString(R.string.settings_pref_rate))
            // The label is built as code plus symbol in parentheses; for example, code "USD" with
            // symbol "$" gives "USD ($)".
            rateDialog.onChangeSuccess = {
                rateDetail?.text = ConfigManager.currencyCode + " (" + ConfigManager.currencySymbol + ")"
                modifyInfoViewModel.updateCurrency()
                rateDialog.dismiss()
            }
            rateDialog.show()
        }

        // Sets the row's starting icon and label from the stored scheme. Any code other than 0 or
        // 1 falls back to grayscale.
        val config = FoxLocalConfig.colorScheme
        // 0: green up, 1: red up, anything else: grayscale
        when (config) {
            0 -> {
                mChartColorConfigDesc.text =
                    getString(R.string.settings_kline_g4u)
                ImageLoaderHolder.displayResource(
                    mChartColorConfigIcon,
                    R.drawable.icon_greenup_normal
                )
            }
            1 -> {
                mChartColorConfigDesc.text =
                    getString(R.string.settings_kline_g4d)
                ImageLoaderHolder.displayResource(mChartColorConfigIcon, R.drawable.icon_redup_normal)
            }
            else -> {
                mChartColorConfigDesc.text =
                    getString(R.string.settings_kline_gray)
                ImageLoaderHolder.displayResource(
                    mChartColorConfigIcon,
                    R.drawable.icon_grayscale_normal
                )
            }
        }
    }

    override fun initData() {
        // These nullable views are read by initView's listeners and by onResume, so they stay null
        // if those run first.
        actionBar = findViewById(R.id.action_bar)
        languageDetail = findViewById(R.id.tv_language_detail)
        mLanguage = findViewById(R.id.language_button)
        mRate = findViewById(R.id.ll_rate)
        rateDetail = findViewById(R.id.tv_rate_detail)
        actionBar?.setLeftBigTitle(getString(R.string.settings_general))
    }

    override fun onResume() {
        super.onResume()
        // The label is chosen by the locale's language code, and any code other than "en" or "in"
        // shows the Chinese label. For example, a "fr" locale displays "简体中文".
        when {
            AppLanguage.currentLocale().language == "en" -> {
                languageDetail?.text = "English"
            }
            AppLanguage.currentLocale().language == "in" -> {
                languageDetail?.text = "Bahasa Indonesia"
            }
            else -> {
                languageDetail?.text = "简体中文"
            }
        }
        // Refreshed on every resume, so a currency change made elsewhere shows when the user
        // returns.
        rateDetail?.text = ConfigManager.currencyCode + " (" + ConfigManager.currencySymbol + ")"
    }
}
