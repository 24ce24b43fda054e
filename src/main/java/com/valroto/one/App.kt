package com.valroto.one

import android.app.Application
import android.content.Context
import android.content.Intent
import app.account.AccountListener
import app.account.AccountManager
import app.analytics.AnalyticsTracker
import app.core.AnalyticsLogger
import app.countrycodes.CountryCodes
import app.explore.ExploreEventBus
import app.image.ImageLoaderHolder
import app.imageloader.glide.GlideImageLoader
import app.prefs.AppLanguage
import app.prefs.AppLifecycleManager
import app.prefs.SharedPrefs
import com.valroto.one.ui.main.MainActivity
import com.valroto.one.upgrade.V2IntroActivity
import com.valroto.one.upgrade.V2UpgradeGuideActivity
import app.error2.HttpErrorHandler
import app.mixin.MixinAuth
import app.scheme.SchemeRouter
import com.valroto.one.account.AccountAPI
import com.valroto.one.account.model.LinkAccountReqBody
import com.valroto.one.account.model.TPAccountInfo
import com.valroto.one.order.MyOrdersActivity
import com.valroto.one.support.framework.network.APILoader
import com.valroto.one.support.framework.scheme.SchemePattern
import com.valroto.one.transfer.TransferActivity
import com.valroto.one.transfer.TransferDialogActivity
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import app.ui.base.notify.NotificationServiceHolder
import app.ui.base.share.ShareManager
import app.wallet.MixinUrlHandler
import app.web.WebRouterImpl
import app.web.navigation.WebRouterRegistry
import com.valroto.one.config.ConfigManager
import com.valroto.one.delegate.BaseApplication
import com.valroto.one.delegate.config.FoxLocalConfig
import com.valroto.one.flutter.FlutterContainerViewModel
import com.valroto.one.http.F1BaseResponse
import com.valroto.one.http.HostManager
import com.valroto.one.push.FoxPushManager
import com.valroto.one.share.ShareHelper
import com.valroto.one.support.framework.FoxRuntime
import d.e.a.g0.rate.CurrencyRateManager

/**
 * The application named in the manifest: sets up the runtime, the activity tracking and the
 * account session before any screen starts.
 */
open class App : BaseApplication() {

    override fun onCreate() {
        super.onCreate()
        FoxRuntime.init(this)
        AppLifecycleManager.register(this)
        AccountManager.install(AccountImpl)
        AccountImpl.restoreFromPrefs()
        // The navigator is added only after the restore, so a listener call made while restoring
        // cannot reach it and start a screen from inside onCreate.
        AccountManager.addListener(AccountNavigator(this))
        ImageLoaderHolder.install(GlideImageLoader())
        AnalyticsTracker.install(AnalyticsLogger)
        WebRouterRegistry.install(WebRouterImpl)
        // The Mixin URL handler becomes an interceptor on the same WebRouterImpl object that was
        // just installed as the registry's router.
        WebRouterImpl.addInterceptor(MixinUrlHandler())
        ShareManager.install(ShareHelper().withShareOption(ShareHelper.ShareOption(R.drawable.default_placeholder)))
        NotificationServiceHolder.install(FoxPushManager)
        NotificationServiceHolder.register(this)
        ExploreEventBus.setProxy(FlutterContainerViewModel.Companion)
        ConfigManager.initialize(this)
        FoxLocalConfig.loadColorScheme(this)
        HostManager.initBaseUrl()
        CurrencyRateManager.init(this)
        CountryCodes.loadCountryCodes()
        registerSchemes()
    }

