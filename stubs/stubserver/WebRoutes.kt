// Stand-in for the app's own server: the web endpoints.
package stubserver

object WebRoutes {
    fun install(s: StubServer) {
    }
}
