/*
 * Handles the push SDK's callbacks through the MessageReceiver base class; only arrival and open
 * do any work. On arrival it clears shown notifications and logs the title, summary and extras. On
 * open it parses the JSON extras into PushData, reads the "uri" entry and passes it through
 * FoxPushManager.wrapUri. It then routes the result through SchemeRouter, records the raw uri in
 * FoxPushManager.pushParams and clears notifications. The open path matches PushPopupActivity's,
 * so both share the same manager state.
 */
package com.valroto.one.push

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import app.ui.base.notify.NotificationServiceHolder
import app.scheme.SchemeRouter
import app.util2.LogUtils
import com.alibaba.sdk.android.push.MessageReceiver
import com.alibaba.sdk.android.push.notification.CPushMessage
import com.valroto.one.support.common.utils.JsonUtils
import com.valroto.one.support.framework.FoxRuntime

class FoxMessageReceiver : MessageReceiver() {
    override fun onNotification(
        p0: Context?,
        p1: String?,
        p2: String?,
        p3: MutableMap<String, String>?,
    ) {
        NotificationServiceHolder.clearNotifications()
        LogUtils.infoTagged(
            "FoxPush",
            "onNotification:$p1,,$p2,, ${p3?.toString()}",
        )
    }

    override fun onNotificationReceivedInApp(
        p0: Context?,
        p1: String?,
        p2: String?,
        p3: MutableMap<String, String>?,
        p4: Int,
        p5: String?,
        p6: String?,
    ) {
    }

    override fun onNotificationClickedWithNoAction(
        p0: Context?,
        p1: String?,
        p2: String?,
        p3: String?,
    ) {
    }

    override fun onNotificationOpened(p0: Context?, p1: String?, p2: String?, p3: String?) {
        // Extras arrive as a JSON string; if parsing gives null, uri stays null and the safe calls
        // below skip it.
        val data = JsonUtils.fromJson(p3, PushData::class.java)
        val uri = data?.get("uri")
        val manager = FoxPushManager
        // A missing uri becomes an empty string here, so wrapUri always gets a non-null argument.
        val wrapper = manager.wrapUri(uri ?: "")
        // Open the wrapped uri; without one the router gets null
        SchemeRouter.openFromPush(
            FoxRuntime.application,
            if (!TextUtils.isEmpty(wrapper)) Uri.parse(wrapper) else null,
            true,
        )
        // Only a non-null uri is recorded, stored as both key and value.
        uri?.let {
            manager.pushParams[uri] = uri
        }
        LogUtils.infoTagged(
            "FoxPush",
            "uri:$uri;;wrapper:$wrapper",
        )
        // Notifications are cleared after routing.
        NotificationServiceHolder.clearNotifications()
    }

    override fun onNotificationRemoved(p0: Context?, p1: String?) {
    }

    override fun onMessage(p0: Context?, p1: CPushMessage?) {}
}
