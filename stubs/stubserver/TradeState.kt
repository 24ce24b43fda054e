// Stand-in for the app's own server: spot orders on the market's order books, and smart-trade orders.
package stubserver

import java.math.BigDecimal
import java.math.RoundingMode
import java.util.UUID

/**
 * A spot order trades against the opposite levels of its pair's book ([MarketState.Pair.asks]/bids),
 * best price first and, within a level, the users' resting orders before the rest of the level;
 * each trade is recorded in the market. A limit order's unfilled part rests on the book; a market
 * order ends when the book cannot fill more. An order's funds leave the balance when it is placed;
 * what it did not trade comes back when it ends or is cancelled. Balances move through the wallet
 * ([WalletState.move]), so each move is also a snapshot.
 * A smart-trade order fills at the pair's last price, a "limit" one only once that price is as good
 * as its own (then at its own).
 */
class TradeState(private val state: ServerState) {

    /** The pair of [symbol] in the market. */
    fun pair(symbol: String?): MarketState.Pair? = state.market.pairs[symbol ?: ""]

    class Fill(val id: String, val price: BigDecimal, val amount: BigDecimal, val side: String, val time: Long, val feeAssetId: String) {
        /** Trade as the app reads it; this stand-in charges no fee. */
        fun json(): Map<String, Any?> = mapOf(
            "id" to id, "price" to price.plain(), "amount" to amount.plain(), "side" to side, "time" to time,
            "fee_asset_id" to feeAssetId, "fee_amount" to "0"
        )
    }

    /**
     * A spot order. [amount] is in the base asset, except for a market buy, where it is the quote
     * to spend.
     */
    class Order(
        val id: String, val userId: Int, val pair: MarketState.Pair, val side: String, val type: String,
        val price: BigDecimal?, val amount: BigDecimal
    ) {
        val createdAt = System.currentTimeMillis()
        var filledAmount: BigDecimal = BigDecimal.ZERO
        var filledFund: BigDecimal = BigDecimal.ZERO
        var state = PENDING
        val fills = mutableListOf<Fill>()
        /** A market buy whose funds left cannot buy the smallest amount: it counts as filled and the rest goes back. */
        var dust = false

        val spendsFunds get() = type == MARKET && side == BID
        val remainingAmount: BigDecimal get() = if (spendsFunds) BigDecimal.ZERO else amount - filledAmount
        val remainingFund: BigDecimal get() = when {
            spendsFunds -> amount - filledFund
            price != null -> remainingAmount * price
            else -> BigDecimal.ZERO
        }

        /** TradeOrder as the app reads it. */
        fun json(): Map<String, Any?> = mapOf(
            "id" to id, "user_id" to userId.toString(), "symbol" to pair.symbol, "display_symbol" to pair.display(),
            "base_asset_id" to pair.base.assetId, "quote_asset_id" to pair.quote.assetId, "side" to side, "state" to state,
            "order_type" to type, "price" to (price?.plain() ?: "0"),
            "average_price" to (if (filledAmount.signum() == 0) "" else filledFund.divide(filledAmount, 8, RoundingMode.HALF_UP).plain()),
            "filled_amount" to filledAmount.plain(), "remaining_amount" to remainingAmount.plain(),
            "filled_fund" to filledFund.plain(), "remaining_fund" to (if (dust) "0" else remainingFund.plain()), "created_at" to createdAt
        )
    }

    /**
     * A smart-trade order. [amount] is in the asset spent: quote for a buy, base for a sell.
     * Status 0 waiting, 2 done, 3 cancelled.
     */
    class SmartOrder(
        val traceId: String, val userId: Int, val pair: MarketState.Pair, val side: String, val strategy: Strategy,
        val amount: BigDecimal, val price: BigDecimal?
    ) {
        val createdAt = System.currentTimeMillis()
        var updatedAt = createdAt
        var status = 0
        var filledAmount: BigDecimal = BigDecimal.ZERO
        var obtainedAmount: BigDecimal = BigDecimal.ZERO
        var averagePrice: BigDecimal = BigDecimal.ZERO

        /** SmartTradeOrder as the app reads it. */
        fun json(baseUrl: String): Map<String, Any?> = mapOf(
            "id" to traceId, "trace_id" to traceId, "user_id" to userId.toString(), "symbol" to pair.symbol,
            "display_symbol" to pair.display(), "exchange_name" to "", "side" to side, "status" to status,
            "amount" to amount.plain(), "price" to (price?.plain() ?: "0"), "average_price" to averagePrice.plain(),
            "filled_amount" to filledAmount.plain(), "obtained_amount" to obtainedAmount.plain(), "fee_amount" to "0",
            "strategy" to strategy.json(baseUrl), "created_at" to createdAt, "updated_at" to updatedAt
        )
    }

