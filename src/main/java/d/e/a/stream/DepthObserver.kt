/*
 * Observer base bound to the "depth" event, receiving DepthStreamInfo payloads.
 */
package d.e.a.stream

import com.valroto.one.socket.model.DepthStreamInfo

abstract class DepthObserver : StreamObserver<DepthStreamInfo>("depth")
