/*
 * Shows the second intro page, which is static: it only supplies its layout, and its view setup
 * and ready hooks do nothing.
 */
package app.intro

import android.view.View
import app.base.mvp.BaseFragment
import com.valroto.one.account.R

/**
 * [BaseFragment] class. The intro two fragment. 应用介绍页面2
 *
 */
class IntroPageTwoFragment : BaseFragment() {

    override fun initViews(view: View) {
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_v2_intro_2
    }

    override fun onReady() {
    }
}
