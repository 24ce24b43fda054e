/*
 * Observer base bound to the "24hr_ticker" event, receiving TickerStreamInfo payloads.
 */
package d.e.a.stream

import com.valroto.one.socket.model.TickerStreamInfo

abstract class TickerObserver : StreamObserver<TickerStreamInfo>("24hr_ticker")
