/*
 * Runs PIN entry: a setup popup collects a new PIN for a caller callback, and a confirm popup
 * either takes a typed PIN or, when fingerprint hardware and stored encrypted credentials exist,
 * decrypts the PIN by fingerprint and sends it down the same confirm path. Process-wide state
 * lives in the companion: the last accepted PIN and its type in volatile fields, and the
 * ciphertext and IV in SharedPrefs. showConfirm and showSetup store the callback before opening a
 * window, because the window handlers read it only when input finishes. showConfirmWithListener
 * wraps a listener in a callback that verifies the PIN with the server and updates the cached PIN.
 */
package com.valroto.one.pin

import android.app.Activity
import android.os.Build
import android.text.TextUtils
import android.view.Gravity
import android.widget.PopupWindow
import androidx.core.hardware.fingerprint.FingerprintManagerCompat
import androidx.core.os.CancellationSignal
import app.dialog2.LoadingDialog
import app.error2.HttpErrorHandler
import app.prefs.SharedPrefs
import app.util2.LogUtils
import app.util2.ToastUtils
import com.valroto.one.account.R
import com.valroto.one.http.NoDataResponseBody
import com.valroto.one.pin.model.PinRequest
import com.valroto.one.support.framework.FoxRuntime
import com.valroto.one.support.framework.network.APILoader
import com.valroto.one.toolkit.biometrics.FingerprintDialog
import com.valroto.one.toolkit.biometrics.FingerprintHelper
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PinManager {
    /**
     * Recreated on every showConfirmWindow call, so clearInput, showErrorMessage and
     * dismissConfirmWindow act on the latest instance and do nothing before the first show.
     */
    var confirmWindow: PinConfirmWindow? = null
    var setupWindow: PinSetupWindow? = null
    /**
     * Receives the setup window's firstPin and pinType when its input finishes; replaced by
     * showSetup.
     */
    var newPinCallback: (String, Int) -> Unit = { _, _ -> }
    /**
     * Shared by typed and fingerprint-decrypted entry, so both paths reach the same handler;
     * replaced by showConfirm.
     */
    var confirmCallback: (String, Int) -> Unit = { _, _ -> }
    /**
     * Rebuilt from the application context on each showConfirmWindow call.
     */
    var fingerprintHelper: FingerprintHelper? = null

    /**
     * Lazy, so the loader is built only when the first verification request is sent.
     */
    private val apiLoader by lazy { APILoader() }

    companion object {
        const val IV_KEY = "pin_iv"
        const val CRYPTO_KEY = "pin_crypto"

        const val ALIAS_KEY = "pin_alias"
        const val FINGERPRINT_KEY = "pin_fingerprint"

        @Volatile
        var pin: String? = null
            set(value) {
                field = value
            }

        @Volatile
        var isPinVerified: Boolean = false

        /**
         * Type sent with the PIN; overwritten with the type of the last accepted PIN and passed to
         * the confirm window and the fingerprint path.
         */
        @Volatile
        var pinType: Int = 1

        /**
         * False for both null and empty, since TextUtils.isEmpty treats them alike.
         */
        fun hasPin(): Boolean {
            return !TextUtils.isEmpty(pin)
        }

        /**
         * Reading checks contains first, so a missing entry yields null; assigning null removes
         * the entry instead of storing a null value.
         */
        var storedIv: String?
            get() {
                val sp = FoxRuntime.application.let { SharedPrefs.getInstance(it) }
                return if (sp.contains(IV_KEY)) sp.getString(IV_KEY, null) else null
            }
            set(value) {
                val sp = FoxRuntime.application.let { SharedPrefs.getInstance(it) }
                if (value == null) {
                    sp.remove(IV_KEY)
                } else {
                    sp.putString(IV_KEY, value)
                }
            }

        /**
         * Ciphertext paired with storedIv, using the same null-means-remove rule.
         */
        var storedCrypto: String?
            get() {
                val sp = FoxRuntime.application.let { SharedPrefs.getInstance(it) }
                return if (sp.contains(CRYPTO_KEY)) sp.getString(CRYPTO_KEY, null) else null
            }
            set(value) {
                val sp = FoxRuntime.application.let { SharedPrefs.getInstance(it) }
                if (value == null) {
                    sp.remove(CRYPTO_KEY)
                } else {
                    sp.putString(CRYPTO_KEY, value)
                }
            }

        /**
         * Both entries must exist; a half-stored pair, such as an IV alone, reports false so
         * fingerprint unlock is not offered.
         */
        fun hasStoredCredentials(): Boolean {
            val sp = FoxRuntime.application.let { SharedPrefs.getInstance(it) }
            return sp.contains(CRYPTO_KEY) && sp.contains(IV_KEY)
        }

        /**
         * After this, hasStoredCredentials is false and later confirms go straight to typed input.
         */
        fun clearCredentials() {
            storedCrypto = null
            storedIv = null
        }
    }

    /**
     * Dims the whole activity to 0.65 alpha while a popup is open; resetWindowAlpha restores 1.0
     * from the dismiss listeners.
     */
    private fun dimWindow(activity: Activity) {
        val lp = activity.window.attributes
        lp.alpha = 0.65f
        activity.window.attributes = lp
    }

    private fun resetWindowAlpha(activity: Activity) {
        val lp = activity.window.attributes
        lp.alpha = 1.0f
        activity.window.attributes = lp
    }

    /**
     * Shows a loading dialog, sends the PIN both as an argument and inside a PinRequest body, and
     * reports the outcome to the listener.
     */
    private fun makeConfirmCallback(
        activity: Activity,
        pinListener: PinListener
    ): (String, Int) -> Unit {
        return { pin: String, type: Int ->
            LoadingDialog.getInstance().show(activity)
            apiLoader.create(PinAPI::class.java)
                .verifyPin(pin, PinRequest(pin, type))
                .enqueue(object : Callback<NoDataResponseBody?> {
                    override fun onFailure(
                        call: Call<NoDataResponseBody?>,
                        t: Throwable
                    ) {
                        // On failure the cached PIN is dropped, the digits are wiped, and the
                        // message mapped from the throwable is shown before the listener gets the
                        // numeric code.
                        LoadingDialog.getInstance().dismiss()
                        PinManager.pin = null
                        clearInput()
                        HttpErrorHandler.getErrorMessageResId(t)
                            .let { FoxRuntime.application.getString(it) }
                            .also { showErrorMessage(it) }
                        pinListener.onError(HttpErrorHandler.getErrorCode(t))
                    }

                    override fun onResponse(
                        call: Call<NoDataResponseBody?>,
                        response: Response<NoDataResponseBody?>
                    ) {
                        // The PIN and type are cached first so hasPin is already true when the
                        // listener runs after the window closes.
                        LoadingDialog.getInstance().dismiss()
                        PinManager.pin = pin
                        pinType = type
                        dismissConfirmWindow()
                        pinListener.onSuccess(pin, type)
                    }
                })
        }
    }

    /**
     * Every fallback (unreadable credentials, failed match, invalidated key, cancelled dialog)
     * ends by showing the same typed-PIN popup.
     */
    fun showConfirmWindow(activity: Activity) {
        confirmWindow = PinConfirmWindow(activity).apply {
            isOutsideTouchable = true
            updateType(pinType)
        }
        dimWindow(activity)
        confirmWindow?.setOnDismissListener {
            resetWindowAlpha(activity)
        }
        // The lambda reads confirmCallback at call time, so a callback set by showConfirm just
        // before this still applies.
        confirmWindow?.onConfirm = { pin, type ->
            confirmCallback.invoke(pin, type)
        }

        fingerprintHelper = FingerprintHelper(activity.applicationContext)
        // Fingerprint unlock is only offered on API 23+ with stored encrypted credentials
        val isAndroidMSupport =
            Build.VERSION.SDK_INT >= 23 && hasStoredCredentials() && fingerprintHelper != null
                && fingerprintHelper!!.isHardwareDetected()
                && fingerprintHelper!!.hasEnrolledFingerprints()
                && fingerprintHelper!!.isKeyguardSecure()
        if (isAndroidMSupport) {
            val encryptedEncodedString = storedCrypto
            val ivEncodedString = storedIv
            val cancellationSignal = CancellationSignal()
            // If either value reads back null, both entries are removed so the pair stays
            // consistent, and the typed popup is shown.
            if (encryptedEncodedString == null || ivEncodedString == null) {
                storedCrypto = null
                storedIv = null
                confirmWindow?.showAtLocation(
                    activity.window.decorView, Gravity.BOTTOM, 0, 0
                )
            } else {
                val dialog = FingerprintDialog(activity)
                // The callback is registered and decryption started only once the dialog is
                // visible, so status messages have somewhere to appear.
                dialog.setOnShowListener {
                    fingerprintHelper?.setCallback(object : FingerprintHelper.FingerprintCallback {
                        override fun onAuthenticationError(errMsgId: Int, errString: CharSequence?) {
                            dialog.showMessage(errString?.toString())
                        }

                        // One failed match abandons fingerprint and falls back to the typed popup.
                        override fun onAuthenticationFailed() {
                            ToastUtils.showText(activity, activity.getString(R.string.comm_failed))
                            dialog.cancel()
                            confirmWindow?.showAtLocation(
                                activity.window.decorView, Gravity.BOTTOM, 0, 0
                            )
                        }

                        override fun onAuthenticationSucceeded(result: FingerprintManagerCompat.AuthenticationResult?) {
                            dialog.showSuccess()
                            dialog.dismiss()
                        }

                        // The decrypted PIN takes the same confirmCallback path as typed input,
                        // with the current pinType.
                        override fun onDecrypted(decrypted: String) {
                            confirmCallback.invoke(decrypted, pinType)
                        }

                        // The key can no longer be used, so the stored pair is cleared and later
                        // confirms skip fingerprint until new credentials are saved.
                        override fun onKeyInvalidated() {
                            ToastUtils.showText(
                                activity,
                                activity.getString(R.string.fingerprint_expired)
                            )
                            clearCredentials()
                            dialog.cancel()
                            confirmWindow?.showAtLocation(
                                activity.window.decorView, Gravity.BOTTOM, 0, 0
                            )
                        }

                        override fun onAuthenticationHelp(helpMsgId: Int, helpString: CharSequence?) {
                            dialog.showMessage(helpString?.toString())
                        }
                    })
                    // Uses the fixed ALIAS_KEY with the stored ciphertext and IV; the signal lets
                    // the dismiss listener stop a pending read.
                    fingerprintHelper?.decrypt(
                        ALIAS_KEY,
                        encryptedEncodedString,
                        ivEncodedString,
                        cancellationSignal
                    )
                }
                dialog.setOnCancelListener {
                    confirmWindow?.showAtLocation(
                        activity.window.decorView, Gravity.BOTTOM, 0, 0
                    )
                }
                // Any dismissal restores alpha and stops authentication still in progress; the
                // check avoids cancelling a signal twice.
                dialog.setOnDismissListener {
                    resetWindowAlpha(activity)
                    if (!cancellationSignal.isCanceled) {
                        cancellationSignal.cancel()
                    }
                }
                dialog.show()
            }
        } else {
            confirmWindow?.showAtLocation(
                activity.window.decorView, Gravity.BOTTOM, 0, 0
            )
        }
    }

    /**
     * The callback is stored before the window opens because onConfirm reads confirmCallback only
     * when input arrives.
     */
    fun showConfirm(
        activity: Activity,
        callback: (String, Int) -> Unit = { _, _ -> }
    ) {
        confirmCallback = callback
        showConfirmWindow(activity)
    }

    fun showSetupWindow(activity: Activity) {
        setupWindow = PinSetupWindow(activity).apply {
            isOutsideTouchable = true
        }
        // Setup never dims the activity, so its dismiss listener has nothing to restore.
        setupWindow?.setOnDismissListener(PopupWindow.OnDismissListener { })
        // firstPin and pinType are read when input finishes, not when the window is built.
        setupWindow?.let { window ->
            window.onInputFinish = {
                LogUtils.infoMessage("onInputFinish in pinManager")
                newPinCallback.invoke(window.firstPin, window.pinType)
            }
        }
        setupWindow?.showAtLocation(
            activity.window.decorView, Gravity.BOTTOM, 0, 0
        )
    }

    fun showSetup(
        activity: Activity,
        callback: (String, Int) -> Unit = { _, _ -> }
    ) {
        newPinCallback = callback
        showSetupWindow(activity)
    }

    /**
     * Clears only the confirm window's digits; setup input is untouched.
     */
    fun clearInput() {
        confirmWindow?.numberView?.clear()
    }

    /**
     * False when no window has been created yet.
     */
    fun isConfirmShowing(): Boolean = confirmWindow?.isShowing ?: false

    fun isSetupShowing(): Boolean = setupWindow?.isShowing ?: false

    fun showConfirmWithListener(
        activity: Activity,
        listener: PinListener
    ) {
        // The listener hears onSuccess only after the server call returns a response, and onError
        // after a failure.
        showConfirm(activity, makeConfirmCallback(activity, listener))
    }

    /**
     * Digits are cleared before the message so the user re-enters from empty.
     */
    fun showErrorMessage(msg: String?) {
        confirmWindow?.numberView?.clear()
        confirmWindow?.showError(msg)
    }

    fun dismissConfirmWindow() {
        confirmWindow?.dismiss()
    }

    fun dismissSetupWindow() {
        setupWindow?.dismiss()
    }

    /**
     * onError has an empty default body, so implementers need only onSuccess.
     */
    interface PinListener {
        fun onSuccess(pin: String, type: Int)

        fun onError(code: Int) {}
    }
}
