/*
 * Shows the upgrade guide screen, whose button opens V2UpgradeConfirmPinActivity. Leaving with
 * Back logs the user out through AccountManager before the normal back handling runs.
 */
package com.valroto.one.upgrade

import android.content.Intent
import android.view.View
import app.account.AccountManager
import com.valroto.one.account.R
import com.valroto.one.delegate.BaseActivity

class V2UpgradeGuideActivity : BaseActivity() {

    val button by lazy {
        findViewById<View>(R.id.button)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_v2_upgrade_guide
    }

    override fun initView() {
        button.setOnClickListener {
            startActivity(Intent(this, V2UpgradeConfirmPinActivity::class.java))
        }
    }

    /**
     * Back is treated as abandoning the upgrade, so the session is ended rather than kept.
     */
    override fun onBackPressed() {
        AccountManager.logout()
        super.onBackPressed()
    }

    override fun initData() {

    }
}
