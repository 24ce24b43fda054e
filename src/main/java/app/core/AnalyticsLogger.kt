/*
 * Forwards each named event and its Bundle of parameters to Firebase Analytics, using the instance
 * tied to the runtime application.
 */
package app.core

import android.os.Bundle
import app.analytics.AnalyticsDelegate
import com.valroto.one.support.framework.FoxRuntime
import com.google.firebase.analytics.FirebaseAnalytics

object AnalyticsLogger : AnalyticsDelegate {
  override fun track(eventName: String, kvMap: Bundle) {
    FirebaseAnalytics.getInstance(FoxRuntime.application).logEvent(eventName, kvMap)
  }
}
