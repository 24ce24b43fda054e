/*
 * Observer base bound to the "trade" event, receiving TradeStreamInfo payloads.
 */
package d.e.a.stream

import com.valroto.one.socket.model.TradeStreamInfo

abstract class TradeObserver : StreamObserver<TradeStreamInfo>("trade")
