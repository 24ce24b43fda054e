/*
 * Logs one event through AnalyticsTracker under Robolectric; with no assertion, the test passes as
 * long as logEvent returns and fails only on a thrown exception.
 */
package app.core

import android.os.Bundle
import app.analytics.AnalyticsTracker
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AnalyticsLoggerTest {
    /**
     * App installs AnalyticsLogger at start; the event reaches the real Firebase Analytics, which starts
     * its measurement and then stays disabled here (no google_app_id: the app's google-services config).
     */
    @Test
    fun anEventGoesToFirebaseWithoutCrashing() {
        AnalyticsTracker.logEvent("INVITE_FRIENDS_COPY_BUTTON", Bundle().apply { putString("action", "TAP") })
    }
}
