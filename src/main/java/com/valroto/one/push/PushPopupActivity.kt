/*
 * Activity the push SDK opens when a system notice is tapped. It logs the title, summary and
 * extras, then reads the "uri" extra and wraps it with FoxPushManager.wrapUri. It opens the result
 * with SchemeRouter, records the raw uri in pushParams, clears notifications and finishes itself.
 */
package com.valroto.one.push

import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import app.ui.base.notify.NotificationServiceHolder
import app.scheme.SchemeRouter
import app.util2.LogUtils
import com.alibaba.sdk.android.push.AndroidPopupActivity
import com.valroto.one.R

class PushPopupActivity : AndroidPopupActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.popup_activity_layout)
    }

    override fun onSysNoticeOpened(
        title: String?,
        summary: String?,
        extraMap: MutableMap<String, String>?,
    ) {
        LogUtils.infoTagged(
            "FoxPush",
            "$title, $summary, ${extraMap?.toString()}",
        )
        val uri = extraMap?.get("uri")
        val manager = FoxPushManager
        val wrapper = manager.wrapUri(uri ?: "")
        LogUtils.infoTagged(
            "FoxPush",
            "uri:$uri;;wrapper:$wrapper",
        )
        // An empty or missing wrapper routes with a null Uri, as the receiver does.
        SchemeRouter.open(this, if (!TextUtils.isEmpty(wrapper)) Uri.parse(wrapper) else null)
        uri?.let {
            manager.pushParams[uri] = uri
        }
        NotificationServiceHolder.clearNotifications()
        // The activity only forwards the tap, so it closes once routing has started.
        finish()
    }
}
