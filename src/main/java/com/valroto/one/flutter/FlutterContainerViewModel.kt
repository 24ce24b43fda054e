/*
 * Connects a Flutter engine to the native app. A "prinofen" method channel maps named Dart calls
 * to native work: upgrade checks, feedback links, JSON snapshots of market data and runtime
 * context, analytics events, and navigation to screens, some of them gated on membership. Four
 * event channels push JSON updates. onAttachedToEngine binds the method channel and registers the
 * streams; each onListen keeps its sink in a LiveData field and adds it to ExploreEventBus under
 * the channel name. The companion's onEvent builds the payload for a channel name, and
 * onDetachedFromEngine ends every stream and removes each sink from the bus.
 */
package com.valroto.one.flutter

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.account.AccountManager
import app.analytics.AnalyticsTracker
import d.e.a.cache.ComponentCache
import app.market.CurrencyRepository
import app.explore.ExploreEventBus
import app.explore.ExploreEventProxy
import app.dialog2.LoadingDialog
import app.core.membership.MembershipCache
import app.settings.explore.ExploreSettings
import app.util2.LogUtils
import app.util2.ToastUtils
import app.prefs.AppLifecycleManager
import app.prefs.AppLanguage
import app.web.navigation.WebRouterRegistry
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import com.valroto.one.R
import com.valroto.one.config.ConfigManager
import com.valroto.one.delegate.config.FoxLocalConfig
import com.valroto.one.http.HostManager
import com.valroto.one.market.MarketDataSource
import com.valroto.one.membership.RequireMembershipDialog
import com.valroto.one.pay.core.model.CurrencyTicker
import com.valroto.one.support.common.utils.JsonUtils
import com.valroto.one.support.framework.Enviroment
import com.valroto.one.support.framework.FoxRuntime
import com.valroto.one.ui.settings.ExploreSettingActivity
import com.valroto.one.ui.settings.FeedbackUtils
import com.valroto.one.ui.settings.OpenMixinDialog
import com.valroto.one.ui.settings.OpenWechatDialog
import com.valroto.one.ui.settings.OrderInfo
import com.valroto.one.upgrade.UpgradeInfo
import com.valroto.one.upgrade.UpgradeManager
import com.valroto.one.upgrade.UpgradeResponse
import com.valroto.one.web.jsbridge.model.JSLogEventNativeData
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.EventChannel.EventSink
import io.flutter.plugin.common.EventChannel.StreamHandler
import io.flutter.plugin.common.MethodChannel
import retrofit2.HttpException
import retrofit2.Response

/**
 * Acts as the Flutter plugin for the "prinofen" method channel and the four "prinofen/..._update"
 * event channels. The companion serves as the ExploreEventProxy that pushes values into those
 * streams.
 */
internal class FlutterContainerViewModel : ViewModel(), FlutterPlugin {
    /**
     * Null until bindMethodChannel runs, and null again after unbindMethodChannel; other code may
     * read it because it is public.
     */
    var methodChannel: MethodChannel? = null
    /**
     * These four fields each hold the last sink the engine gave to one channel. The close*Sinks
     * methods read it back through value so they can end that stream and take the sink off the
     * bus.
     */
    private var runtimeContextSinks = MutableLiveData<EventSink>()
    private var tickersSinks = MutableLiveData<EventSink>()
    private var coinPairsSinks = MutableLiveData<EventSink>()
    private var currencyTickersSinks = MutableLiveData<EventSink>()

    /**
     * Clearing the handler stops the engine routing "prinofen" calls here. Dropping the reference
     * lets a later bindMethodChannel start fresh.
     */
    private fun unbindMethodChannel() {
        methodChannel?.setMethodCallHandler(null)
        methodChannel = null
    }

    /**
     * The literal "prinofen/runtimecontext_update" appears here, in closeRuntimeContextSinks and
     * in the companion's onEvent. All three must stay identical, or the sink is never fed or never
     * removed.
     */
    fun registerRuntimeContextEvents(messenger: BinaryMessenger) {
        EventChannel(messenger, "prinofen/runtimecontext_update").setStreamHandler(
            object : StreamHandler {
                override fun onListen(arguments: Any?, events: EventSink?) {
                    // A null sink is still posted, which would clear the field, but only a
                    // non-null sink is added to the bus.
                    runtimeContextSinks.postValue(events)
                    if (events != null) {
                        // The bus key is the channel name, the same string the companion's onEvent
                        // switches on to pick which payload to build.
                        ExploreEventBus.addEventSink(
                            "prinofen/runtimecontext_update",
                            events
                        )
                    }
                }

                // Nothing happens on cancel, so the sink stays stored and registered until a
                // close*Sinks method runs.
                override fun onCancel(arguments: Any?) {}
            })
    }

