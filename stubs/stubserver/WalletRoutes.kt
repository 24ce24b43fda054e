// Stand-in for the app's own server: the wallet endpoints.
package stubserver

import okhttp3.mockwebserver.MockResponse
import java.math.BigDecimal
import java.util.Calendar
import java.util.TimeZone
import java.util.UUID

object WalletRoutes {
    fun install(s: StubServer) {
        val w = s.state.wallet
        fun assetOr404(id: String?, answer: (WalletState.Asset) -> MockResponse) =
            w.asset(id)?.let(answer) ?: s.error(404, 404, "asset not found")

        s.route("GET", "/api/v2/wallet/assets") { call ->
            s.authorised(call) { u -> s.ok(w.assets.map { w.assetJson(u.id, it) }) }
        }
        s.route("GET", "/api/v2/wallet/asset/([^/]+)") { call ->
            s.authorised(call) { u -> assetOr404(call.groups[0]) { s.ok(w.assetJson(u.id, it)) } }
        }
        s.route("GET", "/api/v2/wallet/search-assets") { call ->
            s.authorised(call) { u ->
                val q = call.query("symbol") ?: ""
                val fuzzy = call.query("mode") == "fuzzy"
                s.ok(w.assets.filter { if (fuzzy) it.symbol.contains(q, true) || it.name.contains(q, true) else it.symbol.equals(q, true) }
                    .map { w.assetJson(u.id, it) })
            }
        }
        s.route("GET", "/api/v2/wallet/locked-assets") { call ->
            // What the user's open limit orders (f1ex) and unfilled smart orders (efox) hold, per asset they spend.
            s.authorised(call) { u ->
                val t = s.state.trade
                fun locked(held: List<kotlin.Pair<String, BigDecimal>>) = held.groupBy({ it.first }, { it.second })
                    .map { (id, amounts) -> w.assetJson(u.id, w.asset(id)!!) + ("locked" to amounts.reduce(BigDecimal::add).toPlainString()) }
                fun spent(side: String, pair: MarketState.Pair) = if (side == TradeState.BID) pair.quote.assetId else pair.base.assetId
                s.ok(mapOf(
                    "f1ex" to locked(t.orders.filter { it.userId == u.id && it.state == TradeState.PENDING && it.type == TradeState.LIMIT }
                        .map { spent(it.side, it.pair) to if (it.side == TradeState.BID) it.remainingFund else it.remainingAmount }),
                    "efox" to locked(t.smartOrders.filter { it.userId == u.id && it.status == 0 }.map { spent(it.side, it.pair) to it.amount })
                ))
            }
        }
        s.route("POST", "/api/v2/wallet/asset/option") { call ->
            s.authorised(call) { u ->
                val hidden = w.hidden.getOrPut(u.id) { mutableSetOf() }
                call.json?.asJsonArray?.forEach {
                    val o = it.asJsonObject
                    val id = o.get("asset_id").asString
                    if (o.get("hide")?.asBoolean == true) hidden.add(id) else hidden.remove(id)
                }
                s.ok(null)
            }
        }
        s.route("GET", "/api/v2/wallet/user/([^/]+)") { call ->
            s.authorised(call) {
                val user = findUser(s, call.groups[0])
                if (user == null) s.error(404, 404, "user not found")
                else s.ok(mapOf("id" to WalletState.walletId(user.id), "fullname" to user.fullname, "avatar" to user.avatar))
            }
        }

        // Address book
        s.route("GET", "/api/v2/wallet/addresses") { call ->
            s.authorised(call) { u ->
                val assetId = call.query("asset_id")
                s.ok(w.addressBook.filter { it.userId == u.id && (assetId == null || it.assetId == assetId) }.map { addressJson(it) })
            }
        }
        s.route("POST", "/api/v2/wallet/address") { call ->
            withPin(s, call) { u ->
                assetOr404(call.field("asset_id")) { a ->
                    val destination = call.field("destination") ?: ""
                    if (destination.isBlank()) return@assetOr404 s.error(400, 1163, "invalid address")
                    val id = call.field("address_id")
                    val entry = w.addressBook.firstOrNull { it.id == id && it.userId == u.id }
                        ?: WalletState.AddressEntry(UUID.randomUUID().toString(), u.id, a.id, "", "", "").also { w.addressBook.add(it) }
                    entry.assetId = a.id
                    entry.label = call.field("label") ?: ""
                    entry.destination = destination
                    entry.tag = call.field("tag") ?: ""
                    s.ok(addressJson(entry))
                }
            }
        }
        s.route("DELETE", "/api/v2/wallet/address/([^/]+)") { call ->
            withPin(s, call) { u ->
                if (w.addressBook.removeAll { it.id == call.groups[0] && it.userId == u.id }) s.ok(null)
                else s.error(404, 404, "address not found")
            }
        }

        // Snapshots
        s.route("GET", "/api/v2/wallet/snapshots") { call ->
            s.authorised(call) { u ->
                val assetId = call.query("asset_id")
                val all = w.snapshots.filter { it.userId == u.id && (assetId == null || it.assetId == assetId) }.reversed()
                val from = call.query("cursor")?.toIntOrNull() ?: 0
                val limit = call.query("limit")?.toIntOrNull() ?: 20
                val page = all.drop(from).take(limit)
                val next = from + page.size
                s.ok(mapOf("snapshots" to page.map { w.snapshotJson(it, s.state.accounts) },
                    "pagination" to mapOf("has_next" to (next < all.size), "next_cursor" to next.toString())))
            }
        }
        s.route("GET", "/api/v2/wallet/snapshot/([^/]+)") { call ->
            s.authorised(call) { u ->
                w.snapshots.firstOrNull { it.id == call.groups[0] && it.userId == u.id }
                    ?.let { s.ok(w.snapshotJson(it, s.state.accounts)) } ?: s.error(404, 404, "snapshot not found")
            }
        }
        s.route("GET", "/api/v2/wallet/pending-deposits") { call ->
            s.authorised(call) { u ->
                val assetId = call.query("asset_id")
                s.ok(w.pending.filter { it.userId == u.id && (assetId == null || it.assetId == assetId) }.map {
                    mapOf("amount" to it.amount.toPlainString(), "asset_id" to it.assetId, "chain_id" to w.asset(it.assetId)?.chainId,
                        "confirmations" to it.confirmations, "created_at" to it.createdAt, "threshold" to it.threshold,
                        "sender" to it.sender, "transaction_hash" to it.hash, "transaction_id" to it.hash, "public_key" to "",
                        "type" to "pending")
                })
            }
        }

        // Moving funds
        s.route("GET", "/api/v2/wallet/withdraw/fee") { call ->
            s.authorised(call) { u ->
                assetOr404(call.query("asset_id")) { a ->
                    val chain = w.asset(a.chainId)!!
                    val inside = w.ownerOf(s.state.accounts, a, call.query("destination"), call.query("tag")) != null
                    val fee = if (inside) BigDecimal.ZERO else a.fee
                    s.ok(mapOf(
                        "fee_asset" to w.assetJson(u.id, chain).filterKeys { it in FEE_ASSET_KEYS }.mapValues { it.value.toString() },
                        "fee" to mapOf("asset_id" to chain.id, "asset_symbol" to chain.symbol, "amount" to fee.toPlainString()),
                        "fee_amount" to fee.toPlainString()))
                }
            }
        }
        s.route("POST", "/api/v2/wallet/withdraw") { call ->
            withPin(s, call) { u ->
                assetOr404(call.field("asset_id")) { a ->
                    val book = call.field("address_id")?.let { id -> w.addressBook.firstOrNull { it.id == id && it.userId == u.id } }
                    val destination = book?.destination ?: call.field("destination")
                    val tag = book?.tag ?: call.field("tag") ?: ""
                    val amount = call.field("amount")?.toBigDecimalOrNull() ?: BigDecimal.ZERO
                    val owner = w.ownerOf(s.state.accounts, a, destination, tag)
                    val fee = if (owner != null) BigDecimal.ZERO else a.fee
                    val feeOnSame = a.chainId == a.id
                    when {
                        destination.isNullOrBlank() -> s.error(400, 1163, "invalid address")
                        owner == u.id -> s.error(400, 1163, "invalid address", "cannot withdraw to your own deposit address")
                        amount.signum() <= 0 -> s.error(400, 1160, "amount too small")
                        w.balance(u.id, a.id) < (if (feeOnSame) amount + fee else amount) ||
                            w.balance(u.id, a.chainId) < fee -> s.error(400, 1161, "insufficient balance")
                        else -> {
                            val trace = UUID.randomUUID().toString()
                            val snap = w.move(u.id, a.id, amount.negate(), "WITHDRAWAL_INITIALIZED", trace, memo = call.field("memo") ?: "",
                                hash = WalletState.hash(trace))
                            if (fee.signum() > 0) w.move(u.id, a.chainId, fee.negate(), "WITHDRAWAL_FEE_CHARGED", trace)
                            // A withdrawal to another wallet user's deposit address arrives as their deposit.
                            owner?.let { w.move(it, a.id, amount, "DEPOSIT_CONFIRMED", trace, hash = snap.transactionHash) }
                            s.ok(mapOf("amount" to amount.negate().toPlainString(), "asset_id" to a.id, "create_at" to snap.createdAt.toString(),
                                "memo" to snap.memo, "opponent_id" to "", "snapshot_id" to snap.id, "source" to snap.source,
                                "trace_id" to trace, "user_id" to WalletState.walletId(u.id)))
                        }
                    }
                }
            }
        }
        s.route("POST", "/api/v2/wallet/transfer") { call ->
            withPin(s, call) { u ->
                assetOr404(call.field("asset_id")) { a ->
                    val trace = call.field("trace_id") ?: UUID.randomUUID().toString()
                    val amount = call.field("amount")?.toBigDecimalOrNull() ?: BigDecimal.ZERO
                    val opponentId = call.field("opponent_id") ?: ""
                    val opponent = findUser(s, opponentId)
                    // A linked Mixin account (its open id) is outside the wallet: the amount goes to its Mixin balance.
                    val toMixin = s.state.accounts.users.any { x -> x.links.values.any { it["open_id"] == opponentId } }
                    // A trace already paid answers with its snapshot, so a repeated request pays once.
                    val done = w.snapshots.firstOrNull { it.traceId == trace && it.userId == u.id }
                    when {
                        done != null -> s.ok(w.snapshotJson(done, s.state.accounts))
                        opponent == null && !toMixin -> s.error(404, 404, "user not found")
                        amount.signum() <= 0 -> s.error(400, 1160, "amount too small")
                        w.balance(u.id, a.id) < amount -> s.error(400, 1161, "insufficient balance")
                        else -> {
                            val memo = call.field("memo") ?: ""
                            val snap = w.move(u.id, a.id, amount.negate(), "TRANSFER_INITIALIZED", trace,
                                opponent?.let { WalletState.walletId(it.id) } ?: opponentId, memo)
                            opponent?.let { w.move(it.id, a.id, amount, "TRANSFER_INITIALIZED", trace, WalletState.walletId(u.id), memo) }
                            if (opponent == null) w.mixinBalances.getOrPut(opponentId) { mutableMapOf() }.merge(a.id, amount, BigDecimal::add)
                            s.ok(w.snapshotJson(snap, s.state.accounts))
                        }
                    }
                }
            }
        }

        // The Mixin API the app calls (FOX_API_BASE_URL points its client here too): the assets of the
        // Mixin account linked with the bearer token, in Mixin's envelope {data}.
        s.route("GET", "/assets") { call ->
            val link = s.state.accounts.users.flatMap { it.links.values }.firstOrNull { it["access_token"] == call.token }
                ?: return@route s.json(401, mapOf("error" to mapOf("status" to 401, "code" to 401, "description" to "Unauthorized")))
            s.json(200, mapOf("data" to w.mixinBalances[link["open_id"]].orEmpty().map { (id, balance) ->
                val a = w.asset(id)!!
                mapOf("asset_id" to a.id, "chain_id" to a.chainId, "symbol" to a.symbol, "name" to a.name, "icon_url" to "",
                    "balance" to balance.toDouble(), "price_usd" to w.priceUsd(a))
            }))
        }

        // Analysis: balances at the end of each day (type 1) or month (type 2), oldest first, worked
        // back from today's balances through the snapshots.
        s.route("GET", "/api/v2/analyzer/balance-snapshots") { call ->
            s.authorised(call) { u ->
                val monthly = call.query("type") == "2"
                val limit = call.query("limit")?.toIntOrNull() ?: 30
                val assetId = call.query("asset_id")
                val held = w.assets.filter { assetId == null || it.id == assetId }
                val cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
                val points = mutableListOf<Map<String, Any?>>()
                val mine = w.snapshots.filter { it.userId == u.id }
                for (i in 0 until limit) {
                    val end = cal.timeInMillis
                    val rows = held.map { a ->
                        val later = mine.filter { it.assetId == a.id && it.createdAt > end }.fold(BigDecimal.ZERO) { t, x -> t + x.amount }
                        a to w.balance(u.id, a.id) - later
                    }.filter { it.second.signum() != 0 || assetId != null }
                    val usd = rows.sumOf { it.second.toDouble() * w.priceUsd(it.first) }
                    points.add(0, mapOf("market_value" to usd.toString(), "market_value_btc" to (usd / w.btcPrice()).toString(),
                        "timestamp" to end / 1000, "date" to WalletState.time(end),
                        "assets" to rows.map { (a, b) -> mapOf("market_value" to (b.toDouble() * w.priceUsd(a)).toString(), "symbol" to a.symbol,
                            "name" to a.name, "price" to w.priceUsd(a).toString(), "icon_url" to "", "asset_id" to a.id, "balance" to b.toPlainString()) }))
                    if (mine.none { it.createdAt < end }) break
                    cal.add(if (monthly) Calendar.MONTH else Calendar.DAY_OF_MONTH, -1)
                }
                s.ok(mapOf("snapshots" to points, "pagination" to mapOf("has_next" to false, "next_cursor" to "")))
            }
        }
    }

    private val FEE_ASSET_KEYS = setOf("asset_id", "price_btc", "chain_id", "price_usd", "change", "symbol", "price", "name", "icon")

    /** A user by account id or wallet id. */
    private fun findUser(s: StubServer, id: String): AccountState.User? =
        s.state.accounts.users.firstOrNull { it.id.toString() == id || WalletState.walletId(it.id) == id }

    /** The user, once the fox-client-pin header matches their PIN (1553 not set, 1554 incorrect). */
    private fun withPin(s: StubServer, call: StubServer.Call, answer: (AccountState.User) -> MockResponse) =
        s.authorised(call) { u ->
            val pin = call.request.getHeader("fox-client-pin")
            when {
                u.pin == null -> s.error(400, 1553, "pin not set")
                pin != u.pin -> s.error(400, 1554, "pin incorrect")
                else -> answer(u)
            }
        }

    private fun addressJson(e: WalletState.AddressEntry) = mapOf(
        "address_id" to e.id, "asset_id" to e.assetId, "label" to e.label, "destination" to e.destination, "tag" to e.tag)
}
