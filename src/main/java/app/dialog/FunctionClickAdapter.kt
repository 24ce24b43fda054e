/*
 * Adapts a (View) -> Unit lambda to View.OnClickListener, handing it each clicked view.
 */
package app.dialog

import android.view.View

class FunctionClickAdapter(private val f: (View) -> Unit) : View.OnClickListener {
    override fun onClick(v: View) {
        f.invoke(v)
    }
}
