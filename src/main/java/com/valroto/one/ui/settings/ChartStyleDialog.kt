/*
 * Bottom dialog for picking one of three chart colour styles. Construction inflates the body,
 * keeps the three check-mark views and forwards each row click to a callback property that the
 * caller assigns. A click does not move the check mark itself; the caller must call applyStyle,
 * which shows the mark for the given style code and hides the other two.
 */
package com.valroto.one.ui.settings

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.valroto.one.R
import com.valroto.one.component.dialog.CommonBottomDialog

class ChartStyleDialog(context: Context) : CommonBottomDialog(context) {

    var onGreen4Up: () -> Unit = {}
    var onRed4Up: () -> Unit = {}
    var onGrayScale: () -> Unit = {}


    var greenForUpChecked: View? = null
    var greenForDownChecked: View? = null
    var grayScaleChecked: View? = null

    init {
        // 绑定界面
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_content_chart_style, null)
        addBody(view)

        // These lookups use the dialog's findViewById, so they run after addBody has placed the
        // body in the dialog.
        greenForUpChecked = findViewById(R.id.green_for_up_checked)
        greenForDownChecked = findViewById(R.id.green_for_down_checked)
        grayScaleChecked = findViewById(R.id.gray_scale_checked)

        view.findViewById<View>(R.id.green_for_up).setOnClickListener {
            onGreen4Up.invoke()
        }
        view.findViewById<View>(R.id.green_for_down).setOnClickListener {
            onRed4Up.invoke()
        }
        view.findViewById<View>(R.id.gray_scale).setOnClickListener {
            onGrayScale.invoke()
        }
    }

    /**
     * Codes 0, 1 and 2 select green-up, green-down and grayscale; any other value leaves the
     * current marks unchanged.
     */
    fun applyStyle(style: Int) {
        when (style) {
            0 -> selectGreenForUp()
            1 -> selectGreenForDown()
            2 -> selectGrayScale()
        }
    }

    private fun selectGreenForUp() {
        greenForUpChecked?.visibility = View.VISIBLE
        greenForDownChecked?.visibility = View.GONE
        grayScaleChecked?.visibility = View.GONE
    }

    private fun selectGreenForDown() {
        greenForUpChecked?.visibility = View.GONE
        greenForDownChecked?.visibility = View.VISIBLE
        grayScaleChecked?.visibility = View.GONE
    }

    private fun selectGrayScale() {
        greenForUpChecked?.visibility = View.GONE
        greenForDownChecked?.visibility = View.GONE
        grayScaleChecked?.visibility = View.VISIBLE
    }

}
