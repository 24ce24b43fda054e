/*
 * Wraps a CommonBottomDialog whose body is inflated from the migrate-PIN layout, and exposes its
 * next button and PIN field, looked up lazily on first access after the body is added.
 */
package com.valroto.one.login

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.widget.Button
import android.widget.EditText
import com.valroto.one.account.R
import com.valroto.one.component.dialog.CommonBottomDialog

class MigratePinDialog(context: Context) {

    private val dialog: CommonBottomDialog = CommonBottomDialog(context)
    /**
     * Renames the generated getters so they don't clash with the explicit getNextButton and
     * getAdvancedPin functions.
     */
    @get:JvmName("lazyNextButton")
    private val nextButton by lazy { getDialog().findViewById<Button>(R.id.nextButton) }
    @get:JvmName("lazyAdvancedPin")
    private val advancedPin by lazy { getDialog().findViewById<EditText>(R.id.advancedPin) }

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_migrate_pin,null)
        dialog.addBody(view)
        dialog.setTitle(context.getString(R.string.upgrade_pin_title))
    }

    fun getDialog() = dialog
    fun getNextButton() = nextButton
    fun getAdvancedPin() = advancedPin

    fun show() {
        if (dialog.isShowing) dismiss()
        // A default ColorDrawable is transparent, so the window draws no background behind the
        // dialog body.
        dialog.window?.setBackgroundDrawable(ColorDrawable())
        dialog.show()
    }

    fun dismiss(){
        dialog.dismiss()
    }
}
