/*
 * Keeps a registry that maps event channel names to lists of sinks, and forwards both events and
 * route requests to a single proxy. Components register with addEventSink. dispatchEvent later
 * hands each sink registered under a channel to the proxy's onEvent, and openRoute passes
 * navigation straight through. setProxy must run before either call, because with no proxy both
 * calls do nothing and nothing is queued. The constants are the channel, route, app and path names
 * shared with callers.
 */
package app.explore

import android.content.Context

/**
 * Any object can be a sink; the bus never calls it and only passes it to the proxy.
 */
typealias ExploreEventSink = Any

object ExploreEventBus {

    const val COIN_PAIRS: String = "CoinPairs"
    const val TICKERS: String = "Tickers"
    const val CURRENCY_TICKERS: String = "CurrencyTickers"
    const val REQUIRE_MEMBERSHIP: String = "RequireMembership"
    const val LOG_EVENT: String = "LogEvent"

    /**
     * Route strings begin with a slash, while the path constants below do not.
     */
    const val EXPLORE_ROUTE: String = "/explore"
    const val NEWS_TOPIC_ROUTE: String = "/explore/news/topic"
    const val GBI_INDEX_ROUTE: String = "/explore/data/indice/gbi"
    const val FOI_INDEX_ROUTE: String = "/explore/data/indice/foi"
    const val BMLS_INDEX_ROUTE: String = "/explore/data/indice/bmls"
    const val TUI100_INDEX_ROUTE: String = "/explore/data/indice/tui100"
    const val BVIX_INDEX_ROUTE: String = "/explore/data/indice/bvix"
    const val FCF_INDEX_ROUTE: String = "/explore/data/indice/fcf"
    const val FMLS_INDEX_ROUTE: String = "/explore/data/indice/fmls"
    const val FMI_INDEX_ROUTE: String = "/explore/data/indice/fmi"
    const val MVRV_INDEX_ROUTE: String = "/explore/data/indice/mvrv"
    const val PRICE_ALARM_ROUTE: String = "/notification/price_alarm"
    const val ABOUT_ROUTE: String = "/about"
    const val FEEDBACK_ROUTE: String = "/feedback"

    const val RUNTIME_CONTEXT_UPDATE: String = "prinofen/runtimecontext_update"
    const val COIN_PAIRS_UPDATE: String = "prinofen/coinpairs_update"
    const val TICKERS_UPDATE: String = "prinofen/tickers_update"
    const val CURRENCY_TICKERS_UPDATE: String = "prinofen/currency_tickers_update"

    const val LUCKY_COIN_APP: String = "lucky_coin"
    const val OVER_WATCH_APP: String = "over_watch"
    const val DICEOS_APP: String = "diceos"
    const val MIXIN_EXPLORER_APP: String = "mixin_explorer"
    const val EXIN_APP: String = "exin"
    const val GBI_APP: String = "gbi"
    const val PRINOFEN_APP: String = "prinofen"
    const val BROWSER_APP: String = "browser"
    const val MINIPROGRAM_APP: String = "miniprogram"

    const val ADVISOR_PATH: String = "explore/data/advisor"
    const val GBI_INDEX_PATH: String = "explore/data/indice/gbi"
    const val FOI_INDEX_PATH: String = "explore/data/indice/foi"
    const val TUI100_INDEX_PATH: String = "explore/data/indice/tui100"
    const val BVIX_INDEX_PATH: String = "explore/data/indice/bvix"
    const val BMLS_INDEX_PATH: String = "explore/data/indice/bmls"
    const val FCF_INDEX_PATH: String = "explore/data/indice/fcf"
    const val FMLS_INDEX_PATH: String = "explore/data/indice/fmls"
    const val FMI_INDEX_PATH: String = "explore/data/indice/fmi"
    const val MVRV_INDEX_PATH: String = "explore/data/indice/mvrv"
    const val RATING_PATH: String = "explore/data/rating"
    const val NEWS_TOPIC_PATH: String = "explore/news/topic"
    const val ADDON_PATH: String = "explore/addon"
    const val SETTING_PATH: String = "explore/setting"
    const val CHECK_UPDATE_PATH: String = "app/checkupdate"
    const val FEEDBACK_PATH: String = "app/feedback"

    const val RUNTIME_CONTEXT_NAME: String = "RuntimeContext"

    private var proxy : ExploreEventProxy? = null

    /**
     * A list stays in the map even after its last sink is removed.
     */
    private var sinks : MutableMap<String, MutableList<ExploreEventSink>> = HashMap()

    fun addEventSink(eventChannelName: String, eventSink: ExploreEventSink) {
        var arr = sinks[eventChannelName]
        if (arr == null) {
            arr = mutableListOf()
        }
        // The same sink added twice is stored twice and dispatched twice.
        arr.add(eventSink)
        sinks[eventChannelName] = arr
    }

    fun removeEventSink(eventChannelName: String, eventSink: ExploreEventSink) {
        val arr = sinks[eventChannelName]
        // Removes only the first entry that matches by equality; an unknown channel or sink is
        // ignored.
        arr?.remove(eventSink)
    }

    /**
     * Dispatch carries no payload: the proxy receives only the channel name and each sink, in
     * registration order.
     */
    fun dispatchEvent(eventChannelName: String) {
        val arr = sinks[eventChannelName]
        arr?.forEach { i ->
            proxy?.onEvent(eventChannelName, i)
        }
    }

    fun openRoute(context: Context, route: String, args: String) {
        proxy?.onOpenRoute(context, route, args)
    }

    fun setProxy(proxy: ExploreEventProxy) {
        // Replaces any earlier proxy; only one is held at a time.
        this.proxy = proxy
    }
}
