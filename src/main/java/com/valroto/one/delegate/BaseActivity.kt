/*
 * Base for layout-based activities. onCreate sets the layout from getLayoutId, colours the status
 * bar, starts CurrencyRepository, then calls initData before initView, so both hooks can already
 * find views. onDestroy marks the activity destroyed and clears pending lifecycleTasks work before
 * the framework teardown.
 */
package com.valroto.one.delegate

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.widget.Toast
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import app.ui.handler.MainThreadHandler
import app.market.CurrencyRepository
import app.prefs.AppLanguage
import app.ui.util.getCompatColor

abstract class BaseActivity : AppCompatActivity() {

    var savedState: Bundle? = null

    /**
     * Set in onDestroy before the super call, so work that runs after teardown can check it.
     */
    var destroyed = false

    val lifecycleTasks = MainThreadHandler()

    @LayoutRes
    abstract fun getLayoutId(): Int

    public override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(AppLanguage.wrap(newBase))
    }

    fun showToast(content: String) {
        Toast.makeText(this, content, Toast.LENGTH_SHORT).show()
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(getLayoutId())
        savedState = savedInstanceState
        // Window.statusBarColor exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.statusBarColor = (resources.getCompatColor(R.color.f1_status_bar_default))
        }
        CurrencyRepository.start()
        initData()
        initView()
    }

    public override fun onDestroy() {
        destroyed = true
        lifecycleTasks.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    abstract fun initData()

    abstract fun initView()

}
