/*
 * Turns failures from network calls into toasts or registered callbacks. One object holds maps
 * from error codes to string resources and to listeners, plus a default message, all set up
 * through the setters before handleError runs. handleError checks connectivity first, then parses
 * an HTTP error body and acts on the first match among an HTTP-status listener, an error-code
 * listener, the extra callback and a toast.
 */
package app.error

import android.text.TextUtils
import androidx.annotation.StringRes
import app.util2.NetworkUtils
import app.util2.ToastUtils
import com.valroto.one.support.common.utils.JsonUtils
import com.valroto.one.support.framework.FoxRuntime
import com.valroto.one.support.framework.network.ErrorResponse
import retrofit2.HttpException

object ErrorHandler {

    interface ErrorListener {
        fun onError(httpCode: Int, errorResponse: ErrorResponse?)
    }

    private var errorHints: MutableMap<Int, Int> = mutableMapOf()
    private var errorCodeListeners: MutableMap<Int, ErrorListener> = mutableMapOf()
    private var httpCodeListeners: MutableMap<Int, ErrorListener> = mutableMapOf()
    private var defaultMessage = ""

    fun putErrorHint(errorCode: Int, @StringRes errorHint: Int): ErrorHandler {
        errorHints[errorCode] = errorHint
        return this
    }

    /**
     * Replaces the whole map, so hints added earlier with putErrorHint are dropped and later
     * putErrorHint calls write into the caller's map.
     */
    fun setErrorHints(errorHintMap: MutableMap<Int, Int>) {
        this.errorHints = errorHintMap
    }

    fun setErrorCodeListener(errorCode: Int, listener: ErrorListener) {
        errorCodeListeners[errorCode] = listener
    }

    fun setHttpCodeListener(httpCode: Int, listener: ErrorListener) {
        httpCodeListeners[httpCode] = listener
    }

    fun getDefaultMessage(): String {
        return defaultMessage
    }

    fun handleError(t: Throwable?): Boolean {
        return handleError(t, null)
    }

    /**
     * Returns true only when offline, after toasting defaultMessage; every other path returns
     * false, even when a listener took the error.
     */
    fun handleError(t: Throwable?, extra: ((httpCode: Int, errorResponse: ErrorResponse?) -> Boolean)?): Boolean {
        val context = FoxRuntime.application
        if (!NetworkUtils.isConnected(context)) {
            ToastUtils.showText(context, defaultMessage)
            return true
        }
        if (t is HttpException) {
            val error = t.response().errorBody()?.string()
            // A missing or empty body skips listeners and toasts entirely.
            if (TextUtils.isEmpty(error)) {
                // without response body
                return false
            }
            val errorResponse = JsonUtils.fromJson(error!!, ErrorResponse::class.java)
            if (httpCodeListeners[t.response().code()] != null) {
                httpCodeListeners[t.response().code()]?.onError(t.response().code(), errorResponse)
                return false
            }
            // A null response or null code looks up key 0, so a listener registered for 0 receives
            // those.
            if (errorCodeListeners[errorResponse?.code ?: 0] != null) {
                errorCodeListeners[errorResponse?.code ?: 0]?.onError(t.response().code(), errorResponse)
                return false
            }
            // Resource ids of 0 or below count as no hint; a positive id wins over the server's
            // hint, which in turn wins over msg.
            val hintString = (errorHints[errorResponse?.code] ?: 0).takeIf { it > 0 }?.let { context.getString(it) }
            if (extra == null) {
                if (TextUtils.isEmpty(hintString)) {
                    ToastUtils.showText(
                        context,
                        if (TextUtils.isEmpty(errorResponse?.hint)) (errorResponse?.msg
                                ?: "") else (errorResponse?.hint
                                ?: "")
                    )
                } else {
                    hintString?.let { ToastUtils.showText(context, it) }
                }
            } else {
                // Returning true from extra suppresses the toast.
                if (!extra.invoke(t.response().code(), errorResponse)) {
                    if (TextUtils.isEmpty(hintString)) {
                        ToastUtils.showText(context, if (TextUtils.isEmpty(errorResponse?.hint)) (errorResponse?.msg ?: "") else (errorResponse?.hint ?: ""))
                    } else {
                        hintString?.let { ToastUtils.showText(context, it) }
                    }
                }
            }
        } else {
            // Non-HTTP failures are only printed, never shown.
            t?.printStackTrace()
        }
        return false
    }

    fun setDefaultMessage(message: String){
        defaultMessage = message
    }
}
