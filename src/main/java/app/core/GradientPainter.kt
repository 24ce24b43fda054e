/*
 * Paints a diagonal two-color linear gradient into a bitmap the size of a view and installs that
 * bitmap as the view's background. A preset applies fixed colors with rounded corners.
 */
package app.core

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.view.View
import app.util2.DensityUtils

object GradientPainter {
  fun applyGradient(
    v: View,
    startColor: Int,
    endColor: Int,
    mode: Shader.TileMode,
    round: Float = 0f
  ): LinearGradient {
    // Uses the measured size, so the view must already be measured; a zero width or height makes
    // Bitmap.createBitmap throw.
    val w = v.measuredWidth
    val h = v.measuredHeight

    // The gradient line runs past the view's edges: for a 100x200 view it goes from (-6,-90) to
    // (30,263.6).
    val linearGradient = LinearGradient(
      -w * 0.06f, -h * 0.45f, w * 0.3f, h * 1.318f, startColor, endColor, mode
    )

    val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    val paint = Paint()


    paint.shader = linearGradient
    canvas.drawRoundRect(RectF(0f, 0f, w.toFloat(), h.toFloat()), round, round, paint)
    canvas.save()
    v.background = BitmapDrawable(bitmap)
    return linearGradient
  }

  fun applyDefaultGradient(v: View) {
    applyGradient(
      v,
      Color.parseColor("#FDBC15"),
      Color.parseColor("#F5382C"),
      Shader.TileMode.CLAMP,
      DensityUtils.dp2px(3f).toFloat()
    )
  }
}
