// Stand-in for the app's own server: the notification endpoints.
package stubserver

object NotificationRoutes {
    fun install(s: StubServer) {
    }
}
