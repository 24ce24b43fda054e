/*
 * A checked-change listener that ignores every event; its single shared instance is used to disarm
 * a switch.
 */
package com.valroto.one.account.ui

import android.widget.CompoundButton

class NoOpCheckedChangeListener() : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {

    }

    companion object {
        private val instance = NoOpCheckedChangeListener()

        @JvmStatic
        fun getInstance() = instance
    }
}