    fun registerTickersEvents(messenger: BinaryMessenger) {
        EventChannel(
            messenger,
            "prinofen/tickers_update"
        ).setStreamHandler(
            object : StreamHandler {
                // The same name-matching rule applies here: "prinofen/tickers_update" must match
                // closeTickersSinks and onEvent.
                override fun onListen(arguments: Any?, events: EventSink?) {
                    // Same pattern as the runtime-context stream: remember the sink, then register
                    // it on the bus only when it is non-null.
                    tickersSinks.postValue(events)
                    if (events != null) {
                        ExploreEventBus.addEventSink(
                            "prinofen/tickers_update",
                            events
                        )
                    }
                }

                override fun onCancel(arguments: Any?) {}
            })
    }

    fun registerCoinPairsEvents(messenger: BinaryMessenger) {
        EventChannel(
            messenger,
            "prinofen/coinpairs_update"
        ).setStreamHandler(
            object : StreamHandler {
                // "prinofen/coinpairs_update" must match closeCoinPairsSinks and onEvent.
                override fun onListen(arguments: Any?, events: EventSink?) {
                    // Remembered so closeCoinPairsSinks can end and deregister this exact sink
                    // later.
                    coinPairsSinks.postValue(events)
                    if (events != null) {
                        ExploreEventBus.addEventSink(
                            "prinofen/coinpairs_update",
                            events
                        )
                    }
                }

                override fun onCancel(arguments: Any?) {}
            })
    }

    fun registerCurrencyTickersEvents(messenger: BinaryMessenger) {
        EventChannel(
            messenger,
            "prinofen/currency_tickers_update"
        ).setStreamHandler(
            object : StreamHandler {
                // "prinofen/currency_tickers_update" must match closeCurrencyTickersSinks and
                // onEvent.
                override fun onListen(arguments: Any?, events: EventSink?) {
                    // Remembered so closeCurrencyTickersSinks can end and deregister this exact
                    // sink later.
                    currencyTickersSinks.postValue(events)
                    if (events != null) {
                        ExploreEventBus.addEventSink(
                            "prinofen/currency_tickers_update",
                            events
                        )
                    }
                }

                override fun onCancel(arguments: Any?) {}
            })
    }

    /**
     * Every channel is created on the same binaryMessenger. The method channel is bound first,
     * with the application context, and that context is captured for every later call.
     */
    override fun onAttachedToEngine(binding: FlutterPluginBinding) {
        bindMethodChannel(binding.applicationContext, binding.binaryMessenger)
        registerRuntimeContextEvents(binding.binaryMessenger)
        registerTickersEvents(binding.binaryMessenger)
        registerCoinPairsEvents(binding.binaryMessenger)
        registerCurrencyTickersEvents(binding.binaryMessenger)
    }

    /**
     * The method handler is cleared first, so no new Dart calls arrive while the four streams are
     * ended and their sinks removed from the bus.
     */
    override fun onDetachedFromEngine(binding: FlutterPluginBinding) {
        unbindMethodChannel()
        closeCoinPairsSinks()
        closeCurrencyTickersSinks()
        closeTickersSinks()
        closeRuntimeContextSinks()
    }

    /**
     * When no sink was ever stored, both steps are skipped. Otherwise endOfStream closes the
     * Dart-side stream, and the sink is then removed from the bus under the same name it was added
     * with. The field itself keeps the sink.
     */
    fun closeCoinPairsSinks() {
        if (coinPairsSinks.value != null) {
            coinPairsSinks.value!!.endOfStream()
        }
        if (coinPairsSinks.value != null) {
            ExploreEventBus.removeEventSink(
                "prinofen/coinpairs_update",
                coinPairsSinks.value!!
            )
        }
    }

