/*
 * Shows the first intro page, which is static: it only supplies its layout, and its view setup and
 * ready hooks do nothing.
 */
package app.intro

import android.view.View
import app.base.mvp.BaseFragment
import com.valroto.one.account.R

/**
 * [BaseFragment] class. The intro one fragment. 应用介绍页面1
 *
 */
class IntroPageOneFragment : BaseFragment() {

    override fun initViews(view: View) {
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_v2_intro_1
    }

    override fun onReady() {
    }
}
