/*
 * Activity shown as a dialog that displays the description passed in its extra. start can be
 * called from any Context because it adds FLAG_ACTIVITY_NEW_TASK. The close button and the mask
 * both finish it, while the membership button opens a web page chosen by environment and closes
 * the activity half a second later. Every finish plays a shrink-fade exit animation.
 */
package com.valroto.one.membership

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.valroto.one.account.R
import com.valroto.one.delegate.BaseActivity
import com.valroto.one.support.framework.Enviroment
import com.valroto.one.support.framework.FoxRuntime
import app.web.navigation.WebRouterRegistry

class RequireMembershipDialog : BaseActivity() {
    companion object {
        const val EXTRA_INDEX_DES = "extra_index_des"

        /**
         * 启动RequireMembershipDialog
         * @param context 上下文
         * @param des 指标描述
         */
        fun start(context: Context, des: String) {
            val intent = Intent(context, RequireMembershipDialog::class.java)
            intent.putExtra(EXTRA_INDEX_DES, des)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_require_vip
    }

    val closeView: View by lazy { findViewById(R.id.close) }
    val maskView: View by lazy { findViewById(R.id.mask) }
    val becomeMemberButton: Button by lazy { findViewById(R.id.becomeMember) }
    val indexDesView: TextView by lazy { findViewById(R.id.index_des) }

    override fun initData() {
        // 设置指标描述
        val indexDes = intent.getStringExtra(EXTRA_INDEX_DES)
        // If the activity was started without start(), the extra is null and the TextView shows
        // empty text.
        indexDesView.text = indexDes

        // 设置进入动画
        overridePendingTransition(R.anim.abc_grow_fade_in_from_bottom, 0)

        // 设置关闭按钮点击事件
        closeView.setOnClickListener {
            finish()
        }

        // 设置蒙层点击事件
        maskView.setOnClickListener {
            finish()
        }

        // 设置成为会员按钮点击事件
        becomeMemberButton.setOnClickListener {
            val env = FoxRuntime.environment
            // Only RELEASE gets the production page; every other environment value opens the
            // development page.
            if (env == Enviroment.RELEASE) {
                WebRouterRegistry.openWeb(this, "https://membership.app.example")
            } else {
                WebRouterRegistry.openWeb(this, "https://dev-membership.app.example")
            }

            // Finishing is posted 500 ms later through the view's message queue instead of
            // happening immediately.
            indexDesView.postDelayed({
                finish()
            }, 500)
        }
    }

    override fun initView() {
    }

    /**
     * 重写finish方法，添加退出动画
     */
    override fun finish() {
        // The exit transition has to be set right after super.finish to replace the default
        // closing animation.
        super.finish()
        // 设置退出动画
        overridePendingTransition(0, R.anim.abc_shrink_fade_out_from_bottom)
    }
}
