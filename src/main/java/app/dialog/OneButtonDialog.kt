/*
 * Adds a single-button body to a BaseBottomDialog: the layout is inflated and handed to addBody in
 * the constructor, then setButton or setButtonWithAction sets the button's label and click
 * handler.
 */
package app.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.valroto.one.component.R
import com.valroto.one.component.dialog.BaseBottomDialog

//只有一个按钮的 dialog
class OneButtonDialog(context: Context) : BaseBottomDialog(context) {

    var buttonView: TextView? = null

    init {
        // Inflated with a null parent, so the layout root's own layout parameters are not applied.
        val view = LayoutInflater.from(context).inflate(R.layout.one_button, null)
        addBody(view)
        buttonView = view.findViewById(R.id.button)
    }

    fun setButton(label: String, onClickListener: View.OnClickListener) {
        buttonView?.text = label
        buttonView?.setOnClickListener(onClickListener)
    }

    fun setButtonWithAction(str: String, action: (View) -> Unit) {
        buttonView?.text = str
        buttonView?.setOnClickListener(FunctionClickAdapter(action))
    }

}
