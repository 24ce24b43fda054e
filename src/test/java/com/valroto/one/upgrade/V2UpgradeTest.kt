/*
 * Tests where LauncherActivity leads a logged-in user: the intro shown once, or a required
 * migration that ends in logout. launch drops any queued start, builds the launcher and lets three
 * seconds of main-looper time pass, after which AccountFlow.nextStarted gives the screen it moved
 * to. Each test then builds that screen and follows the chain of starts.
 */
package com.valroto.one.upgrade

import android.view.View
import app.account.AccountManager
import app.prefs.SharedPrefs
import com.valroto.one.AccountFlow
import com.valroto.one.LauncherActivity
import com.valroto.one.LoginGuideActivity
import com.valroto.one.R
import com.valroto.one.TestSession
import com.valroto.one.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import stubserver.StubServer
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class V2UpgradeTest {
    private val server = StubServer.startForApp()

    private fun launch() {
        // Drops a leftover start so the next read is the launcher's own.
        AccountFlow.nextStarted()
        Robolectric.buildActivity(LauncherActivity::class.java).setup()
        // Advances three seconds of main-looper time so posted or delayed work from the launcher
        // runs before its start is read.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
    }

    @Test
    fun theIntroShowsOnceAndGetStartedMovesOn() {
        TestSession.login(server)
        AccountFlow.introSeen(false)
        launch()
        val intro = Robolectric.buildActivity(V2IntroActivity::class.java, AccountFlow.nextStarted()).setup().get()
        // Once the intro is shown, "introd" is stored as true.
        assertTrue(SharedPrefs.getInstance(RuntimeEnvironment.getApplication()).getBoolean("introd", false))
        val pager = intro.findViewById<androidx.viewpager.widget.ViewPager>(R.id.viewPager)
        assertEquals(3, pager.adapter!!.count)
        // Index 2 is the last of the three pages; idling settles the page change before the button
        // is tapped.
        pager.currentItem = 2
        ShadowLooper.idleMainLooper()
        intro.findViewById<View>(R.id.button).performClick()
        assertEquals(MainActivity::class.java.name, AccountFlow.nextStarted()?.component?.className)
    }

    @Test
    fun aRequiredMigrationSendsThePinAndEndsWithALogout() {
        val user = TestSession.login(server) { migrateRequired = true }
        launch()
        val guide = Robolectric.buildActivity(V2UpgradeGuideActivity::class.java, AccountFlow.nextStarted()).setup().get()
        guide.findViewById<View>(R.id.button).performClick()
        val confirm = Robolectric.buildActivity(V2UpgradeConfirmPinActivity::class.java, AccountFlow.nextStarted()).setup().get()
        // Six digits fill the PIN field; the test then waits for the server to clear
        // migrateRequired and for the success screen to start.
        confirm.numberPin.trickEditText.setText("123456")
        TestSession.waitFor { !user.migrateRequired }
        TestSession.waitFor { AccountFlow.nextStarted()?.component?.className == V2UpgradeSuccessActivity::class.java.name }
        // Built without an intent, since only the started class name was checked.
        val success = Robolectric.buildActivity(V2UpgradeSuccessActivity::class.java).setup().get()
        success.findViewById<View>(R.id.button).performClick()
        // The success button must log the user out and start the login guide.
        assertFalse(AccountManager.isLoggedIn)
        assertEquals(LoginGuideActivity::class.java.name, AccountFlow.nextStarted()?.component?.className)
    }
}
