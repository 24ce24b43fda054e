/*
 * A title bar that inflates its child layout into itself and keeps references to the back area,
 * title, subtitles and right icon. Setters change their text, images and visibility. Clicks on the
 * back area or the big title run onBackClick, which by default finishes the host Activity, and the
 * right icon runs onRightButtonClick. While it is being constructed, it can also set the status
 * bar color from its own background.
 */
package com.valroto.one.component.widget

import android.app.Activity
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.ui.util.getCompatColor
import com.valroto.one.component.R

class BackActionBar @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {


    private lateinit var llBack: LinearLayout
    private lateinit var ivBack: ImageView
    private lateinit var mTvTitle: TextView
    private lateinit var mTvSubTitleBottom: TextView
    private lateinit var mTvSubTitleRight: TextView
    lateinit var mIvRight: ImageView
    /**
     * Looked up through the whole hierarchy on first use, which is the click binding in init after
     * addView.
     */
    private val mBigTitleLazy = lazy {
        findViewById(R.id.left_big_title) as TextView
    }

    val mBigTitle: TextView by mBigTitleLazy

    fun setBackIcon(resId: Int) {
        ivBack.setImageResource(resId)
    }


    fun setBottomSubTitleText(subTitle: CharSequence) {
        mTvSubTitleBottom.text = subTitle
    }

    fun setBottomSubTitleVisibility(visible: Boolean) {
        mTvSubTitleBottom.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Makes the view visible. No method here hides it again except through mBigTitle itself.
     */
    fun setLeftBigTitle(title: CharSequence) {
        mBigTitle.visibility = View.VISIBLE
        mBigTitle.text = title
    }

    fun setRightButtonVisibility(visible: Boolean) {
        mIvRight.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setRightImageResource(resId: Int) {
        mIvRight.setImageResource(resId)
    }

    fun setRightSubTitleText(subTitle: CharSequence) {
        mTvSubTitleRight.text = subTitle
    }

    fun setRightSubTitleVisibility(visible: Boolean) {
        mTvSubTitleRight.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setTitle(title: CharSequence) {
        mTvTitle.text = title
        mTvTitle.visibility = View.VISIBLE
    }

    private val rightTextActionLazy: Lazy<TextView> = lazy {
        findViewById<TextView>(R.id.tv_action_right)
    }

    val rightTextAction: TextView by rightTextActionLazy

    /**
     * By default this finishes the context only when it is an Activity. In any other context a tap
     * does nothing.
     */
    var onBackClick: () -> Unit = {
        if (context is Activity) {
            context.finish()
        }
    }
    var onRightButtonClick: () -> Unit = {}

    init {
        // With attachToRoot set to false, addView then makes the inflated root this layout's
        // single child.
        val view = LayoutInflater.from(context).inflate(R.layout.base_back_actionbar, this, false)
        this.addView(view)
        llBack = view.findViewById(R.id.ll_back)
        ivBack = view.findViewById(R.id.iv_back)
        mTvTitle = view.findViewById(R.id.tv_title)
        mTvSubTitleBottom = view.findViewById(R.id.tv_subtitle_bottom)
        mTvSubTitleRight = view.findViewById(R.id.tv_subtitle_right)
        mIvRight = view.findViewById(R.id.iv_right)
        // The listeners read onBackClick at click time, so assigning a new lambda later changes
        // the behavior without rebinding.
        mBigTitle.setOnClickListener { onBackClick() }
        llBack.setOnClickListener { onBackClick() }

        mIvRight.setOnClickListener {
            onRightButtonClick()
        }
        // 状态栏颜色跟随标题栏背景色，背景透明时使用黑色
        if (Build.VERSION.SDK_INT >= 21 && (context is Activity && (background != null))) {
            var bg = background
            if (bg is ColorDrawable) {
                if (bg.color == resources.getCompatColor(
                                android.R.color.transparent)) {
                    bg = ColorDrawable(resources.getCompatColor(android.R.color.black))
                }
                (context as Activity).window.statusBarColor = bg.color
            }
        }
    }

}
