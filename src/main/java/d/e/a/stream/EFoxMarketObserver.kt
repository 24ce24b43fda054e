/*
 * Observer base bound to the "efox_market" event, receiving EFoxMarketInfo payloads.
 */
package d.e.a.stream

import com.valroto.one.socket.model.EFoxMarketInfo

abstract class EFoxMarketObserver : StreamObserver<EFoxMarketInfo>("efox_market")
