/*
 * Bottom dialog with the WeChat title and the dialog_open_wechat body; its button runs
 * onOpenWeChat and closes the dialog.
 */
package com.valroto.one.ui.settings

import android.content.Context
import android.view.LayoutInflater
import android.widget.Button
import android.widget.TextView
import com.valroto.one.R
import com.valroto.one.component.dialog.CommonBottomDialog

class OpenWechatDialog(context: Context) : CommonBottomDialog(context) {
    var onOpenWeChat: (() -> Unit) = {}

    private val groupIdTxView by lazy {
        findViewById<TextView>(R.id.group_id)
    }
    private val btn by lazy {
        // Looked up by the id btn_open_mixin inside the dialog_open_wechat body.
        findViewById<Button>(R.id.btn_open_mixin)
    }

    init {
        setTitle(context.getString(R.string.wechat))
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_open_wechat, null)
        addBody(view)
        btn.setOnClickListener {
            onOpenWeChat.invoke()
            dismiss()
        }
    }
}
