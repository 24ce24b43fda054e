package app.ui.util

import android.content.res.Resources
import android.os.Build
import androidx.annotation.ColorRes

/**
 * Version aware checks to retrieve the expected view style color based on OS version
 */
@Suppress("deprecation")
fun Resources.getCompatColor(@ColorRes color: Int): Int =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            /**
             * The overload taking a theme exists from API 23; earlier versions use the
             * single-argument form.
             */
            this.getColor(color, null) else this.getColor(color)

/**
 * Version aware checks to retrieve the expected theme color based on OS version
 */
@Suppress("deprecation")
fun Resources.getCompatThemedColor(@ColorRes color: Int, theme: Resources.Theme?): Int =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            /**
             * Below API 23 the theme argument is ignored.
             */
            this.getColor(color, theme) else this.getColor(color)

/**
 * Non-extension form of [getCompatColor], called as `getCompatColor(resources, R.color.x)`.
 */
@JvmName("getCompatColorOf")
fun getCompatColor(res: Resources, @ColorRes color: Int): Int = res.getCompatColor(color)

/**
 * Same as [getCompatColor] under the name some callers use.
 */
fun getColorCompat(res: Resources, @ColorRes color: Int): Int = res.getCompatColor(color)
