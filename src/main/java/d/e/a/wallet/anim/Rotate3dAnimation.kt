/*
 * Animates a 3D turn about the Y axis from fromDegree to toDegree, pivoting on centerX and centerY
 * while moving along Z by centerZ. The Camera is created in initialize, so before that
 * applyTransformation changes nothing; density is read once at construction.
 */
package d.e.a.wallet.anim

import android.content.Context
import android.graphics.Camera
import android.graphics.Matrix
import android.view.animation.Animation
import android.view.animation.Transformation

class Rotate3dAnimation(
    context: Context,
    private var fromDegree: Float,
    private var toDegree: Float,
    private var centerX: Float,
    private var centerY: Float,
    private var centerZ: Float,
    private var reverse: Boolean
) : Animation() {
    private var camera: Camera? = null
    private var context: Context? = null
    private var density: Float = 1.0f
    override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
        val degree = fromDegree + (toDegree - fromDegree) * interpolatedTime
        val matrix: Matrix? = t?.getMatrix()
        camera?.save()
        if (reverse) {
            // reverse moves depth from 0 up to centerZ; otherwise it shrinks from centerZ to 0,
            // e.g. centerZ 400 at time 0.25 gives 300.
            camera?.translate(0.0f, 0.0f, centerZ * interpolatedTime)
        } else {
            camera?.translate(0.0f, 0.0f, centerZ * (1.0f - interpolatedTime))
        }
        camera?.rotateY(degree)
        camera?.getMatrix(matrix)
        // save and restore keep each frame's translation and rotation from piling up on the shared
        // camera.
        camera?.restore()
        val values =
            floatArrayOf(0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f)
        matrix?.getValues(values)

        // Scale the perspective entries by the screen density
        values[6] /= density
        values[7] /= density
        matrix?.setValues(values)

        // Moving the pivot to the origin before the rotation and back after makes the view turn
        // around (centerX, centerY) instead of its top-left corner.
        matrix?.preTranslate(-centerX, -centerY)
        matrix?.postTranslate(centerX, centerY)
    }

    override fun initialize(width: Int, height: Int, parentWidth: Int, parentHeight: Int) {
        super.initialize(width, height, parentWidth, parentHeight)
        camera = Camera()
    }

    init {
        density = context.resources.displayMetrics.density
    }
}
