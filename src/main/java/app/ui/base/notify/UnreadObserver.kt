/*
 * Callback that receives the new unread count each time it changes.
 */
package app.ui.base.notify

interface UnreadObserver {
    fun onUnreadChanged(unRead: Int)
}
