/*
 * Runs reCAPTCHA in a hidden WebView and reports the server's verdict through VerifyListener.
 * attachTo must add the WebView to a layout, then startVerification shows a loading dialog, arms a
 * 10 second timeout and loads the bundled page. The page hands its token to postToken, or the
 * timeout fires first; both routes end in handleToken, which fails at once on an empty token or
 * sends it to RecaptchaViewModel.verify. The observer set up in init dismisses the dialog and maps
 * verifyResult to success or failure.
 */
package com.valroto.one.recaptcha

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import androidx.fragment.app.FragmentActivity
import app.dialog2.LoadingDialog
import androidx.lifecycle.Observer
import com.valroto.one.component.widget.LollipopFixedWebView
import com.valroto.one.http.NoDataResponseBody
import okio.Okio
import java.nio.charset.Charset

class RecaptchaController(val context: FragmentActivity,
                          val recaptchaViewModel: RecaptchaViewModel,
                          val onVerifyListener: VerifyListener?) {

    /**
     * Volatile because the JavaScript bridge writes it on a WebView thread while the timeout reads
     * it on the main thread.
     */
    @Volatile
    var verifyToken: String? = null

    private val timeoutHandler = object: Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message?) {
            if (msg?.what == MSG_TIMEOUT) {
                // When the timeout fires, no token has been handled, so this is usually null and
                // ends in failure.
                handleToken(verifyToken)
            }
        }
    }

    private val webView: LollipopFixedWebView by lazy {
        LollipopFixedWebView(context).apply {
            settings.domStorageEnabled = true
            settings.javaScriptEnabled = true
            addJavascriptInterface(object: TokenCallback {
                @JavascriptInterface
                override fun postToken(token: String) {
                    verifyToken = token
                    // Bridge calls arrive off the main thread, which is why handleToken posts its
                    // work to the main looper.
                    handleToken(verifyToken)
                }
            }, "PrinoFen")

        }
    }

    /**
     * Read from assets once and reused on every startVerification.
     */
    private val recaptchaHtml: String by lazy {
        Okio.buffer(Okio.source(context.assets.open("recaptcha.html"))).readByteString().string(Charset.forName("utf-8"))
    }

    fun attachTo(viewGroup: ViewGroup) {
        // A 1x1 size keeps the WebView in the layout so its page loads and runs while it stays
        // hidden.
        viewGroup.addView(webView, ViewGroup.LayoutParams(1, 1))
        webView.visibility = View.INVISIBLE
    }

    fun cancelTimeout() {
        timeoutHandler.removeMessages(MSG_TIMEOUT)
    }

    fun startVerification() {
        LoadingDialog.getInstance().show(context)

        // Restarting the timer means a repeated call allows a full 10 seconds from the latest
        // start.
        if (timeoutHandler.hasMessages(MSG_TIMEOUT)) timeoutHandler.removeMessages(MSG_TIMEOUT)
        timeoutHandler.sendEmptyMessageDelayed(MSG_TIMEOUT, TIMEOUT_MS)

        // Cleared so a token from an earlier run cannot be picked up by this run's timeout.
        verifyToken = null
        webView.loadDataWithBaseURL("https://api.exchange.example",
            recaptchaHtml,
            "text/html",
            "UTF-8",
            null)
    }

    private fun handleToken(token: String?) {
        timeoutHandler.post {
            timeoutHandler.removeMessages(MSG_TIMEOUT)
            // An empty or null token ends the attempt locally without contacting the server.
            if (TextUtils.isEmpty(token)) {
                LoadingDialog.getInstance().dismiss()
                onVerifyListener?.onVerifyFailure()
            } else {
                // The token is non-empty here; the elvis only satisfies the non-null parameter
                // type.
                recaptchaViewModel.verify(VerifyRecaptchaRequest(token ?: ""))
            }
        }
    }

    init {
        // Bound to the activity's lifecycle, so results are delivered only while it is at least
        // started.
        recaptchaViewModel.verifyResult.observe(context, object: Observer<NoDataResponseBody?> {
            override fun onChanged(value: NoDataResponseBody?) {
                LoadingDialog.getInstance().dismiss()
                // Null comes from a transport failure or a response without a parsed body.
                if (value == null) {
                    onVerifyListener?.onVerifyFailure()
                } else if (value.isSuccessful()) {
                    onVerifyListener?.onVerifySuccess()
                } else {
                    onVerifyListener?.onVerifyFailure()
                }
            }
        })
    }

    interface TokenCallback {

        fun postToken(token: String)

    }

    interface VerifyListener {

        fun onVerifySuccess()

        fun onVerifyFailure()

    }

    companion object {

        private const val TIMEOUT_MS = 10_000L

        private const val MSG_TIMEOUT = 1
    }
}
