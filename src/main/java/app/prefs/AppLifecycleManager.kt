/*
 * Tracks created activities and whether the app is in the foreground by registering lifecycle
 * callbacks on the Application. ActivityCallbacks adds activities on create and removes them on
 * destroy, while a started-activity count decides foreground and background transitions and
 * notifies the registered ForegroundListener instances. register must be called before this state
 * means anything. The lists are copy-on-write, so iterating them while activities finish or
 * listeners change does not fail.
 */
package app.prefs

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.util.concurrent.CopyOnWriteArrayList

@SuppressLint("StaticFieldLeak")
object AppLifecycleManager {
    private const val TAG = "APPLifecycleManager"

    /**
     * Number of started activities
     */
    private var startCount = 0
    /**
     * Set only by notifyForeground and notifyBackground, so listeners hear once per transition,
     * not once per activity.
     */
    private var foreground = false

    /**
     * Current running activities
     */
    private val _activityList = CopyOnWriteArrayList<Activity>()

    val activityList: List<Activity>
        get() = _activityList

    val isForeground: Boolean
        get() = foreground

    val hasActivity: Boolean
        get() = _activityList.isEmpty().not()

    /**
     * Skips activities already present by equality, so repeated create callbacks do not add
     * duplicates.
     */
    private fun insertActivity(activity: Activity) {
        _activityList.forEach { exists ->
            if (exists == activity) {
                return
            }
        }
        _activityList.add(activity)
    }

    private fun deleteActivity(activity: Activity?) {
        _activityList.forEach { exists ->
            if (exists == activity) {
                _activityList.remove(exists)
                return
            }
        }
    }

    /**
     * Listeners notified when the app enters the foreground or background
     */
    private val _foregroundListeners = CopyOnWriteArrayList<ForegroundListener>()

    private fun notifyBackground() {
        foreground = false
        _foregroundListeners.forEach { listener ->
            listener.onBackground()
        }
    }

    private fun notifyForeground() {
        foreground = true
        _foregroundListeners.forEach { listener ->
            listener.onForeground()
        }
    }

    fun finishOtherActivities(activity: Activity?) {
        activityList.forEach { exists ->
            if (exists != null && exists != activity) {
                exists.finish()
            }
        }
    }

    fun <T : Activity> finishOtherActivitiesOfClass(clazz: Class<T>) {
        activityList.forEach { activity ->
            if (activity != null && activity.javaClass != clazz) {
                activity.finish()
            }
        }
    }

    fun getTopActivity(): Activity? {
        val lastActivity = if (_activityList.size > 0) {
            _activityList.last()
        } else {
            null
        }

        //如果最顶部的activity已经finish,继续往下找
        if (lastActivity != null && lastActivity.isFinishing) {
            // Drops a finishing top activity and recurses, so the result is the last entry that is
            // not finishing, or null once the list is empty; with [A, B] where B is finishing, B
            // is removed and A is returned.
            deleteActivity(lastActivity)

            return getTopActivity()
        }

        return lastActivity
    }

    fun register(application: Application) {
        application.registerActivityLifecycleCallbacks(ActivityCallbacks())
    }

    fun addForegroundListener(callback: ForegroundListener) {
        _foregroundListeners.add(callback)
    }

    fun removeForegroundListener(callback: ForegroundListener) {
        _foregroundListeners.remove(callback)
    }

    class ActivityCallbacks : Application.ActivityLifecycleCallbacks {
        override fun onActivityPaused(activity: Activity?) {
        }

        override fun onActivityResumed(activity: Activity?) {
        }

        override fun onActivitySaveInstanceState(activity: Activity?, bundle: Bundle?) {
        }

        /**
         * Creating an activity also marks the app foreground, so the flag is set even before
         * onActivityStarted runs.
         */
        override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
            insertActivity(activity)

            if (!isForeground) {
                notifyForeground()
            }
        }

        override fun onActivityDestroyed(activity: Activity?) {
            deleteActivity(activity)
        }

        override fun onActivityStarted(activity: Activity?) {
            startCount++

            if (!isForeground) {
                notifyForeground()
            }
        }

        override fun onActivityStopped(activity: Activity?) {
            startCount--

            if (isForeground && startCount == 0) {
                notifyBackground()
            }
        }
    }
}
