/*
 * Keeps one WebSocket per subscribed topic and fans pushed stream events out to typed observers on
 * the main thread. subscribe opens a WebSocketSingleChannelEngine for a topic and records its
 * observer under the same topic key. Every socket shares one listener, which hands text, or bytes
 * decoded on a background task, to handleMessage. handleMessage parses the JSON, caches the newest
 * response per event name and, throttled by throttleInterval, posts StreamEventDispatcher. The
 * dispatcher parses each cached payload into that event's type and calls onData on every observer
 * whose streamEvent equals the event name. unsubscribe closes a topic's engine and drops its
 * observer.
 */
package d.e.a.stream

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import app.stream.StreamNames
import app.concurrent.TaskRunner
import app.util2.LogUtils
import app.error.RetrofitConfig
import app.error.readBytes
import com.valroto.one.http.HostManager
import com.valroto.one.socket.WebSocketSingleChannelEngine
import com.valroto.one.socket.model.AllTickerStreamInfo
import com.valroto.one.socket.model.DepthStreamInfo
import com.valroto.one.socket.model.DepthUpdateStreamInfo
import com.valroto.one.socket.model.EFoxMarketInfo
import com.valroto.one.socket.model.KLineStreamInfo
import com.valroto.one.socket.model.StreamDataResponse
import com.valroto.one.socket.model.TickerStreamInfo
import com.valroto.one.socket.model.TradeStreamInfo
import com.valroto.one.support.common.utils.JsonUtils
import com.valroto.one.support.framework.Enviroment
import com.valroto.one.support.framework.FoxRuntime
import com.valroto.one.support.framework.network.APILoader
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString
import java.util.concurrent.ConcurrentHashMap

/**
 * 数据推送服务
 */
object StreamDataService {

    const val TAG = "StreamDataService"

    /**
     * Host used by buildSocketUrl for the ALPHA and BETA environments; other environments take the
     * host from HostManager.
     */
    const val HOST = "dev.exchange.example"
    const val PUBLIC_PATH = "/v2/p/ws"
    const val WS_PATH = "/v2/ws"

    const val TOPICS = "topics"

    /**
     * Time of the last post to the main thread; because it starts at 0, the first message is
     * always posted.
     */
    private var lastPostTime: Long = 0

    private const val DEFAULT_INTERVAL = 2000

    /**
     * Minimum gap in milliseconds between dispatches; it is public and mutable, and it is read
     * again for each incoming message.
     */
    var throttleInterval = DEFAULT_INTERVAL

    /**
     * Holds the newest response per event name; later messages overwrite earlier ones, so a
     * dispatch delivers only the latest payload of each event type.
     */
    private val latestResponses = ConcurrentHashMap<String, StreamDataResponse>()

    /**
     * Observers are keyed by topic but matched by streamEvent during dispatch, so all observers of
     * one event type receive the same latest payload, whatever topic they subscribed to.
     */
    private val observers: MutableMap<String, StreamObserver<*>> = ConcurrentHashMap()

    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * One engine per topic; subscribe checks for an existing entry here before it opens another
     * socket.
     */
    private val engines = ConcurrentHashMap<String, WebSocketSingleChannelEngine>()

    /**
     * A single listener is shared by every engine, so incoming messages are routed by their event
     * field, not by the socket that delivered them.
     */
    private val socketListener: WebSocketListener = SocketListener()
    /**
     * The suffix check ignores case: "x@ALL" counts as aggregate, and an empty topic never does.
     */
    private fun isAggregateTopic(topic: String):Boolean{
        return if (!TextUtils.isEmpty(topic)){
            topic.endsWith("@efox", true) || topic.endsWith("@all", true)
        }else{
            false
        }
    }

    private fun buildSocketUrl(topic: String): String {
        val path = if (isAggregateTopic(topic)) WS_PATH else PUBLIC_PATH
        // A local base URL overrides the environment: replaceFirst turns an "http" prefix into
        // "ws" and an "https" prefix into "wss".
        APILoader.localBaseUrl?.let { return "${it.replaceFirst("http", "ws")}$path?topic=$topic" }
        return when (FoxRuntime.environment) {
            Enviroment.ALPHA, Enviroment.BETA -> "wss://$HOST$path?topic=$topic"
            else -> "wss://${HostManager.loadHost()}$path?topic=$topic"
        }
    }



    private class SocketListener : WebSocketListener() {
        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            LogUtils.infoTagged(TAG, "onClosed:: $reason")
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            LogUtils.infoTagged(TAG, "onClosing:: $reason")
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            LogUtils.infoTagged(TAG, "onFailure:: ${response?.toString()}")
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            handleMessage(text)
        }

