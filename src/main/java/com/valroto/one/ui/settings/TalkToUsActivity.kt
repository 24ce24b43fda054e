/*
 * Settings screen that sends taps on contact rows to external apps, a docs page or the in-app
 * feedback form. Each social row's listener calls a companion helper, which forwards to a private
 * method that builds a deep-link URI and passes it to openUri. openUri fires a VIEW intent and
 * swallows any launch failure. The lazy view fields resolve through findViewById on first access,
 * so they depend on the layout from getLayoutId already being set.
 */
package com.valroto.one.ui.settings

import android.Manifest
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.view.View
import app.account.AccountManager
import app.prefs.AppLanguage
import app.util2.ToastUtils
import app.web.WebRouterImpl
import com.alibaba.sdk.android.feedback.impl.FeedbackAPI
import com.valroto.one.R
import com.valroto.one.component.widget.BackActionBar
import com.valroto.one.delegate.BaseActivity
import com.valroto.one.support.framework.FoxRuntime
import com.tbruyelle.rxpermissions2.RxPermissions
import org.json.JSONObject

class TalkToUsActivity : BaseActivity() {
    /**
     * Static helpers take the activity explicitly and forward to its private methods, so they
     * reach private members from outside an instance; the listeners in initView are their callers.
     */
    companion object {
        fun copyAccount(activity: TalkToUsActivity) {
            activity.copyAccountToClipboard()
        }

        fun facebookClick(activity: TalkToUsActivity) {
            activity.openFacebook()
        }

        fun telegramClick(activity: TalkToUsActivity) {
            activity.openTelegram()
        }

        fun twitterClick(activity: TalkToUsActivity) {
            activity.openTwitter()
        }

        fun wechatClick(activity: TalkToUsActivity) {
            activity.openWechat()
        }
    }

    /**
     * Each view field below is looked up once, on its first access from initView or initData, and
     * reused afterwards.
     */
    private val actionBar by lazy<BackActionBar> { findViewById(R.id.action_bar) }

    private val feedback by lazy { findViewById<View>(R.id.feedback) }

    /**
     * Bound to this activity and created only on the first feedback tap.
     */
    private val rxPermissions by lazy { RxPermissions(this) }

    private val facebook by lazy { findViewById<View>(R.id.facebook) }

    private val twitter by lazy { findViewById<View>(R.id.twitter) }

    private val telegram by lazy { findViewById<View>(R.id.telegram) }

    private val wechat by lazy { findViewById<View>(R.id.wechat) }

    private val readCookbook by lazy { findViewById<View>(R.id.read_cookbook) }

    private fun copyAccountToClipboard() {
        // Puts a fixed account handle on the clipboard as plain text and then shows a localized
        // confirmation toast; the WeChat row calls this just before opening the app.
        val cmb = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        cmb.setPrimaryClip(ClipData.newPlainText("SampleCo", "samplecommunity"))
        val text = getString(R.string.toast_offical_account)
        ToastUtils.showText(this, text)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_talk_to_us
    }

    /**
     * The DEFAULT and BROWSABLE categories limit matches to handlers that accept browsable links.
     * Any exception, such as ActivityNotFoundException when no installed app handles the scheme,
     * is only printed, so the tap does nothing visible.
     */
    private fun openUri(targetUrl: String) {
        try {
            val uri = Uri.parse(targetUrl)
            val intent = Intent()
            intent.data = uri
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            intent.addCategory(Intent.CATEGORY_BROWSABLE)
            intent.action = Intent.ACTION_VIEW
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The deep-link form depends on the installed app's versionCode: at or above the threshold,
     * the page URL is wrapped in the facewebmodal scheme; below it, the page id is used with the
     * profile scheme. When the package is absent, getPackageInfo throws NameNotFoundException and
     * the method returns from the catch block without using targetUrl.
     */
    private fun openFacebook() {
        val PACKAGE_NAME = "com.facebook.katana"
        val URL = "https://www.facebook.com/samplecompany"
        val PAGEID = "samplecompany"
        var targetUrl: String
        try {
            val packageManager: PackageManager = FoxRuntime.application.packageManager
            val packageInfo = packageManager.getPackageInfo(PACKAGE_NAME, 0)
            val versionCode = packageInfo.versionCode
            // Newer Facebook app versions open pages through the facewebmodal scheme
            targetUrl = if (versionCode >= 3002850) {
                "fb://facewebmodal/f?href=$URL"
            } else {
                "fb://profile/$PAGEID"
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            openUri("")
            return
        }
        openUri(targetUrl)
    }

    private fun openTelegram() {
        // Only the language code is compared, so every Chinese locale (zh-CN, zh-TW, and so on)
        // gets the first domain, and every other language gets the second.
        val language = AppLanguage.currentLocale().language
        val targetUrl = if (language == "zh") {
            "tg://resolve?domain=samplecorp"
        } else {
            "tg://resolve?domain=samplecompany"
        }
        openUri(targetUrl)
    }

    private fun openTwitter() {
        openUri("twitter://user?screen_name=samplecompany")
    }

    private fun openWechat() {
        openUri("weixin://")
    }

    override fun initView() {
        facebook.setOnClickListener { facebookClick(this@TalkToUsActivity) }
        twitter.setOnClickListener { twitterClick(this@TalkToUsActivity) }
        telegram.setOnClickListener { telegramClick(this@TalkToUsActivity) }
        // Copy the official account name before opening WeChat so it can be searched there
        wechat.setOnClickListener {
            copyAccount(this@TalkToUsActivity)
            wechatClick(this@TalkToUsActivity)
        }
        // The docs page is chosen by the same language test, and it opens in the app's own web
        // router instead of an external intent.
        readCookbook.setOnClickListener {
            val language = AppLanguage.currentLocale().language
            if (language == "zh") {

                WebRouterImpl.openWeb(this@TalkToUsActivity, "https://docs.samplecompany.example/zh/")
            } else {
                WebRouterImpl.openWeb(this@TalkToUsActivity, "https://docs.samplecompany.example/en/")
            }

        }
        feedback.setOnClickListener {
            // Storage and camera are requested together; RxPermissions emits a single true only
            // when both are granted, so denying either one shows the failure toast. The second
            // lambda shows the same toast for stream errors.
            rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA).subscribe({
                if (it) {
                    // The user fields are null when no account info is loaded; JSONObject.put with
                    // a null value removes the key, so those entries are simply missing from the
                    // extra info.
                    val extInfo = JSONObject().apply {
                        put("userName", AccountManager.userInfo?.fullname)
                        put("userId", AccountManager.userInfo?.id)
                        put("phone", AccountManager.userInfo?.phoneNumber)
                        put("email", AccountManager.userInfo?.email)
                        put("deviceId", FoxRuntime.deviceId)
                    }
                    FeedbackAPI.setAppExtInfo(extInfo)
                    FeedbackAPI.setUserNick(AccountManager.userInfo?.fullname)
                    FeedbackAPI.openFeedbackActivity()
                } else {
                    showToast(getString(R.string.comm_failed))
                }
            }, { showToast(this@TalkToUsActivity.getString(R.string.comm_failed)) })
        }
    }

    /**
     * The title is set here, separately from the listener wiring in initView.
     */
    override fun initData() {
        actionBar.setLeftBigTitle(getString(R.string.settings_talk_to_us))
    }
}
