/*
 * Callback that receives a foreground and background color pair as packed color ints.
 */
package app.web

import androidx.annotation.ColorInt

interface ColorListener {

    fun onColorsChanged(@ColorInt foregroundColor: Int, @ColorInt backgroundColor: Int)
}