        override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
            // Binary frames are decoded and parsed on TaskRunner instead of the socket thread;
            // text frames are handled inline.
            TaskRunner.execute {
                val binary = String(bytes.toByteArray().readBytes())
                handleMessage(binary)
            }

        }

        override fun onOpen(webSocket: WebSocket, response: Response) {
            LogUtils.infoTagged(TAG, "onOpen:: ${response.toString()}")
        }
    }

    /**
     * Counterpart of subscribeTrade; it resolves the same trade topic, so the matching engine and
     * observer are removed.
     */
    fun unsubscribeTrade(symbol: String) {
        val topic = StreamNames.tradeStream(symbol)
        unsubscribe(topic)
    }

    fun handleMessage(message: String) {
        val streamEvent = JsonUtils.fromJson(message, StreamDataResponse::class.java)
        streamEvent?.let {
            // Responses without an event name are dropped, because the event name is both the
            // cache key and the dispatch selector.
            if (TextUtils.isEmpty(it.event)) return
            latestResponses[it.event] = it
            // With throttleInterval 2000 and the last post at 10000 ms, a message at 11500 is only
            // cached, while one at 12100 (gap 2100) posts. A gap of exactly 2000 does not post,
            // because the test is strict.
            val interval = System.currentTimeMillis() - lastPostTime
            // dispatch to the main thread at most once per throttleInterval
            if (interval > throttleInterval) {
                // Posting the singleton Runnable means the dispatcher reads latestResponses when
                // it runs, so it also sees messages cached after this post.
                mainHandler.post(StreamEventDispatcher)
                lastPostTime = System.currentTimeMillis()
            }
        }
    }

    /**
     * Runs on the main thread; iteration over the ConcurrentHashMaps is weakly consistent, so
     * socket threads can keep writing without ConcurrentModificationException.
     */
    object StreamEventDispatcher : Runnable {
        override fun run() {
            for ((key, value) in latestResponses) {
                // Every branch follows one pattern for its event name: scan all observers, parse
                // the cached data into that event's type once per matching observer, and skip
                // delivery when parsing returns null. Unknown event names are ignored.
                when (key) {
                    "trade" -> {
                        observers.entries.forEach {
                            val observer = it.value
                            if (observer.streamEvent == "trade") {
                                val streamInfo = JsonUtils.parseData(value.data, TradeStreamInfo::class.java)
                                // The unchecked cast relies on each shown observer subclass fixing
                                // streamEvent to the string that matches its data type.
                                streamInfo?.let {
                                    (observer as StreamObserver<TradeStreamInfo>).onData(streamInfo)
                                }
                            }
                        }
                    }
                    "24hr_ticker" -> {
                        observers.entries.forEach {
                            val observer = it.value
                            if (observer.streamEvent == "24hr_ticker") {
                                val streamInfo = JsonUtils.parseData(value.data, TickerStreamInfo::class.java)
                                streamInfo?.let {
                                    (observer as StreamObserver<TickerStreamInfo>).onData(streamInfo)
                                }
                            }
                        }
                    }
                    "kline" -> {
                        observers.entries.forEach {
                            val observer = it.value
                            if (observer.streamEvent == "kline") {
                                val streamInfo = JsonUtils.parseData(value.data, KLineStreamInfo::class.java)
                                streamInfo?.let {
                                    (observer as StreamObserver<KLineStreamInfo>).onData(streamInfo)
                                }
                            }
                        }
                    }
                    "depth" -> {
                        observers.entries.forEach {
                            val observer = it.value
                            if (observer.streamEvent == "depth") {
                                val streamInfo = JsonUtils.parseData(value.data, DepthStreamInfo::class.java)
                                streamInfo?.let {
                                    (observer as StreamObserver<DepthStreamInfo>).onData(streamInfo)
                                }
                            }
                        }
                    }
                    "depth_update" -> {
                        observers.entries.forEach {
                            val observer = it.value
                            if (observer.streamEvent == "depth_update") {
                                val streamInfo = JsonUtils.parseData(value.data, DepthUpdateStreamInfo::class.java)
                                streamInfo?.let {
                                    (observer as StreamObserver<DepthUpdateStreamInfo>).onData(streamInfo)
                                }
                            }
                        }
                    }
                    "24hr_ticker_all" -> {
                        observers.entries.forEach {
                            val observer = it.value
                            if (observer.streamEvent == "24hr_ticker_all") {
                                val streamInfo = JsonUtils.parseData(value.data, AllTickerStreamInfo::class.java)
                                streamInfo?.let {
                                    (observer as StreamObserver<AllTickerStreamInfo>).onData(streamInfo)
                                }
                            }
                        }
                    }
                    "efox_market" -> {

                        observers.entries.forEach {
                            val observer = it.value
                            if (observer.streamEvent == "efox_market") {
                                val streamInfo = JsonUtils.parseData(value.data, EFoxMarketInfo::class.java)
                                streamInfo?.let {
                                    (observer as StreamObserver<EFoxMarketInfo>).onData(streamInfo)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Only the first subscription for a topic takes effect: if an engine already exists, the new
     * observer is not stored and the earlier one keeps receiving data.
     */
    fun subscribe(topic: String, observer: StreamObserver<*>) {
        if (!engines.containsKey(topic)) {
            val engine = WebSocketSingleChannelEngine(buildSocketUrl(topic), RetrofitConfig.client().okHttpClient(), socketListener)
            engine.open()
            engines[topic] = engine
            observers[topic] = observer
            LogUtils.infoTagged(TAG, "subscribe:$topic")
        }
    }

    fun subscribeTicker(symbol: String, observer: TickerObserver) {
        val topic = StreamNames.tickerStream(symbol)
        subscribe(topic, observer)
    }

    fun subscribeAllTicker(observer: AllTickerObserver) {
        val topic = StreamNames.allTickersStream()
        subscribe(topic, observer)
    }

    /**
     * Depth updates use StreamNames.depthStream, while the plain depth subscriptions use the
     * numbered depth streams.
     */
    fun subscribeDepthUpdate(symbol: String, observer: DepthUpdateObserver) {
        val topic = StreamNames.depthStream(symbol)
        subscribe(topic, observer)
    }

    /**
     * subscribeDepth, subscribeDepthPartial and subscribeDepthIncremental use the depth10, depth20
     * and depth5 topics but share DepthObserver, so all of them receive the cached "depth" event.
     */
    fun subscribeDepth(symbol: String, observer: DepthObserver) {
        val topic = StreamNames.depth10Stream(symbol)
        subscribe(topic, observer)
    }

    fun subscribeDepthPartial(symbol: String, observer: DepthObserver) {
        val topic = StreamNames.depth20Stream(symbol)
        subscribe(topic, observer)
    }

    fun subscribeDepthIncremental(symbol: String, observer: DepthObserver) {
        val topic = StreamNames.depth5Stream(symbol)
        subscribe(topic, observer)
    }

    fun subscribeEfoxMarket(symbol: String, observer: EFoxMarketObserver) {
        val topic = StreamNames.efoxStream(symbol)
        subscribe(topic, observer)
    }

    /**
     * Each interval gets its own topic, so one symbol can hold several kline sockets;
     * unsubscribeKLine needs the same interval to find its socket.
     */
    fun subscribeKLine(symbol: String, interval: String, observer: KLineObserver) {
        val topic = StreamNames.klineStream(symbol, interval)
        subscribe(topic, observer)
    }

    fun subscribeTrade(symbol: String, observer: TradeObserver) {
        val topic = StreamNames.tradeStream(symbol)
        subscribe(topic, observer)
    }

    /**
     * Closes and removes the engine if present, then removes the observer in either case;
     * responses cached in latestResponses stay in place.
     */
    fun unsubscribe(topic: String) {
        if (engines.containsKey(topic)) {
            engines[topic]?.close()
            engines.remove(topic)
            LogUtils.infoTagged(TAG,"webSocketConnectPool.remove:$topic")
        }
        observers.remove(topic)
        LogUtils.infoTagged(TAG, "unsubscribe:$topic")
    }

    /**
     * Each unsubscribe helper must build its topic with the same StreamNames function as its
     * subscribe counterpart, because the topic string is the only key.
     */
    fun unsubscribeTicker(symbol: String) {
        val topic = StreamNames.tickerStream(symbol)
        unsubscribe(topic)
    }


    fun unsubscribeAllTicker() {
        val topic = StreamNames.allTickersStream()
        unsubscribe(topic)
    }

    fun unsubscribeDepthUpdate(symbol: String) {
        val topic = StreamNames.depthStream(symbol)
        unsubscribe(topic)
    }

    fun unsubscribeDepth(symbol: String) {
        val topic = StreamNames.depth10Stream(symbol)
        unsubscribe(topic)
    }

    fun unsubscribeDepthPartial(symbol: String) {
        val topic = StreamNames.depth20Stream(symbol)
        unsubscribe(topic)
    }

    fun unsubscribeDepthIncremental(symbol: String) {
        val topic = StreamNames.depth5Stream(symbol)
        unsubscribe(topic)
    }

    fun unsubscribeEfoxMarket(symbol: String) {
        val topic = StreamNames.efoxStream(symbol)
        unsubscribe(topic)
    }

    fun unsubscribeKLine(symbol: String, interval: String) {
        val topic = StreamNames.klineStream(symbol, interval)
        unsubscribe(topic)
    }



}
