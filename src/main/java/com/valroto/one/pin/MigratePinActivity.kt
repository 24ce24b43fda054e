/*
 * Screen that inflates activity_migrate_pin and titles its back action bar "Reset Pin" during data
 * setup; the bar is found lazily, so findViewById runs on first use, not at construction.
 */
package com.valroto.one.pin

import com.valroto.one.account.R
import com.valroto.one.component.widget.BackActionBar
import com.valroto.one.delegate.BaseActivity

class MigratePinActivity : BaseActivity() {

    val actionbar by lazy { findViewById<BackActionBar>(R.id.actionbar) }

    override fun getLayoutId(): Int {
        return R.layout.activity_migrate_pin
    }

    override fun initView() {
    }

    override fun initData() {
        actionbar.setLeftBigTitle("Reset Pin")
    }
}
