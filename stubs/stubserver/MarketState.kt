// Stand-in for the app's own server: its markets (pairs, trades, order books), favourites and fiat rates.
package stubserver

import okhttp3.WebSocket
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Tickers and K-lines are computed from each pair's trades, the order book from its resting levels.
 * A new trade is pushed at once to the stream sockets open on the topics it changes, and every open
 * socket gets its topic's current frame again each second, as a live stream does.
 */
class MarketState {
    class Coin(val assetId: String, val symbol: String, val name: String) {
        var description = ""
        var whitePaperUrl = ""
        var explorerUrl = ""
        var officialUrl = ""

        /** CoinV2 as the app reads it. */
        fun json(): Map<String, Any?> = mapOf(
            "asset_id" to assetId, "mixin_asset_id" to assetId, "symbol" to symbol, "name" to name, "logo" to "",
            "precision" to 8, "description" to description, "white_paper_url" to whitePaperUrl,
            "explorer_url" to explorerUrl, "official_url" to officialUrl
        )
    }

    class Trade(val id: Long, val price: BigDecimal, val amount: BigDecimal, val side: String, val time: Long)

    class Pair(val base: Coin, val quote: Coin, val pricePrecision: Int, val amountPrecision: Int) {
        val symbol = "${base.symbol}-${quote.symbol}"
        var smartTradingEnable = false
        var tradingEnable = true
        val trades = CopyOnWriteArrayList<Trade>()
        /** Resting levels, price to amount. */
        val asks = sortedMapOf<BigDecimal, BigDecimal>()
        val bids = sortedMapOf<BigDecimal, BigDecimal>(compareByDescending { it })

        /** PairV2 as the app reads it, liked for the given favourites. */
        fun json(liked: Boolean): Map<String, Any?> = mapOf(
            "symbol" to symbol, "base" to base.json(), "quote" to quote.json(),
            "amount_precision" to amountPrecision, "price_precision" to pricePrecision,
            "display_symbol" to "${base.symbol}/${quote.symbol}", "liked" to liked,
            "smart_tradings" to emptyList<Any>(), "smart_trading_enable" to smartTradingEnable,
            "trading_enable" to tradingEnable
        )

        fun price(v: BigDecimal): String = v.setScale(pricePrecision, RoundingMode.HALF_UP).toPlainString()
        fun amount(v: BigDecimal): String = v.setScale(amountPrecision, RoundingMode.HALF_UP).toPlainString()

        /** The trades of the 24 hours up to [now]. */
        fun day(now: Long) = trades.filter { it.time > now - DAY }
    }

    val coins = linkedMapOf<String, Coin>()
    val pairs = linkedMapOf<String, Pair>()

    /** Favourite pair symbols per user id, in the user's order. */
    val likes = mutableMapOf<Int, MutableList<String>>()

    /** CNY per unit of each currency or asset. */
    val cnyRates = linkedMapOf("USD" to 7.0, "USDT" to 7.0, "BTC" to 420000.0)

    /** Posts per ad slot: AdPost as the app reads it. */
    val ads = mutableMapOf<String, MutableList<Map<String, Any?>>>()

    /** Open stream sockets with their topic. */
    val sockets = CopyOnWriteArrayList<kotlin.Pair<String, WebSocket>>()

    /** Re-sends each open socket its topic's current frame every second (a frame read while an order moves the book waits for the next). */
    private val stream = java.util.Timer("market-stream", true).apply {
        scheduleAtFixedRate(object : java.util.TimerTask() {
            override fun run() = sockets.forEach { (topic, socket) -> runCatching { send(topic, socket) } }
        }, 1000L, 1000L)
    }

    private var lastTradeId = 0L

    init {
        val usdt = coin("USDT", "Tether USD")
        val btc = coin("BTC", "Bitcoin")
        val eth = coin("ETH", "Ethereum")
        val xin = coin("XIN", "Mixin")
        val now = System.currentTimeMillis()
        seed(pair(btc, usdt, 2, 6), 60000.0, now)
        seed(pair(eth, usdt, 2, 4), 3000.0, now)
        seed(pair(xin, usdt, 2, 4), 200.0, now)
        seed(pair(eth, btc, 6, 4), 0.05, now)
    }

    fun coin(symbol: String, name: String): Coin = Coin("asset-" + symbol.lowercase(), symbol, name).also {
        it.description = "$name ($symbol)"
        it.explorerUrl = "https://explorer.example/${symbol.lowercase()}"
        it.whitePaperUrl = "https://docs.example/${symbol.lowercase()}.pdf"
        coins[symbol] = it
    }

