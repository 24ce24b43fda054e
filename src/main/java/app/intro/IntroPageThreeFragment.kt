/*
 * Shows the last intro page. Its only behaviour is the button that raises an account-change
 * notification.
 */
package app.intro

import android.view.View
import android.widget.Button
import app.base.mvp.BaseFragment
import com.valroto.one.AccountImpl
import com.valroto.one.account.R

/**
 * <p>
 * desc: 应用介绍页面3
 */

class IntroPageThreeFragment : BaseFragment() {
    override fun getLayoutId(): Int {
        return R.layout.fragment_v2_intro_3
    }

    override fun initViews(view: View) {
        // Get started button.
        view.findViewById<Button>(R.id.button).setOnClickListener {
            // The fragment does not navigate itself; it only sends this notification.
            AccountImpl.notifyAccountChanged()
        }
    }

    override fun onReady() {
    }
}
