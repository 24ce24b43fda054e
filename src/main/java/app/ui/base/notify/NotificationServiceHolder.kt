/*
 * Singleton that forwards every NotificationService call to a delegate set through install, so
 * callers can use one fixed object whichever implementation is supplied. Each call is forwarded
 * unchanged to that delegate.
 */
package app.ui.base.notify

import android.content.Context
import app.util.base.Installer
import com.valroto.one.delegate.notification.NotiType

object NotificationServiceHolder : Installer<NotificationService>, NotificationService {
    /**
     * Until install runs, every call does nothing and getUnreadCount returns 0.
     */
    private var delegate: NotificationService? = null

    override fun getUnreadCount(context: Context): Int = delegate?.getUnreadCount(context) ?: 0

    override fun register(context: Context) {
        delegate?.register(context)
    }

    override fun showNotification(context: Context, notiType: NotiType) {
        delegate?.showNotification(context, notiType)
    }

    override fun clearNotifications() {
        delegate?.clearNotifications()
    }

    override fun install(obj: NotificationService) {
        // A later install replaces the earlier delegate; observers added to the old one are not
        // moved.
        this.delegate = obj
    }

    override fun updateUser(userId: String?) {
        delegate?.updateUser(userId)
    }

    override fun addObserver(observer: UnreadObserver) {
        delegate?.addObserver(observer)
    }

    override fun removeObserver(observer: UnreadObserver) {
        delegate?.removeObserver(observer)
    }

}
