/*
 * Landing screen for signed-out users, offering sign-up, login and network access-point settings.
 * initData finds the sign-up and login views and sets the status bar colour. initView attaches
 * listeners through safe calls, so those two views are wired only if they were found first. On
 * resume it finishes every other activity, and a second back press within two seconds exits the
 * app.
 */
package com.valroto.one

import android.content.Context
import android.content.Intent
import android.os.Build
import android.webkit.WebView
import android.widget.TextView
import app.prefs.AppLifecycleManager
import app.ui.util.getCompatColor
import com.valroto.one.delegate.BaseActivity
import com.valroto.one.ui.settings.SwitchAccessPointActivity

class LoginGuideActivity : BaseActivity() {
    companion object Starter {
        fun start(context: Context?) {
            // A null context starts nothing.
            context ?: return
            val i = Intent(context, LoginGuideActivity::class.java)
            // SINGLE_TOP reuses an instance already at the top instead of stacking another.
            i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            context?.startActivity(i)
        }
    }

    var signUpView: TextView? = null
    var loginView: TextView? = null

    private val networkSettingLazy: TextView by lazy {
        findViewById(R.id.network_setting)
    }

    val networkSettingView: TextView
        get() {
            return networkSettingLazy
        }

    /**
     * Created on first access; onDestroy destroys it, which also creates it there if initView
     * never touched it.
     */
    private val webViewLazy: WebView by lazy {
        WebView(this)
    }

    val webView: WebView
        get() {
            return webViewLazy
        }

    override fun initView() {
        signUpView?.setOnClickListener(RegisterClickListener)
        loginView?.setOnClickListener(LoginClickListener)
        networkSettingView.setOnClickListener {
            startActivity(Intent(this, SwitchAccessPointActivity::class.java))
        }
        webView.clearCache(true)
    }

    override fun initData() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window = window
            window.statusBarColor = getCompatColor(resources, R.color.f1_status_bar_default)
        }
        signUpView = findViewById(R.id.tv_splash_sign_up)
        loginView = findViewById(R.id.tv_splash_login)
    }

    override fun onBackPressed() {
        // Starting at now minus 2000 means the first press always shows the exit toast. A second
        // press under 2000 ms later finishes and exits.
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            showToast(getString(R.string.app_exit))
            lastBackPressTime = System.currentTimeMillis()
        } else {
            finish()
            App.exit()
        }
    }

    override fun onDestroy() {
        webView.destroy()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Leaves this as the only open activity each time it resumes.
        AppLifecycleManager.finishOtherActivities(this)
    }

    override fun getLayoutId(): Int
         = R.layout.activity_splash

    private var lastBackPressTime: Long = (System.currentTimeMillis() - 2000)

}
