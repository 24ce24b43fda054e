package com.valroto.one.ui.main

import com.valroto.one.R
import com.valroto.one.delegate.BaseActivity

/**
 * The tab container a logged-in user lands on (layout activity_main: the tab bar over the page
 * pager). Its tabs are the main screen's fragments.
 */
class MainActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_main

    override fun initData() {
    }

    override fun initView() {
    }
}