    fun pair(base: Coin, quote: Coin, pricePrecision: Int, amountPrecision: Int): Pair =
        Pair(base, quote, pricePrecision, amountPrecision).also { pairs[it.symbol] = it }

    /** A day and a half of trades every 15 minutes around [price], and five levels each side. */
    private fun seed(pair: Pair, price: Double, now: Long) {
        for (i in 144 downTo 1) {
            val p = price * (1 + 0.02 * Math.sin(i / 9.0))
            record(pair, BigDecimal(p), BigDecimal(1 + i % 5), if (i % 2 == 0) "BID" else "ASK", now - i * 15 * 60_000L)
        }
        for (i in 1..5) {
            pair.asks[BigDecimal(price * (1 + 0.001 * i)).setScale(pair.pricePrecision, RoundingMode.HALF_UP)] = BigDecimal(i)
            pair.bids[BigDecimal(price * (1 - 0.001 * i)).setScale(pair.pricePrecision, RoundingMode.HALF_UP)] = BigDecimal(i)
        }
    }

    @Synchronized
    private fun record(pair: Pair, price: BigDecimal, amount: BigDecimal, side: String, time: Long): Trade =
        Trade(++lastTradeId, price, amount, side, time).also { pair.trades.add(it) }

    /**
     * A trade on [symbol] now; its trade, ticker, K-line and depth frames go to the open sockets.
     */
    fun trade(symbol: String, price: BigDecimal, amount: BigDecimal, side: String): Trade {
        val pair = pairs.getValue(symbol)
        val trade = record(pair, price, amount, side, System.currentTimeMillis())
        publish(symbol)
        return trade
    }

    /** Sends the current frame of every open topic of [symbol] (and the all-tickers topic). */
    fun publish(symbol: String) {
        for ((topic, socket) in sockets) {
            if (topic == "ticker@all" || topic.substringBefore('@') == symbol) send(topic, socket)
        }
    }

    /** Sends [socket] its [topic]'s current frame, if the topic is served here. */
    fun send(topic: String, socket: WebSocket) {
        frame(topic)?.let { socket.send(gson.toJson(it)) }
    }

    /** Ticker as the app's REST model has it, from the last 24 hours of trades. */
    fun ticker(pair: Pair, now: Long = System.currentTimeMillis()): Map<String, Any?> {
        val s = stats(pair, now)
        return mapOf(
            "open_time" to s.openTime, "price" to pair.price(s.last), "price_change" to pair.price(s.last - s.open),
            "price_change_percent" to s.percent, "open_price" to pair.price(s.open),
            "high_price" to pair.price(s.high), "low_price" to pair.price(s.low),
            "volume" to pair.amount(s.volume), "quote_volume" to pair.price(s.quoteVolume)
        )
    }

    /** Ticker as the stream sends it (event 24hr_ticker). */
    fun streamTicker(pair: Pair, now: Long = System.currentTimeMillis()): Map<String, Any?> {
        val s = stats(pair, now)
        return mapOf(
            "symbol" to pair.symbol, "open" to pair.price(s.open), "high" to pair.price(s.high),
            "low" to pair.price(s.low), "price" to pair.price(s.last), "change" to pair.price(s.last - s.open),
            "change_percent" to s.percent, "volume" to pair.amount(s.volume),
            "quote_volume" to pair.price(s.quoteVolume), "open_time" to s.openTime
        )
    }

    private class Stats(val openTime: Long, val open: BigDecimal, val last: BigDecimal, val high: BigDecimal,
                        val low: BigDecimal, val volume: BigDecimal, val quoteVolume: BigDecimal) {
        /** The change as a ratio of the open price ("0.0123" is 1.23 %). */
        val percent: String = if (open.signum() == 0) "0" else
            (last - open).divide(open, 4, RoundingMode.HALF_UP).toPlainString()
    }

    private fun stats(pair: Pair, now: Long): Stats {
        val day = pair.day(now)
        val last = pair.trades.lastOrNull()?.price ?: BigDecimal.ZERO
        if (day.isEmpty()) return Stats(now - DAY, last, last, last, last, BigDecimal.ZERO, BigDecimal.ZERO)
        return Stats(day.first().time, day.first().price, last, day.maxOf { it.price }, day.minOf { it.price },
            day.fold(BigDecimal.ZERO) { a, t -> a + t.amount }, day.fold(BigDecimal.ZERO) { a, t -> a + t.amount * t.price })
    }

    /** K-line rows [openTime, open, high, low, close, volume] of the given interval, oldest first. */
    fun klines(pair: Pair, interval: String): List<List<Double>> {
        val size = INTERVALS[interval] ?: return emptyList()
        return pair.trades.groupBy { it.time / size * size }.map { (start, ts) ->
            listOf(start.toDouble(), ts.first().price.toDouble(), ts.maxOf { it.price }.toDouble(),
                ts.minOf { it.price }.toDouble(), ts.last().price.toDouble(), ts.fold(BigDecimal.ZERO) { a, t -> a + t.amount }.toDouble())
        }.sortedBy { it[0] }
    }

