/*
 * Bottom dialog titled "Mixin" that shows the given group id and runs onOpenMixin, then closes,
 * when its button is tapped.
 */
package com.valroto.one.ui.settings

import android.content.Context
import android.view.LayoutInflater
import android.widget.Button
import android.widget.TextView
import com.valroto.one.R
import com.valroto.one.component.dialog.CommonBottomDialog

class OpenMixinDialog(context: Context, groupId: String) : CommonBottomDialog(context) {
    /**
     * Set this before the button is tapped; the default does nothing.
     */
    var onOpenMixin: (() -> Unit) = {}

    private val groupIdTxView by lazy {
        findViewById<TextView>(R.id.group_id)
    }
    private val openMixinBtn by lazy {
        findViewById<Button>(R.id.btn_open_mixin)
    }

    init {
        setTitle("Mixin")
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_open_mixin, null)
        addBody(view)
        // The body view is added first so the lazy lookups find views from dialog_open_mixin.
        groupIdTxView.text = groupId

        openMixinBtn.setOnClickListener {
            onOpenMixin.invoke()
            dismiss()
        }
    }
}
