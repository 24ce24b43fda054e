/*
 * Logs at debug, info, warn and error level; the plain forms use a fixed tag, the Tagged forms the
 * caller's.
 */
package app.util2

import android.util.Log

/**
 * Thin wrapper over android.util.Log. The untagged forms log under TAG. A null message is
 * logged as "null", since Log rejects a null message.
 */
object LogUtils {

    private const val TAG = "LogUtils"

    fun debug(msg: String?) {
        // toString on a null String? gives "null" here instead of throwing.
        Log.d(TAG, msg.toString())
    }

    fun debugTagged(tag: String, msg: String?) {
        Log.d(tag, msg.toString())
    }

    fun infoMessage(msg: String?) {
        Log.i(TAG, msg.toString())
    }

    fun infoTagged(tag: String, msg: String?) {
        Log.i(tag, msg.toString())
    }

    fun warn(msg: String?) {
        Log.w(TAG, msg.toString())
    }

    fun logError(msg: String?) {
        Log.e(TAG, msg.toString())
    }
}
