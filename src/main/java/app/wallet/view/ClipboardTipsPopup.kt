/*
 * Popup showing the clipboard tips layout; it never takes focus, so the window beneath keeps
 * input, and it accepts touches outside itself.
 */
package app.wallet.view

import android.content.Context
import android.view.LayoutInflater
import android.widget.PopupWindow
import com.valroto.one.wallet.R

class ClipboardTipsPopup(context: Context) : PopupWindow(context) {
    init {
        contentView = LayoutInflater.from(context).inflate(R.layout.view_clipboard_tips, null)
        isFocusable = false
        isOutsideTouchable = true
    }
}
