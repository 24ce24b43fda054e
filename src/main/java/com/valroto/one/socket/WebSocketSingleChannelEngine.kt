/*
 * Wraps one OkHttp WebSocket; open and close work as a pair, and the held socket shows whether one
 * is live.
 */
package com.valroto.one.socket

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocket
import okhttp3.WebSocketListener

/**
 * One WebSocket for one stream URL (the topic is in the URL, so no subscribe message is sent).
 * open() connects unless already open; close() closes the socket normally, which ends the
 * subscription.
 */
class WebSocketSingleChannelEngine(
    private val url: String,
    private val client: OkHttpClient,
    private val listener: WebSocketListener
) {

    private var webSocket: WebSocket? = null

    fun open() {
        // A second open while a socket is held is ignored.
        if (webSocket != null) return
        val request = Request.Builder().url(url).build()
        webSocket = client.newWebSocket(request, listener)
    }

    fun close() {
        webSocket?.close(NORMAL_CLOSURE, null)
        // Clearing the field lets a later open() connect again.
        webSocket = null
    }

    companion object {
        private const val NORMAL_CLOSURE = 1000
    }
}