    /** A smart-trade strategy the server offers; its help page is served here too. */
    class Strategy(val id: String, val name: String, val period: String, val description: String) {
        /** SmartTrade as the app reads it. */
        fun json(baseUrl: String): Map<String, Any?> = mapOf(
            "id" to id, "name" to name, "period" to period, "description" to description,
            "url" to "$baseUrl/web/smart-trade/$id"
        )
    }

    val strategies = listOf(
        Strategy(MARKET_STRATEGY, "Instant", "", "Trades the whole amount at once at the current price."),
        Strategy(LIMIT_STRATEGY, "Multi-limit", "24h", "Waits until the price reaches yours, then trades at it."),
        Strategy(FOLLOW_STRATEGY, "Best price", "1h", "Trades the whole amount at the best price found.")
    )

    val orders = mutableListOf<Order>()
    val smartOrders = mutableListOf<SmartOrder>()

    fun balance(userId: Int, assetId: String): BigDecimal = state.wallet.balance(userId, assetId)

    /** Moves a balance through the wallet, with the order as the snapshot's trace id. */
    private fun credit(userId: Int, assetId: String, amount: BigDecimal, source: String, orderId: String) {
        if (amount.signum() != 0) state.wallet.move(userId, assetId, amount, source, orderId)
    }

    private fun levels(pair: MarketState.Pair, side: String) = if (side == ASK) pair.asks else pair.bids

    private fun addLevel(pair: MarketState.Pair, side: String, price: BigDecimal, amount: BigDecimal) {
        val levels = levels(pair, side)
        val left = (levels[price] ?: BigDecimal.ZERO) + amount
        if (left.signum() > 0) levels[price] = left else levels.remove(price)
    }

    /**
     * Takes the order's funds and matches it; null (nothing taken) when the balance is short.
     */
    @Synchronized
    fun place(userId: Int, pair: MarketState.Pair, side: String, type: String, price: BigDecimal?, amount: BigDecimal): Order? {
        val spendAsset = if (side == BID) pair.quote.assetId else pair.base.assetId
        val spend = if (side == BID && type == LIMIT) amount * price!! else amount
        if (balance(userId, spendAsset) < spend) return null
        val order = Order(UUID.randomUUID().toString(), userId, pair, side, type, price, amount)
        orders.add(order)
        credit(userId, spendAsset, spend.negate(), "F1EX_PUT_ORDER", order.id)
        val other = if (side == BID) ASK else BID
        for (level in levels(pair, other).keys.toList()) {
            if (!open(order) || (type == LIMIT && (if (side == BID) level > price!! else level < price!!))) break
            val makers = orders.filter { it.state == PENDING && it.side == other && it.pair === pair && it.price!!.compareTo(level) == 0 && it !== order }
            for (maker in makers) if (open(order)) fill(order, maker, level, maker.remainingAmount)
            val anonymous = (levels(pair, other)[level] ?: BigDecimal.ZERO) - makers.fold(BigDecimal.ZERO) { a, m -> a + m.remainingAmount }
            if (open(order) && anonymous.signum() > 0) fill(order, null, level, anonymous)
        }
        if (type == LIMIT && open(order)) addLevel(pair, side, price!!, order.remainingAmount)
        if (type == MARKET) close(order)
        return order
    }

    private fun open(order: Order) = order.state == PENDING && !order.dust &&
        (if (order.spendsFunds) order.remainingFund.signum() > 0 else order.remainingAmount.signum() > 0)

