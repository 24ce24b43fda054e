package com.valroto.one

import android.content.Context
import app.account.AccountManager
import app.analytics.AnalyticsTracker
import app.core.AnalyticsLogger
import app.countrycodes.CountryCodes
import app.explore.ExploreEventBus
import app.image.ImageLoaderHolder
import app.imageloader.glide.GlideImageLoader
import app.prefs.AppLanguage
import app.prefs.AppLifecycleManager
import app.ui.base.notify.NotificationServiceHolder
import app.ui.base.share.ShareManager
import app.wallet.MixinUrlHandler
import app.web.WebRouterImpl
import app.web.navigation.WebRouterRegistry
import com.valroto.one.config.ConfigManager
import com.valroto.one.delegate.BaseApplication
import com.valroto.one.delegate.config.FoxLocalConfig
import com.valroto.one.flutter.FlutterContainerViewModel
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
        ImageLoaderHolder.install(GlideImageLoader())
        AnalyticsTracker.install(AnalyticsLogger)
        WebRouterRegistry.install(WebRouterImpl)
        WebRouterImpl.addInterceptor(MixinUrlHandler())
        ShareManager.install(ShareHelper())
        NotificationServiceHolder.install(FoxPushManager)
        NotificationServiceHolder.register(this)
        ExploreEventBus.setProxy(FlutterContainerViewModel.Companion)
        ConfigManager.initialize(this)
        FoxLocalConfig.loadColorScheme(this)
        HostManager.initBaseUrl()
        CurrencyRateManager.init(this)
        CountryCodes.loadCountryCodes()
    }

    companion object {
        /**
         * Finishes every open activity.
         */
        fun exit() {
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
