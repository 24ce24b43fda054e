package com.valroto.one.ui.main

import android.preference.PreferenceManager
import app.chat.MainChatFragment
import com.valroto.one.LauncherActivity
import com.valroto.one.TestSession
import com.valroto.one.ui.main.fox.MainFoxFragment
import com.valroto.one.ui.main.me.MainMeFragment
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
class MainActivityTest {
    private val server = StubServer.startForApp()

    @Test
    fun aLoggedInLaunchReachesTheTabsAndEachTabShowsItsFragment() {
        TestSession.login(server)
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("introd", true).commit()
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper(3100, TimeUnit.MILLISECONDS)
        val next = shadowOf(launcher).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component?.className)

        val controller = Robolectric.buildActivity(MainActivity::class.java, next).setup()
        val main = controller.get()
        val tabs = main.binding.mainTabBar
        assertEquals(listOf("Favorites", "Explore", "Chat", "Me"), (0 until tabs.childCount).map { (tabs.getChildAt(it) as android.widget.TextView).text.toString() })
        assertTrue(shown(main) is MainFoxFragment)

        tabs.getChildAt(3).performClick()
        assertEquals(3, main.binding.mainViewPager.currentItem)
        assertTrue(shown(main) is MainMeFragment)
        assertTrue(tabs.getChildAt(3).isSelected)
        tabs.getChildAt(2).performClick()
        assertTrue(shown(main) is MainChatFragment)
        controller.pause().stop().destroy()
    }

    /** The resumed fragment of the pager: the page the user sees. */
    private fun shown(main: MainActivity) = main.supportFragmentManager.fragments.single { it.isResumed }
}
