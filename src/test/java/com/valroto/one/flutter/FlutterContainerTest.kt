/*
 * Plays the Dart side of FlutterContainerActivity. It opens the container, takes its engine's
 * DartExecutor and sends JSON method calls on the "prinofen" channel. Each test then checks the
 * replies, the activities and dialogs the calls open, and the stub server's state. The call helper
 * reads the reply as soon as send returns, while nextStarted runs the main looper until an
 * activity shows up, so navigation that happens later is still seen. Tests that log in first clear
 * the login's own started activities, so nextStarted sees only what a call opened.
 */
package com.valroto.one.flutter

import android.content.ClipboardManager
import android.widget.Button
import android.widget.Switch
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.account.AccountManager
import app.explore.ExploreEventBus
import com.valroto.one.R
import com.valroto.one.TestSession
import com.valroto.one.http.HostManager
import com.valroto.one.membership.RequireMembershipDialog
import com.valroto.one.support.framework.FoxRuntime
import com.valroto.one.ui.settings.ExploreSettingActivity
import com.valroto.one.ui.settings.OpenMixinDialog
import com.valroto.one.ui.settings.OpenWechatDialog
import com.valroto.one.web.WebActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.plugin.common.JSONMethodCodec
import io.flutter.plugin.common.MethodCall
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.util.ReflectionHelpers
import stubserver.StubServer
import stubserver.WebState

/** Calls a method on the "prinofen" channel as the Dart side does; returns the reply. */
internal fun DartExecutor.call(method: String, arguments: Any? = null): Any? {
    // Stays null unless the platform side replies before send returns. decodeEnvelope turns a
    // success envelope into its result and throws for an error envelope.
    var reply: Any? = null
    send("prinofen", JSONMethodCodec.INSTANCE.encodeMethodCall(MethodCall(method, arguments))) {
        reply = JSONMethodCodec.INSTANCE.decodeEnvelope(it)
    }
    return reply
}

@RunWith(RobolectricTestRunner::class)
class FlutterContainerTest {
    private val server = StubServer.startForApp()
    private val app = RuntimeEnvironment.getApplication()

