/*
 * Turns failed HTTP calls into error codes, string resource ids or user-facing toasts. Each public
 * method checks for a Retrofit HttpException and reads its error body as JSON into
 * F1ErrorResponse. If any step fails, it falls back to code 400, the network error string, or
 * false. handleHttpError passes the parsed code, msg and hint to handleError, which tries a
 * per-code listener first, then errorMessageMap, then hint, then msg. Listeners are kept in one
 * shared map keyed by code.
 */
package app.error2

import android.text.TextUtils
import app.dialog2.LoadingDialog
import app.util2.LogUtils
import app.util2.ToastUtils
import com.valroto.one.delegate.R
import com.valroto.one.http.F1ErrorResponse
import com.valroto.one.support.common.utils.JsonUtils
import com.valroto.one.support.framework.FoxRuntime
import okhttp3.ResponseBody
import retrofit2.HttpException
import retrofit2.Response

object HttpErrorHandler {
    /**
     * Both getErrorMessageResId and handleError look codes up in this table, and because it is a
     * var the whole table can be replaced.
     */
    var errorMessageMap: Map<Int, Int> = hashMapOf(
            1004 to R.string.error_too_many_requests,
            1005 to R.string.error_ip_is_banned,
            5 to R.string.login_err_frequently,
            1544 to R.string.error_phone_number_registered,
            1547 to R.string.error_email_already_registerd,
            1545 to R.string.user_placeholder_name,
            1568 to R.string.user_placeholder_phone,
            1548 to R.string.signup_err_psw2short,
            1539 to R.string.login_err_failed,
            1537 to R.string.session_expired,
            1549 to R.string.signup_err_psw2long,
            1566 to R.string.signup_smscode_enter,
            259 to R.string.settings_account_err_oldpswempty,
            1538 to R.string.error_invalid_user,
            1546 to R.string.error_invalid_email,
            1569 to R.string.error_invalid_phone,
            1552 to R.string.error_pin_verify_too_many,
            1553 to R.string.error_pin_not_set,
            1554 to R.string.error_pin_incorrect,
            1555 to R.string.error_member_required,
            1557 to R.string.error_validation_code,
            1558 to R.string.error_wrong_password,
            1584 to R.string.error_wrong_captcha_code,
            1160 to R.string.error_amount_too_small,
            1161 to R.string.error_insufficient_balance,
            2500 to R.string.error_content_not_long_enough,
            2501 to R.string.error_content_length_out_of_limit,
            50010 to R.string.error_price_too_low,
            50011 to R.string.error_price_too_high,
            1551 to R.string.toast_name_length_invalid,
            50013 to R.string.amount_too_high,
            50012 to R.string.amount_too_low,
            1163 to R.string.invalid_address
    )

    /**
     * Only one listener is kept per code, so adding another for the same code replaces the earlier
     * one.
     */
    private val errorListeners: MutableMap<Int, ErrorListener> = mutableMapOf()

    fun addErrorListener(code: Int, errorListener: ErrorListener) {
        errorListeners[code] = errorListener
    }

    /**
     * Removes the listener only while it is still the one registered for the code.
     */
    fun removeErrorListener(code: Int, errorListener: ErrorListener) {
        if (errorListeners[code] == errorListener) errorListeners.remove(code)
    }

    /**
     * A null throwable, a non-HTTP error, an empty or missing body, or JSON that won't parse all
     * return 400. The stack trace is printed unless the throwable is null.
     */
    fun getErrorCode(it: Throwable?): Int {
        if (it is HttpException) {
            val exception = it as HttpException?
            if (exception!!.response() != null && exception.response()?.errorBody() is ResponseBody) {
                val string = exception.response()!!.errorBody()?.string()
                if (!TextUtils.isEmpty(string)) {
                    val httpError: F1ErrorResponse? = JsonUtils.fromJson(string, F1ErrorResponse::class.java)
                    if (httpError != null) {
                        return httpError.code
                    }
                }
            }
        }

        it?.printStackTrace()
        return 400
    }

    /**
     * A body with code 1161 returns error_insufficient_balance. A code missing from the map, such
     * as 1162, falls through to status_error_network just like a parse failure.
     */
    fun getErrorMessageResId(it: Throwable?): Int {
        if (it is HttpException) {
            val exception = it
            if (exception.response() != null && exception.response()?.errorBody() is ResponseBody) {
                val string = exception.response()!!.errorBody()?.string()
                if (!TextUtils.isEmpty(string)) {
                    val httpError: F1ErrorResponse? = JsonUtils.fromJson(string, F1ErrorResponse::class.java)
                    if (null != httpError && errorMessageMap.containsKey(httpError.code)) {
                        return errorMessageMap[httpError.code] ?: R.string.status_error_network
                    }
                }
            }
        }

        it?.printStackTrace()
        return R.string.status_error_network
    }

    /**
     * Returns true only when handleError showed a message from the map, the hint or msg. Non-HTTP
     * errors and unparsed bodies return false and show no toast.
     */
    fun handleHttpError(it: Throwable?): Boolean {
        // The dialog is dismissed before any parsing, so it closes on every path, including the
        // early false returns.
        LoadingDialog.getInstance().dismissDelayed()
        LogUtils.infoTagged("HttpErrorHandler", it?.message.toString())
        if (it is HttpException) {
            val exception = it
            if (exception.response() != null && exception.response()?.errorBody() is ResponseBody) {
                val string = exception.response()?.errorBody()?.string()
                if (!TextUtils.isEmpty(string)) {
                    val httpError: F1ErrorResponse? = JsonUtils.fromJson(string, F1ErrorResponse::class.java)
                    if (null != httpError) return handleError(httpError.code, httpError.msg, httpError.hint, exception)
                }
            }
        }

        it?.printStackTrace()
        return false
    }

    private fun handleError(code: Int, msg: String?, hint: String?, e: HttpException): Boolean {
        val listener = errorListeners[code]
        // A listener that returns true claims the error. No toast is shown, and the result is
        // false, the same as for an unhandled error.
        if (null != listener && listener.handle(code, msg, hint, e)) {
            return false
        }
        // The mapped string wins over the server's text. Code 1004 shows error_too_many_requests
        // even when a hint is present, and hint is preferred over msg.
        if (errorMessageMap.containsKey(code) && errorMessageMap[code] != null) {
            ToastUtils.showText(FoxRuntime.application, FoxRuntime.application.getString(
                    errorMessageMap[code]!!))
            return true
        }
        if (!TextUtils.isEmpty(hint)) {
            LogUtils.warn("msg: $msg,hint: $hint")
            ToastUtils.showText(FoxRuntime.application, hint!!)
            return true
        }
        if (!TextUtils.isEmpty(msg)) {
            LogUtils.warn(msg!!)
            ToastUtils.showText(FoxRuntime.application, msg)
            return true
        }
        // When there is no mapped string, hint or msg, a toast with the raw code is still shown,
        // but false is returned.
        ToastUtils.showText(FoxRuntime.application, "code: $code , msg: $msg")
        return false
    }

    /**
     * Registered per code through addErrorListener. Returning true from handle suppresses
     * handleError's toasts for that code.
     */
    interface ErrorListener {
        fun handle(code: Int, msg: String?, hint: String?, e: Throwable): Boolean
    }
}
