/*
 * Inflates the view_capsule layout straight into this LinearLayout, attaching its views as
 * children, and adds nothing else beyond the constructor chain.
 */
package com.valroto.one.component.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.valroto.one.component.R

class CapsuleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStype: Int = 0
) : LinearLayout(context, attrs, defStype) {
    init {
        LayoutInflater.from(context).inflate(R.layout.view_capsule, this, true)
    }
}
