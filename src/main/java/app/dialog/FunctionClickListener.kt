/*
 * Turns a (View) -> Unit lambda into a View.OnClickListener that forwards each click's view.
 */
package app.dialog

import android.view.View

class FunctionClickListener(private val listener: (View) -> Unit) : View.OnClickListener {
    override fun onClick(v: View) {
        listener(v)
    }
}
