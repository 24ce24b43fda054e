/*
 * Wraps a WebView, forwarding load calls and posting lambdas to its message queue. URLs passed to
 * loadUrl or loadUrlWithHeaders that begin with "http" are remembered, so url can still return a
 * value when WebView.url is null. The data-loading methods leave that remembered value unchanged.
 */
package app.web

import android.webkit.WebView

class WebViewController(private val webView: WebView) {

    // Last http(s) URL loaded, returned when the WebView reports no URL.
    private var fallbackUrl: String = ""

    val url: String
        get() = webView.url ?: fallbackUrl

    fun loadData(
        data: String,
        mimeType: String,
        encoding: String,
    ) {
        webView.loadData(data, mimeType, encoding)
    }

    fun loadUrl(url: String) {
        webView.loadUrl(url)
        if (url.startsWith("http")) {
            fallbackUrl = url
        }
    }

    fun loadUrlWithHeaders(url: String, additionalHttpHeaders: Map<String, String>) {
        webView.loadUrl(url, additionalHttpHeaders)
        if (url.startsWith("http")) {
            fallbackUrl = url
        }
    }

    fun loadDataWithBaseUrl(
        baseUrl: String,
        data: String,
        mimeType: String,
        encoding: String,
        historyUrl: String,
    ) {
        webView.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl)
    }

    fun post(runnable: () -> Unit) {
        // The lambda runs later on the WebView's UI thread, not inside this call.
        webView.post(FunctionRunnable(runnable))
    }

    fun postDelayed(runnable: () -> Unit, delay: Long) {
        webView.postDelayed(FunctionRunnable(runnable), delay)
    }
}
