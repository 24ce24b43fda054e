/*
 * Checks how SchemeActivity turns app links into screens. open builds an ACTION_VIEW intent and
 * asserts that the package manager resolves it to SchemeActivity, as the manifest filter must. It
 * then runs SchemeActivity on the intent and returns the next activity the application was asked
 * to start. The tests check the target class and extras of that intent, and in one case build the
 * started screen to read its fields.
 */
package com.valroto.one.support.framework.scheme

import android.content.Intent
import android.net.Uri
import com.valroto.one.TestSession
import com.valroto.one.order.MyOrdersActivity
import com.valroto.one.transfer.TransferActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class SchemeActivityTest {
    private val server = StubServer.startForApp()
    private val app = RuntimeEnvironment.getApplication()

    /** Opens the link as the system does (the manifest's filter picks SchemeActivity); returns what it starts. */
    private fun open(link: String): Intent {
        val view = Intent(Intent.ACTION_VIEW, Uri.parse(link))
        assertEquals(SchemeActivity::class.java.name, app.packageManager.resolveActivity(view, 0)!!.activityInfo.name)
        Robolectric.buildActivity(SchemeActivity::class.java, view.setClass(app, SchemeActivity::class.java)).setup()
        return shadowOf(app).nextStartedActivity
    }

    @Test
    fun aTransferLinkOpensTheTransferScreenForItsRecipient() {
        TestSession.login(server)
        shadowOf(app).clearNextStartedActivities() // the log-in's own navigation
        // %20 in the name is decoded, so the recipient's name reaches the screen as "Alice Smith".
        val started = open("prinofen://transfer?transfer_id=w42&name=Alice%20Smith&asset_id=a1&amount=1.5")
        assertEquals(TransferActivity::class.java.name, started.component?.className)
        val transfer = Robolectric.buildActivity(TransferActivity::class.java, started).setup().get()
        assertEquals("Alice Smith", transfer.transferUserName.text.toString())
        // The transfer_id query value is what the screen shows as the recipient's id.
        assertEquals("w42", transfer.transferUserId.text.toString())
    }

    @Test
    fun aLinkOfTheOtherSchemeWithTheTransferHostOpensNoTransfer() {
        // Same transfer host under a different scheme. The activity is started on it directly,
        // without the resolve check in open.
        val view = Intent(Intent.ACTION_VIEW, Uri.parse("walletapp://transfer?transfer_id=w42"))
        Robolectric.buildActivity(SchemeActivity::class.java, view.setClass(app, SchemeActivity::class.java)).setup()
        // Null here means SchemeActivity started no activity at all for this link.
        assertEquals(null, shadowOf(app).nextStartedActivity?.component?.className)
    }

    @Test
    fun theOrdersLinksPathPicksTheSmartTradeList() {
        val started = open("prinofen://myorders/efox")
        assertEquals(MyOrdersActivity::class.java.name, started.component?.className)
        // The extra defaults to false when absent, so reading true shows that the link's path set
        // it.
        assertEquals(true, started.getBooleanExtra(MyOrdersActivity.smartTradeExtraKey, false))
    }
}
