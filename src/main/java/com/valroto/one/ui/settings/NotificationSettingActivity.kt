/*
 * Shows the notification settings screen: one switch for the app's notification permission and
 * five switches for push categories that are loaded from and saved through NotiConfigViewModel.
 * initView wires the switches, registers an observer on pushPreferences and then asks for the
 * current preferences. Each category tap shows the shared LoadingDialog and sends an update, and
 * the next emission of pushPreferences dismisses the dialog and rewrites the switches. onResume
 * reads a three-way state from NotificationServiceHolder each time the screen comes back and picks
 * which panels, tips and permission switch state to show.
 */
package com.valroto.one.ui.settings

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Switch
import android.widget.TextView
import androidx.lifecycle.Observer
import app.dialog2.LoadingDialog
import app.ui.base.notify.NotificationServiceHolder
import app.ui.util.getActivityScopedViewModel
import app.scheme.SchemeRouter
import com.valroto.one.R
import com.valroto.one.component.widget.BackActionBar
import com.valroto.one.delegate.BaseActivity
import com.valroto.one.push.view.NotiConfigViewModel

class NotificationSettingActivity : BaseActivity() {
    private val backView: BackActionBar by lazy {
        findViewById(R.id.action_bar)
    }

    /**
     * Scoped to this activity, so the observer below and every updatePreference call share one
     * instance.
     */
    private val notiConfigViewModel: NotiConfigViewModel by lazy {
        getActivityScopedViewModel(NotiConfigViewModel::class.java)
    }

    private val switchPermission by lazy {
        findViewById<Switch>(R.id.s_notification_permission)
    }

    private val switchReceipt by lazy {
        findViewById<Switch>(R.id.s_notification_receipt)
    }

    private val switchTrade by lazy {
        findViewById<Switch>(R.id.s_notification_transaction)
    }

    private val switchTicker by lazy {
        findViewById<Switch>(R.id.s_notification_ticker)
    }

    private val switchReward by lazy {
        findViewById<Switch>(R.id.s_notification_reward)
    }

    private val switchSystem by lazy {
        findViewById<Switch>(R.id.s_notification_system)
    }

    private val notificationTips by lazy {
        findViewById<TextView>(R.id.notification_tips)
    }

    private val notificationEnable by lazy {
        findViewById<TextView>(R.id.notification_enable)
    }

    private val notificationGroup by lazy {
        findViewById<View>(R.id.notification_group)
    }

    private val notificationPermissionPanel by lazy {
        findViewById<View>(R.id.notification_permission_panel)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_notification_setting
    }

    override fun initView() {
        // The permission switch, the enable text and the tips text all open the same notification
        // settings; the local toggle a tap makes is overwritten in onResume.
        switchPermission.setOnClickListener {
            SchemeRouter.openNotificationSettings(this)
        }

        notificationEnable.setOnClickListener {
            SchemeRouter.openNotificationSettings(this)
        }

        notificationTips.setOnClickListener {
            SchemeRouter.openNotificationSettings(this)
        }

        // A tap toggles the Switch before the click listener runs, so isChecked is already the new
        // value sent with the push type key.
        switchTicker.setOnClickListener {
            LoadingDialog.getInstance()
                    .show(this)
            notiConfigViewModel.updatePreference("ticker", switchTicker.isChecked)
        }

        switchReward.setOnClickListener {
            LoadingDialog.getInstance()
                    .show(this)
            notiConfigViewModel.updatePreference("reward", switchReward.isChecked)
        }


        // switchReceipt is saved under the key "transaction" and switchTrade under "trade",
        // matching the branches in the observer below.
        switchReceipt.setOnClickListener {
            LoadingDialog.getInstance()
                    .show(this)
            notiConfigViewModel.updatePreference("transaction", switchReceipt.isChecked)
        }

        switchTrade.setOnClickListener {
            LoadingDialog.getInstance()
                    .show(this)
            notiConfigViewModel.updatePreference("trade", switchTrade.isChecked)
        }

        switchSystem.setOnClickListener {
            LoadingDialog.getInstance()
                    .show(this)
            notiConfigViewModel.updatePreference("system", switchSystem.isChecked)
        }

        // Bound to this activity's lifecycle; every emission closes the loading dialog opened by a
        // switch tap.
        notiConfigViewModel.pushPreferences.observe(this, Observer {
            LoadingDialog.getInstance().dismiss()
            // A null list changes nothing, and a pushType outside the five keys is skipped.
            // Setting isChecked in code does not fire the click listeners, so writing server state
            // back does not send another update.
            it?.forEach { preference ->
                when (preference.pushType) {
                    "ticker" -> {
                        switchTicker.isChecked = preference.enabled
                    }
                    "reward" -> {
                        switchReward.isChecked = preference.enabled
                    }
                    "transaction" -> {
                        switchReceipt.isChecked = preference.enabled
                    }
                    "trade" -> {
                        switchTrade.isChecked = preference.enabled
                    }
                    "system" -> {
                        switchSystem.isChecked = preference.enabled
                    }
                }
            }
        })

        // Runs after the observer is registered, so its result sets the switches through the
        // branches above.
        notiConfigViewModel.fetchPreferences()
    }

    override fun initData() {
        backView.setLeftBigTitle(getString(R.string.settings_notification))
        backView.rightTextAction.visibility = View.VISIBLE
        backView.rightTextAction.text = ""
    }

    /**
     * Runs on every resume, so coming back from the screen opened by openNotificationSettings
     * re-reads the state and updates the panels.
     */
    override fun onResume() {
        super.onResume()

        // The returned state (-1, 0 or 1) decides which panels and tips are shown
        when (NotificationServiceHolder.getUnreadCount(this)) {
            // The permission panel and the category group are both shown, the tips are hidden, and
            // the permission switch is on.
            1 -> {
                notificationPermissionPanel.visibility = View.VISIBLE
                notificationGroup.visibility = View.VISIBLE

                notificationTips.visibility = View.GONE
                notificationEnable.visibility = View.GONE
                switchPermission.isChecked = true
            }
            // The category group is hidden while the permission panel stays, with the permission
            // switch off. Any value other than -1, 0 or 1 leaves the views as they were.
            0 -> {
                notificationPermissionPanel.visibility = View.VISIBLE
                notificationGroup.visibility = View.GONE

                notificationTips.visibility = View.GONE
                notificationEnable.visibility = View.GONE

                switchPermission.isChecked = false
            }
            -1 -> {
                notificationPermissionPanel.visibility = View.GONE
                notificationGroup.visibility = View.VISIBLE

                notificationTips.visibility = View.VISIBLE
                notificationEnable.visibility = View.VISIBLE
                switchPermission.isChecked = true
            }
        }

    }

    companion object {
        /**
         * Builds an explicit Intent from the given context; no extras are passed.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, NotificationSettingActivity::class.java))
        }
    }
}