    private fun openContainer(): DartExecutor {
        // Starts the container on the /explore route; the activity is then built from the intent
        // that start queued on the application.
        FlutterContainerActivity.start(app, "/explore", "")
        val activity = Robolectric.buildActivity(FlutterContainerActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // The engine is reached by reflection on getFlutterEngine; its DartExecutor is the
        // messenger every test writes to.
        return ReflectionHelpers.callInstanceMethod<FlutterEngine>(activity, "getFlutterEngine").dartExecutor
    }

    /** Runs the main looper until an activity is started (with a time limit) and returns it. */
    private fun nextStarted(): android.content.Intent? {
        // Ten-second limit. On timeout the method returns null instead of throwing, so callers
        // fail on !! or on the following assertion.
        val end = System.currentTimeMillis() + 10_000
        while (shadowOf(app).peekNextStartedActivity() == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(); Thread.sleep(10)
        }
        // nextStartedActivity takes the intent off the queue, so each call to this method sees the
        // next new start.
        return shadowOf(app).nextStartedActivity
    }

    @Test
    fun theRuntimeContextCallAnswersTheAppsRuntimeValues() {
        TestSession.login(server)
        shadowOf(app).clearNextStartedActivities() // the log-in's own navigation
        val context = JSONObject(openContainer().call("RuntimeContext") as String)
        assertEquals(AccountManager.token, context.getString("access_token"))
        assertEquals(HostManager.getApiHost(), context.getString("host"))
        // The manifest's version, which the user agent carries too.
        assertEquals("2.14.1", context.getString("version"))
        assertEquals(21401, context.getInt("build_number"))
        // The user agent joins the version and the build number with a dot: 2.14.1 and 21401 give
        // PrinoFen/2.14.1.21401.
        assertEquals("PrinoFen/2.14.1.21401", FoxRuntime.userAgent)
        assertEquals("prod", context.getString("env"))
    }

    @Test
    fun tickersBeforeAnyPairIsKnownAnswerAnEmptyMap() {
        // Nothing logs in here and no pair has been loaded, so the reply is the JSON text of an
        // empty object, compared as a string.
        assertEquals("{}", openContainer().call("Tickers"))
    }

    @Test
    fun aMembersOnlyIndexShowsThePaywallToOthersAndOpensForMembers() {
        val user = TestSession.login(server)
        shadowOf(app).clearNextStartedActivities() // the log-in's own navigation
        val dart = openContainer()
        // Without a membership this call opens the paywall activity instead of the route.
        dart.call("explore/data/indice/fmls")
        val paywall = nextStarted()!!
        assertEquals(RequireMembershipDialog::class.java.name, paywall.component?.className)
        val dialog = Robolectric.buildActivity(RequireMembershipDialog::class.java, paywall).setup().get()
        assertEquals(app.getString(R.string.fmls_right_des), dialog.indexDesView.text.toString())
        dialog.becomeMemberButton.performClick()
        assertEquals(WebActivity::class.java.name, nextStarted()?.component?.className)

        // activeUntil is in seconds: the current milliseconds divided by 1000, plus 86400, puts
        // the end one day ahead, so the same call now passes the paywall.
        server.state.web.memberships[user.id] = WebState.Membership().apply { activeUntil = System.currentTimeMillis() / 1000 + 86400 }
        dart.call("explore/data/indice/fmls")
        // The route extra is the method name with a leading slash: explore/data/indice/fmls
        // becomes /explore/data/indice/fmls.
        assertEquals("/explore/data/indice/fmls", nextStarted()?.getStringExtra("route"))
    }

    @Test
    fun leavingTheExploreSettingsSendsTheNewOrderToTheDartListener() {
        val dart = openContainer()
        val events = mutableListOf<String>()
        val listen = JSONMethodCodec.INSTANCE.encodeMethodCall(MethodCall("listen", null))
        // Sending listen on this channel registers the test as the listener; every reply is
        // decoded as JSON text and collected in events.
        dart.send(ExploreEventBus.RUNTIME_CONTEXT_UPDATE, listen) { events += JSONMethodCodec.INSTANCE.decodeEnvelope(it) as String }
        dart.call("explore/setting")
        val screen = Robolectric.buildActivity(ExploreSettingActivity::class.java, nextStarted()).setup()
        val list = screen.get().findViewById<RecyclerView>(R.id._explore_setting_list)
        // Robolectric does not lay out the list by itself; without measure and layout there is no
        // view holder at position 0 to find.
        list.measure(0, 0); list.layout(0, 0, 1000, 3000)
        val toggle = list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<Switch>(R.id._switch)
        toggle.performClick()
        // Pausing the settings screen is what sends the new order; events.single() then requires
        // exactly one update to have arrived.
        screen.pause()
        val orders = JSONObject(events.single()).getJSONObject("explore").getJSONArray("orders")
        assertEquals(toggle.isChecked, orders.getJSONObject(0).getBoolean("enable"))
    }

    @Test
    fun theContactCallsOpenWeChatWithTheAccountCopiedAndTheMixinAndTwitterLinks() {
        val dart = openContainer()
        // The arguments go as a JSON string: id picks the dialog or link, and social_id and action
        // fill it.
        dart.call("app/feedback", """{"id":"wechat","social_id":"","action":""}""")
        (ShadowDialog.getLatestDialog() as OpenWechatDialog).findViewById<Button>(R.id.btn_open_mixin).performClick()
        // The button in the wechat dialog both copies the account name and starts an activity in
        // the package checked below.
        val clip = app.getSystemService(ClipboardManager::class.java).primaryClip!!
        assertEquals("acmeforum", clip.getItemAt(0).text.toString())
        assertEquals("com.tencent.mm", nextStarted()?.component?.packageName)

        dart.call("app/feedback", """{"id":"mixin","social_id":"7000","action":"mixin://users/7000"}""")
        val mixin = ShadowDialog.getLatestDialog() as OpenMixinDialog
        // The mixin dialog shows social_id in group_id, and its button opens the action as the
        // intent data.
        assertEquals("7000", mixin.findViewById<TextView>(R.id.group_id).text.toString())
        mixin.findViewById<Button>(R.id.btn_open_mixin).performClick()
        assertEquals("mixin://users/7000", nextStarted()?.dataString)
        dart.call("app/feedback", """{"id":"twitter","social_id":"","action":"https://x.test/acme"}""")
        // For twitter the started URI is not the action passed in: its screen name differs from
        // the action's path, so the action text does not become the link.
        assertEquals("twitter://user?screen_name=acmehq", nextStarted()?.dataString)
    }
}
