/*
 * Contract for whatever receives tracked events with their key-value bundle.
 */
package app.analytics

import android.os.Bundle
import app.util.base.Model

interface AnalyticsDelegate : Model {
    fun track(eventName: String, kvMap: Bundle)
}