    /**
     * The links the app itself hands out (receipt codes, rewritten Mixin pay links, the order
     * entries, the Mixin OAuth redirect), matched by SchemeActivity through SchemeRouter.
     */
    private fun registerSchemes() {
        SchemeRouter.addSchemePattern(SchemePattern().withScheme("prinofen").withHost("transfer").withAction { context, uri ->
            TransferActivity.startTransfer(context, uri.getQueryParameter("transfer_id"), uri.getQueryParameter("name"),
                uri.getQueryParameter("asset_id"), uri.getQueryParameter("amount")?.toDoubleOrNull())
        })
        // A missing amount, asset, recipient or trace becomes an empty string, while memo stays
        // nullable and is passed as null when absent.
        SchemeRouter.addSchemePattern(SchemePattern().withScheme("prinofen").withHost("pay").withAction { context, uri ->
            TransferDialogActivity.start(context, uri.getQueryParameter("amount") ?: "", uri.getQueryParameter("asset") ?: "",
                uri.getQueryParameter("recipient") ?: "", uri.getQueryParameter("trace") ?: "", uri.getQueryParameter("memo"))
        })
        // The two order patterns share scheme and host and differ only by path: /f1ex passes false
        // and /efox passes true.
        SchemeRouter.addSchemePattern(SchemePattern().withScheme("prinofen").withHost("myorders").withPath("/f1ex")
            .withAction { context, _ -> MyOrdersActivity.launch(context, false) })
        SchemeRouter.addSchemePattern(SchemePattern().withScheme("prinofen").withHost("myorders").withPath("/efox")
            .withAction { context, _ -> MyOrdersActivity.launch(context, true) })
        SchemeRouter.addSchemePattern(SchemePattern().withScheme("walletapp").withHost("auth").withAction { _, uri ->
            val code = uri.getQueryParameter("code") ?: return@withAction
            if (MixinAuth.state == null || uri.getQueryParameter("state") != MixinAuth.state) return@withAction
            // Clearing the state before the request makes it single-use: the same redirect opened
            // again fails the check above and sends no second link request.
            MixinAuth.state = null
            APILoader().create(AccountAPI::class.java).link(LinkAccountReqBody.ofMixin(code))
                .enqueue(object : Callback<F1BaseResponse<TPAccountInfo>> {
                    override fun onFailure(call: Call<F1BaseResponse<TPAccountInfo>>, t: Throwable) {
                        HttpErrorHandler.handleHttpError(t)
                    }

                    override fun onResponse(call: Call<F1BaseResponse<TPAccountInfo>>, response: Response<F1BaseResponse<TPAccountInfo>>) {
                        // Only a response with a body and data sets the token; otherwise
                        // MixinAuth.token keeps its old value and nothing is reported.
                        response.body()?.data?.let { MixinAuth.token = it.accessToken }
                    }
                })
        })
    }

    /**
     * After a log-in (or the intro's last page) the next screen opens as the launcher picks it for
     * a logged-in user: the upgrade guide, the intro once, else the main screen. After a logout
     * the login guide opens as the only screen.
     */
    private class AccountNavigator(val app: Application) : AccountListener {
        override fun onUserInfoUpdated() {}

        override fun onLogin() = open(
            when {
                // Example: a user who must migrate goes to the upgrade guide even after seeing the
                // intro; otherwise a false or missing "introd" flag opens the intro, and only a
                // true flag reaches MainActivity.
                AccountManager.userInfo?.isMigrateRequired == true -> V2UpgradeGuideActivity::class.java
                !SharedPrefs.getInstance(app).getBoolean("introd", false) -> V2IntroActivity::class.java
                else -> MainActivity::class.java
            }
        )

        override fun onLogout() = open(LoginGuideActivity::class.java)

        private fun open(screen: Class<*>) {
            // The application is not an activity context, so FLAG_ACTIVITY_NEW_TASK is required to
            // start an activity from it; FLAG_ACTIVITY_CLEAR_TASK then removes the activities
            // already in that task.
            app.startActivity(Intent(app, screen).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        }
    }

    companion object {
        /**
         * Finishes every open activity.
         */
        fun exit() {
            // Only activities held in AppLifecycleManager.activityList are finished, and the
            // process keeps running.
            AppLifecycleManager.activityList.forEach { it.finish() }
        }

        /**
         * Applies the chosen language to the application's resources, so texts read through the
         * application context follow it.
         */
        fun setRefreshTexts(context: Context) {
            AppLanguage.applyLanguage(context.applicationContext)
        }
    }
}
