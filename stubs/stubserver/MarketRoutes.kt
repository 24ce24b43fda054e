// Stand-in for the app's own server: the market endpoints.
package stubserver

import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.MockResponse

/**
 * Pairs, tickers, K-lines, depth and trades from [MarketState]; the favourites of the calling
 * account; the home ad posts; the fiat rates; and the stream sockets (the topic in the URL).
 */
object MarketRoutes {
    fun install(s: StubServer) {
        val m = s.state.market

        s.route("GET", "/api/v2/market/pairs") { call ->
            val liked = s.state.accounts.userOf(call)?.let { m.likes[it.id] }.orEmpty()
            s.ok(m.pairs.values.map { it.json(it.symbol in liked) })
        }
        s.route("GET", "/api/v2/market/pair/([^/]+)") { call ->
            val liked = s.state.accounts.userOf(call)?.let { m.likes[it.id] }.orEmpty()
            m.pairs[call.groups[0]]?.let { s.ok(it.json(it.symbol in liked)) } ?: notFound(s)
        }
        s.route("GET", "/api/v2/market/ticker") { call ->
            val symbols = call.query("symbol").orEmpty().split(',').filter { it.isNotBlank() }
            s.ok(symbols.mapNotNull { m.pairs[it] }.associate { it.symbol to m.ticker(it) })
        }
        s.route("GET", "/api/v2/market/kline") { call ->
            val pair = m.pairs[call.query("symbol")] ?: return@route notFound(s)
            val interval = call.query("interval") ?: ""
            if (interval !in MarketState.INTERVALS) return@route s.error(400, 400, "invalid interval")
            s.ok(m.klines(pair, interval))
        }
        s.route("GET", "/api/v2/market/depth") { call ->
            m.pairs[call.query("symbol")]?.let { s.ok(m.depth(it)) } ?: notFound(s)
        }
        s.route("GET", "/api/v2/market/trades") { call ->
            val pair = m.pairs[call.query("symbol")] ?: return@route notFound(s)
            s.ok(pair.trades.reversed().take(50).map { m.tradeJson(pair, it) })
        }
        s.route("GET", "/api/v2/market/asset/([^/]+)") { call ->
            val id = call.groups[0]
            m.coins.values.firstOrNull { it.symbol.equals(id, true) || it.assetId == id }?.let { s.ok(it.json()) }
                ?: notFound(s)
        }

        // Favourites: {symbol} adds one at the end, {symbols} sets the whole list in that order.
        s.route("GET", "/api/v2/market/pairs/like") { call ->
            s.authorised(call) { user -> s.ok(liked(m, user.id).map { m.pairs.getValue(it).json(true) }) }
        }
        s.route("POST", "/api/v2/market/pairs/like") { call ->
            s.authorised(call) { user ->
                val list = liked(m, user.id)
                val batch = call.json?.takeIf { it.isJsonObject }?.asJsonObject?.get("symbols")
                if (batch != null && batch.isJsonArray) {
                    val symbols = batch.asJsonArray.map { it.asString }.distinct()
                    if (symbols.any { it !in m.pairs }) return@authorised notFound(s)
                    list.clear()
                    list.addAll(symbols)
                    s.ok(list.map { m.pairs.getValue(it).json(true) })
                } else {
                    val pair = m.pairs[call.field("symbol")] ?: return@authorised notFound(s)
                    if (pair.symbol !in list) list.add(pair.symbol)
                    s.ok(pair.json(true))
                }
            }
        }
        s.route("DELETE", "/api/v2/market/pairs/like") { call ->
            s.authorised(call) { user ->
                val symbol = call.query("symbol") ?: ""
                if (symbol !in m.pairs) notFound(s) else s.ok(liked(m, user.id).remove(symbol))
            }
        }

        s.route("GET", "/api/v2/ad/posts") { call -> s.ok(m.ads[call.query("slot")].orEmpty()) }

        // Fiat rates: CurrencyData rows for DataAPI, cnyTickers for the pay service's CurrencyRateAPI.
        s.route("GET", "/api/trade-data/currency") {
            s.ok(rates(m))
        }
        s.route("GET", "/wallet/exchange-rates") {
            s.json(200, mapOf("data" to mapOf("cnyTickers" to rates(m))))
        }

        for (path in listOf("/v2/p/ws", "/v2/ws")) {
            s.route("GET", path) { call -> stream(m, call.query("topic") ?: "") }
        }
    }

    private fun liked(m: MarketState, userId: Int) = m.likes.getOrPut(userId) { mutableListOf() }

    private fun rates(m: MarketState) = m.cnyRates.map { (symbol, price) ->
        mapOf("timestamp" to System.currentTimeMillis(), "from" to symbol, "to" to "CNY", "price" to price, "changeIn24h" to 0.0)
    }

    private fun notFound(s: StubServer) = s.error(404, 404, "pair not found")

    /** A socket on one topic: its current frame on opening, then each change [MarketState.publish] sends and again every second. */
    private fun stream(m: MarketState, topic: String): MockResponse =
        MockResponse().withWebSocketUpgrade(object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) {
                m.sockets.add(topic to webSocket)
                m.send(topic, webSocket)
            }

            override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                m.sockets.removeIf { it.second === webSocket }
                webSocket.close(code, null)
            }

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                m.sockets.removeIf { it.second === webSocket }
            }
        })
}
