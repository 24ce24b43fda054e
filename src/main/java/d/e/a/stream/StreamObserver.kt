/*
 * Base for typed stream observers, matched to cached events by their streamEvent string.
 */
package d.e.a.stream

import com.valroto.one.socket.model.BaseStreamInfo

abstract class StreamObserver<out D : BaseStreamInfo>(val streamEvent: String) {
    abstract fun onData(data: @UnsafeVariance D)
}
