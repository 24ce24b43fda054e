/*
 * Observer base bound to the "24hr_ticker_all" event, receiving AllTickerStreamInfo payloads.
 */
package d.e.a.stream

import com.valroto.one.socket.model.AllTickerStreamInfo

abstract class AllTickerObserver : StreamObserver<AllTickerStreamInfo>("24hr_ticker_all")
