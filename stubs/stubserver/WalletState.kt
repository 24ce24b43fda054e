// Stand-in for the app's own server: the wallet's assets, addresses and balance changes.
package stubserver

import java.math.BigDecimal
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import java.util.UUID

/**
 * The assets the wallet knows, each user's deposit addresses, address book, snapshots (balance
 * changes), pending deposits and asset options. Balances live in [ServerState.balances].
 */
class WalletState(private val balances: MutableMap<Int, MutableMap<String, BigDecimal>>, private val market: MarketState) {
    /**
     * One asset; [chainId] names the asset that pays its withdrawal [fee]; [memo] when deposits need
     * a memo (tag). [usd] is its price where the market has no USDT pair for it.
     */
    class Asset(
        val id: String, val chainId: String, val symbol: String, val name: String,
        val usd: Double, val fee: BigDecimal, val memo: Boolean = false
    )

    class Snapshot(
        val id: String, val userId: Int, val assetId: String, val amount: BigDecimal, val source: String,
        val createdAt: Long, val traceId: String, val opponentId: String?, val memo: String,
        val transactionHash: String = "", val insideMixin: Boolean = false
    )

    class AddressEntry(val id: String, val userId: Int, var assetId: String, var label: String,
                       var destination: String, var tag: String)

    class PendingDeposit(val userId: Int, val assetId: String, val amount: BigDecimal, var confirmations: Int,
                         val threshold: Int, val sender: String, val hash: String, val createdAt: Long)

    val assets = mutableListOf(
        Asset(BTC, BTC, "BTC", "Bitcoin", 0.0, BigDecimal("0.0005")),
        Asset(ETH, ETH, "ETH", "Ethereum", 0.0, BigDecimal("0.005")),
        Asset(USDT, ETH, "USDT", "Tether USD", 1.0, BigDecimal("0.005")),
        Asset(XIN, ETH, "XIN", "Mixin", 0.0, BigDecimal("0.005")),
        Asset(EOS, EOS, "EOS", "EOS", 0.8, BigDecimal("0.1"), memo = true)
    )
    val snapshots = mutableListOf<Snapshot>()
    val addressBook = mutableListOf<AddressEntry>()
    val pending = mutableListOf<PendingDeposit>()
    /** Per user, the asset ids hidden from the wallet list. */
    val hidden = mutableMapOf<Int, MutableSet<String>>()
    /** The balances of linked Mixin accounts, by their open id: what the wallet sent them. */
    val mixinBalances = mutableMapOf<String, MutableMap<String, BigDecimal>>()

    fun asset(id: String?) = assets.firstOrNull { it.id == id }

    /** The last trade price of the asset's USDT pair, else its own price. */
    fun priceUsd(a: Asset): Double = market.pairs["${a.symbol}-USDT"]?.trades?.lastOrNull()?.price?.toDouble() ?: a.usd

    /** The change over the last day of trades on the asset's USDT pair, as a fraction. */
    fun change(a: Asset): Double = market.pairs["${a.symbol}-USDT"]?.day(System.currentTimeMillis())
        ?.takeIf { it.isNotEmpty() }?.let { it.last().price.toDouble() / it.first().price.toDouble() - 1 } ?: 0.0

    fun btcPrice() = priceUsd(asset(BTC)!!)

    /** CNY per USD: the wallet's "price" fields are in CNY. */
    private fun cny() = market.cnyRates["USD"] ?: 1.0

    fun balance(userId: Int, assetId: String): BigDecimal = balances[userId]?.get(assetId) ?: BigDecimal.ZERO

    /** The user's deposit address on the asset's chain: assets of one chain share it; memo chains share one account and tell users apart by tag. */
    fun destination(userId: Int, asset: Asset): String {
        val h = hash("${asset.chainId}/$userId")
        return when {
            asset.memo -> "prinofenwallet"
            asset.chainId == BTC -> "bc1q" + h.take(38)
            else -> "0x" + h.take(40)
        }
    }

    fun tag(userId: Int, asset: Asset): String = if (asset.memo) (100000 + userId).toString() else ""

