/*
 * Resets process-wide state before App's own onCreate, because Robolectric keeps static fields
 * across the tests in one JVM while each test gets a new application object.
 */
package com.valroto.one

import androidx.core.content.FileProvider
import app.prefs.SharedPrefs
import com.valroto.one.pin.PinManager
import stubserver.StubServer

/**
 * Robolectric uses this in place of the manifest's App (it looks for Test<Application>): the
 * server stand-in is started and the app pointed at it before App's start-up runs.
 */
class TestApp : App() {
    override fun onCreate() {
        StubServer.startForApp()
        // Each test starts as a fresh process: no session kept in memory from an earlier test.
        AccountImpl.session = null
        AccountImpl.userInfo = null
        PinManager.pin = null
        PinManager.isPinVerified = false
        PinManager.pinType = 1
        // Singletons that keep the first Application's context or paths (one per real process).
        forget(SharedPrefs::class.java, "instance")
        forget(SharedPrefs.PrefsStore::class.java, "instance")
        (field(FileProvider::class.java, "sCache").get(null) as MutableMap<*, *>).clear()
        // Runs last, so App's start-up sees the cleared state and fresh singletons.
        super.onCreate()
    }

    /**
     * Looks up a declared, possibly private field and makes it accessible for reflection.
     */
    private fun field(type: Class<*>, name: String) = type.getDeclaredField(name).apply { isAccessible = true }

    /**
     * Sets a static field to null; the null receiver is allowed because the field is static.
     */
    private fun forget(type: Class<*>, name: String) = field(type, name).set(null, null)
}
