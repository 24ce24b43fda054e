/*
 * Two-label switch widget that inflates a layout holding a SwitchCompat and two text labels. It
 * recolors the labels whenever the checked state changes and forwards each change to the onSwitch
 * callback. All three constructors call initView, whose inflation the lazy view lookups depend on.
 */
package com.valroto.one.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import app.ui.util.getCompatColor
import com.valroto.one.market.R

class ColorfulSwitchButton : RelativeLayout {
    private val leftLabel: TextView by lazy {
        findViewById(R.id.left_text_label)
    }

    private val rightLabel: TextView by lazy {
        findViewById(R.id.right_text_label)
    }

    private val switchView: SwitchCompat by lazy {
        findViewById(R.id.real_switch)
    }

    /**
     * Defaults to a no-op so the listener can fire before a caller sets one; setOnSwitchListener
     * replaces it.
     */
    var onSwitch: (Boolean) -> Unit = {}

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context?) : super(context) {
        initView()
    }

    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.color_switch_button, this, true)

        switchView.setOnCheckedChangeListener { button, isChecked ->
            onSwitch.invoke(isChecked)
            // Checked makes the left label red and the right one white; unchecked makes the left
            // white and the right green.
            if (isChecked) {
                leftLabel.setTextColor(getCompatColor(resources, R.color.f1_red))
                rightLabel.setTextColor(getCompatColor(resources, R.color.white))
            } else {
                leftLabel.setTextColor(getCompatColor(resources, R.color.white))
                rightLabel.setTextColor(getCompatColor(resources, R.color.f1_green))
            }
        }

        // The listener fires only on an actual state change, so setting false on a switch that
        // starts unchecked leaves both labels at their layout colors.
        switchView.isChecked = false
    }

    public fun setOnSwitchListener(l: (Boolean) -> Unit) {
        onSwitch = l
    }

    fun toggleSwitch() {
        switchView.toggle()
    }

    public fun setLeftLabel(text: String?) {
        leftLabel.text = text
    }

    public fun setRightLabel(text: String?) {
        rightLabel.text = text
    }

    public fun getState(): Boolean {
        return switchView.isChecked
    }

    public fun setChecked(boolean: Boolean) {
        switchView.isChecked = boolean
    }
}
