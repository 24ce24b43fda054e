/*
 * Wraps a Kotlin lambda as a Runnable so WebViewController can post it to a WebView.
 */
package app.web

class FunctionRunnable(private val action: () -> Unit) : Runnable {
    override fun run() {
        action()
    }
}
