// Stand-in for the app's own server: the account endpoints.
package stubserver

object AccountRoutes {
    fun install(s: StubServer) {
    }
}
