/*
 * Checks the main screen's tab bar and the explore tab's Flutter engine. The first test launches
 * through LauncherActivity and follows the activity it starts into MainActivity. It then clicks
 * tabs and checks the pager index, the selected state and the resumed fragment. The second test
 * opens the explore tab and calls the engine's app channel to read the access token it returns.
 * shown treats the one resumed fragment as the page in view.
 */
package com.valroto.one.ui.main

import android.preference.PreferenceManager
import app.account.AccountManager
import app.chat.MainChatFragment
import app.explore.ExploreFragment
import com.valroto.one.LauncherActivity
import com.valroto.one.TestSession
import com.valroto.one.flutter.call
import com.valroto.one.ui.main.fox.MainFoxFragment
import com.valroto.one.ui.main.me.MainMeFragment
import io.flutter.embedding.android.FlutterFragment
import io.flutter.embedding.engine.FlutterEngine
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.util.ReflectionHelpers
import stubserver.StubServer
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val server = StubServer.startForApp()

    @Test
    fun aLoggedInLaunchReachesTheTabsAndEachTabShowsItsFragment() {
        TestSession.login(server)
        // With this key set to true, the test expects the launcher to start MainActivity next.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("introd", true).commit()
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        // Advances the main looper by 3100 ms so the launcher's delayed work has run before its
        // started activity is read.
        ShadowLooper.idleMainLooper(3100, TimeUnit.MILLISECONDS)
        val next = shadowOf(launcher).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component?.className)

        val controller = Robolectric.buildActivity(MainActivity::class.java, next).setup()
        val main = controller.get()
        val tabs = main.binding.mainTabBar
        // The tab bar's children are the four labelled tabs in this order, and a child's index is
        // the pager page it opens.
        assertEquals(listOf("Favorites", "Explore", "Chat", "Me"), (0 until tabs.childCount).map { (tabs.getChildAt(it) as android.widget.TextView).text.toString() })
        // The first tab, Favorites, is the one in view right after setup.
        assertTrue(shown(main) is MainFoxFragment)

        tabs.getChildAt(3).performClick()
        assertEquals(3, main.binding.mainViewPager.currentItem)
        assertTrue(shown(main) is MainMeFragment)
        assertTrue(tabs.getChildAt(3).isSelected)
        tabs.getChildAt(2).performClick()
        assertTrue(shown(main) is MainChatFragment)
        // Ends the activity's lifecycle so that nothing it started keeps running into the next
        // test.
        controller.pause().stop().destroy()
    }

    @Test
    fun theExploreTabsEngineAnswersTheAppsChannel() {
        TestSession.login(server)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.binding.mainTabBar.getChildAt(1).performClick()
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS) // the tab's own start-up delay
        val explore = shown(main) as ExploreFragment
        val flutter = explore.childFragmentManager.fragments.single() as FlutterFragment
        // The engine is read through reflection under the field name "flutterEngine". Renaming
        // that field in FlutterFragment breaks this line.
        val dart = ReflectionHelpers.getField<FlutterEngine>(flutter, "flutterEngine").dartExecutor
        // call sends "RuntimeContext" over the channel. The reply is a JSON string whose
        // access_token must equal AccountManager.token.
        assertEquals(AccountManager.token, JSONObject(dart.call("RuntimeContext") as String).getString("access_token"))
    }

    /** The resumed fragment of the pager: the page the user sees. */
    private fun shown(main: MainActivity) = main.supportFragmentManager.fragments.single { it.isResumed }
}
