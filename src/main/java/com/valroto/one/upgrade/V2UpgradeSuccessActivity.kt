/*
 * Final screen of the upgrade, where the single button's only action is AccountManager.logout.
 * That listener is wired in initData as a stateless singleton.
 */
package com.valroto.one.upgrade

import android.view.View
import app.account.AccountManager
import com.valroto.one.account.R
import com.valroto.one.delegate.BaseActivity

class V2UpgradeSuccessActivity : BaseActivity() {

    val button by lazy {
        findViewById<View>(R.id.button)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_v2_upgrade_success
    }

    override fun initView() {
    }

    override fun initData() {
        button.setOnClickListener(LogoutClickListener)
    }

    /**
     * Because this is an object, one listener instance serves every activity instance and holds no
     * reference to any of them.
     */
    object LogoutClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            AccountManager.logout()
        }
    }

}
