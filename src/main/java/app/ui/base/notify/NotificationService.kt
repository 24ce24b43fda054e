/*
 * Contract for a notification backend: reading the unread count, registering, showing and clearing
 * notifications, setting the current user, and managing unread observers.
 */
package app.ui.base.notify

import android.content.Context
import app.util.base.Model
import com.valroto.one.delegate.notification.NotiType

interface NotificationService : Model {
    fun getUnreadCount(context: Context): Int
    fun register(context: Context)
    fun showNotification(context: Context, notiType: NotiType)
    fun clearNotifications()
    fun updateUser(userId: String?)
    fun addObserver(observer: UnreadObserver)
    fun removeObserver(observer: UnreadObserver)
}