    /**
     * Same two steps as closeCoinPairsSinks, applied to the currency-tickers sink and its channel
     * name.
     */
    fun closeCurrencyTickersSinks() {
        if (currencyTickersSinks.value != null) {
            currencyTickersSinks.value!!.endOfStream()
        }
        if (currencyTickersSinks.value != null) {
            ExploreEventBus.removeEventSink(
                "prinofen/currency_tickers_update",
                currencyTickersSinks.value!!
            )
        }
    }

    /**
     * Same two steps, applied to the tickers sink and "prinofen/tickers_update".
     */
    fun closeTickersSinks() {
        if (tickersSinks.value != null) {
            tickersSinks.value!!.endOfStream()
        }
        if (tickersSinks.value != null) {
            ExploreEventBus.removeEventSink(
                "prinofen/tickers_update",
                tickersSinks.value!!
            )
        }
    }

    /**
     * Same two steps, applied to the runtime-context sink and its channel name.
     */
    fun closeRuntimeContextSinks() {
        if (runtimeContextSinks.value != null) {
            runtimeContextSinks.value!!.endOfStream()
        }
        if (runtimeContextSinks.value != null) {
            ExploreEventBus.removeEventSink(
                "prinofen/runtimecontext_update",
                runtimeContextSinks.value!!
            )
        }
    }

