// Stand-in for the app's own server: the endpoints it answers, by area.
package stubserver

object Routes {
    fun install(s: StubServer) {
        config(s)
        AccountRoutes.install(s)
        MarketRoutes.install(s)
        TradeRoutes.install(s)
        WalletRoutes.install(s)
        WebRoutes.install(s)
        NotificationRoutes.install(s)
        MiscRoutes.install(s)
    }

    /** GET /api/v2/config and the health check GET /api/v2/hc. */
    private fun config(s: StubServer) {
        s.route("GET", "/api/v2/config") {
            s.ok(mapOf("ios_version" to s.state.version, "public_key" to "", "hybrid_url" to s.state.hybridUrl()))
        }
        s.route("GET", "/api/v2/hc") {
            s.ok(mapOf("duration" to (System.currentTimeMillis() - s.state.startedAt) / 1000, "version" to s.state.version))
        }
    }
}
