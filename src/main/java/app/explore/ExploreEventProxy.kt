/*
 * Receiver to which the event bus forwards each dispatched sink and route request.
 */
package app.explore

import android.content.Context

interface ExploreEventProxy {
    fun onEvent(eventChannelName: String, eventSink: ExploreEventSink)

    fun onOpenRoute(context: Context, route: String, args: String)
}
