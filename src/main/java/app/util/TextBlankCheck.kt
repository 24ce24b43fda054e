package app.util

import android.widget.EditText
import android.widget.TextView
import app.util2.ToastUtils

/**
 *@param toast toast prompts for empty text
 *@return true is blank or false is not blank*/
fun EditText?.toastIfEditTextBlank(toast: String): Boolean {
    // Whitespace-only text counts as blank. A null receiver also counts as blank and still shows
    // the toast.
    val text = this?.text?.toString()?.trim()
    return if (text.isNullOrEmpty()) {
        ToastUtils.showText(this?.context, toast)
        true
    } else {
        false
    }
}

/**
 *@param toast toast prompts for empty text
 *@return true is blank or false is not blank*/
fun TextView?.toastIfTextViewBlank(toast: String): Boolean {
    // Same rule as toastIfEditTextBlank, for any TextView.
    val text = this?.text?.toString()?.trim()
    return if (text.isNullOrEmpty()) {
        ToastUtils.showText(this?.context, toast)
        true
    } else {
        false
    }
}

/**
 * Non-extension form of [EditText.toastIfEditTextBlank].
 */
@JvmName("toastIfEditTextBlankOf")
fun toastIfEditTextBlank(editText: EditText?, toast: String): Boolean = editText.toastIfEditTextBlank(toast)
