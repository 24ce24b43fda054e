/*
 * Wraps a bottom dialog that shows a captcha image, a code input field and a confirm button, and
 * forwards taps to two callbacks the caller sets. The constructor inflates the body into the
 * dialog and looks up the views, so the callbacks can be replaced at any time before the user
 * taps. show and loadImage act on the same dialog, and dismiss hides it.
 */
package com.valroto.one.captcha

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import app.image.ImageLoaderHolder

import com.valroto.one.account.R
import com.valroto.one.component.dialog.CommonBottomDialog
import com.valroto.one.support.framework.FoxRuntime

import com.bumptech.glide.request.RequestOptions

class CaptchaDialog(val context: Context) {

    var dialog = CommonBottomDialog(context)
    /**
     * This lookup runs on first use, which comes after init has added the body, so the view exists
     * by then.
     */
    private val image by lazy { dialog.findViewById<ImageView>(R.id.iv_validate_code) }
    private var validLayout: FrameLayout? = null
    private var input: EditText? = null
    private var confirm: TextView? = null

    /**
     * Called when the image area is tapped; the default does nothing.
     */
    var onValidateImageClick: () -> Unit = {}
    /**
     * Receives whatever text is in the input field at the moment confirm is tapped.
     */
    var onConfirmClick: (String) -> Unit = {}

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_register_validate, null)
        dialog.addBody(view)
        validLayout = dialog.findViewById(R.id.fl_validate_code)
        input = dialog.findViewById(R.id.et_validate_code)
        confirm = dialog.findViewById(R.id.tv_confirm)
        validLayout?.setOnClickListener {
            onValidateImageClick()
        }
        confirm?.setOnClickListener {
            onConfirmClick(input?.text.toString())
        }
    }

    fun dismiss() {
        dialog.dismiss()
    }

    /**
     * A null URL skips loading, but the image view is still invalidated either way.
     */
    fun loadImage(imgUrl: String?) {
        imgUrl?.let {
            ImageLoaderHolder.loadUrlWithOptions(
                image, imgUrl,
                RequestOptions().dontAnimate()
            )
        }
        image.postInvalidate()
    }

    fun show() {
        // Dismissing first means a repeated call does not show a dialog that is already showing;
        // it is then shown afresh.
        if (dialog.isShowing) {
            dialog.dismiss()
        }
        // A ColorDrawable with no color is transparent, so only the dialog's own views are drawn.
        dialog.window?.setBackgroundDrawable(ColorDrawable())
        dialog.show()
        // Bring up the keyboard for the code input shortly after the dialog is shown.
        FoxRuntime.mainHandler.postDelayed({
            val inputMethodManager = input?.context
                    ?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            inputMethodManager?.showSoftInput(
                    input,
                    InputMethodManager.SHOW_IMPLICIT
            )
        }, 300L)
    }

    fun setTitle(desc: String) {
        if (desc.isEmpty()) {
            dialog.setTitle("")
        } else {
            dialog.setTitle(desc)
        }
    }
}
