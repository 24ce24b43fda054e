/*
 * Provides a FrameLayout whose measured size keeps a fixed width-to-height ratio. The constructor
 * reads the enabled flag, the ratio mode, the resize side and the ratio from XML attributes into
 * public properties. onMeasure takes the size of the side chosen by resizeBy, derives the other
 * side from ratio and ratioMode, and measures the children at exactly those two sizes. If the
 * layout is disabled or the ratio is zero, normal FrameLayout measuring applies.
 */
package com.valroto.one.component.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.valroto.one.component.R

class RatioLayout : FrameLayout {

    var enable = true

    var resizeBy = ResizeBy.WIDTH

    var ratioMode = RatioMode.WIDTH_TO_HEIGHT

    /** 宽/高 */
    var ratio = 1f

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr) {
        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, R.styleable.RatioLayout)

            enable = a?.getBoolean(R.styleable.RatioLayout_ratioEnabled, true) ?: true
            // The attribute integer is used as an index into ratioModes, so 0 selects
            // WIDTH_TO_HEIGHT and 1 selects HEIGHT_TO_WIDTH.
            ratioMode = ratioModes[a?.getInt(R.styleable.RatioLayout_ratioMode, 0) ?: 0]
            resizeBy = resizeByValues[a?.getInt(R.styleable.RatioLayout_resizeBy, 0) ?: 0]
            ratio = a?.getFloat(R.styleable.RatioLayout_ratio, 1f) ?: 1f

            a?.recycle()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // A ratio of zero takes this path, so the division below never divides by zero.
        if(!enable || 0f == ratio) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }

        // Derive the other dimension from the one chosen by resizeBy
        var width = MeasureSpec.getSize(widthMeasureSpec)
        // Only the spec sizes are read and their modes are ignored, so an AT_MOST or UNSPECIFIED
        // size is treated as exact.
        var height = MeasureSpec.getSize(heightMeasureSpec)
        // For example, with ratio 2 and a width of 400, WIDTH_TO_HEIGHT gives a height of 200 and
        // HEIGHT_TO_WIDTH gives 800.
        if (resizeBy == ResizeBy.WIDTH)
            height = (if (ratioMode == RatioMode.WIDTH_TO_HEIGHT) width / ratio else width * ratio).toInt()
        else
            width = (if (ratioMode == RatioMode.WIDTH_TO_HEIGHT) height * ratio else height / ratio).toInt()
        // Children get EXACTLY specs, so they are forced to the derived box.
        measureChildren(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY))
        setMeasuredDimension(width, height)
    }

    companion object {

        /**
         * The array order matches the integer values of the XML enum.
         */
        val ratioModes = arrayOf(RatioMode.WIDTH_TO_HEIGHT, RatioMode.HEIGHT_TO_WIDTH)

        val resizeByValues = arrayOf(ResizeBy.WIDTH, ResizeBy.HEIGHT)

        enum class RatioMode(internal val nativeInt: Int) {

            WIDTH_TO_HEIGHT(0),

            HEIGHT_TO_WIDTH(1)
        }

        enum class ResizeBy(internal val value: Int) {

            WIDTH(0),

            HEIGHT(1)

        }

    }

}
