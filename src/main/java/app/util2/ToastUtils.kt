/*
 * Shows text in a single reused long-duration toast from any thread. Calls made off the main
 * thread are posted to a main-looper handler, so the shared toast field is only created and
 * updated on the main thread.
 */
package app.util2

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.widget.Toast

public object ToastUtils {

    private var toast: Toast? = null

    fun showResource(context: Context, resId: Int) {
        showText(context, context.getString(resId))
    }

    fun showText(context: Context?, text: CharSequence) {
        if (context == null || TextUtils.isEmpty(text)) {
            return
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(ToastRunnable(context, text))
        } else {
            showToastNow(context, text)
        }
    }

    private val mainHandler: Handler = Handler(Looper.getMainLooper())

    private fun showToastNow(context: Context?, text: CharSequence) {
        // Reusing the existing toast replaces its text instead of queueing another toast. It is
        // built from the application context, so the static field holds no Activity.
        if (toast != null) {
            toast!!.setText(text)
        } else {
            toast = Toast.makeText(context!!.applicationContext, text, Toast.LENGTH_LONG)
        }
        toast!!.show()
    }

    private class ToastRunnable(
        private val context: Context?,
        private val text: CharSequence
    ) :
        Runnable {
        override fun run() {
            showToastNow(context, text)
        }
    }
}
