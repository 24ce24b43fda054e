/*
 * A fragment that only inflates fragment_main_chat; its view setup and ready hooks are empty, and
 * the companion's create() returns a fresh instance with no arguments.
 */
package app.chat

import android.view.View
import app.base.mvp.BaseFragment
import com.valroto.one.R

class MainChatFragment : BaseFragment() {
    public override fun getLayoutId(): Int {
        return R.layout.fragment_main_chat
    }

    override fun initViews(view: View) {
        // do nothing
    }

    override fun onReady() {
       // do nothing
    }

    companion object {
        fun create(): MainChatFragment {
            val fragment = MainChatFragment()
            return fragment
        }
    }
}
