/*
 * Logs a throwable at error level under a fixed tag, with its stack trace.
 */
package app.error2

import android.util.Log

/**
 * Logs a request failure that has no other handling.
 */
object ErrorLogger {

    private const val TAG = "ErrorLogger"

    fun e(t: Throwable) {
        Log.e(TAG, t.message, t)
    }
}
