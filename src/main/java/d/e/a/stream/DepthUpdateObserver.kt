/*
 * Observer base bound to the "depth_update" event, receiving DepthUpdateStreamInfo payloads.
 */
package d.e.a.stream

import com.valroto.one.socket.model.DepthUpdateStreamInfo

abstract class DepthUpdateObserver : StreamObserver<DepthUpdateStreamInfo>("depth_update")
