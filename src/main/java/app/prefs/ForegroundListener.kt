package app.prefs

/**
 * Activity foreground listener
 */
interface ForegroundListener {
    /**
     * Each is called by AppLifecycleManager when the foreground state flips.
     */
    fun onBackground()

    fun onForeground()
}