    /**
     * Dispatches on call.method. Data branches reply through result.success with a JSON string;
     * navigation branches start screens using the captured context. Several branches cast
     * call.arguments with "as String", which throws when Dart sends null or a non-string value.
     */
    fun bindMethodChannel(context: Context, messenger: BinaryMessenger) {
        methodChannel = MethodChannel(messenger, "prinofen")
        methodChannel?.setMethodCallHandler { call, result ->
            when (call.method) {
                "app/checkupdate" -> {
                    // The toast appears before the check starts, so the user sees feedback at
                    // once.
                    ToastUtils.showResource(context, R.string.upgrade_checking)
                    // The top activity is preferred so any upgrade UI has an activity to attach
                    // to; if there is none, the captured context is used.
                    UpgradeManager.checkUpgrade(AppLifecycleManager.getTopActivity() ?: context, object : UpgradeManager.UpgradeListener {
                        override fun onUpgradeError(response: UpgradeResponse?, t: Throwable?) {
                            // An HTTP 304 from the upgrade request is shown as "no new version".
                            // Any other failure, such as a 500, a non-HTTP throwable or a null t,
                            // falls through to the network-error toast.
                            if (t is HttpException) {
                                val response1 = t.response()
                                if ((response1 is Response<*>) && 304 == (response1 as Response<*>).code()) {
                                    ToastUtils.showResource(context, R.string.toast_no_new_version)
                                    return
                                }
                            }
                            ToastUtils.showResource(context, R.string.status_error_network)
                        }

                        override fun onUpgradeAvailable(
                            hasUpdate: Boolean,
                            upgradeInfo: UpgradeInfo?
                        ): Boolean {
                            return false
                        }
                    })
                }
                "app/feedback" -> {
                    // The argument must be a JSON string shaped like FeedbackItem; its id picks
                    // the target, and its action carries the link.
                    val config = JsonUtils.optFromJson(
                        call.arguments as String,
                        FeedbackItem::class.java
                    )
                    // An id not listed here does nothing.
                    when (config.id) {
                        "twitter" -> FeedbackUtils.gotoTwitter(context, config.action)
                        "discord" -> {}
                        "wechat" -> {
                            // Dialogs need an activity context, so the top activity is tried
                            // before the captured context.
                            val currentActivity = AppLifecycleManager.getTopActivity() ?: context
                            val dialog = OpenWechatDialog(currentActivity)
                            // When the user confirms, the official account is copied and then
                            // WeChat is opened, both through the captured context.
                            dialog.onOpenWeChat = {
                                FeedbackUtils.copyOfficialAccount(context)
                                FeedbackUtils.gotoWeChat(context)
                            }
                            dialog.show()
                        }
                        "mixin" -> {
                            val currentActivity = AppLifecycleManager.getTopActivity() ?: context
                            val dialog = OpenMixinDialog(currentActivity, config.socialId)
                            dialog.onOpenMixin = {
                                try {
                                    // This is a VIEW intent for the action URI. NEW_TASK is added
                                    // because the captured context may not be an activity. A
                                    // failure, such as no app being able to handle the URI, is
                                    // only printed.
                                    val scheme = Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse(config.action)
                                    )
                                    scheme.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    context.startActivity(scheme)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                            dialog.show()
                        }
                        "facebook" -> FeedbackUtils.gotoFacebook(context, config.action)
                    }
                }
                "Tickers" -> {
                    // fetchTickers is called first, and the map is serialized straight after it
                    // returns. The reply carries whatever getTickerMap holds at that moment.
                    ComponentCache.getOrCreate(MarketDataSource::class.java).fetchTickers()
                    result.success(
                        JsonUtils.toJson(
                            ComponentCache.getOrCreate(
                                MarketDataSource::class.java
                            ).getTickerMap()
                        )
                    )
                }
                "CoinPairs" -> {
                    // No fetch is triggered here; the current pair list is serialized as it
                    // stands.
                    result.success(
                        JsonUtils.toJson(
                            ComponentCache.getOrCreate(
                                MarketDataSource::class.java
                            ).getPairList()
                        )
                    )
                }
                "CurrencyTickers" -> {
                    // When the LiveData has no value yet, an empty list is serialized instead of
                    // null.
                    val tickers: List<CurrencyTicker>? = CurrencyRepository.tickerLiveData.value
                    result.success(
                        JsonUtils.toJson(
                            tickers ?: emptyList<CurrencyTicker>()
                        )
                    )
                }
                "RuntimeContext" -> {
                    // This RuntimeContext is built field for field the same way as the companion's
                    // runtimecontext_update payload. A field added or changed here has to be
                    // changed there too, or the two sources will disagree.
                    val languageCode = AppLanguage.currentLocale().language
                    val env =
                        if ((FoxRuntime.environment === Enviroment.RELEASE)) "prod" else "dev"
                    val versionName = FoxRuntime.versionName
                    val buildNum = FoxRuntime.versionCode
                    // A missing token becomes an empty string rather than null in the JSON.
                    val accessToken: String = AccountManager.token ?: ""
                    val apiHost: String = HostManager.getApiHost()
                    val faitCode: String = ConfigManager.currencyCode
                    val isMember = MembershipCache.cachedInfo.isActive
                    val locale: String = HostManager.detectLocale().localeName
                    // For example, colorScheme 0 gives "green_up", and 1 or any other value gives
                    // "green_down".
                    val colorScheme: String =
                        if (FoxLocalConfig.colorScheme == 0) "green_up" else "green_down"
                    val orders: List<OrderInfo> = ExploreSettings.exploreOrders
                    // newsLanguages is copied into a new mutable list before being wrapped in
                    // ExploreConfig.
                    val newsTypes = ExploreSettings.newsLanguages.toMutableList()
                    val config = ExploreConfig(orders, newsTypes)

                    // The first seven arguments are positional, so their order must match the
                    // RuntimeContext constructor. tabbarHeight is always sent as 0.0.
                    result.success(
                        JsonUtils.toJson(
                            RuntimeContext(
                                languageCode, env, versionName, buildNum, accessToken, faitCode, apiHost,
                                locale = locale,
                                membershipActive = isMember,
                                tabbarHeight = 0.0,
                                klineStyle = colorScheme,
                                explore = config
                            )
                        )
                    )
                    // The refresh starts only after the reply is sent, so membershipActive in this
                    // reply is the value that was cached beforehand.
                    MembershipCache.loadMembershipInfo(true) {}
                }
                "LogEvent" -> {
                    // Using "as?" here means a non-string argument becomes null instead of
                    // throwing. That null goes to optFromJson, and data.name decides whether
                    // anything is logged.
                    val data = JsonUtils.optFromJson(
                        call.arguments as? String, JSLogEventNativeData::class.java
                    )
                    val name = data.name
                    if (name != null) {
                        val bundle = Bundle()
                        LogUtils.debug(JsonUtils.toJson(data))
                        val params = data.params
                        if (params != null) {
                            // Each param is copied into the Bundle as a string; null keys and
                            // values are passed through as they are.
                            for (entry in params.entries) {
                                val key: String? = entry.key
                                val value: String? = entry.value
                                bundle.putString(key, value)
                            }
                        }
                        AnalyticsTracker.logEvent(name, bundle)
                    }
                    // This replies true even when name was null and no event was logged.
                    result.success(true)
                }
                "explore/setting" -> {
                    // start adds no NEW_TASK, so it needs the top activity, not the application context.
                    ExploreSettingActivity.start(AppLifecycleManager.getTopActivity() ?: context)
                }
                "explore/news/topic" -> {
                    // The string argument is passed on unchanged as the route arguments for the
                    // "/explore/news/topic" screen.
                    FlutterContainerActivity.start(
                        context,
                        "/explore/news/topic",
                        call.arguments as String
                    )
                }
                "explore/data/rating" -> {}
                "explore/data/advisor" -> {
                    // This always opens the same fixed web address, whatever the arguments are.
                    WebRouterRegistry.openWeb(
                        context,
                        "https://m.detector.example/#/market/detector"
                    )
                }

                "RequireMembership" -> {
                    // Dart supplies the dialog text directly here; the gated branches below pass a
                    // localized *_right_des string in the same position.
                    RequireMembershipDialog.start(context, call.arguments as String)
                }

                "explore/data/indice/fmls" -> {
                    // Gated route: show a loading dialog, load membership info, dismiss the dialog
                    // in the callback, then open the screen if info.isActive or show
                    // RequireMembershipDialog with fmls_right_des. The fcf, fmi and mvrv branches
                    // repeat this shape.
                    LoadingDialog.getInstance().show(context)
                    MembershipCache.loadMembershipInfo { info ->
                        LoadingDialog.getInstance().dismiss()
                        if (info.isActive) {
                                FlutterContainerActivity.start(
                                    context,
                                    "/explore/data/indice/fmls",
                                    ""
                                )
                        } else {
                                RequireMembershipDialog.start(context, context.getString(R.string.fmls_right_des))
                            }
                        }
                }

                "explore/data/indice/fcf" -> {
                    // Same gate as fmls, with the fcf route and fcf_right_des.
                    LoadingDialog.getInstance().show(context)
                    MembershipCache.loadMembershipInfo { info ->
                        LoadingDialog.getInstance().dismiss()
                        if (info.isActive) {
                            FlutterContainerActivity.start(
                                context,
                                "/explore/data/indice/fcf",
                                ""
                            )
                        } else {
                            RequireMembershipDialog.start(context, context.getString(R.string.fcf_right_des))
                        }
                    }
                }

                "explore/data/indice/fmi" -> {
                    // Same gate as fmls, with the fmi route and fmi_right_des.
                    LoadingDialog.getInstance().show(context)
                    MembershipCache.loadMembershipInfo { info ->
                        LoadingDialog.getInstance().dismiss()
                        if (info.isActive) {
                            FlutterContainerActivity.start(
                                context,
                                "/explore/data/indice/fmi",
                                ""
                            )
                        } else {
                            RequireMembershipDialog.start(context, context.getString(R.string.fmi_right_des))
                        }
                    }
                }

                "explore/addon" -> {
                    // AddOnItem's action is opened as a web page through WebRouterRegistry.
                    val item = JsonUtils.optFromJson(call.arguments as String, AddOnItem::class.java)
                    WebRouterRegistry.openWeb(context, item.action)
                }
                "explore/data/indice/bvix" -> {
                    // No membership check here; the bvix, foi, gbi, tui100 and bmls routes open
                    // directly with empty args.
                    FlutterContainerActivity.start(
                        context,
                        "/explore/data/indice/bvix", ""
                    )
                }
                "explore/data/indice/mvrv" -> {
                    // Same gate as fmls, with the mvrv route and mvrv_right_des.
                    LoadingDialog.getInstance().show(context)
                    MembershipCache.loadMembershipInfo { info ->
                        LoadingDialog.getInstance().dismiss()
                        if (info.isActive) {
                            FlutterContainerActivity.start(
                                context,
                                "/explore/data/indice/mvrv",
                                ""
                            )
                        } else {
                            RequireMembershipDialog.start(context, context.getString(R.string.mvrv_right_des))
                        }
                    }
                }
                "explore/data/indice/foi" -> {
                    FlutterContainerActivity.start(
                        context,
                        "/explore/data/indice/foi", ""
                    )
                }
                "explore/data/indice/gbi" -> {
                    FlutterContainerActivity.start(
                        context,
                        "/explore/data/indice/gbi", ""
                    )
                }
                "explore/data/indice/tui100" -> {
                    FlutterContainerActivity.start(
                        context,
                        "/explore/data/indice/tui100", ""
                    )
                }
                "explore/data/indice/bmls" -> {
                    FlutterContainerActivity.start(
                        context,
                        "/explore/data/indice/bmls", ""
                    )
                }
                "browser" -> {
                    // BrowserOption.url opens in the regular web router, while the "miniprogram"
                    // branch below passes the same field to openWebApp.
                    val option = JsonUtils.optFromJson(
                        call.arguments as String, BrowserOption::class.java
                    )
                    WebRouterRegistry.openWeb(context, option.url)
                }
                "miniprogram" -> {
                    // This parses the same BrowserOption shape as "browser" but routes the URL
                    // through openWebApp.
                    val option = JsonUtils.optFromJson(
                        call.arguments as String, BrowserOption::class.java
                    )
                    WebRouterRegistry.openWebApp(context, option.url)
                }
            }
        }
    }

    /**
     * As a companion object there is one shared proxy. onEvent reads only global state, never
     * instance fields, so it can serve sinks registered by any instance of this class.
     */
    companion object : ExploreEventProxy {
        // Sends the current value of the given channel to the sink.
        override fun onEvent(eventChannelName: String, eventSink: Any) {
            // Any sink that is not a Flutter EventSink is ignored, and so is any channel name
            // without a branch.
            if (eventSink is EventSink) {
                when (eventChannelName) {
                    "prinofen/currency_tickers_update" -> {
                        // This builds the same payload as the "CurrencyTickers" method call, with
                        // an empty list when the LiveData holds no value.
                        val tickers: List<CurrencyTicker>? = CurrencyRepository.tickerLiveData.value
                        eventSink.success(
                            JsonUtils.toJson(
                                tickers ?: emptyList<CurrencyTicker>()
                            )
                        )
                    }
                    "prinofen/coinpairs_update" -> {
                        // The current pair list is sent as it stands, matching the "CoinPairs"
                        // method call.
                        eventSink.success(
                            JsonUtils.toJson(
                                ComponentCache.getOrCreate(
                                    MarketDataSource::class.java
                                ).getPairList()
                            )
                        )
                    }
                    "prinofen/tickers_update" -> {
                        // Unlike the "Tickers" method call, fetchTickers is not called first; the
                        // map is sent as it currently stands.
                        eventSink.success(
                            JsonUtils.toJson(
                                ComponentCache.getOrCreate(
                                    MarketDataSource::class.java
                                ).getTickerMap()
                            )
                        )
                    }
                    "prinofen/runtimecontext_update" -> {
                        // This mirrors the "RuntimeContext" method branch, including the
                        // "prod"/"dev" and "green_up"/"green_down" mappings and the empty-string
                        // token, but does not trigger a membership refresh afterwards.
                        val languageCode = AppLanguage.currentLocale().language
                        val env =
                            if (FoxRuntime.environment === Enviroment.RELEASE) "prod" else "dev"
                        val versionName = FoxRuntime.versionName
                        val buildNum = FoxRuntime.versionCode
                        val faitCode: String = ConfigManager.currencyCode
                        val isMember = MembershipCache.cachedInfo.isActive
                        val accessToken: String = AccountManager.token ?: ""
                        val apiHost: String = HostManager.getApiHost()
                        val locale: String = HostManager.detectLocale().localeName
                        val colorScheme: String =
                            if (FoxLocalConfig.colorScheme == 0) "green_up" else "green_down"
                        val orders: List<OrderInfo> = ExploreSettings.exploreOrders
                        val newsTypes = ExploreSettings.newsLanguages.toMutableList()
                        val config = ExploreConfig(orders, newsTypes)

                        eventSink.success(
                            JsonUtils.toJson(
                                RuntimeContext(
                                    languageCode, env, versionName, buildNum, accessToken, faitCode, apiHost,
                                    locale = locale,
                                    membershipActive = isMember,
                                    tabbarHeight = 0.0,
                                    klineStyle = colorScheme,
                                    explore = config
                                )
                            )
                        )
                    }
                }
            }
        }

        /**
         * Uses the same route-and-args form of FlutterContainerActivity.start that the
         * method-channel branches use.
         */
        override fun onOpenRoute(context: Context, route: String, args: String) {
            FlutterContainerActivity.start(context, route, args)
        }
    }
}
