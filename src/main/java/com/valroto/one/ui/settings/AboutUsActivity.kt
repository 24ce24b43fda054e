/*
 * Runs the about screen: initView fills in fixed version and build labels, and initData wires each
 * row's click to an action. Most rows open a web page through WebRouterRegistry, and some choose a
 * Chinese or English page from the current locale's language code. The upgrade row starts an
 * asynchronous check with UpgradeManager and reports the outcome only through toasts.
 */
package com.valroto.one.ui.settings

import android.view.View
import app.ui.binding.ActivityAboutUsBinding
import app.prefs.AppLanguage
import app.util2.ToastUtils
import app.web.navigation.WebRouterRegistry
import com.valroto.one.R
import com.valroto.one.delegate.BindingActivity
import com.valroto.one.upgrade.UpgradeInfo
import com.valroto.one.upgrade.UpgradeManager
import com.valroto.one.upgrade.UpgradeResponse
import retrofit2.HttpException
import java.net.HttpURLConnection

class AboutUsActivity : BindingActivity<ActivityAboutUsBinding>() {
    override fun initView() {
        binding.tvVersionName.text = "2.14.1"
        binding.tvBuild.text = "build 251"

    }

    override fun initData() {

        binding.tvAbout.setOnClickListener {
            // Only the language code is compared, so every Chinese locale variant gets the Chinese
            // page and every other language gets the English one.
            if ("zh" == AppLanguage.currentLocale().language)
                WebRouterRegistry.openWeb(this, "https://www.fox.one/zh/fox/")
            else
                WebRouterRegistry.openWeb(this, "https://www.fox.one/en/fox/")
        }
        binding.tvContactsFox.visibility = View.GONE
        binding.tvContactsFox.setOnClickListener {
            if ("zh" == AppLanguage.currentLocale().language)
                WebRouterRegistry.openWeb(this, "https://fox.one/zh")
            else
                WebRouterRegistry.openWeb(this, "https://fox.one/en")
        }
        binding.tvUserTerms.setOnClickListener {
            WebRouterRegistry.openWeb(this, "https://www.fox.one/zh/tos/")
        }
        binding.tvPrivacy.setOnClickListener {
            WebRouterRegistry.openWeb(this, "https://www.fox.one/zh/privacy/")
        }
        binding.tvUpgrade.setOnClickListener {
            // This toast shows before the check is issued, so the user sees feedback while it
            // runs; the result comes back through the listener below.
            ToastUtils.showResource(this, R.string.upgrade_checking)
            UpgradeManager.checkUpgrade(this, object : UpgradeManager.UpgradeListener {
                override fun onUpgradeAvailable(hasNewVersion: Boolean, info: UpgradeInfo?): Boolean {
                    return false
                }

                // Only an HttpException whose response carries status 304 gets the no-new-version
                // toast. Every other case, including a null response or a non-HTTP throwable,
                // falls through to the network error toast.
                override fun onUpgradeError(response: UpgradeResponse?, throwable: Throwable?) {
                    // 304 means the installed version is already the latest
                    if (throwable is HttpException) {
                        throwable.response()?.let {
                            if (HttpURLConnection.HTTP_NOT_MODIFIED == it.code()) {
                                // A bare this here would be the anonymous listener, not a Context,
                                // so the activity is named explicitly.
                                ToastUtils.showResource(this@AboutUsActivity, R.string.toast_no_new_version)
                                // Returning here keeps the network error toast from also showing.
                                return
                            }
                        }
                    }
                    ToastUtils.showResource(this@AboutUsActivity, R.string.status_error_network)
                }
            })
        }
    }


    override fun getLayoutId() = R.layout.activity_about_us


}
