/*
 * Every call is passed straight to DisplayUtils; the object only gives its functions the names
 * other code calls. dp values are converted on the device's display metrics, so they do not follow
 * a context's configuration overrides.
 */
package app.util2

import android.content.Context

/**
 * dp to whole pixels on the device display metrics (Resources.getSystem(), as in DisplayUtils),
 * and screen sizes from the given context's display metrics. dp, dpToPx and toPx are other names
 * for dp2px; screenHeight for getScreenHeight.
 */
object DensityUtils {

    fun dp2px(dp: Float): Int = DisplayUtils.dp2px(dp)

    fun dp(dp: Float): Int = dp2px(dp)

    fun dpToPx(dp: Float): Int = dp2px(dp)

    fun toPx(dp: Float): Int = dp2px(dp)

    fun getScreenWidth(context: Context): Int = DisplayUtils.getScreenSizeFromContext(context).x

    fun getScreenHeight(context: Context): Int = DisplayUtils.getScreenHeight(context)

    fun screenHeight(context: Context): Int = getScreenHeight(context)

    fun getStatusBarHeight(context: Context): Int = DisplayUtils.getStatusBarHeight(context)
}

/**
 * This many dp in pixels, as a Float (DisplayUtils.dpToPx).
 */
fun Float.dpToPx(): Float = DisplayUtils.dpToPx(this)
