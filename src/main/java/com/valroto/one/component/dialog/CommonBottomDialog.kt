/*
 * A dialog pinned to the bottom of the screen, with a title, a right title button, an arrow, an
 * outer frame and a content area. All of these come from a fixed layout inflated in its
 * initializer and are exposed as lazily resolved views. Tapping the outer frame cancels the
 * dialog. Callers can add body views, style the title or hide the frame. show stretches the window
 * to full screen width, and a private flag cleared by cancel and dismiss makes repeated calls do
 * nothing while the dialog is shown.
 */
package com.valroto.one.component.dialog

import android.app.Dialog
import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.StyleRes
import com.valroto.one.component.R

open class CommonBottomDialog(context: Context, @StyleRes style: Int) : Dialog(context, style) {

    constructor(context: Context) : this(context, R.style.BaseBottomDialog)

    private val topArrowLazy = lazy { findViewById(R.id.arrow) as ImageView }
    private val outframeLazy = lazy { findViewById<View>(R.id.outframe) }
    private val titleLazy = lazy { findViewById(R.id.title) as TextView }
    private val titleRightButtonLazy = lazy { findViewById(R.id.titleRightButton) as ImageView }
    private val contentBodyLazy = lazy { findViewById(R.id.content_body) as ViewGroup }
    private val containerLazy = lazy { findViewById(R.id.container) as LinearLayout }

    val topArrow: ImageView by topArrowLazy
    val outframe: View by outframeLazy

    val titleView: TextView by titleLazy
    val titleRightButton: ImageView by titleRightButtonLazy

    private val contentBody: ViewGroup by contentBodyLazy
    val container: LinearLayout by containerLazy


    init {
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        setContentView(R.layout.dialog_bottom_common_layout)
        // Tapping the frame goes through cancel rather than dismiss, so any cancel listener also
        // fires.
        findViewById<View>(R.id.outframe).setOnClickListener {
            cancel()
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

    /**
     * GONE removes the frame from the layout, and its tap-to-cancel area goes with it.
     */
    fun hideOutframe() {
        outframe.visibility = View.GONE
    }

    private var dialogHeight = 0

    private var isShowing = false
    override fun show() {
        // Returns early until cancel or dismiss resets the flag, so two calls in a row only show
        // the dialog once.
        if (isShowing) return
        window?.let {
            it.setGravity(Gravity.BOTTOM)
            it.setWindowAnimations(R.style.BaseBottomDialog)
            val lp = it.attributes
            lp.width = Resources.getSystem().displayMetrics.widthPixels//设置对话框窗口宽度为整个屏幕的宽度
            if (dialogHeight > 0) {
                lp.height = dialogHeight
            }
            it.attributes = lp
        }
        super.show()
        isShowing = true
    }


    fun addBody(body: View) {
        contentBody.addView(body)
    }

    fun setTitleBold() {
        titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
    }

    fun setTitleColor(@ColorInt color: Int) {
        titleView.setTextColor(color)
    }

    /**
     * Overrides Dialog's title so the text goes to the title view inside the layout instead of the
     * window title. Passing null clears the text.
     */
    override fun setTitle(title: CharSequence?) {
        titleView.text = title
    }
}
