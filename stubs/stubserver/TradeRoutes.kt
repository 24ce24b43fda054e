// Stand-in for the app's own server: the trade endpoints (spot orders, smart trade, the wallet PIN).
package stubserver

import okhttp3.mockwebserver.MockResponse
import java.math.BigDecimal

object TradeRoutes {
    private const val PIN = "fox-client-pin"
    private const val PAGE = 20

    fun install(s: StubServer) {
        pin(s)
        spot(s)
        smart(s)
    }

    /**
     * The answer when the PIN in the header is not the user's (1554) or the user has none (1553);
     * null when it is right.
     */
    private fun pinError(s: StubServer, call: StubServer.Call, user: AccountState.User): MockResponse? = when {
        user.pin == null -> s.error(400, 1553, "pin not set")
        call.request.getHeader(PIN) != user.pin -> s.error(400, 1554, "pin incorrect")
        else -> null
    }

    private fun decimal(value: String?): BigDecimal? = value?.toBigDecimalOrNull()?.takeIf { it.signum() > 0 }

    /** One page of [items] from the cursor (an offset) as `{orders, pagination}`. */
    private fun page(call: StubServer.Call, items: List<Map<String, Any?>>): Map<String, Any?> {
        val from = call.query("cursor")?.toIntOrNull() ?: 0
        val limit = call.query("limit")?.toIntOrNull() ?: PAGE
        val to = minOf(items.size, from + limit)
        return mapOf(
            "orders" to items.subList(minOf(from, to), to),
            "pagination" to mapOf("has_next" to (to < items.size), "next_cursor" to if (to < items.size) to.toString() else "")
        )
    }

    private fun <T> sorted(call: StubServer.Call, items: List<T>, createdAt: (T) -> Long): List<T> =
        if (call.query("order") == "ASC") items.sortedBy(createdAt) else items.sortedByDescending(createdAt)

    /** Set, check and change the PIN (PinAPI). */
    private fun pin(s: StubServer) {
        s.route("POST", "/api/v2/pin") { call ->
            s.authorised(call) { user ->
                val pin = call.field("pin") ?: return@authorised s.error(400, 1553, "pin required")
                user.pin = pin
                s.ok(emptyMap<String, Any>())
            }
        }
        s.route("POST", "/api/v2/pin/verify") { call ->
            s.authorised(call) { user -> pinError(s, call, user) ?: s.ok(emptyMap<String, Any>()) }
        }
        s.route("PUT", "/api/v2/pin") { call ->
            s.authorised(call) { user ->
                pinError(s, call, user) ?: run {
                    user.pin = call.field("pin") ?: return@authorised s.error(400, 1553, "pin required")
                    user.resetPinRequired = false
                    s.ok(emptyMap<String, Any>())
                }
            }
        }
    }

    /** Spot orders (TradeAPI). */
    private fun spot(s: StubServer) {
        val trade = s.state.trade
        s.route("POST", "/api/v2/market/order") { call ->
            s.authorised(call) { user ->
                pinError(s, call, user)?.let { return@authorised it }
                val pair = trade.pair(call.field("symbol")) ?: return@authorised s.error(400, 404, "no such pair")
                val type = call.field("type")
                val side = call.field("side")
                val amount = decimal(call.field("amount")) ?: return@authorised s.error(400, 1160, "amount too small")
                val price = decimal(call.field("price"))
                if (type !in listOf(TradeState.LIMIT, TradeState.MARKET) || side !in listOf(TradeState.BID, TradeState.ASK) ||
                    (type == TradeState.LIMIT && price == null)
                ) return@authorised s.error(400, 400, "invalid order")
                val order = trade.place(user.id, pair, side!!, type!!, price, amount)
                    ?: return@authorised s.error(400, 1161, "insufficient balance")
                s.ok(mapOf("order_id" to order.id))
            }
        }
        s.route("GET", "/api/v2/market/orders") { call ->
            s.authorised(call) { user ->
                val items = trade.orders.filter {
                    it.userId == user.id && (call.query("symbol") ?: it.pair.symbol) == it.pair.symbol &&
                        (call.query("state") ?: it.state) == it.state && (call.query("side") ?: it.side) == it.side
                }
                s.ok(page(call, sorted(call, items) { it.createdAt }.map { it.json() }))
            }
        }
        s.route("GET", "/api/v2/market/order/([^/]+)") { call ->
            s.authorised(call) { user ->
                trade.orders.firstOrNull { it.id == call.groups[0] && it.userId == user.id }?.let { s.ok(it.json()) }
                    ?: s.error(404, 404, "no such order")
            }
        }
        s.route("GET", "/api/v2/market/order/([^/]+)/trades") { call ->
            s.authorised(call) { user ->
                trade.orders.firstOrNull { it.id == call.groups[0] && it.userId == user.id }?.let { o -> s.ok(o.fills.map { it.json() }) }
                    ?: s.error(404, 404, "no such order")
            }
        }
        s.route("DELETE", "/api/v2/market/order/([^/]+)") { call ->
            s.authorised(call) { user ->
                pinError(s, call, user)?.let { return@authorised it }
                val order = trade.orders.firstOrNull { it.id == call.groups[0] && it.userId == user.id }
                    ?: return@authorised s.error(404, 404, "no such order")
                trade.close(order)
                s.ok(emptyMap<String, Any>())
            }
        }
    }

