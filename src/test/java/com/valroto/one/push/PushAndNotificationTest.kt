/*
 * Robolectric tests for push handling against a stub server. They cover an opened push routed
 * through SchemeActivity, the popup activity that routes a URI, unread counts reloaded when a push
 * arrives or messages are read, the notification centre's paging and read marking, and the tips
 * shown when notifications are blocked. Robolectric queues started intents instead of launching
 * them, so each test reads the intent from the queue and builds the next activity from it.
 * Broadcasts are limited to the app's package so that its own receivers get them.
 */
package com.valroto.one.push

import com.valroto.one.TestSession.waitFor
import android.app.NotificationManager
import android.content.Intent
import android.widget.TextView
import app.ui.base.notify.NotificationServiceHolder
import com.valroto.one.delegate.notification.NotiType
import com.valroto.one.push.view.NotiTipsActivity
import com.valroto.one.ui.settings.NotificationSettingActivity
import org.junit.Assert.assertNull
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.sdk.android.push.MessageReceiver
import com.valroto.one.R
import com.valroto.one.TestSession
import com.valroto.one.order.MyOrdersActivity
import com.valroto.one.push.view.NotificationManagementActivity
import com.valroto.one.support.framework.scheme.SchemeActivity
import com.valroto.one.ui.main.MainActivity
import com.valroto.one.ui.main.me.MainMeFragment
import com.valroto.one.ui.settings.SettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import stubserver.StubServer
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class PushAndNotificationTest {
    /**
     * A new server is started for each test, because JUnit builds a new instance per test method.
     */
    private val server = StubServer.startForApp()
    private val app = RuntimeEnvironment.getApplication()


    /** The started activity after SchemeActivity's two 600 ms delays. */
    private fun nextStarted(): Intent {
        // 1300 ms covers the two 600 ms delays with 100 ms to spare. Idling for a duration
        // advances the clock and runs the delayed tasks that fall due.
        ShadowLooper.idleMainLooper(1300, TimeUnit.MILLISECONDS)
        return shadowOf(app).nextStartedActivity
    }

    @Test
    fun aTappedPushWithAUriOpensThatScreen() {
        Robolectric.buildActivity(SettingsActivity::class.java).setup()
        // extraMap carries the push payload as a JSON string holding the uri.
        app.sendBroadcast(Intent(MessageReceiver.ACTION_NOTIFICATION_OPENED).setPackage(app.packageName)
            .putExtra("extraMap", "{\"uri\":\"prinofen://myorders/f1ex\"}"))
        // An opened push first starts SchemeActivity. Building that activity from the intent then
        // starts the screen the uri names.
        val scheme = nextStarted()
        assertEquals(SchemeActivity::class.java.name, scheme.component?.className)
        Robolectric.buildActivity(SchemeActivity::class.java, scheme).setup()
        assertEquals(MyOrdersActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
        // pushParams is keyed by the uri and holds the uri.
        assertEquals("prinofen://myorders/f1ex", FoxPushManager.pushParams["prinofen://myorders/f1ex"])
    }

    @Test
    fun theVendorPopupRoutesItsUriAndCloses() {
        // The payload goes straight into the activity's intent, with no broadcast.
        val popup = Robolectric.buildActivity(PushPopupActivity::class.java,
            Intent().putExtra("extraMap", "{\"uri\":\"prinofen://myorders/efox\"}")).setup().get()
        // The popup finishes during setup, once it has routed the uri.
        assertTrue(popup.isFinishing)
        // The routed intent carries the uri as its data.
        assertEquals("prinofen://myorders/efox", nextStarted().data.toString())
    }

    @Test
    fun anArrivingPushReloadsTheUnreadCount() {
        val user = TestSession.login(server)
        // Two unread messages are posted on the server for this user.
        repeat(2) { server.state.notifications.post(user.id, 4, "Maintenance", "Tonight") }
        // The broadcast carries only a title. The count of 2 must therefore come from reloading
        // the server, not from the broadcast.
        app.sendBroadcast(Intent(MessageReceiver.ACTION_RECEIVE).setPackage(app.packageName).putExtra("title", "Maintenance"))
        waitFor { FoxPushManager.unreadCount() == 2 }
        assertEquals(2, FoxPushManager.unreadCount())
    }

    @Test
    fun markingAllReadClearsTheUnreadBadge() {
        val user = TestSession.login(server)
        repeat(3) { server.state.notifications.post(user.id, 2, "Order filled", "BTC/USDT", "prinofen://myorders/f1ex") }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The "me" tab is the first MainMeFragment among the main activity's fragments.
        val me = main.supportFragmentManager.fragments.filterIsInstance<MainMeFragment>().first()
        val badge = me.binding.unreadNotification
        // The badge is filled after the unread count loads, so the test waits for it.
        waitFor { badge.text.toString() == "3" }
        assertEquals(View.VISIBLE, badge.visibility)
        assertEquals("3", badge.text.toString())

        // Clicking balanceLayout starts the notification centre, which is built from that started
        // intent.
        me.binding.balanceLayout.performClick()
        val centre = Robolectric.buildActivity(NotificationManagementActivity::class.java, shadowOf(main).nextStartedActivity).setup()
        val list = centre.get().findViewById<RecyclerView>(R.id.recyclerview)
        waitFor { list.adapter?.itemCount == 3 }
        // The action bar's right text action marks every message read on the server.
        centre.get().actionBar.rightTextAction.performClick()
        waitFor { server.state.notifications.messages.none { !it.read } }
        // The centre is taken down to return to the main screen, and the badge there then hides
        // once the count reloads.
        centre.pause().stop().destroy()
        waitFor { badge.visibility == View.GONE }
        assertEquals(View.GONE, badge.visibility)
    }

    @Test
    fun theListPagesAndATapMarksTheMessageReadAndOpensItsLink() {
        val user = TestSession.login(server)
        // 25 messages are posted. The first page shows 20, and loadMore brings the remaining 5.
        repeat(25) { server.state.notifications.post(user.id, 4, "Notice $it", "Body", "prinofen://myorders/efox") }
        val centre = Robolectric.buildActivity(NotificationManagementActivity::class.java).setup().get()
        val list = centre.findViewById<RecyclerView>(R.id.recyclerview)
        waitFor { list.adapter?.itemCount == 20 }
        centre.viewModel.loadMore()
        waitFor { list.adapter?.itemCount == 25 }
        assertEquals(25, list.adapter?.itemCount)

        // Measuring and laying out the list makes it bind its rows. Without this step
        // findViewHolderForAdapterPosition returns null.
        list.measure(0, 0); list.layout(0, 0, 1000, 5000)
        val time = list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.time)
        // The newest message was posted moments ago, so its time shows the "just now" text.
        assertEquals(centre.getString(R.string.time_notification_just_now), time.text.toString())
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Row 0 is the newest message, which is the last one posted on the server.
        waitFor { server.state.notifications.messages.last().read }
        assertTrue(server.state.notifications.messages.last().read)
        // The tap also opens the message's link, after the same scheme delays.
        assertEquals("prinofen://myorders/efox", nextStarted().data.toString())
    }

    @Test
    fun blockedNotificationsShowATypesTipsAtMostOnceADay() {
        // The shadow NotificationManager reports notifications as disabled.
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        val host = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        // With notifications blocked, showNotification starts NotiTipsActivity instead of
        // notifying.
        NotificationServiceHolder.showNotification(host, NotiType.TRADE)
        val tips = Robolectric.buildActivity(NotiTipsActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        // The tips text depends on the type, here the trade tips.
        assertEquals(app.getString(R.string.noti_tips_trade), tips.get().findViewById<TextView>(R.id.noti_tips).text.toString())
        // The done button sends the user to the notification settings screen.
        tips.get().findViewById<View>(R.id.action_done).performClick()
        assertEquals(NotificationSettingActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
        tips.pause().stop().destroy()

        // A second request on the same day starts nothing. The queue is already drained by the
        // reads above, so null means no new start.
        NotificationServiceHolder.showNotification(host, NotiType.TRADE)
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
