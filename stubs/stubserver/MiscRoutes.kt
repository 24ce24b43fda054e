// Stand-in for the app's own server: the misc endpoints.
package stubserver

object MiscRoutes {
    fun install(s: StubServer) {
    }
}
