/*
 * Shows the reCAPTCHA page from a bundled HTML asset in a visible WebView, with a button that
 * reloads it. initView enables JavaScript and DOM storage, registers a JavaScript bridge and a
 * page client, then loads the asset text under a fixed base URL.
 */
package com.valroto.one.recaptcha

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import app.ui.util.getActivityViewModel
import com.valroto.one.account.R
import com.valroto.one.delegate.BaseActivity
import okio.Okio
import java.nio.charset.Charset

class RecaptchaActivity : BaseActivity() {

    companion object {

        fun launch(context: Context) {
            context.startActivity(Intent(context, RecaptchaActivity::class.java))
        }
    }

    private val recaptchaWebView: WebView by lazy { findViewById(R.id.recaptcha_webview) }

    private val reloadBtn: Button by lazy { findViewById(R.id.reload) }

    /**
     * Scoped to the activity, so fragments asking for the same class share this instance.
     */
    private val recaptchaViewModel: RecaptchaViewModel by lazy {
        getActivityViewModel(this, RecaptchaViewModel::class.java)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_recaptcha
    }

    override fun initView() {
        recaptchaWebView.settings.domStorageEnabled = true
        recaptchaWebView.settings.javaScriptEnabled = true
        // The object becomes a global with this name in the page's JavaScript, which reaches
        // postToken through it.
        recaptchaWebView.addJavascriptInterface(TokenBridgeImpl(), "PrinoFen")
        recaptchaWebView.webViewClient = PageLoadClient()
        // Reads the whole asset into memory and decodes it as UTF-8.
        val input = Okio.buffer(Okio.source(assets.open("recaptcha.html"))).readByteString().string(Charset.forName("utf-8"))
        // Loading with a base URL gives the page that origin instead of a data URL origin.
        recaptchaWebView.loadDataWithBaseURL("https://api.exchange.example", input, "text/html", "UTF-8", null)

        reloadBtn.setOnClickListener {
            recaptchaWebView.reload()
        }
    }

    override fun initData() {
    }

    interface TokenBridge {

        @JavascriptInterface
        fun postToken(token: String)

    }

    class TokenBridgeImpl: TokenBridge {
        /**
         * Repeated here because WebView checks the annotation on the implementing class's method,
         * and Java method annotations are not inherited by overrides.
         */
        @JavascriptInterface
        override fun postToken(token: String) {

        }
    }

    class PageLoadClient: WebViewClient() {


        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
        }

    }


}
