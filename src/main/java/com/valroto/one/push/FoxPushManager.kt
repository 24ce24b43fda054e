/*
 * Holds the unread count in memory and changes it only from server answers. register,
 * clearNotifications and updateUser all end in the same getUnRead request, whose answer sets the
 * count and is passed to every observer. Observers sit in a copy-on-write list, so one may add or
 * remove itself while being notified without disturbing the loop. showNotification does not use
 * the count; it reads the system permission and the last-shown times that NotiTipsActivity keeps
 * in SharedPrefs.
 */
package com.valroto.one.push

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import app.prefs.SharedPrefs
import app.ui.base.notify.NotificationService
import app.ui.base.notify.UnreadObserver
import com.valroto.one.delegate.notification.NotiType
import com.valroto.one.notification.NotificationAPI
import com.valroto.one.notification.models.NotiBadgeResponse
import com.valroto.one.push.view.NotiTipsActivity
import com.valroto.one.support.framework.network.APILoader
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The push service behind NotificationServiceHolder: keeps the unread message count for the badges
 * and the links of pushes the user opened.
 */
object FoxPushManager : NotificationService {

    /**
     * Turn-on-notification tips for one type are shown at most once in this period.
     */
    private const val TIPS_INTERVAL_MS = 24 * 60 * 60 * 1000L

    /**
     * Uris of opened pushes, key and value both the uri. The notification centre marks the
     * matching unread messages read and then removes them.
     */
    val pushParams: MutableMap<String, String> = LinkedHashMap()

    /**
     * Starts at 0 and changes only when a getUnRead answer arrives or updateUser resets it.
     */
    private var unread = 0

    private val observers = CopyOnWriteArrayList<UnreadObserver>()

    /**
     * Created on the first reload, not when the object is first touched.
     */
    private val apiLoader: APILoader by lazy { APILoader() }

    /**
     * Push uris already use the app's scheme, so they are routed as given.
     */
    fun wrapUri(uri: String): String = uri

    /**
     * The last count the server sent, or 0 before any answer.
     */
    fun unreadCount(): Int = unread

    /**
     * Its one caller, the notification settings screen, reads this as the system notification
     * permission state: 1 allowed, 0 blocked. The unread count is unreadCount().
     */
    override fun getUnreadCount(context: Context): Int =
        if (NotificationManagerCompat.from(context).areNotificationsEnabled()) 1 else 0

    override fun register(context: Context) {
        // Registering only starts a reload of the count.
        clearNotifications()
    }

    /**
     * Shows the tips screen for the type when the system blocks this app's notifications, unless
     * it was shown for that type within TIPS_INTERVAL_MS.
     */
    override fun showNotification(context: Context, notiType: NotiType) {
        // When notifications are allowed, neither the tips nor the stored time are checked.
        if (NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            return
        }
        // Same keys as NotiTipsActivity writes when it closes.
        val key = when (notiType) {
            NotiType.REWARD -> NotiTipsActivity.KEY_REWARD_LAST_TIME
            NotiType.TRANSACTION -> NotiTipsActivity.KEY_TRANSACTION_LAST_TIME
            NotiType.TRADE -> NotiTipsActivity.KEY_TRADE_LAST_TIME
            else -> NotiTipsActivity.KEY_COMMENT_LAST_TIME
        }
        // Reads 0 when no time was ever stored, so the first blocked event of a type always shows
        // the tips.
        val lastTime = SharedPrefs.getInstance(context).getLong(key, 0L)
        // Tips last shown 20 hours ago give 72,000,000 ms, which is less than 86,400,000, so
        // nothing opens.
        if (System.currentTimeMillis() - lastTime >= TIPS_INTERVAL_MS) {
            NotiTipsActivity.start(context, notiType)
        }
    }

    /**
     * Reloads the unread count from the server and tells the observers.
     */
    override fun clearNotifications() {
        apiLoader.create(NotificationAPI::class.java).getUnRead().enqueue(object : Callback<NotiBadgeResponse> {
            // On failure the count and the observers are left as they were.
            override fun onFailure(call: Call<NotiBadgeResponse>, t: Throwable) {
            }

            override fun onResponse(call: Call<NotiBadgeResponse>, response: Response<NotiBadgeResponse>) {
                // A missing body, which is the case for an HTTP error, or missing data also leaves
                // everything unchanged.
                val info = response.body()?.data ?: return
                unread = info.unread
                // Observers are told even when the value is the same as before.
                observers.forEach { it.onUnreadChanged(unread) }
            }
        })
    }

    /**
     * A new user has other messages, so the count is loaded again.
     */
    override fun updateUser(userId: String?) {
        // unreadCount() reads 0 until the reload answers; observers only ever see the reloaded
        // value.
        unread = 0
        clearNotifications()
    }

    override fun addObserver(observer: UnreadObserver) {
        // Registering the same observer twice keeps a single entry.
        observers.addIfAbsent(observer)
    }

    override fun removeObserver(observer: UnreadObserver) {
        // Removing an observer that is not registered does nothing.
        observers.remove(observer)
    }
}
