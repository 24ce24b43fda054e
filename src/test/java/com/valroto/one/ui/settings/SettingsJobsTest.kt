/*
 * Exercises the screens reached from Settings: each test opens Settings, taps a row and builds the
 * activity that row started, then checks the UI and what reached the stub server or shared
 * preferences. Server effects arrive asynchronously, so tests poll with waitFor before asserting.
 * clickRow forces a RecyclerView layout so its rows exist without a real window. The settings
 * covered are language, notification switches, access point, currency, explore sections and chart
 * colours.
 */
package com.valroto.one.ui.settings

import com.valroto.one.TestSession.waitFor
import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Switch
import android.widget.TextView
import app.settings.explore.ExploreSettings
import com.google.gson.JsonParser
import com.valroto.one.config.ConfigManager
import com.valroto.one.delegate.config.FoxLocalConfig
import androidx.recyclerview.widget.RecyclerView
import app.prefs.AppLanguage
import app.prefs.SharedPrefs
import com.valroto.one.R
import com.valroto.one.TestSession
import com.valroto.one.http.HostManager
import com.valroto.one.support.framework.FoxRuntime
import com.valroto.one.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import stubserver.StubServer
import java.util.Locale
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class SettingsJobsTest {
    private val server = StubServer.startForApp()


    /** Opens Settings, taps the row, and starts the screen it asked for. */
    private fun <T : Activity> fromSettings(row: Int, screen: Class<T>): T {
        // Each nextStartedActivity call removes one queued intent; looping until null drops
        // intents queued by earlier steps, so the intent read after the tap is the one the row
        // started.
        while (shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity != null) Unit
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        settings.findViewById<View>(row).performClick()
        // The row's intent is handed straight to a new activity, which is set up before being
        // returned.
        return Robolectric.buildActivity(screen, shadowOf(settings).nextStartedActivity).setup().get()
    }

    private fun RecyclerView.clickRow(position: Int) {
        // measure with spec 0 (unspecified) and a 1000 by 3000 px layout make the list bind its
        // rows; without it findViewHolderForAdapterPosition returns null and the !! throws.
        measure(0, 0); layout(0, 0, 1000, 3000)
        findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    @Test
    fun choosingALanguageRestartsTheMainScreenInIt() {
        // The user's server record starts in Indonesian and the app locale is switched to match,
        // so the resources read below resolve in that language.
        val user = TestSession.login(server) { language = "in-id" }
        AppLanguage.changeLocale(Locale("in", "ID"))
        val general = fromSettings(R.id.ll_general, PreferenceActivity::class.java)
        assertEquals("Mata uang", general.getString(R.string.settings_pref_rate))
        assertEquals("Bahasa Indonesia", general.findViewById<TextView>(R.id.tv_language_detail).text.toString())
        general.findViewById<View>(R.id.language_button).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.chinese).performClick()

        var next: Intent? = null
        // waitFor's result is ignored here; the lambda keeps the started intent in next as a side
        // effect, and the assertion below reports what was started.
        waitFor { shadowOf(general).nextStartedActivity?.also { next = it } != null }
        assertEquals(MainActivity::class.java.name, next?.component?.className)
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        val tabs = main.binding.mainTabBar
        // The rebuilt main screen's four tab labels must come out in the newly chosen language.
        assertEquals(listOf("自选", "发现", "聊天", "我的"), (0 until tabs.childCount).map { (tabs.getChildAt(it) as TextView).text.toString() })
        // The user record the login returned now holds "zh-cn", so the choice reached the server.
        assertEquals("zh-cn", user.language)
    }

    @Test
    fun aNotificationSwitchShowsAndSendsThePreference() {
        val user = TestSession.login(server)
        // Set on the server before the screen opens, so the ticker switch being off can only come
        // from what the server returns.
        server.state.notifications.preferencesOf(user.id).push["ticker"] = false
        val screen = fromSettings(R.id.notification, NotificationSettingActivity::class.java)
        val ticker = screen.findViewById<Switch>(R.id.s_notification_ticker)
        val reward = screen.findViewById<Switch>(R.id.s_notification_reward)
        // The reward switch turning on marks that the preferences have loaded from the server.
        waitFor { reward.isChecked }
        assertFalse(ticker.isChecked)
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.notification_group).visibility)

        reward.performClick()
        // The tap turns reward off and sends it; the server copy must come to read false.
        waitFor { server.state.notifications.preferencesOf(user.id).push["reward"] == false }
        assertEquals(false, server.state.notifications.preferencesOf(user.id).push["reward"])
        assertFalse(reward.isChecked)
    }

    @Test
    fun choosingAnAccessPointSavesItsHost() {
        val screen = fromSettings(R.id.access_point, SwitchAccessPointActivity::class.java)
        // Advances the main looper 200 ms so the latency measurements scheduled on opening get
        // started.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
        // currentTestCount falling to 0 means every measurement has finished.
        waitFor { screen.currentTestCount == 0 }
        // Each access point's latency was measured (against the server the app is pointed at).
        assertEquals(listOf(true, true), screen.accessPoints.map { it.testTime >= 0 })
        screen.findViewById<RecyclerView>(R.id.recyclerView).clickRow(1)
        // Tapping row 1 stores its host under DEFAULT_HOST_KEY, and loadHost returns that same
        // host.
        assertEquals(HostManager.API_HOST, SharedPrefs.getInstance(FoxRuntime.application).getString(HostManager.DEFAULT_HOST_KEY, ""))
        assertEquals(HostManager.API_HOST, HostManager.loadHost())
    }

    @Test
    fun choosingACurrencyShowsItAndSendsItToTheServer() {
        val user = TestSession.login(server)
        val general = fromSettings(R.id.ll_general, PreferenceActivity::class.java)
        general.findViewById<View>(R.id.ll_rate).performClick()
        // Picks whichever of USD and CNY is not current (mode 1 picks USD), so the tap always
        // changes the currency.
        val other = if (ConfigManager.currencyMode == 1) R.id.usd else R.id.cny
        ShadowDialog.getLatestDialog().findViewById<View>(other).performClick()
        // Read after the tap, so code is the newly chosen currency.
        val code = ConfigManager.currencyCode
        waitFor { server.state.notifications.preferencesOf(user.id).currency == code }
        assertEquals(code, server.state.notifications.preferencesOf(user.id).currency)
        // The row shows the code followed by the symbol in parentheses; a code USD with symbol $
        // would give "USD ($)".
        assertEquals("$code (${ConfigManager.currencySymbol})", general.findViewById<TextView>(R.id.tv_rate_detail).text.toString())
    }

    @Test
    fun hidingAnExploreSectionIsSaved() {
        val screen = fromSettings(R.id.explore, ExploreSettingActivity::class.java)
        val list = screen.findViewById<RecyclerView>(R.id._explore_setting_list)
        // Same forced layout as clickRow, so row 0's view holder exists.
        list.measure(0, 0); list.layout(0, 0, 1000, 3000)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<Switch>(R.id._switch).performClick()
        // The preference holds a JSON array of section objects; switching row 0 rewrites it with
        // the first entry's enable set to false.
        val saved = SharedPrefs.getInstance(FoxRuntime.application).getString(ExploreSettings.PREF_KEY_EXPLORE_ORDERS, "")
        assertEquals(false, JsonParser.parseString(saved).asJsonArray[0].asJsonObject["enable"].asBoolean)
    }

    @Test
    fun choosingRedForUpIsShownAndKept() {
        val general = fromSettings(R.id.ll_general, PreferenceActivity::class.java)
        general.findViewById<View>(R.id.rl_chart_color_config).performClick()
        // The green-for-down choice updates the description label and is stored; loadColorScheme
        // rereads the stored value, which must come back as 1.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.green_for_down).performClick()
        assertEquals(general.getString(R.string.settings_kline_g4d), general.findViewById<TextView>(R.id.tv_chart_color_config_desc).text.toString())
        FoxLocalConfig.loadColorScheme(general)
        assertEquals(1, FoxLocalConfig.colorScheme)
    }
}
