/*
 * Splash screen that waits about three seconds, then routes the user once and finishes. onResume
 * and a delayed task share isTimeoutReached. The first resume sets it, the task fires after 3000
 * ms, and a later resume routes at once if the task was cancelled by onPause. Routing checks
 * login, migration, PIN reset and whether the intro was seen, in that order.
 */
package com.valroto.one

import android.content.ComponentName
import android.content.Intent
import android.os.Build
import android.os.Bundle
import app.account.AccountManager
import app.prefs.SharedPrefs
import app.ui.util.getCompatColor
import com.valroto.one.delegate.BaseActivity
import com.valroto.one.support.framework.FoxRuntime
import com.valroto.one.ui.main.MainActivity
import com.valroto.one.upgrade.V2IntroActivity
import com.valroto.one.upgrade.V2UpgradeGuideActivity

class LauncherActivity : BaseActivity() {
    /**
     * Becomes true on the first onResume; a second onResume treats it as a signal to route
     * immediately.
     */
    var isTimeoutReached = false

    override fun initView() {
        // Fires after 3000 ms and routes only if onResume has already set the flag.
        lifecycleTasks.postDelayed({
            if (isTimeoutReached) {
                proceedToNextScreen()
            }
        }, 3000L)
    }

    override fun initData() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window = window
            window.statusBarColor = getCompatColor(resources, R.color.f1_status_bar_default)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isTimeoutReached = false
    }

    override fun onPause() {
        super.onPause()
        // Cancels pending routing so no screen starts while paused; the next onResume routes
        // instead.
        lifecycleTasks.removeCallbacksAndMessages(null)
    }

    override fun onResume() {
        super.onResume()
        if (!isTimeoutReached) {
            isTimeoutReached = true
        } else {
            proceedToNextScreen()
        }
    }

    private fun proceedToNextScreen() {
        // Read from the shared SharedPrefs under "introd"; it defaults to false, so the intro
        // shows until the key is set.
        val introSeen = SharedPrefs.getInstance(FoxRuntime.application).getBoolean("introd", false)

        // The first matching branch wins. A logged-in user with both isMigrateRequired and
        // isResetPinRequired true goes to the upgrade guide, and the session is not cleared.
        when {
            !AccountManager.isLoggedIn -> {
                val i = Intent()
                i.component = ComponentName(this, LoginGuideActivity::class.java)
                i.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivity(i)
            }

            AccountManager.userInfo?.isMigrateRequired == true -> {
                val i = Intent(this, V2UpgradeGuideActivity::class.java)
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivity(i)
            }

            AccountManager.userInfo?.isResetPinRequired == true -> {
                // Clears the session and PIN data before reaching the login guide, so the user has
                // to sign in again.
                AccountImpl.clearSession()
                intent.component = ComponentName(this, LoginGuideActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivity(intent)
            }

            !introSeen -> {
                val intent = Intent(this, V2IntroActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivity(intent)
            }

            else -> {
                val i = Intent(this, MainActivity::class.java)
                i.component = ComponentName(this, MainActivity::class.java)
                i.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivity(i)
            }
        }

        overridePendingTransition(R.anim.abc_grow_fade_in_from_bottom, R.anim.fade_out)
        // Finishes the splash so back navigation does not return to it.
        supportFinishAfterTransition()
    }

    override fun getLayoutId(): Int
         = R.layout.activity_startup

}