    /** Smart trade (SmartTradeAPI) and the strategies' help pages. */
    private fun smart(s: StubServer) {
        val trade = s.state.trade
        s.route("GET", "/api/v2/efox/market") { call ->
            val m = s.state.market
            val pair = trade.pair(call.query("symbol")) ?: return@route s.error(400, 404, "no such pair")
            val coin = { c: MarketState.Coin ->
                mapOf("assetId" to c.assetId, "symbol" to c.symbol, "min" to "0.0001", "max" to "1000000", "precision" to 8,
                    "minimums" to mapOf("market" to "0.0001", "limit" to "0.0001", "follow" to "0.0001"))
            }
            // The stream frame's depth, trades and ticker, with the pair as the REST model reads it.
            s.ok(m.efoxMarket(pair) + ("pair" to mapOf(
                "symbol" to pair.symbol, "base" to coin(pair.base), "quote" to coin(pair.quote),
                "smart_tradings" to trade.strategies.map { it.json(s.state.baseUrl) },
                "price_precision" to pair.pricePrecision, "can_sell" to true, "can_buy" to true
            )))
        }
        s.route("POST", "/api/v2/efox/order") { call ->
            s.authorised(call) { user ->
                pinError(s, call, user)?.let { return@authorised it }
                val pair = trade.pair(call.field("symbol")) ?: return@authorised s.error(400, 404, "no such pair")
                val strategy = trade.strategies.firstOrNull { it.id == call.field("strategy") }
                    ?: return@authorised s.error(400, 400, "no such strategy")
                val side = call.field("side")
                val amount = decimal(call.field("amount")) ?: return@authorised s.error(400, 1160, "amount too small")
                val price = decimal(call.field("price"))
                if (side !in listOf(TradeState.BID, TradeState.ASK) || (strategy.id == TradeState.LIMIT_STRATEGY && price == null))
                    return@authorised s.error(400, 400, "invalid order")
                val order = trade.placeSmart(user.id, pair, side!!, strategy, amount, price)
                    ?: return@authorised s.error(400, 1161, "insufficient balance")
                s.ok(mapOf("trace_id" to order.traceId))
            }
        }
        s.route("GET", "/api/v2/efox/orders") { call ->
            s.authorised(call) { user ->
                val pending = call.query("state")?.let { it == "PENDING" }
                val items = trade.smartOrders.filter {
                    it.userId == user.id && (call.query("symbol") ?: it.pair.symbol) == it.pair.symbol &&
                        (pending == null || pending == (it.status < 2)) && (call.query("side") ?: it.side) == it.side &&
                        (call.query("strategy") ?: it.strategy.id) == it.strategy.id
                }
                s.ok(page(call, sorted(call, items) { it.createdAt }.map { it.json(s.state.baseUrl) }))
            }
        }
        s.route("GET", "/api/v2/efox/order") { call ->
            s.authorised(call) { user ->
                trade.smartOrders.firstOrNull { it.traceId == call.query("trace_id") && it.userId == user.id }
                    ?.let { s.ok(it.json(s.state.baseUrl)) } ?: s.error(404, 404, "no such order")
            }
        }
        s.route("DELETE", "/api/v2/efox/order") { call ->
            s.authorised(call) { user ->
                pinError(s, call, user)?.let { return@authorised it }
                val order = trade.smartOrders.firstOrNull { it.traceId == call.query("trace_id") && it.userId == user.id }
                    ?: return@authorised s.error(404, 404, "no such order")
                trade.cancelSmart(order)
                s.ok(emptyMap<String, Any>())
            }
        }
        s.route("GET", "/web/smart-trade/([^/]+)") { call ->
            val strategy = trade.strategies.firstOrNull { it.id == call.groups[0] }
                ?: return@route s.error(404, 404, "no such strategy")
            MockResponse().setHeader("Content-Type", "text/html; charset=utf-8").setBody(
                "<html><head><title>${strategy.name}</title></head><body><h1>${strategy.name}</h1>" +
                    "<p>${strategy.description}</p>${if (strategy.period.isEmpty()) "" else "<p>Runs for up to ${strategy.period}.</p>"}</body></html>"
            )
        }
    }
}
