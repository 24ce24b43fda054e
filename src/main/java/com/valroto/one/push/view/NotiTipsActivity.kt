/*
 * Shows a tip about one notification type and offers a button that opens notification settings.
 * start() puts the NotiType's int value into the intent. onCreate sends its own intent to
 * onNewIntent, which decodes the type into notiType and sets the tip text. When the activity is
 * destroyed, the current time is saved under a SharedPrefs key chosen by type. Types without a
 * case of their own use the comment text and the comment key.
 */
package com.valroto.one.push.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import app.prefs.SharedPrefs
import com.valroto.one.R
import com.valroto.one.delegate.BaseActivity
import com.valroto.one.delegate.notification.NotiType
import com.valroto.one.support.framework.FoxRuntime
import com.valroto.one.ui.settings.NotificationSettingActivity

class NotiTipsActivity : BaseActivity() {

    private val actionDoneView by lazy {
        findViewById<TextView>(R.id.action_done)
    }

    private val actionNextView by lazy {
        findViewById<TextView>(R.id.action_next)
    }

    private val tipsView by lazy {
        findViewById<TextView>(R.id.noti_tips)
    }

    /**
     * Stays DEFAULT until an intent is read; in that case onDestroy writes the comment key.
     */
    private var notiType: NotiType = NotiType.DEFAULT

    override fun getLayoutId(): Int {
        return R.layout.activity_notification_tips_layout
    }

    override fun initView() {
        // Done opens the settings screen and closes the tip; Next only closes it.
        actionDoneView.setOnClickListener {
            NotificationSettingActivity.start(this)
            finish()
        }

        actionNextView.setOnClickListener {
            finish()
        }
    }

    override fun initData() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sends the launch intent through the same parsing that later intents use, so notiType and
        // the text are set on first start.
        onNewIntent(intent)
    }

    companion object {
        /**
         * The four key constants name SharedPrefs entries that hold epoch milliseconds from
         * System.currentTimeMillis.
         */
        const val EXTRA_NOTIFICATION_TYPE = "notification_type"
        const val KEY_COMMENT_LAST_TIME = "key_comment_last_time"
        const val KEY_TRADE_LAST_TIME = "key_trade_last_time"
        const val KEY_TRANSACTION_LAST_TIME = "key_transaction_last_time"
        const val KEY_REWARD_LAST_TIME = "key_reward_last_time"

        fun start(context: Context, notiType: NotiType) {
            val intent = Intent(context, NotiTipsActivity::class.java)
            // Only the int typeValue is passed, and onNewIntent turns it back with
            // NotiType.fromValue.
            intent.putExtra(EXTRA_NOTIFICATION_TYPE, notiType.typeValue)
            context.startActivity(intent)
        }
    }

    override fun onDestroy() {
        // Remember when the tips for this notification type were last shown
        val key = when (notiType) {
            NotiType.COMMENT -> {
                KEY_COMMENT_LAST_TIME
            }

            NotiType.REWARD -> {
                KEY_REWARD_LAST_TIME
            }

            NotiType.TRANSACTION -> {
                KEY_TRANSACTION_LAST_TIME
            }

            NotiType.TRADE -> {
                KEY_TRADE_LAST_TIME
            }

            else -> {
                KEY_COMMENT_LAST_TIME
            }
        }
        // The timestamp is written before super.onDestroy, using the application context.
        SharedPrefs.getInstance(FoxRuntime.application)
            .putLong(key, System.currentTimeMillis())
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent == null) return

        // A missing extra yields DEFAULT's typeValue.
        val type = intent.getIntExtra(EXTRA_NOTIFICATION_TYPE, NotiType.DEFAULT.typeValue)
        notiType = NotiType.fromValue(type)

        val tips = when (notiType) {
            NotiType.COMMENT -> {
                getString(R.string.noti_tips_comment)
            }

            NotiType.REWARD -> {
                getString(R.string.noti_tips_reward)
            }

            NotiType.TRANSACTION -> {
                getString(R.string.noti_tips_transaction)
            }

            NotiType.TRADE -> {
                getString(R.string.noti_tips_trade)
            }

            else -> {
                getString(R.string.noti_tips_comment)
            }
        }
        tipsView.text = tips
    }
}
