/*
 * Builds a dialog from a fixed layout with a header, a content area and a bottom button bar, and
 * looks up each region's views once in the constructor as nullable properties. Callers or
 * subclasses then fill the content through addContentView, relabel and rewire the two buttons, and
 * show or hide each region. The negative button dismisses the dialog by default until
 * setNegativeButtonAction replaces that listener, while the positive button does nothing until a
 * listener is set. Every setter uses safe calls, so an id missing from the layout turns the
 * matching call into a no-op instead of a crash.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.annotation.StyleRes
import com.valroto.one.component.R

/**
 * 结构：
 * ---------------------------------
 * |                                 |
 * | 		 header group 			   |
 * |																 |
 * $                 分割线                   $
 * |																 |
 * | 	 content 自定义 布局 	        |
 * |																 |
 * ----------------------------------
 * |																 |
 * |                 分割线                  |
 * |																 |
 * 自定义取消按钮    |	         自定义确定按钮           |
 * |																 |
 * ----------------------------------
 * 基础的弹窗 提供 titlebar 以及 content 的功能.
 */
abstract class BaseDialog
@JvmOverloads
constructor(context: Context, @StyleRes style: Int = R.style.BaseDialog) :
    Dialog(context, style) {

    // header区域
    var headerGroup: View? = null
    var headerText: TextView? = null
    var headerDivider: View? = null

    // 用来添加 数据内容的地方
    var contentContainer: ViewGroup? = null

    // 底部区域
    var bottomGroup: View? = null
    var negativeButton: Button? = null
    var positiveButton: Button? = null
    var bottomDivider: View? = null

    var container: ViewGroup? = null

    init {
        // This must run before the findViewById calls below, since they search the view tree it
        // installs; reversed, every property would be null.
        setContentView(R.layout.dialog_base_layout)

        headerGroup = findViewById(R.id.header_group)
        headerText = findViewById(R.id.tv_header)
        headerDivider = findViewById(R.id.divider_header)

        contentContainer = findViewById(R.id.dialog_content)

        bottomGroup = findViewById(R.id.bottom_group)
        negativeButton = findViewById(R.id.btn_negative)
        positiveButton = findViewById(R.id.btn_positive)
        bottomDivider = findViewById(R.id.divider_bottom)

        container = findViewById(R.id.container)

        negativeButton?.setOnClickListener { dismiss() }
    }

    fun setNegativeButtonAction(charSequence: CharSequence, listener: (View) -> Unit) {
        negativeButton?.text = charSequence
        // The new listener replaces the default dismiss, so the lambda must call dismiss itself if
        // the dialog should close on click.
        negativeButton?.setOnClickListener(FunctionClickListener(listener))
    }

    fun setPositiveButtonAction(charSequence: CharSequence, listener: (View) -> Unit) {
        positiveButton?.text = charSequence
        positiveButton?.setOnClickListener(FunctionClickListener(listener))
    }

    // 通过 contentContainer , 把内容添加进去
    fun addContentView(view: View) {
        contentContainer?.addView(view)
    }

    fun setBottomDividerVisible(enable: Boolean) {
        // GONE rather than INVISIBLE, so a hidden region also gives up its layout space.
        bottomDivider?.visibility = if (enable) View.VISIBLE else View.GONE
    }

    fun setBottomGroupVisible(enable: Boolean) {
        bottomGroup?.visibility = if (enable) View.VISIBLE else View.GONE
    }

    fun setHeaderDividerVisible(enable: Boolean) {
        headerDivider?.visibility = if (enable) View.VISIBLE else View.GONE
    }

    fun setHeaderGroupVisible(enable: Boolean) {
        headerGroup?.visibility = if (enable) View.VISIBLE else View.GONE
    }

    override fun setTitle(title: CharSequence?) {
        // super keeps the Dialog's own title in step, but the text the user sees comes from the
        // header TextView.
        super.setTitle(title)
        headerText?.text = title
    }
}
