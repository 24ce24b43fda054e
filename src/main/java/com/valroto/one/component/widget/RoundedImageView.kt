/*
 * Clips in onDraw only. The path is rebuilt from the current width and height on every draw, so a
 * size change needs no extra call, and both setters invalidate so the new shape appears at once.
 */
package com.valroto.one.component.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * ImageView whose content is clipped to rounded corners, or to an oval once setOval(true) is
 * called. With no radius and no oval it draws like a plain ImageView.
 */
class RoundedImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private var cornerRadius = 0f
    private var oval = false
    private val clipPath = Path()
    private val clipRect = RectF()

    /**
     * Radius in pixels, the same for all four corners.
     */
    fun setCornerRadius(radius: Float) {
        cornerRadius = radius
        invalidate()
    }

    fun setOval(oval: Boolean) {
        this.oval = oval
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        // A radius of 0 or less with no oval skips the path and the clip entirely.
        if (!oval && cornerRadius <= 0f) {
            super.onDraw(canvas)
            return
        }
        clipRect.set(0f, 0f, width.toFloat(), height.toFloat())
        clipPath.reset()
        // When both are set, the oval takes precedence over the radius.
        if (oval) {
            clipPath.addOval(clipRect, Path.Direction.CW)
        } else {
            clipPath.addRoundRect(clipRect, cornerRadius, cornerRadius, Path.Direction.CW)
        }
        // The save and restore pair limits the clip to the image, so whatever the canvas draws
        // next is not clipped.
        val saveCount = canvas.save()
        canvas.clipPath(clipPath)
        super.onDraw(canvas)
        canvas.restoreToCount(saveCount)
    }
}
