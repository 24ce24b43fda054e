/*
 * Debug screen that shows the logs collected in WebLogs as text. Each of three buttons rebuilds
 * the content view from one collection (console messages, error pairs or request/response pairs)
 * and sets a matching title. The copy button puts the text currently shown on the clipboard.
 * BaseActivity.onCreate runs getLayoutId, then initData, then initView. Each list is re-read on
 * every tap, so entries added later appear on the next press.
 */
package com.valroto.one.debug

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Build
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import d.e.a.weblog.WebLogs
import com.valroto.one.component.widget.BackActionBar
import com.valroto.one.delegate.BaseActivity

class WebLogActivity : BaseActivity() {

    /**
     * Views are looked up on first use. That must come after BaseActivity.onCreate has set the
     * layout, because lazy keeps whatever the first lookup returned.
     */
    val actionBar by lazy { findViewById<BackActionBar>(R.id.actionBar) }
    val content by lazy { findViewById<TextView>(R.id.content) }
    val btnConsole by lazy { findViewById<Button>(R.id.btnConsole) }
    val btnError by lazy { findViewById<Button>(R.id.btnError) }
    val btnHttp by lazy { findViewById<Button>(R.id.btnHttp) }
    val btnCopy by lazy { findViewById<TextView>(R.id.btnCopy) }

    override fun getLayoutId(): Int = R.layout.activity_weblog

    override fun initData() {
        // Starts with the console title, though no log is rendered until a button is pressed.
        actionBar.setLeftBigTitle("控制台Log")
    }

    override fun initView() {
        btnConsole.setOnClickListener {
            actionBar.setLeftBigTitle("控制台Log")
            val msgBuilder = StringBuilder()
            val consoleMessages = WebLogs.consoleMessages
            for (item in consoleMessages) {
                item?.let {
                    msgBuilder.append("[")
                    msgBuilder.append(it.messageLevel().name)
                    msgBuilder.append("] Line:")
                    msgBuilder.append(it.lineNumber())
                    msgBuilder.append(" : ")
                    msgBuilder.append(it.message())
                    msgBuilder.append(" -- ")
                    msgBuilder.append(it.sourceId())
                    msgBuilder.append("\n")
                }
            }
            content.text = msgBuilder.toString()
        }

        btnError.setOnClickListener {
            actionBar.setLeftBigTitle("Error Log")
            val errorBuilder = StringBuilder()
            val errorMessages = WebLogs.errorMessages
            for (item in errorMessages) {
                // Pairs missing either part are dropped, so ("TypeError", "boom") gives
                // "[TypeError] : boom" and (null, "boom") adds nothing.
                if (item.first != null && item.second != null) {
                    errorBuilder.append("[")
                    errorBuilder.append(item.first)
                    errorBuilder.append("]")

                    errorBuilder.append(" : ")
                    errorBuilder.append(item.second)
                    errorBuilder.append("\n")
                }
            }
            content.text = errorBuilder.toString()
        }

        btnHttp.setOnClickListener {
            actionBar.setLeftBigTitle("Http Log")
            val httpBuilder = StringBuilder()
            val resourceResponses = WebLogs.resourceResponses
            for (item in resourceResponses) {
                // Only the request half must be present; a null response half prints null for
                // status and reason, as in "[Status null] GET /a.js -- reason:null".
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && item.first != null) {
                    httpBuilder.append("[Status ")
                    httpBuilder.append(item.second?.statusCode)
                    httpBuilder.append(']')
                    httpBuilder.append(" ")
                    httpBuilder.append(item.first?.method)
                    httpBuilder.append(" ")
                    httpBuilder.append(item.first?.url)
                    httpBuilder.append(" -- reason:")
                    httpBuilder.append(item.second?.reasonPhrase)
                    httpBuilder.append("\n")
                }
            }
            content.text = httpBuilder.toString()
        }

        btnCopy.setOnClickListener {
            val cm = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // Copies the currently displayed text, whichever log it is, under the label Web Logs.
            cm.setPrimaryClip(ClipData.newPlainText("Web Logs", content.text))
            Toast.makeText(it.context, "已复制到剪贴板", Toast.LENGTH_SHORT).show()
        }
        // The HTTP button is shown only from API 23 up, so on older devices the HTTP log cannot be
        // opened from this screen.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            btnHttp.visibility = View.GONE
        } else {
            btnHttp.visibility = View.VISIBLE
        }
    }
}
