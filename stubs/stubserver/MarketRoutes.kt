// Stand-in for the app's own server: the market endpoints.
package stubserver

object MarketRoutes {
    fun install(s: StubServer) {
    }
}
