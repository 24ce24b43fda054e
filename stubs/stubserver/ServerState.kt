// Stand-in for the app's own server: its in-memory state.
package stubserver

/**
 * What the server knows; each area keeps its part here.
 */
class ServerState {
    val startedAt = System.currentTimeMillis()
    val version = "1.0.0"

    val accounts = AccountState()
    val market = MarketState()

    val notifications = NotificationState()
    val web = WebState()
    val misc = MiscState()

    /** Balances per user id, then per asset id (shared by trade and wallet). */
    val balances = mutableMapOf<Int, MutableMap<String, java.math.BigDecimal>>()
    val wallet = WalletState(balances, market)
    val trade = TradeState(this)

    /** This server's own base URL, set when it starts. */
    var baseUrl = ""

    /** The web URLs handed out in the config, keyed as the app reads them, on this server. */
    fun hybridUrl() = linkedMapOf(
        "version_history" to "$baseUrl/web/version-history",
        "discuss" to "$baseUrl/web/discuss/{asset}",
        "asset_info" to "$baseUrl/web/asset-info/{asset-id}",
        "membership" to "$baseUrl/web/membership"
    )
}