    /** The order book: the best [limit] levels each side as [price, amount] strings. */
    fun depth(pair: Pair, limit: Int = 20): Map<String, Any?> = mapOf(
        "asks" to pair.asks.entries.take(limit).map { listOf(pair.price(it.key), pair.amount(it.value)) },
        "bids" to pair.bids.entries.take(limit).map { listOf(pair.price(it.key), pair.amount(it.value)) },
        "last_update_id" to lastTradeId.toString()
    )

    fun tradeJson(pair: Pair, t: Trade): Map<String, Any?> = mapOf(
        "id" to t.id.toString(), "price" to pair.price(t.price), "amount" to pair.amount(t.amount),
        "time" to t.time, "side" to t.side
    )

    /**
     * The smart-trade market of [pair] as the efox stream sends it (EFoxMarketInfo): the same book,
     * trades and ticker as GET /api/v2/efox/market, buy and sell being the best bid and ask.
     */
    fun efoxMarket(pair: Pair): Map<String, Any?> {
        val ticker = ticker(pair)
        val depth = depth(pair)
        val coin = { c: Coin -> mapOf("asset_id" to c.assetId, "symbol" to c.symbol, "min" to 0.0001, "max" to 1000000.0, "precision" to 8) }
        return mapOf(
            "pair" to mapOf("can_buy" to true, "can_sell" to true, "symbol" to pair.symbol,
                "price_precision" to pair.pricePrecision, "base" to coin(pair.base), "quote" to coin(pair.quote)),
            "depth" to mapOf("version" to depth["last_update_id"], "asks" to depth["asks"], "bids" to depth["bids"]),
            "ticker" to mapOf(
                "last" to ticker["price"], "change" to ticker["price_change_percent"],
                "buy" to (pair.bids.keys.firstOrNull()?.let { pair.price(it) } ?: ticker["price"]),
                "sell" to (pair.asks.keys.firstOrNull()?.let { pair.price(it) } ?: ticker["price"]),
                "high" to ticker["high_price"], "low" to ticker["low_price"], "volume" to ticker["volume"]
            ),
            "trades" to pair.trades.reversed().take(20).map { tradeJson(pair, it) }
        )
    }

    /** The frame a stream topic carries now ({event, data}), or null for a topic not served here. */
    fun frame(topic: String): Map<String, Any?>? {
        if (topic == "ticker@all") {
            return mapOf("event" to "24hr_ticker_all", "data" to pairs.values.associate { it.symbol to streamTicker(it) })
        }
        val pair = pairs[topic.substringBefore('@')] ?: return null
        val kind = topic.substringAfter('@')
        val data: Any? = when {
            kind == "ticker" -> streamTicker(pair)
            kind == "trade" -> pair.trades.lastOrNull()?.let {
                mapOf("symbol" to pair.symbol, "amount" to pair.amount(it.amount), "price" to pair.price(it.price),
                    "trade_id" to it.id.toString(), "trade_time" to it.time, "side" to it.side)
            }
            kind.startsWith("depth") -> depth(pair, kind.removePrefix("depth").toIntOrNull() ?: 20).let {
                mapOf("symbol" to pair.symbol, "last_id" to lastTradeId, "asks" to it["asks"], "bids" to it["bids"])
            }
            kind.startsWith("kline_") -> klines(pair, kind.removePrefix("kline_")).lastOrNull()?.let {
                mapOf("symbol" to pair.symbol, "interval" to kind.removePrefix("kline_"), "open_time" to it[0],
                    "open" to it[1], "high" to it[2], "low" to it[3], "current" to it[4], "volume" to it[5])
            }
            kind == "efox" -> if (pair.smartTradingEnable) efoxMarket(pair) else null
            else -> null
        }
        val event = when {
            kind == "ticker" -> "24hr_ticker"
            kind == "efox" -> "efox_market"
            kind.startsWith("depth") -> "depth"
            kind.startsWith("kline_") -> "kline"
            else -> kind
        }
        return data?.let { mapOf("event" to event, "data" to it) }
    }

    companion object {
        const val DAY = 24 * 3600_000L
        val INTERVALS = mapOf("1m" to 60_000L, "5m" to 300_000L, "15m" to 900_000L, "1h" to 3600_000L,
            "6h" to 6 * 3600_000L, "1d" to DAY)
        private val gson = com.google.gson.Gson()
    }
}
