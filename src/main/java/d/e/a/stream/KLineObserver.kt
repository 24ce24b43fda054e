/*
 * Observer base bound to the "kline" event, receiving KLineStreamInfo payloads.
 */
package d.e.a.stream

import com.valroto.one.socket.model.KLineStreamInfo

abstract class KLineObserver : StreamObserver<KLineStreamInfo>("kline")
