// Stand-in for the app's own server: the wallet endpoints.
package stubserver

object WalletRoutes {
    fun install(s: StubServer) {
    }
}