    /** Trades [taker] against [maker] (null: the rest of the level) at [price], up to [available]. */
    private fun fill(taker: Order, maker: Order?, price: BigDecimal, available: BigDecimal) {
        val pair = taker.pair
        val wanted = if (taker.spendsFunds) taker.remainingFund.divide(price, pair.amountPrecision, RoundingMode.DOWN) else taker.remainingAmount
        val amount = wanted.min(available)
        if (amount.signum() <= 0) {
            taker.dust = taker.spendsFunds && wanted.signum() == 0
            close(taker)
            return
        }
        addLevel(pair, if (taker.side == BID) ASK else BID, price, amount.negate())
        val trade = state.market.trade(pair.symbol, price, amount, taker.side)
        for (order in listOfNotNull(taker, maker)) {
            val buyer = order.side == BID
            val fund = amount * price
            // A limit buy set its own price aside for this amount: what the trade did not need goes back.
            val refund = if (buyer && order.type == LIMIT) amount * order.price!! - fund else BigDecimal.ZERO
            order.filledAmount += amount
            order.filledFund += fund
            order.fills.add(Fill(trade.id.toString(), price, amount, order.side, trade.time,
                if (buyer) pair.base.assetId else pair.quote.assetId))
            credit(order.userId, if (buyer) pair.base.assetId else pair.quote.assetId, if (buyer) amount else fund,
                "F1EX_ORDER_MATCHED", order.id)
            credit(order.userId, pair.quote.assetId, refund, "F1EX_ORDER_REFUND", order.id)
            if (order.spendsFunds) order.dust = order.remainingFund.divide(price, pair.amountPrecision, RoundingMode.DOWN).signum() == 0
            if (!open(order)) close(order)
        }
    }

    /**
     * Ends the order (done, or cancelled with something left), takes what rests of it off the
     * book and gives back what it had set aside and not traded.
     */
    @Synchronized
    fun close(order: Order) {
        if (order.state != PENDING) return
        order.state = DONE
        if (order.type == LIMIT) addLevel(order.pair, order.side, order.price!!, order.remainingAmount.negate())
        val buyer = order.side == BID
        credit(order.userId, if (buyer) order.pair.quote.assetId else order.pair.base.assetId,
            if (buyer) order.remainingFund else order.remainingAmount, "F1EX_ORDER_CANCELED", order.id)
    }

    /**
     * Takes the smart order's funds and fills it when its strategy allows; null when the balance is short.
     */
    @Synchronized
    fun placeSmart(userId: Int, pair: MarketState.Pair, side: String, strategy: Strategy, amount: BigDecimal, price: BigDecimal?): SmartOrder? {
        val spendAsset = if (side == BID) pair.quote.assetId else pair.base.assetId
        val last = pair.trades.lastOrNull()?.price ?: return null
        if (balance(userId, spendAsset) < amount) return null
        val order = SmartOrder(UUID.randomUUID().toString(), userId, pair, side, strategy, amount, price)
        smartOrders.add(order)
        credit(userId, spendAsset, amount.negate(), "EFOX_PUT_ORDER", order.traceId)
        val limit = strategy.id == LIMIT_STRATEGY
        if (!limit || (if (side == BID) last <= price!! else last >= price!!)) {
            val at = if (limit) price!! else last
            order.filledAmount = amount
            order.averagePrice = at
            order.obtainedAmount = if (side == BID) amount.divide(at, 8, RoundingMode.DOWN) else amount * at
            order.status = 2
            credit(userId, if (side == BID) pair.base.assetId else pair.quote.assetId, order.obtainedAmount,
                "EFOX_ORDER_MATCHED", order.traceId)
        }
        return order
    }

    @Synchronized
    fun cancelSmart(order: SmartOrder) {
        if (order.status >= 2) return
        order.status = 3
        order.updatedAt = System.currentTimeMillis()
        credit(order.userId, if (order.side == BID) order.pair.quote.assetId else order.pair.base.assetId,
            order.amount - order.filledAmount, "EFOX_ORDER_CANCELED", order.traceId)
    }

    companion object {
        const val PENDING = "PENDING"
        const val DONE = "DONE"
        const val LIMIT = "LIMIT"
        const val MARKET = "MARKET"
        const val BID = "BID"
        const val ASK = "ASK"
        const val MARKET_STRATEGY = "market"
        const val LIMIT_STRATEGY = "limit"
        const val FOLLOW_STRATEGY = "follow"

        fun BigDecimal.plain(): String = stripTrailingZeros().toPlainString()

        fun MarketState.Pair.display() = "${base.symbol}/${quote.symbol}"
    }
}
