/*
 * A cancelable dialog pinned to the bottom of the screen. Its initializer inflates a fixed layout,
 * and callers or subclasses add views to its content area. A private flag is set in show and
 * cleared in cancel and dismiss, so calling show again while the dialog is open does nothing.
 */
package com.valroto.one.component.dialog

import android.app.Dialog
import android.content.Context
import android.content.res.Resources
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.annotation.StyleRes
import com.valroto.one.component.R

abstract class BaseBottomDialog(context: Context, @StyleRes style: Int) : Dialog(context, style) {

    constructor(context: Context) : this(context, R.style.BaseBottomDialog)

    /**
     * The lookup runs on first access, which is the init block below, after setContentView. The
     * cast throws if the layout lacks this id.
     */
    private val cancelButtonLazy = lazy { findViewById(R.id.btn_cancel) as Button }
    private val contentBodyLazy = lazy { findViewById(R.id.content_body) as ViewGroup }

    private val cancelButton: Button by cancelButtonLazy
    private val contentBody: ViewGroup by contentBodyLazy


    init {
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        // This must come before the cancelButton access below, because the lazy lookup searches
        // the content set here.
        setContentView(R.layout.dialog_bottom_base_layout)
        cancelButton.setOnClickListener {
            dismiss()
        }
    }


    override fun cancel() {
        super.cancel()
        isShowing = false
    }


    override fun dismiss() {
        super.dismiss()
        isShowing = false
    }

    private var dialogHeight = 0

    /**
     * Takes a pixel height that is applied at the next show. A value of zero or less keeps the
     * window's own height.
     */
    fun setDialogHeight(height: Int) {
        dialogHeight = height
    }

    private var isShowing = false
    override fun show() {
        if (isShowing) return
        window?.let {
            it.setGravity(Gravity.BOTTOM)
            it.setWindowAnimations(R.style.BaseBottomDialog)
            val lp = it.attributes
            // Uses the system display width, so the dialog always spans the full screen.
            lp.width = Resources.getSystem().displayMetrics.widthPixels//设置对话框窗口宽度为整个屏幕的宽度
            if (dialogHeight > 0) {
                lp.height = dialogHeight
            }
            it.attributes = lp
        }
        super.show()
        isShowing = true
    }


    fun setCancelButtonText(charSequence: CharSequence) {
        cancelButton.text = charSequence
    }

    fun addBody(body: View) {
        contentBody.addView(body)
    }
}
