/*
 * Renders the view into a new bitmap of the given size, first laying it out at the origin at its
 * measured size, so it must be measured beforehand.
 */
package app.util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View

fun View.toBitmap(
    bitmapWidth: Int,
    bitmapHeight: Int,
    config: Bitmap.Config
): Bitmap {
    val bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, config)
    val canvas = Canvas(bitmap)
    layout(0, 0, measuredWidth, measuredHeight)
    draw(canvas)
    return bitmap
}