    /** The user whose deposit address (and tag) this is, if any. */
    fun ownerOf(users: AccountState, asset: Asset, destination: String?, tag: String?): Int? = users.users.map { it.id }
        .firstOrNull { destination(it, asset) == destination && (!asset.memo || tag(it, asset) == tag) }

    /** Changes a balance and writes its snapshot. */
    fun move(userId: Int, assetId: String, amount: BigDecimal, source: String, traceId: String,
             opponentId: String? = null, memo: String = "", hash: String = ""): Snapshot {
        balances.getOrPut(userId) { mutableMapOf() }[assetId] = balance(userId, assetId).add(amount)
        return Snapshot(UUID.randomUUID().toString(), userId, assetId, amount, source, System.currentTimeMillis(),
            traceId, opponentId, memo, hash).also { snapshots.add(it) }
    }

    /** A deposit seen on chain: pending until it has [threshold] confirmations, then credited. */
    fun deposit(userId: Int, assetId: String, amount: BigDecimal, confirmations: Int, threshold: Int = 6): PendingDeposit {
        val d = PendingDeposit(userId, assetId, amount, confirmations, threshold, "sender-" + userId,
            hash(UUID.randomUUID().toString()), System.currentTimeMillis())
        if (confirmations >= threshold) move(userId, assetId, amount, "DEPOSIT_CONFIRMED", UUID.randomUUID().toString(), hash = d.hash)
        else pending.add(d)
        return d
    }

    fun assetJson(userId: Int, a: Asset): Map<String, Any?> {
        val chain = asset(a.chainId)!!
        val btc = btcPrice()
        return mapOf(
            "asset_id" to a.id, "chain_id" to a.chainId, "name" to a.name, "symbol" to a.symbol, "icon" to "",
            "balance" to balance(userId, a.id).toDouble(), "price" to priceUsd(a) * cny(), "price_usd" to priceUsd(a),
            "price_btc" to priceUsd(a) / btc, "change" to change(a), "change_usd" to change(a),
            "change_btc" to (1 + change(a)) / (1 + change(asset(BTC)!!)) - 1,
            "destination" to destination(userId, a), "tag" to tag(userId, a),
            "account_name" to if (a.memo) destination(userId, a) else null,
            "account_tag" to if (a.memo) tag(userId, a) else null,
            "chain" to mapOf("asset_id" to chain.id, "symbol" to chain.symbol, "icon" to ""),
            "option" to mapOf("hide" to (hidden[userId]?.contains(a.id) == true)), "confirmations" to 6
        )
    }

    fun snapshotJson(s: Snapshot, users: AccountState): Map<String, Any?> {
        val a = asset(s.assetId)
        val opponent = s.opponentId?.let { id -> users.users.firstOrNull { walletId(it.id) == id } }
        return mapOf(
            "snapshot_id" to s.id, "amount" to s.amount.toDouble(), "source" to s.source, "opponent_id" to s.opponentId,
            "transaction_hash" to s.transactionHash, "create_at" to s.createdAt.toString(), "inside_mixin" to s.insideMixin,
            "user_id" to walletId(s.userId), "asset_id" to s.assetId, "trace_id" to s.traceId, "memo" to s.memo,
            "asset" to a?.let { mapOf("asset_id" to it.id, "symbol" to it.symbol, "name" to it.name, "chain_id" to it.chainId,
                "price_usd" to priceUsd(it), "price_btc" to priceUsd(it) / btcPrice(), "icon" to "") },
            "opponent" to opponent?.let { mapOf("avatar" to it.avatar, "fullname" to it.fullname) }
        )
    }

    companion object {
        /** The market's coin ids (MarketState.coin), so trades and the wallet move the same balances. */
        const val BTC = "asset-btc"
        const val ETH = "asset-eth"
        const val USDT = "asset-usdt"
        const val XIN = "asset-xin"
        const val EOS = "asset-eos"

        /** The id a user is known by to other wallet users (UserInfoV2.wallet_id). */
        fun walletId(userId: Int) = "w$userId"

        fun time(millis: Long): String = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'").apply {
            timeZone = TimeZone.getTimeZone("UTC")
        }.format(Date(millis))

        fun hash(s: String): String =
            MessageDigest.getInstance("SHA-256").digest(s.toByteArray()).joinToString("") { "%02x".format(it) }
    }
}
