/*
 * Adds scaling to the library's colour-transition title; both callbacks call super first, so the
 * colour blending still runs.
 */
package lib.shared.common.widget

import android.content.Context
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

/**
 * A colour-transition pager title that also scales: the selected title is drawn at full size and
 * the others at minScale, with the size following the scroll in between.
 */
class ScaleTitleView(context: Context?, private val minScale: Float) : ColorTransitionPagerTitleView(context) {

    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
        super.onEnter(index, totalCount, enterPercent, leftToRight)
        // Grows from minScale to 1 as the page enters: with minScale 0.8 and enterPercent 0.5,
        // scale is 0.8 + 0.2 * 0.5 = 0.9.
        val scale = minScale + (1f - minScale) * enterPercent
        scaleX = scale
        scaleY = scale
    }

    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
        super.onLeave(index, totalCount, leavePercent, leftToRight)
        // Shrinks from 1 to minScale as the page leaves: with minScale 0.8 and leavePercent 1,
        // scale is 1 - 0.2 = 0.8.
        val scale = 1f + (minScale - 1f) * leavePercent
        scaleX = scale
        scaleY = scale
    }
}
