/*
 * Routes a URI into the app through a short-lived activity. The companion methods wait on the main
 * handler and then start this activity, with the URI as its data and a push flag as an extra. Each
 * intent puts its URI in SchemeRouter.pendingUri. When AppLifecycleManager reports an activity,
 * the URI is dispatched and cleared. Otherwise it stays pending, and a URI that did not come from
 * a push also restarts the app.
 */
package com.valroto.one.support.framework.scheme

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.prefs.AppLifecycleManager
import app.scheme.SchemeRouter
import com.valroto.one.support.framework.FoxRuntime

/**
 * Scheme跳转Activity
 *
 * 用于处理Scheme跳转和推送跳转。
 *
 * @see SchemeRouter Scheme路由
 */
class SchemeActivity : AppCompatActivity() {

    /**
     * Set from each incoming intent's extra, and false when the extra is absent.
     */
    private var fromPush = false

    companion object {

        /**
         * 延迟毫秒数
         */
        const val delayMs = 600L

        /**
         * 是否推送消息的额外Key
         */
        const val extraFromPush = "fromPush"

        /**
         * 打开URI
         *
         * @param context 上下文
         * @param uri URI
         */
        fun open(context: Context, uri: Uri?) {
            // With the second delay inside launch, the activity starts about 1200 ms after this
            // call (600 + 600).
            FoxRuntime.mainHandler.postDelayed({
                launch(context, fromPush = false, uri)
            }, delayMs)
        }

        /**
         * 处理推送消息
         *
         * @param context 上下文
         * @param uri URI
         */
        fun openFromPush(context: Context, uri: Uri?) {
            FoxRuntime.mainHandler.postDelayed({
                launch(context, fromPush = true, uri)
            }, delayMs)
        }

        /**
         * 延迟启动本Activity
         *
         * @param context 上下文
         * @param fromPush 是否来自推送
         * @param uri URI
         */
        fun launch(context: Context, fromPush: Boolean, uri: Uri?) {
            FoxRuntime.mainHandler.postDelayed({
                val intent = Intent(context, SchemeActivity::class.java)
                intent.data = uri
                intent.putExtra(extraFromPush, fromPush)
                // NEW_TASK lets a context that is not an activity, such as the application, start
                // this activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                context.startActivity(intent)
            }, delayMs)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sends the launching intent down the same path as later intents.
        onNewIntent(intent)
    }

    override fun onNewIntent(newIntent: Intent?) {
        newIntent?.let { intent ->
            fromPush = intent.getBooleanExtra(extraFromPush, false)
            val router = SchemeRouter
            // Stored before the checks so that, when no activity exists, the URI stays pending in
            // SchemeRouter.
            router.pendingUri = intent.data
            if (fromPush) {
                if (AppLifecycleManager.hasActivity) {
                    dispatchUri(this, router.pendingUri)
                    router.pendingUri = null
                }
            } else {
                if (AppLifecycleManager.hasActivity) {
                    dispatchUri(this, router.pendingUri)
                    router.pendingUri = null
                } else {
                    router.restartApp()
                }
            }
        }
        // Runs for a null intent too, so this activity always closes after handling an intent.
        finish()
    }

    /**
     * 分发URI
     *
     * @param context 上下文
     * @param uri URI
     */
    private fun dispatchUri(context: Context, uri: Uri?) {
        SchemeRouter.dispatch(context, uri)
    }
}
