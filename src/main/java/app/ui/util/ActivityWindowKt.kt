/*
 * Sets the activity window's alpha to 0.5 to dim it or back to 1.0; reassigning window.attributes
 * applies the change.
 */
package app.ui.util

import android.app.Activity
import android.view.WindowManager

fun Activity.dimWindow() {
    val params: WindowManager.LayoutParams = window.attributes
    params.alpha = 0.5f
    window.attributes = params
}

fun Activity.restoreWindowAlpha() {
    val params: WindowManager.LayoutParams = window.attributes
    params.alpha = 1.0f
    window.attributes = params
}
