/*
 * Called once from App.onCreate. The handlers are made on first access, independently of init.
 */
package com.valroto.one.support.framework

import android.app.Application
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import app.prefs.SharedPrefs
import java.util.UUID

/**
 * App-wide runtime state. App.onCreate calls init before anything reads application, the versions,
 * deviceId or userAgent.
 */
object FoxRuntime {

    private const val PREF_KEY_DEVICE_ID = "fox_device_id"

    lateinit var application: Application

    /**
     * Built on first access; posts to the main thread.
     */
    val mainHandler: Handler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * Runs on its own HandlerThread, started on first use.
     */
    val backgroundHandler: Handler by lazy {
        val thread = HandlerThread("FoxRuntime-background")
        thread.start()
        // The thread's looper is ready once start has returned and getLooper is called.
        Handler(thread.looper)
    }

    var environment: Enviroment = Enviroment.RELEASE

    var versionCode: Int = 0

    var versionName: String = ""

    lateinit var deviceId: String

    var userAgent: String = ""

    /**
     * versionName and versionCode come from the PackageManager; deviceId is a UUID generated once
     * and kept in SharedPrefs, so it stays the same across launches.
     */
    @JvmStatic
    @JvmOverloads
    fun init(app: Application, env: Enviroment = Enviroment.RELEASE) {
        application = app
        environment = env
        val info = app.packageManager.getPackageInfo(app.packageName, 0)
        versionName = info.versionName ?: ""
        @Suppress("DEPRECATION")
        versionCode = info.versionCode
        val prefs = SharedPrefs.getInstance(app)
        // The first launch stores a new UUID; every later launch reads the same value back.
        deviceId = prefs.getString(PREF_KEY_DEVICE_ID, null)
            ?: UUID.randomUUID().toString().also { prefs.putString(PREF_KEY_DEVICE_ID, it) }
        // With versionName 1.2.0 and versionCode 45, this gives PrinoFen/1.2.0.45.
        userAgent = "PrinoFen/$versionName.$versionCode"
    }
}
