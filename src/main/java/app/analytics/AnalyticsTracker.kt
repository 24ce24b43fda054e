/*
 * Singleton that forwards each logged event to the one installed delegate, replacing any earlier
 * one; events logged before install are silently dropped.
 */
package app.analytics

import android.os.Bundle
import app.util.base.Installer

object AnalyticsTracker :Installer<AnalyticsDelegate>{
    private var delegate: AnalyticsDelegate? = null

    fun logEvent(eventName: String, kvMap: Bundle) {
        delegate?.track(eventName, kvMap)
    }
    override fun install(obj: AnalyticsDelegate) {
        this.delegate = obj
    }
}
