/*
 * Holds WebView console messages, error pairs and request-response pairs in shared, unsynchronized
 * lists that grow until clearAll empties all three.
 */
package d.e.a.weblog

import android.webkit.ConsoleMessage
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse

import kotlin.Pair

object WebLogs {
  val consoleMessages = mutableListOf<ConsoleMessage?>()
  val errorMessages = mutableListOf<Pair<Int?, CharSequence?>>()
  val resourceResponses = mutableListOf<Pair<WebResourceRequest?, WebResourceResponse?>>()
  fun clearAll() {
    consoleMessages.clear()
    errorMessages.clear()
    resourceResponses.clear()
  }
}
