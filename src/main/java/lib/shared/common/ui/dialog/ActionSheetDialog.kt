/*
 * Appends rows to one vertical LinearLayout, which init places in the dialog body once. Each
 * addItem call builds a centred, full-width TextView and wires its tap to the given lambda. Rows
 * go straight into that container, so they can also be added after the sheet is shown.
 */
package lib.shared.common.ui.dialog

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.valroto.one.component.dialog.CommonBottomDialog

/**
 * A bottom sheet listing one text row per addItem call, in call order. A tap on a row runs its
 * action; the action decides whether the sheet is dismissed.
 */
class ActionSheetDialog(context: Context) : CommonBottomDialog(context) {

    private val items = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
    }

    init {
        addBody(items)
    }

    fun addItem(text: String, onClick: () -> Unit) {
        // 16dp of padding on every side, for example 32 pixels at density 2.0.
        val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, context.resources.displayMetrics).toInt()
        val row = TextView(context).apply {
            this.text = text
            gravity = Gravity.CENTER
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            setPadding(padding, padding, padding, padding)
            setOnClickListener { onClick() }
        }
        items.addView(row, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
    }
}
