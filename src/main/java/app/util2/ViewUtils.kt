/*
 * Hit-tests a point against a view's position on screen within its parent.
 */
package app.util2

import android.view.View

object ViewUtils {

    /**
     * Whether the point (x, y), in the coordinates of the view's parent, lies within the view's
     * bounds moved by its translation (rounded by +0.5), edges included.
     */
    fun isPointInView(view: View, x: Int, y: Int): Boolean {
        // Example: left 100, right 200 and translationX 10.4 give tx 10 and a range 110..210, so x
        // = 210 is inside.
        val tx = (view.translationX + 0.5f).toInt()
        val ty = (view.translationY + 0.5f).toInt()
        val left = view.left + tx
        val right = view.right + tx
        val top = view.top + ty
        val bottom = view.bottom + ty
        return x in left..right && y in top..bottom
    }
}
