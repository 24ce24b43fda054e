// Stand-in for the app's own server: the trade endpoints.
package stubserver

object TradeRoutes {
    fun install(s: StubServer) {
    }
}
